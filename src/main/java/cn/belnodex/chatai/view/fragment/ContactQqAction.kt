/*
 * Opens a QQ chat with the contact number stored under CONTACT_US_QQ in MMKV, ignoring its
 * UserDetail argument; any exception on the way falls back to a toast asking the user to install
 * QQ.
 */
package cn.belnodex.chatai.view.fragment

import android.content.Intent
import android.net.Uri
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.ContactUs
import cn.belnodex.chatai.network.response.UserDetail
import com.tencent.mmkv.MMKV

internal class ContactQqAction(private val fragment: MeFragment) : Function1<UserDetail, Unit> {
    override fun invoke(userDetail: UserDetail) {
        try {
            val contact = MMKV.defaultMMKV().decodeParcelable("CONTACT_US_QQ", ContactUs::class.java, ContactUs())!!
            // The stored qq value goes unescaped into the uin parameter of the mqqwpa URL.
            val chatUrl = "mqqwpa://im/chat?chat_type=wpa&uin=${contact.qq}&version=1"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(chatUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment.startActivity(intent)
        } catch (e: Exception) {
            // Opening the chat fails when QQ is not installed
            fragment.mLoading.showToastMsg(fragment.getString(R.string.please_install_qq), true, true)
        }
    }
}
