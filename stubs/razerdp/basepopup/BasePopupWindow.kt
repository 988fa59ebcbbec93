// Stand-in for BasePopup's BasePopupWindow (razerdp.basepopup), which no registry here serves: a
// PopupWindow holding the layout given to setContentView; dismiss plays the dismiss animation of
// the subclass, then closes the window.
package razerdp.basepopup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.PopupWindow
import androidx.annotation.LayoutRes

abstract class BasePopupWindow(private val context: Context) {

    private val window = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    fun setContentView(@LayoutRes layoutResID: Int) {
        val contentView = LayoutInflater.from(context).inflate(layoutResID, null)
        window.contentView = contentView
        onViewCreated(contentView)
    }

    /** Called once the content view is inflated. */
    open fun onViewCreated(contentView: View) {}

    protected open fun onCreateShowAnimation(): Animation? = null

    protected open fun onCreateDismissAnimation(): Animation? = null

    fun dismiss() {
        val contentView = window.contentView
        val animation = onCreateDismissAnimation()
        if (!window.isShowing || contentView == null || animation == null) return window.dismiss()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                window.dismiss()
            }
        })
        contentView.startAnimation(animation)
    }
}
