/*
 * Manages the signed-in user: QQ and WeChat sign-in through the social SDK, account deletion,
 * logout, and checks on the session stored in MMKV. A third-party sign-in shows loading in
 * onStart. onComplete turns the returned map into a LoginRequest and hands it to LoginCoroutine
 * inside viewModelScope. Cancel, empty data and errors hide loading. Session state lives in MMKV
 * under "USER_DETAIL" and "LOGIN_INFO": isLogin needs both keys, and deleteAccount and logout
 * remove both. Account deletion reports success through the deleteAccount LiveData.
 */
package cn.belnodex.chatai.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.belnodex.chatai.R
import cn.belnodex.chatai.constant.MsgKey
import cn.belnodex.chatai.exception.RequestLogicException
import cn.belnodex.chatai.network.request.LoginRequest
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.network.response.UserDetail
import cn.belnodex.chatai.repository.IUserRepository
import cn.belnodex.chatai.repository.impl.UserRepositoryImpl
import app.coroutine.LoginCoroutine
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException

class UserViewModel : BaseViewModel() {
    //登陆成功后的的用户信息
    internal val userDetailSource: MutableLiveData<UserDetail> = MutableLiveData()
    /**
     * Read-only view of userDetailSource for observers; values posted to the source appear here.
     */
    val userDetailFromLogin: LiveData<UserDetail> = userDetailSource

    /**
     * Created on first access and reused for every later repository call from this view model.
     */
    internal val mUserRepository: IUserRepository by lazy {
        UserRepositoryImpl()
    }

    private fun login(params: LoginRequest): Job {
        return viewModelScope.launch {
            // LoginCoroutine receives this view model and the request and is invoked as a function
            // inside the launched coroutine, whose job belongs to viewModelScope and is cancelled
            // when the view model is cleared.
            LoginCoroutine(this@UserViewModel, params)()
        }
    }

    private val deleteAccountSource: MutableLiveData<Boolean> = MutableLiveData()
    private val deleteAccountResult: LiveData<Boolean> = deleteAccountSource

    fun deleteAccount(): Job {
        return viewModelScope.launch {
            // The exception callback always hides loading. It then shows the server message for
            // RequestLogicException or a network-error toast for IOException; other exception
            // types get no message.
            val response = mUserRepository.deleteAccount(exception = {
                hideLoading()
                when (it) {
                    is RequestLogicException -> {
                        showToastMsg(it.errorMsg)
                    }
                    is IOException -> {
                        showNetworkErrorToast()
                    }
                }
            })
            // A null response ends the coroutine without touching stored data or posting a result.
            if (response == null) {
                return@launch
            }
            // Only status 0 counts as success; any other status leaves the stored session in place
            // and posts nothing.
            if (response.status == 0) {
                MMKV.defaultMMKV().remove("USER_DETAIL")
                MMKV.defaultMMKV().remove("LOGIN_INFO")
                // Besides clearing the same two MMKV keys as logout, deletion also resets the
                // agreement flag in SPUtils to false.
                SPUtils.getInstance().put("KEY_AGREEMENT", false)

                // postValue lets the result be set from whichever thread the coroutine runs on;
                // true is the only value ever posted to this source.
                deleteAccountSource.postValue(true)
            }

        }
    }

    val deleteAccount: LiveData<Boolean> get() {
        return deleteAccountResult
    }

    fun isLogin(): Boolean {
        // Both the stored user detail and the login info must decode to non-null; if either is
        // missing, the user counts as not logged in.
        return localUserDetail() != null && loginInfo() != null
    }

    fun isVip(): Boolean {
        val detail: UserDetail? =
            MMKV.defaultMMKV().decodeParcelable("USER_DETAIL", UserDetail::class.java)
        // A missing stored detail reads as not VIP.
        return detail?.isVip ?: false
    }

    fun localUserDetail(): UserDetail? {
        return MMKV.defaultMMKV().decodeParcelable("USER_DETAIL", UserDetail::class.java)
    }

    fun loginInfo(): LoginInfo? {
        return MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)
    }

    fun loginWithQQ(activity: Activity) {
        val config = UMShareConfig()
        // Requests authorization before user info is fetched from the platform.
        config.isNeedAuthOnGetUserInfo(true)
        val api = UMShareAPI.get(activity)
        api.setShareConfig(config)
        api
            .getPlatformInfo(activity, SHARE_MEDIA.QQ, object : UMAuthListener {
                override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                    hideLoading()
                }

                override fun onComplete(
                    platform: SHARE_MEDIA?,
                    action: Int,
                    data: MutableMap<String, String>?
                ) {
                    // Missing or empty data ends the flow by hiding loading, and no login request
                    // is sent.
                    if (data == null || data.isEmpty()) {
                        hideLoading()
                        return
                    }
                    // Missing keys become empty strings rather than null, so LoginRequest always
                    // receives non-null values.
                    val nickName = data["name"] ?: ""
                    val userPhoto = data["iconurl"] ?: ""
                    val openId = data["openid"] ?: ""
                    // loginSource 1 is sent on this QQ path and 2 on the WeChat path; the returned
                    // Job is not kept.
                    login(
                        LoginRequest(
                            loginSource = 1,
                            userPhoto = userPhoto,
                            openId = openId,
                            nickname = nickName
                        )
                    )
                }

                override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                    hideLoading()
                    // The throwable is not inspected; every error shows the same login-failed
                    // string.
                    showToastMsg(activity.getString(R.string.login_failed))
                }

                override fun onStart(platform: SHARE_MEDIA?) {
                    showLoading()
                }

            })
    }

    /**
     * Same flow as loginWithQQ, but against WeChat, and it also sends the unionid value.
     */
    fun loginWithWechat(activity: Activity) {
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        val api = UMShareAPI.get(activity)
        api.setShareConfig(config)
        api
            .getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                    hideLoading()
                }

                override fun onComplete(
                    platform: SHARE_MEDIA?,
                    action: Int,
                    data: MutableMap<String, String>?
                ) {
                    if (data == null || data.isEmpty()) {
                        hideLoading()
                        return
                    }
                    val nickName = data["name"] ?: ""
                    val userPhoto = data["iconurl"] ?: ""
                    val openId = data["openid"] ?: ""
                    val unionId = data["unionid"] ?: ""
                    login(
                        LoginRequest(
                            loginSource = 2,
                            userPhoto = userPhoto,
                            openId = openId,
                            unionId = unionId,
                            nickname = nickName
                        )
                    )
                }

                override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                    hideLoading()
                    showToastMsg(activity.getString(R.string.login_failed))
                }

                override fun onStart(platform: SHARE_MEDIA?) {
                    showLoading()
                }
            })
    }

    fun logout() {
        MMKV.defaultMMKV().remove("USER_DETAIL")
        MMKV.defaultMMKV().remove("LOGIN_INFO")
        // Unlike deleteAccount, logout runs synchronously, leaves the agreement flag alone, and
        // broadcasts KEY_LOG_OUT to UiMessageUtils listeners.
        UiMessageUtils.getInstance().send(MsgKey.KEY_LOG_OUT)
    }

}
