/*
 * Holds two ad keyword strings and chooses one at read time from the default MMKV store. It is
 * Parcelable, writing both strings in field order.
 */
package cn.belnodex.chatai.bean

import android.os.Parcel
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import cn.belnodex.chatai.ext.checkModel

data class AdKeyword(
    val default: String = "人工智能 4.0",
    val change: String = "AI大模型"
) : Parcelable {
    fun getAdKeyword(): String {
        val mmkv = MMKV.defaultMMKV()
        // Re-evaluated on every call: a true checkModel result returns change, false returns
        // default.
        return if (mmkv.checkModel()) change else default
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.default)
        out.writeString(this.change)
    }

    class Creator : Parcelable.Creator<AdKeyword> {
        override fun createFromParcel(parcel: Parcel): AdKeyword =
            AdKeyword(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<AdKeyword?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdKeyword> = Creator()
    }
}
