/*
 * Holds the login token and user id, parcelable and able to save itself to MMKV.
 */
package cn.belnodex.chatai.network.response

import android.os.Parcelable
import cn.belnodex.chatai.usercase.MMKVEncoder
import com.google.gson.annotations.SerializedName
import com.tencent.mmkv.MMKV
import kotlinx.parcelize.Parcelize

@Parcelize
class LoginInfo(
    @SerializedName("access_token") val token: String,
    @SerializedName("user_id") val userId: Int
) : Parcelable, MMKVEncoder {

    /**
     * Stores this object under LOGIN_INFO in the default MMKV instance, replacing any earlier
     * value; MMKV must be initialized beforehand.
     */
    override fun encode() {
        MMKV.defaultMMKV().encode("LOGIN_INFO", this)
    }

}
