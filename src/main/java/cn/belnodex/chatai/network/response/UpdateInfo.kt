/*
 * Describes a version with its content text and an update method code.
 */
package cn.belnodex.chatai.network.response

import com.google.gson.annotations.SerializedName

class UpdateInfo(
    val version: String,
    val content: String,
    @SerializedName("update_method")
    val updateMethod: Int,
) {
    /**
     * True only when updateMethod equals 3; any other value yields false.
     */
    val isForceUpdate: Boolean
        get() = updateMethod == 3
}
