/*
 * Holds a QQ contact, empty by default. save writes the whole object to MMKV under CONTACT_US_QQ.
 */
package cn.belnodex.chatai.bean

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlinx.parcelize.Parcelize

/**
 * 联系方式，来自客户端配置的 contact_information
 */
@Parcelize
class ContactUs(val qq: String = "") : Parcelable {

    fun save() {
        MMKV.defaultMMKV().encode("CONTACT_US_QQ", this)
    }
}
