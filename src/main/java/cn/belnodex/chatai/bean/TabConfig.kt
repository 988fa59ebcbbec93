/*
 * Passes one integer tab setting through Android parcels, writing prompts as a single int and
 * reading it back in the same position.
 */
package cn.belnodex.chatai.bean

import android.os.Parcel
import android.os.Parcelable

data class TabConfig(
    val prompts:Int = 0

) : Parcelable {
    /**
     * Only the value 1 counts as showing prompts, so the default 0 or any other number reads as
     * false.
     */
    val isShowPrompts:Boolean
        get() = prompts == 1

    class Creator : Parcelable.Creator<TabConfig> {
        override fun createFromParcel(parcel: Parcel): TabConfig {
            // Reads exactly the one int that writeToParcel writes, so the two must change together
            // if fields are added.
            return TabConfig(parcel.readInt())
        }

        override fun newArray(size: Int): Array<TabConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabConfig> = Creator()
    }

    override fun describeContents(): Int {
        return 0

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(prompts)
    }
}
