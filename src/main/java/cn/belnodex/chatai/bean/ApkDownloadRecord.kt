/*
 * Records a downloaded install package as a version string plus the Uri of the saved file, and
 * checks whether that file is still on disk. Parcel writing and reading keep the same field order,
 * version first and Uri second.
 */
package cn.belnodex.chatai.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.UriUtils
import java.io.File

/**
 *  下载的安装包记录
 */
data class ApkDownloadRecord(
    //版本号
    val version: String,
    //下载后存储的安装包文件Uri
    val apkFileUri: Uri
) : Parcelable {

    /**
     *  下载记录的文件是否存在
     */
    fun apkFileExist(): Boolean {
        // A null File, when the Uri maps to no file, counts as not existing.
        val targetFile: File? = UriUtils.uri2File(apkFileUri)
        return targetFile != null && targetFile.exists()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.version)
        out.writeParcelable(this.apkFileUri, flags)
    }

    class Creator : Parcelable.Creator<ApkDownloadRecord> {
        /**
         * The Uri is read with this class's class loader; a null version or Uri throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ApkDownloadRecord =
            ApkDownloadRecord(
                parcel.readString()!!,
                parcel.readParcelable<Uri>(ApkDownloadRecord::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<ApkDownloadRecord?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApkDownloadRecord> = Creator()
    }
}
