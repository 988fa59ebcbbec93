/*
 * Handles user feedback: it checks and submits text with optional pictures, pages through the
 * user's past feedback, builds a device-info JSON string, and copies a content Uri into a file.
 * With pictures, submission first fetches an OSS config, then uploads the pictures through
 * OssUtil, joins the returned URLs with commas and passes them to FeedbackSubmitAction. Without
 * pictures it goes straight to FeedbackSubmitAction with an empty string. The list loader keeps a
 * page counter and an accumulated list, and publishes a copy of the list plus a page status after
 * each load. The file-level opt-in covers the typeOf(...).javaType calls used to parse responses.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package cn.belnodex.chatai.viewmodel

import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.coroutine.FeedbackSubmitAction

import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.constant.MsgKey
import cn.belnodex.chatai.ext.toMap
import cn.belnodex.chatai.network.RequestExceptionHandlerImpl
import cn.belnodex.chatai.network.request.BasePageReq
import cn.belnodex.chatai.network.request.OSSReq
import cn.belnodex.chatai.network.response.FeedbackListResp
import cn.belnodex.chatai.network.response.OssResp
import cn.belnodex.chatai.network.response.UserDetail
import cn.belnodex.chatai.utils.OssUtil

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.drake.statelayout.Status
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.launch

import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp

class FeedbackViewModel : BaseViewModel() {
    //分页
    private val pageRequest = BasePageReq()

    //临时存储
    private val allFeedbackList = arrayListOf<FeedbackListResp.Row>()

    //对外暴露
    val tempFeedbackListLiveData = MutableLiveData<List<FeedbackListResp.Row>>()
    val tempFeedbackListData: LiveData<List<FeedbackListResp.Row>> get() = tempFeedbackListLiveData
    /**
     * Internal so code in the same module can set the submission result; resetFeedbackStatus puts
     * it back to false.
     */
    internal val feedbackStatusLiveData = MutableLiveData<Boolean>()
    val feedbackStatus: LiveData<Boolean> get() = feedbackStatusLiveData
    /**
     * Returns the accumulated list itself, not a copy, so it reflects every later append and clear
     * made by feedbackList.
     */
    val allFeedbackListData: List<FeedbackListResp.Row> get() = allFeedbackList

    /**
     * 提交反馈
     */
    fun feedback(content: String, contact: String = "", picList: List<String>) = viewModelScope.launch {
        // Only the text is checked: an empty content stops here, before the loading indicator
        // appears, while contact and pictures are not checked.
        if (TextUtils.isEmpty(content)) {
            showToastMsg(App.mGlobalContext.getString(R.string.please_enter_your_problem))
            return@launch
        }
        // The code below hides this indicator only on failure; the success paths leave it to
        // FeedbackSubmitAction.
        showLoading()
        if (picList.isEmpty()) {
            //无图片
            realFeedback(content, contact, "")
            return@launch
        }
        // Asks for upload settings for the "feedback" scope; on failure tryAwait runs the handler
        // and yields null, which ends the coroutine without uploading.
        val resp = RxHttp.postForm("/config/ossConfig")
            .addAll(OSSReq("feedback").toMap())
            .toAwait(BaseRxHttp.wrapResponseParse<OssResp>(typeOf<OssResp>().javaType))
            .tryAwait {
                hideLoading()
                RequestExceptionHandlerImpl.getInstance().onException(it)
            } ?: return@launch
        // Uploads the local picture paths with the fetched config and reports the resulting remote
        // URLs through this observer.
        OssUtil.updateFile(picList, resp, object : Observer<List<String>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: List<String>) {
                // Joins the URLs with commas and then drops the trailing comma, e.g.
                // ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg," and then "a.jpg,b.jpg".
                var uploadUrls = ""
                t.forEach {
                    uploadUrls += "$it,"
                }
                uploadUrls = uploadUrls.substring(0, uploadUrls.length - 1)
                realFeedback(content, contact, uploadUrls)
            }

            override fun onComplete() {
            }

            // An upload failure hides loading and shows a generic network toast; no feedback is
            // sent.
            override fun onError(e: Throwable) {
                hideLoading()
                showNetworkErrorToast()
            }

        })
    }

    /**
     * 提交反馈
     */
    private fun realFeedback(content: String, contact: String, pictureUrlList: String) = viewModelScope.launch {
        // A new coroutine is launched because this is reached from the non-suspending observer
        // callback; the action gets this view model so it can report back.
        FeedbackSubmitAction(content, this@FeedbackViewModel, contact, pictureUrlList)()
    }

    /**
     * 设备信息，组装成JSON字符串
     */
    internal fun buildDeviceInfoStr(): String {
        // Any exception from the lookups below yields the fallback text instead of propagating.
        return try {
            val manufacturer = DeviceUtils.getManufacturer()
            val model = DeviceUtils.getModel()
            val romInfo = RomUtils.getRomInfo()
            val cpuInfoModel = Build.HARDWARE
            val abis = DeviceUtils.getABIs()
            val abiBuilder = StringBuilder()
            // Each ABI is followed by a comma, so ["arm64-v8a","armeabi-v7a"] gives
            // "arm64-v8a,armeabi-v7a," with the trailing comma kept.
            abis.forEach {
                abiBuilder.append(it)
                abiBuilder.append(",")
            }
            val screenWidth = ScreenUtils.getScreenWidth()
            val screenHeight = ScreenUtils.getScreenHeight()
            val screenDensity = ScreenUtils.getScreenDensity()
            val screenDensityDpi = ScreenUtils.getScreenDensityDpi()
            val appVersionName = AppUtils.getAppVersionName()
            val appVersionCode = AppUtils.getAppVersionCode()
            val sdkVersionCode = DeviceUtils.getSDKVersionCode()
            val appPackageName = AppUtils.getAppPackageName()
            val jsonObject = JsonObject()
            jsonObject.addProperty("brand", manufacturer)
            jsonObject.addProperty("model", model)
            jsonObject.addProperty("RomName", romInfo.name)
            jsonObject.addProperty("RomVersion", romInfo.version)
            jsonObject.addProperty("cpuInfoModel", cpuInfoModel)
            jsonObject.addProperty("abi", abiBuilder.toString())
            // Width first, e.g. 1080 and 2400 give "1080x2400".
            jsonObject.addProperty("screenSize", "${screenWidth}x$screenHeight")
            jsonObject.addProperty("screenDensity", "$screenDensity")
            jsonObject.addProperty("screenDensityDpi", screenDensityDpi)
            jsonObject.addProperty("sdkVersionCode", sdkVersionCode)
            jsonObject.addProperty("platform", "Android")
            jsonObject.addProperty("appVersionName", appVersionName)
            jsonObject.addProperty("appVersionCode", appVersionCode)
            jsonObject.addProperty("appPackageName", appPackageName)
            // User id and nickname are added only when a stored USER_DETAIL parcelable decodes;
            // otherwise the JSON has no user fields.
            MMKV.defaultMMKV().decodeParcelable("USER_DETAIL", UserDetail::class.java, null)?.let {
                jsonObject.addProperty("userId", it.id)
                jsonObject.addProperty("nickName", it.nickname)
            }
            jsonObject.toString()
        } catch (e: Exception) {
            "无设备信息"
        }
    }

    /**
     * 反馈列表
     */
    fun feedbackList(isRefresh: Boolean) = viewModelScope.launch {
        // A refresh resets to page 1 before the request, but the old rows are cleared only after a
        // successful response, so a failed refresh keeps them.
        if (isRefresh)
            pageRequest.page = 1
        val resp = RxHttp.postForm("/feedback/feedback")
            .addAllQuery(pageRequest.toMap())
            .toAwait(BaseRxHttp.wrapResponseParse<FeedbackListResp>(typeOf<FeedbackListResp>().javaType))
            .tryAwait {
                hideLoading()
                // On failure the page shows the error state only when nothing has been loaded yet;
                // otherwise the existing content stays.
                _pageStatus.postValue(if (allFeedbackList.isEmpty()) Status.ERROR else Status.CONTENT)
                RequestExceptionHandlerImpl.getInstance().onException(it)
            } ?: return@launch
        hideLoading()
        if (isRefresh)
            allFeedbackList.clear()
        // The page advances only after success: a refresh requests page 1 and leaves the counter
        // at 2 for the next load.
        pageRequest.page += 1
        allFeedbackList.addAll(resp.rows)
        // Posts a fresh ArrayList so observers get a snapshot separate from the list that later
        // loads modify.
        tempFeedbackListLiveData.postValue(ArrayList(allFeedbackList))
        _pageStatus.postValue(
            if (allFeedbackList.isNotEmpty())
                Status.CONTENT
            else
                Status.EMPTY
        )
        // Each successful load sends FEEDBACK_READ through UiMessageUtils, even when the result is
        // empty.
        UiMessageUtils.getInstance().send(MsgKey.FEEDBACK_READ)
    }

    /**
     * 重置提交状态
     */
    fun resetFeedbackStatus() {
        // LiveData.setValue, so this must be called on the main thread.
        feedbackStatusLiveData.value = false
    }

    /**
     * @param uri 要转换成文件的Uri
     * @param targetFile 转换后的文件
     */
    fun uri2File(uri: Uri, targetFile: File) {
        // Errors are printed and swallowed, so the target file may be left partly written or
        // empty.
        try {
            //接受Inputstream
            App.mGlobalContext.contentResolver.openInputStream(uri)?.let { inputStream ->
                val fos = FileOutputStream(targetFile)
                val bis = BufferedInputStream(inputStream)
                // From API 29 the platform FileUtils.copy is used; older versions copy in
                // 1024-byte chunks and flush after each chunk.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //Android10直接复制粘贴
                    FileUtils.copy(bis, fos)
                } else {
                    val bos = BufferedOutputStream(fos)
                    val byteArray = ByteArray(1024)
                    var bytes = bis.read(byteArray)
                    // read returns -1 at end of stream, which ends the loop.
                    while (bytes >= 0) {
                        bos.write(byteArray, 0, bytes)
                        bos.flush()
                        bytes = bis.read(byteArray)
                    }
                    bos.close()
                }
                //整理一下，close流
                inputStream.close()
                fos.close()
                bis.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
