/*
 * Wraps the blocking OSS upload in an RxJava Observable. The work runs on the IO scheduler, and
 * the list of addresses or the error reaches the observer on the main thread.
 */
package cn.belnodex.chatai.utils

import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.network.response.OssResp
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

object OssUtil {

    /**
     * 用 STS 临时凭证把本地文件依次上传到 OSS 的 save_path 目录下，全部成功后在主线程把访问地址
     * （url + 对象名）按原顺序交给 observer；任一失败则回调 onError
     */
    fun updateFile(picList: List<String>, resp: OssResp, observer: Observer<List<String>>) {
        // fromCallable does nothing until subscribe, and it turns an exception thrown by the
        // client into onError.
        Observable.fromCallable {
            // A new client is built for each call from the STS credentials in resp.
            val client = OSSClient(
                App.mGlobalContext, resp.endPoint,
                OSSStsTokenCredentialProvider(resp.accessKey, resp.accessKeySecret, resp.securityToken)
            )
            // Example: fileDir "/img/", resBaseUrl "base/", file "/sdcard/a.png" at millis 123
            // give key "img/123_a.png" and address "base/img/123_a.png".
            picList.map { path ->
                val objectKey = "${resp.fileDir.trim('/')}/${System.currentTimeMillis()}_${File(path).name}"
                // putObject blocks until the upload ends; files go one after another, and the
                // first failure stops the rest.
                client.putObject(PutObjectRequest(resp.bucketName, objectKey, path))
                "${resp.resBaseUrl.trimEnd('/')}/$objectKey"
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
