/*
 * Fetches the client configuration and applies it. The audit-mode entry decides the check-model
 * flag, persists it in the default MMKV store, and notifies listening screens on the main thread.
 * The contact entry is parsed and saved. isSuccess is set as soon as the request returns data,
 * before any parsing, so a later parse failure still counts as success.
 */
package cn.belnodex.chatai.usercase.task

import activity.NotifyModelChangedLambda
import cn.belnodex.chatai.bean.ContactUs
import cn.belnodex.chatai.exception.RequestLogicException
import cn.belnodex.chatai.ext.userDetail
import cn.belnodex.chatai.network.RequestExceptionHandlerImpl
import cn.belnodex.chatai.repository.ICommonRepository
import cn.belnodex.chatai.repository.impl.CommonRepositoryImpl
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.tencent.mmkv.MMKV
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClientConfigTask : AbsTask() {

    private val commonRepository: ICommonRepository = CommonRepositoryImpl()

    override suspend fun execute() {
        // A null result returns early and leaves isSuccess false.
        val data = commonRepository.clientConfig(object : RequestExceptionHandlerImpl() {

            override fun onNetworkException(e: IOException) {
            }

            override fun onLogicException(e: RequestLogicException) {
            }
        }) ?: return
        isSuccess = true

        // Any parse error is logged, and the remaining entries are skipped. For example, a missing
        // channel key makes get return null, which fails on asString.
        try {
            val objData = data.getAsJsonObject("data")
            val entryIterator = objData.entrySet().iterator()
            while (entryIterator.hasNext()) {
                val entry = entryIterator.next()
                val key = entry.key
                if ("audit_mode" == key) {
                    val channel = MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")
                    val value = entry.value
                    // The audit value is an object keyed by channel. Check mode is on when that
                    // channel's version equals the installed version name, for example "2.1"
                    // against "2.1".
                    val auditVersion = value.asJsonObject.get(channel).asString
                    var checkModel = auditVersion == AppUtils.getAppVersionName()

                    val userDetail = MMKV.defaultMMKV().userDetail()
                    val isGoIntoCoreModel = MMKV.defaultMMKV().decodeBool("IS_GO_INTO_CORE_MODE", false)
                    // VIP users are forced out of check mode, and so is anyone who has left it
                    // before.
                    if (userDetail?.isVip == true || isGoIntoCoreModel) {
                        checkModel = false
                    }

                    MMKV.defaultMMKV().encode("CHECK_MODEL", checkModel)

                    // Persisting this flag makes leaving check mode permanent: on later launches
                    // the override above applies even if the versions match again.
                    if (!checkModel) {
                        MMKV.defaultMMKV().encode("IS_GO_INTO_CORE_MODE", true)
                    }

                    refreshAllViewWhenCheckModeChanged(checkModel)
                } else if ("contact_information" == key) {
                    val jsonString = entry.value.asJsonObject.toString()
                    // A null parse result falls back to a default ContactUs before saving.
                    val contactUs = GsonUtils.fromJson(jsonString, ContactUs::class.java) ?: ContactUs()

                    contactUs.save()
                }
            }
        } catch (e: Exception) {
            LogUtils.d(e.message)
        }
    }

    private suspend fun refreshAllViewWhenCheckModeChanged(isCheckModel: Boolean) {
        // Listeners are activities and their fragments, so they are called on the main thread.
        withContext(Dispatchers.Main) {
            // Tell every open screen that listens for it that the check mode changed
            NotifyModelChangedLambda(isCheckModel).notifyActivities()
        }
    }

}
