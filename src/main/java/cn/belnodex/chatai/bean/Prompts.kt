/*
 * Holds one prompt entry that Gson reads from JSON, where SerializedName maps server keys onto
 * these property names, and that can travel in an Android Parcel. The like and favorite counters
 * are mutable so callers can update them in place.
 */
package cn.belnodex.chatai.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Prompts(
    val id: Int,
    @SerializedName("isLike")
    var liked: Int,
    @SerializedName("like")
    var likes: Int,
    @SerializedName("collection")
    var favoriteCount: Int,
    @SerializedName("isCollection")
    var favorite: Int,

    val title: String,
    val desc: String,
    val prompt: String,
    @SerializedName("view")
    val views: Int,
    val tags: List<PromptsTags>,
    @SerializedName("confirm")
    val edit: Int,
    val thumb: String
) : Parcelable {

    /**
     * Copies only the display fields into a smaller PromptsItem, sharing the same tags list.
     */
    fun buildPromptsItem(): PromptsItem {
        return PromptsItem(
            id = this.id, title = this.title, desc = this.desc, thumb = this.thumb,
            prompt = this.prompt, tags = this.tags
        )
    }

    val isFavorite: Boolean get() {
        // Only 2 reads as true; 0, 1 or any other value is false.
        return favorite == 2
    }

    val isLiked: Boolean get() {
        return liked == 2
    }

    fun needEdit(): Boolean {
        return edit == 2
    }
}
