/*
 * Extends BaseFragment with an open check on whether a touch event should hide the keyboard, which
 * subclasses override to opt in.
 */
package cn.belnodex.chatai.view.fragment

import android.view.MotionEvent
import cn.belnodex.chatai.view.base.BaseFragment
import cn.belnodex.chatai.viewmodel.BaseViewModel

abstract class BaseMainFragment<VM : BaseViewModel> : BaseFragment<VM>() {

    // 默认实现，返回 false 表示不隐藏键盘
    open fun isShouldHideKeyboard(event: MotionEvent): Boolean {
        return false
    }

}
