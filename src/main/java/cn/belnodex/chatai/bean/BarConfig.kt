/*
 * Carries the colour resources and icon modes for the status and navigation bars. With no
 * arguments, the bars use color_1e293b and color_0f172a and both light modes are false.
 */
package cn.belnodex.chatai.bean

import androidx.annotation.ColorRes
import cn.belnodex.chatai.R

/**
 * 状态栏和导航栏配置：颜色为颜色资源 id，lightMode 为 true 时图标为深色
 */
class BarConfig(
    @ColorRes statusBarColorId: Int = R.color.color_1e293b,
    lightStatusBar: Boolean = false,
    @ColorRes systemNavBarColorId: Int = R.color.color_0f172a,
    lightNavBar: Boolean = false
) {
    val statusBarColor = statusBarColorId
    val statusBarLightMode = lightStatusBar
    val navBarColor = systemNavBarColorId
    val navBarLightMode = lightNavBar
}
