/*
 * Reads a favorite flag and a favorite count from JSON.
 */
package cn.belnodex.chatai.network.response

import com.google.gson.annotations.SerializedName

class FavoritePromptsResp(
    @SerializedName("isCollection")
    val favorite: Int,
    @SerializedName("collection")
    val favoriteCount: Int,
) {
    /**
     * Only a favorite value of 2 yields true; any other value yields false.
     */
    val isFavorite: Boolean
        get() = 2 == favorite
}
