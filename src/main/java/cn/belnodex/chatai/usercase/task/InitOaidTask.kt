/*
 * Sets up the device-identifier SDK and reacts to the identifier it reports. execute reads a PEM
 * certificate from assets, passes it to InitCert, then calls InitSdk with this object as the
 * listener, and the SDK later calls onSupport. onSupport copies the OAID into the shared OAIDUtil
 * singleton when it is supported and not limited. It also sends an attribution request unless the
 * ATTRIBUTION flag is already set.
 */
package cn.belnodex.chatai.usercase.task

import android.webkit.WebView
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.network.response.JustSuccessResponse
import cn.belnodex.chatai.repository.ICommonRepository
import cn.belnodex.chatai.repository.impl.CommonRepositoryImpl
import com.blankj.utilcode.util.ThreadUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.tencent.mmkv.MMKV
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import rxhttp.retry
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

class InitOaidTask : AbsTask(), IIdentifierListener {
    companion object

    @Suppress("SpellCheckingInspection")
    private fun readCert(): String {
        // Appends each line plus "\n", so the PEM line layout is kept; an IOException yields an
        // empty string, which is still passed to InitCert.
        return try {
            val inputStream = App.mGlobalContext.assets.open("cn.belnodex.chatai.cert.pem")

            // 读取证书内容
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line).append("\n")
            }

            stringBuilder.toString()
        } catch (e: IOException) {
            ""
        }
    }

    class OAIDUtil private constructor() {

        companion object {
            /**
             * The SYNCHRONIZED lazy creates one instance even if several threads reach it
             * together.
             */
            val instance: OAIDUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OAIDUtil() }
        }

        /**
         * Stays empty until onSupport receives a supplier that is supported and not limited.
         */
        var oaid = ""

        var userAgent = ""

        // 在主线程中通过 WebView 读取 User-Agent
        fun initUserAgent() {
            // The WebView is built on the UI thread; from another thread the block is posted, so
            // userAgent may still be empty right after this returns.
            ThreadUtils.runOnUiThread {
                userAgent = WebView(App.mGlobalContext).settings.userAgentString
            }
        }

    }


    private var supplier: IdSupplier? = null//通过这里监听获取 OAID，获取成功后直接保存到静态变量供全局使用

    private val repository: ICommonRepository = CommonRepositoryImpl()

    override suspend fun execute() {

        //通过这里监听获取 OAID，获取成功后直接保存到静态变量供全局使用
        //这里设置 OAID 证书
        if (MdidSdkHelper.InitCert(App.mGlobalContext, this.readCert())) {
            try {
                // isSuccess turns true only when InitSdk returns 1008610; any other value or a
                // thrown exception leaves it false.
                if (MdidSdkHelper.InitSdk(App.mGlobalContext, false, true, false, false, this) == 1008610)
                    isSuccess = true
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * 通过 OnSupport 可以获取 IdSupplier
     *
     * @param idSupplier 通过该对象可以获取 OAID 相关信息
     */
    override fun onSupport(idSupplier: IdSupplier?) {
        // Replaced on every callback, including with null, which skips everything below.
        supplier = idSupplier

        idSupplier?.let { supplier ->
            //oaid是否获取到
            val supported: Boolean = supplier.isSupported
            if (supported) {
                //oaid 是否受到限制
                val limited: Boolean = supplier.isLimited
                if (!limited) {
                    OAIDUtil.instance.oaid = supplier.oaid
                }
            }

            val mAppCoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
            // ATTRIBUTION turns true only after a status-0 reply, so the report repeats on later
            // callbacks until one succeeds.
            val attributionReported = MMKV.defaultMMKV().decodeBool("ATTRIBUTION", false)

            if (!attributionReported) {
                mAppCoroutineScope.launch {
                    // IOException failures are retried up to twice, 5000 ms apart; tryAwait yields
                    // null on final failure, so the flag isn't written.
                    RxHttp.get("/index/attribution").toAwait<JustSuccessResponse>()
                        .retry(2, 5000) { it is IOException }
                        .tryAwait { }?.run {
                            if (this.status == 0) {
                                MMKV.defaultMMKV().encode("ATTRIBUTION", true)
                            }
                        }
                }
            }
        }
    }
}
