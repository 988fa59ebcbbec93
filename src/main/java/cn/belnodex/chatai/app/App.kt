/*
 * Sets up process-wide services when the application starts. It stores the instance in
 * mGlobalContext, initialises MMKV storage, the utility and dialog libraries, the HTTP client and
 * the default state-layout views, and pre-initialises Umeng. Work that needs the user's consent
 * runs in onAgreed. That happens at once when KEY_AGREEMENT is already stored as true, or later
 * when mAgreement receives true. HTTP headers are assembled per request, so the token read from
 * MMKV follows the current login.
 */
package cn.belnodex.chatai.app

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.belnodex.chatai.R
import cn.belnodex.chatai.constant.AppKey
import cn.belnodex.chatai.network.ApiConfig
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.usercase.AppLaunchTaskManager
import cn.belnodex.chatai.usercase.AppLaunchTaskManagerImpl
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.drake.statelayout.StateConfig
import com.kongzue.dialogx.DialogX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import java.io.File

class App : Application() {

    companion object {
        /**
         * Assigned first thing in onCreate. Reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mGlobalContext: App
    }

    var wxApi: IWXAPI? = null

    /**
     * 用户在欢迎页同意协议时置为 true，随后进行需要授权的初始化
     */
    val mAgreement = MutableLiveData<Boolean>()

    private val launchTaskManager: AppLaunchTaskManager = AppLaunchTaskManagerImpl()

    /**
     * Guards onAgreed so the consent work runs at most once, even if mAgreement posts true more
     * than once.
     */
    private var agreed = false

    override fun onCreate() {
        super.onCreate()
        mGlobalContext = this
        // MMKV is initialised before anything else in this class can call MMKV.defaultMMKV().
        MMKV.initialize(this)
        Utils.init(this)
        DialogX.init(this)
        initHttp()
        StateConfig.apply {
            emptyLayout = R.layout.layout_empty
            errorLayout = R.layout.layout_network
            loadingLayout = R.layout.layout_loading
            setRetryIds(R.id.mRetryTv)
        }
        UMConfigure.preInit(this, AppKey.UMENG_APP_KEY, channel())
        // A stored true means consent was given on an earlier launch. Otherwise the app waits for
        // the welcome page to post to mAgreement.
        if (SPUtils.getInstance().getBoolean("KEY_AGREEMENT", false)) {
            onAgreed()
        } else {
            // observeForever has no lifecycle owner, so this observer stays attached for the life
            // of the process. A false value is ignored.
            mAgreement.observeForever { if (it) onAgreed() }
        }
    }

    /**
     * 接口地址取系统属性 chatai.base.url，没有时取清单的 API_BASE_URL；每个请求带上平台、版本、渠道、
     * 登录 token 和包名
     */
    private fun initHttp() {
        // The system property wins when it is set. The manifest meta-data is only the fallback.
        ApiConfig.BASE_URL = System.getProperty("chatai.base.url")
            ?: MetaDataUtils.getMetaDataInApp("API_BASE_URL")
        // The response cache lives in cacheDir/RxHttpCache with a limit of 10 × 1024 × 1024 =
        // 10,485,760 bytes.
        RxHttpPlugins.init(OkHttpClient())
            .setCache(File(cacheDir, "RxHttpCache"), 10L * 1024 * 1024)
            .setOnParamAssembly {
                // Read at assembly time, so a login or logout applies to the next request. With no
                // stored LoginInfo, Access-Token is sent as an empty string.
                val loginInfo = MMKV.defaultMMKV().decodeParcelable("LOGIN_INFO", LoginInfo::class.java)
                it.addHeader("Platform", "android")
                    .addHeader("Version", AppUtils.getAppVersionName())
                    .addHeader("Channel", channel())
                    .addHeader("Access-Token", loginInfo?.token ?: "")
                    .addHeader("Package", AppUtils.getAppPackageName())
            }
    }

    /**
     * 同意协议后：初始化友盟和分享平台，然后执行启动任务（只做一次）
     */
    private fun onAgreed() {
        if (agreed) return
        agreed = true
        // Full Umeng init comes after the preInit in onCreate and only once consent is known.
        UMConfigure.init(this, AppKey.UMENG_APP_KEY, channel(), UMConfigure.DEVICE_TYPE_PHONE, "")
        PlatformConfig.setWeixin(AppKey.WECHAT_APP_ID, AppKey.WECHAT_SECRET)
        PlatformConfig.setWXFileProvider("cn.belnodex.chatai.fileprovider")
        PlatformConfig.setQQZone(AppKey.QQ_APP_ID, AppKey.QQ_APP_KEY)
        PlatformConfig.setQQFileProvider("cn.belnodex.chatai.fileprovider")
        // Started last, after analytics and share platforms are configured.
        launchTaskManager.startTask()
    }

    /**
     * Read from the manifest meta-data on every call.
     */
    private fun channel(): String = MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")
}
