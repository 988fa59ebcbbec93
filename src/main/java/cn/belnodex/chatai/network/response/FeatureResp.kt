package cn.belnodex.chatai.network.response

import android.widget.EditText

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

//每一个功能列表
data class FeatureResp(
    @SerializedName("rows")
    val rows:List<Row>
){
    data class Row(
        @SerializedName("name")
        val classifyName: String,
        @SerializedName("items")
        val featureList:MutableList<Feature>
    )


    /**
     * JSON "items" fills keyword and "name" fills title.
     */
    open class Feature(
        val id: Int,
        val icon: String, //icon
        @SerializedName("items")
        val keyword: List<Keyword>, //关键词
        @SerializedName("name")
        val title: String, //功能标题
        @SerializedName("need_vip")
        val needVip: Int, //是否会员，1:会员
        @SerializedName("audit_show")
        val showType: Int  //显示类型
    ) : MultiItemEntity{
        /**
         * 1 marks a feature item. FeatureTitle returns 2 for section headers.
         */
        override val itemType: Int
            get() = 1

        var itemLeft: Int = 0
        var itemRight: Int = 0

        // The assistant's greeting and its example questions.
        var tip: String? = null
        var tipsExampleList: List<String>? = null

    }

    /**
     * The JSON key is spelled "max_lenght", so the annotation must keep that spelling.
     */
    data class Keyword(
        val id: Int = 0,
        @SerializedName("max_lenght")
        val maxLength: Int,
        val hint: String, //提示内容
        @SerializedName("long_content")
        val longContent: Int, // 是否多行编辑
        val require: Int, //是否必填，1:必填
        val title: String, //关键词 标题
    ) {
        /**
         * Declared in the body, so equals and copy ignore this view reference; transient, so Gson
         * leaves it out.
         */
        @Transient var valueEdit: EditText? = null
    }


    /**
     * A header row with id 0, no keywords and needVip 0.
     */
    class FeatureTitle(val featureTitle: String) :
        Feature(0, "", ArrayList(), featureTitle, 0, 0) {
        override val itemType: Int
            get() = 2
    }
}
