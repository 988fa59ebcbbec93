package cn.belnodex.chatai.bean

import android.widget.ImageView

/**
 * 反馈页的一个图片位：图片、添加按钮、删除按钮和已选图片的本地路径
 */
class FeedbackBean(
    val imageView: ImageView,
    val addView: ImageView,
    val closeView: ImageView,
    var picPath: String?
)
