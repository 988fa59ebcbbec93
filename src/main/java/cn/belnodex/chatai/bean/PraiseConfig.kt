/*
 * Carries one flag, canPraise, which defaults to false, and makes it Parcelable.
 */
package cn.belnodex.chatai.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 点赞功能配置
 */
data class PraiseConfig(
    val canPraise: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as an Int, 1 for true and 0 for false; reading treats any nonzero
        // value as true.
        out.writeInt((if (canPraise) 1 else 0))
    }

    class Creator : Parcelable.Creator<PraiseConfig> {
        override fun createFromParcel(parcel: Parcel): PraiseConfig =
            PraiseConfig(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<PraiseConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PraiseConfig> = Creator()
    }
}
