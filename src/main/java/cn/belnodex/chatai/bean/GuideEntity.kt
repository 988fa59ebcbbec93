package cn.belnodex.chatai.bean

import android.view.animation.Animation
import androidx.annotation.DrawableRes

/**
 * 新用户指南的一页：图标（0 为无图标）、标题、描述、图标动画，以及是否显示顶部背景
 */
class GuideEntity(
    @DrawableRes val icon: Int,
    val title: String,
    val desc: String,
    val animation: Animation? = null,
    val showTopBg: Boolean = false
)
