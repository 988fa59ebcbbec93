/*
 * Base activity that fixes the setup order: set the root view from contentView, style the status
 * and navigation bars from barConfig, then call initView. Subclasses override barConfig to change
 * the bar colors and light modes. showDialog builds a DialogX CustomDialog from a
 * ShowDialogConfig, hands the inflated layout to the config's onBind callback, and can wire one
 * view inside it to close the dialog.
 */
package cn.belnodex.chatai.view.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.belnodex.chatai.bean.BarConfig
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.ext.singleClick
import com.blankj.utilcode.util.BarUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root view is set before initView runs, so its views already exist there.
        setContentView(contentView())
        with(barConfig()) {
            // statusBarColor and navBarColor hold color resource ids, which getColor resolves to
            // actual colors.
            BarUtils.setStatusBarColor(this@BaseActivity, getColor(statusBarColor))
            BarUtils.setStatusBarLightMode(this@BaseActivity, statusBarLightMode)
            // A transparent nav bar is a special case: it is made see-through and forced into
            // light mode, ignoring navBarLightMode.
            if (navBarColor == android.R.color.transparent) {
                BarUtils.transparentNavBar(this@BaseActivity)
                BarUtils.setNavBarLightMode(this@BaseActivity, true)
            } else {
                BarUtils.setNavBarColor(this@BaseActivity, getColor(navBarColor))
                BarUtils.setNavBarLightMode(this@BaseActivity, navBarLightMode)
            }
        }
        initView(savedInstanceState)
    }

    /**
     * 根布局
     */
    abstract fun contentView(): View

    /**
     * 初始化UI和数据
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 状态栏和导航栏配置
     */
    open fun barConfig(): BarConfig {
        return BarConfig()
    }

    fun showDialog(config: ShowDialogConfig): CustomDialog {
        // The layout id comes from the config, and the inflated view is passed on to
        // config.onBind.
        return CustomDialog.show(object : OnBindView<CustomDialog>(config.layoutId) {
            override fun onBind(dialog: CustomDialog, v: View) {
                config.onBind(dialog, v)
                // A dismissViewId of 0 means there is no close view, and a nonzero id not found in
                // the layout is skipped by the safe call.
                if (config.dismissViewId != 0) {
                    v.findViewById<View>(config.dismissViewId)?.let {
                        it.singleClick {
                            dialog.dismiss()
                        }
                    }
                }
            }
        })
            .setEnterAnimDuration(config.enterAnimDuration)
            .setExitAnimDuration(config.exitAnimDuration)
            .setCancelable(config.cancelable)
            .setMaskColor(ContextCompat.getColor(this, config.maskColor))
            .setAlign(config.align)
    }
}
