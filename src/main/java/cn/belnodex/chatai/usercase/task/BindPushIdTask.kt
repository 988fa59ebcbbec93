/*
 * Binds this device's push token to the logged-in user. After confirming saved login info, it
 * starts the push agent and registers, and the registration callback sends the token through the
 * user repository. execute returns once register is called, so isSuccess, if it is set at all, is
 * set later from the callback.
 */
package cn.belnodex.chatai.usercase.task

import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.network.request.BindJiGuangIdReq
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.repository.IUserRepository
import cn.belnodex.chatai.repository.impl.UserRepositoryImpl
import com.tencent.mmkv.MMKV
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class BindPushIdTask : AbsTask() {

    private val repository: IUserRepository = UserRepositoryImpl()
    override suspend fun execute() {
        // With no stored LOGIN_INFO the task returns at once, never registers and leaves isSuccess
        // unset.
        MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java) ?: return
        PushAgent.getInstance(App.mGlobalContext).onAppStart()
        PushAgent.getInstance(App.mGlobalContext).register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                if (deviceToken.isEmpty()) return
                // Each token gets its own main-dispatcher scope that isn't tied to execute, so the
                // bind call runs after execute has returned.
                CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                    repository.bindJiGuangId(BindJiGuangIdReq(deviceToken)) {

                    }?.let {
                        // Success is set only on status 0; a null or failed response leaves it
                        // unset.
                        if (it.status == 0) {
                            isSuccess = true
                        }
                    }
                }
            }

            // Registration failure is ignored, and isSuccess stays unset.
            override fun onFailure(errCode: String, errDesc: String) {
            }
        })
    }
}
