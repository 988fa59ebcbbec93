/*
 * Models a user profile that Gson reads from JSON, mapping snake_case keys through SerializedName,
 * and that Android can pass around as a Parcelable. ThirdDetail holds optional Qq and Wx accounts,
 * so either may be null. encode saves the whole object to the default MMKV instance.
 */
package cn.belnodex.chatai.network.response

import android.os.Parcelable
import cn.belnodex.chatai.usercase.MMKVEncoder
import com.google.gson.annotations.SerializedName
import com.tencent.mmkv.MMKV
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserDetail(
    @SerializedName("avatar_url")
    val avatarUrl: String,
    val id: Int,
    val nickname: String,
    @SerializedName("third_detail")
    val thirdDetail: ThirdDetail,
    @SerializedName("vip_end_time")
    val vipEndTime: Int,
    var trial: Int
) : Parcelable, MMKVEncoder {

    @Parcelize
    data class ThirdDetail(
        val qq: Qq?,
        val wx: Wx?
    ) : Parcelable

    @Parcelize
    data class Qq(
        @SerializedName("avatar_url")
        val avatarUrl: String,
        val nickname: String,
        val openid: String = "",
        @SerializedName("unionid")
        val unionId: String = ""
    ) : Parcelable

    @Parcelize
    class Wx(
        @SerializedName("avatar_url")
        val avatarUrl: String,
        val nickname: String,
        val openid: String = "",
        @SerializedName("unionid")
        val unionId: String = ""
    ) : Parcelable

    //是否可以试用
    fun canTrial(): Boolean {
        // A count of zero or below means no trial remains.
        return trial > 0
    }

    //是否是会员
    val isVip: Boolean get() {
        // Current milliseconds are cut to whole seconds to match vipEndTime, and the end second
        // still counts: with an end of 1000 and a clock at 1000999 ms, this gives true.
        return (System.currentTimeMillis() / 1000) <= vipEndTime
    }


    override fun encode() {
        // Writes under a fixed key, so each call replaces the copy saved before.
        MMKV.defaultMMKV().encode("USER_DETAIL", this)
    }

}
