/*
 * Pairs a content string with a url string and makes the pair Parcelable, writing content then
 * url.
 */
package cn.belnodex.chatai.bean

import android.os.Parcel
import android.os.Parcelable

data class BeiAnInfo(val content: String, val url: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.content)
        out.writeString(this.url)
    }

    class Creator : Parcelable.Creator<BeiAnInfo> {
        /**
         * Must read in the order writeToParcel wrote, content first; a null string from the parcel
         * throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): BeiAnInfo =
            BeiAnInfo(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<BeiAnInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeiAnInfo> = Creator()
    }
}
