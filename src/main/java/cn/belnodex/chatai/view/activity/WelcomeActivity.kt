/*
 * Splash screen that chooses its first step from the saved KEY_AGREEMENT flag. When the flag is
 * set, it starts app config, creates the WeChat API and opens MainActivity after 2500 ms. When it
 * is not set, it listens for UI messages and shows AgreementDialogConfig, whose agree action posts
 * the same runnable at once. mainHandler and mDelayJoinRunnable are public so that action can
 * cancel and repost them. onDestroy removes both the listener and any pending run.
 */
package cn.belnodex.chatai.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelLazy
import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.bean.BarConfig
import cn.belnodex.chatai.constant.MsgKey
import cn.belnodex.chatai.databinding.ActivityWelcomeBinding
import cn.belnodex.chatai.view.base.BaseVmActivity
import cn.belnodex.chatai.viewmodel.WelcomeViewModel
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.UiMessageUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@SuppressLint("CustomSplashScreen")
class WelcomeActivity : BaseVmActivity<WelcomeViewModel>(), UiMessageUtils.UiMessageCallback {

    /**
     * Scoped to this activity's viewModelStore; the view model is created on the first read of
     * value and reused after that.
     */
    private val viewModelLazy = ViewModelLazy(WelcomeViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Shared with AgreeClickAction, which cancels and reposts this same runnable: opens the main
     * screen and closes the splash.
     */
    val mDelayJoinRunnable = Runnable {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun viewModel(): WelcomeViewModel {
        return viewModelLazy.value
    }

    override fun barConfig(): BarConfig {
        return BarConfig(R.color.color_0f172a, false, R.color.color_0f172a, false)
    }

    override fun contentView(): View = ActivityWelcomeBinding.inflate(layoutInflater).root

    /**
     * This listener is only registered on the not-yet-agreed path, so there the WeChat API is
     * created once framework init reports finished. Other message ids are ignored.
     */
    override fun handleMessage(localMessage: UiMessageUtils.UiMessage) {
        if (localMessage.getId() == MsgKey.FRAMEWORK_INIT_FINISH) {
            App.mGlobalContext.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (SPUtils.getInstance().getBoolean("KEY_AGREEMENT", false)) {
            viewModelLazy.value.initAppConfig()
            App.mGlobalContext.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
            // Clearing first keeps a single pending copy if initView runs again.
            mainHandler.removeCallbacks(mDelayJoinRunnable)
            mainHandler.postDelayed(mDelayJoinRunnable, 2500)
        } else {
            UiMessageUtils.getInstance().addListener(this)
            showDialog(AgreementDialogConfig(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener and the delayed step posted in initView, so neither reaches a
        // destroyed activity.
        UiMessageUtils.getInstance().removeListener(this)
        mainHandler.removeCallbacks(mDelayJoinRunnable)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
