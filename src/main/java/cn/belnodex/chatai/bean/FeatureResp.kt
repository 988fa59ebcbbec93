/*
 * Maps a Gson-parsed reply of named groups, each holding features whose keywords describe input
 * fields. Feature doubles as a list entry of type 1, while FeatureTitle reuses it as a type 2
 * header so headings and features can share one multi-type list.
 */
package cn.belnodex.chatai.bean

import android.widget.EditText
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class FeatureResp(
    @SerializedName("rows")
    val rows: List<Row>
) {
    data class Row(
        @SerializedName("name")
        val classifyName: String,
        @SerializedName("items")
        val featureList: List<Feature>,
    )

    open class Feature(
        val id: Int,
        val icon: String,
        @SerializedName("items")
        val keyword: List<Keyword>,
        @SerializedName("name")
        val title: String,
        @SerializedName("need_vip")
        val needVip: Int
    ) : MultiItemEntity {
        var itemLeft = 0
        var itemRight = 0
        override val itemType: Int
            get() = 1
    }

    /**
     * Passes the heading as the title and fills every other field with zero or empty values.
     */
    class FeatureTitle(val featureTitle: String) :
        Feature(0, "", mutableListOf(), featureTitle, 0) {
        override val itemType: Int
            get() = 2
    }


    data class Keyword(
        val id: Int = 0,
        @SerializedName("max_lenght")
        val maxLength: Int,
        val hint: String,
        @SerializedName("long_content")
        val longContent: Int,
        val require: Int,
        val title: String
    ) {
        /**
         * Declared outside the constructor, so it is left out of the data class equals, hashCode
         * and copy.
         */
        var valueEdit: EditText? = null
    }
}
