/*
 * Holds a sale end time that can be stored in the default MMKV store under SALE_INFO.
 */
package cn.belnodex.chatai.bean

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlinx.parcelize.Parcelize

@Parcelize
class SaleInfo(
    val endTime: Long
) : Parcelable {

    fun save() {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("SALE_INFO", this)
    }
}
