/*
 * Parcelable prompt tag made of a numeric id and a display name.
 */
package cn.belnodex.chatai.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PromptsTags(
    val id: Int,
    val name: String,
) : Parcelable {
    companion object {
        /**
         * Builds eight new tags with ids 1 through 8 on every call. Because this is a plain class
         * compared by reference, tags from separate calls are never equal.
         */
        fun def(): List<PromptsTags> {
            return mutableListOf(
                PromptsTags(id = 1, name = "常用"),
                PromptsTags(id = 2, name = "写作辅助"),
                PromptsTags(id = 3, name = "职场效率"),
                PromptsTags(id = 4, name = "日常生活"),
                PromptsTags(id = 5, name = "行业顾问"),
                PromptsTags(id = 6, name = "学术研究"),
                PromptsTags(id = 7, name = "语言/翻译"),
                PromptsTags(id = 8, name = "软件开发"),
            )
        }
    }
}
