/*
 * Builds a parameter form from a Feature that another screen posts as a sticky EventBus event.
 * Each keyword adds one inflated input row, and its EditText goes into mParamsContainer with the
 * keyword's require value in its tag. The start button gives that list to StartNowClick, which
 * checks the fields before acting. The sticky event is removed only when the screen truly
 * finishes.
 */
package cn.belnodex.chatai.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import app.ui.listeners.FeatureDetailSoftInputListener
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.BarConfig
import cn.belnodex.chatai.databinding.ActivityFeatureParamsBinding
import cn.belnodex.chatai.databinding.LayoutParamsBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.network.response.FeatureResp
import cn.belnodex.chatai.viewmodel.FeatureDetailViewModel
import cn.belnodex.chatai.viewmodel.UserViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import org.greenrobot.eventbus.EventBus

class FeatureDetailActivity : CheckLoginActivity<FeatureDetailViewModel>() {

    private val featureViewModel by viewModels<FeatureDetailViewModel>()

    override fun viewModel(): FeatureDetailViewModel = featureViewModel

    lateinit var mViewBinding: ActivityFeatureParamsBinding

    private val userViewModelLazy by viewModels<UserViewModel>()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun barConfig(): BarConfig {
        return BarConfig(R.color.color_1e293b, false, R.color.color_1e293b, false)
    }

    override fun contentView(): View {
        mViewBinding = ActivityFeatureParamsBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    // Input fields created for the feature's keywords; tag holds the "require" flag
    val mParamsContainer = ArrayList<EditText>()
    override fun initView(savedInstanceState: Bundle?) {

        // The sticky event stays until the screen closes (onDestroy), so a screen made again after
        // a rotation reads the same Feature. With none posted, the screen closes before any view
        // is set up.
        val feature = EventBus.getDefault().getStickyEvent(FeatureResp.Feature::class.java)

        if (feature == null) {
            finish()
            return
        }
        featureViewModel.setFeatureResp(feature)
        // Empties the list so it holds only the fields added by this pass through the keyword
        // loop.
        mParamsContainer.clear()
        mViewBinding.mBackIv.singleClick {
            finish()
        }

        feature.keyword.forEach {
            val paramsView = LayoutInflater.from(this@FeatureDetailActivity).inflate(R.layout.layout_params, null)
            val paramsBinding = LayoutParamsBinding.bind(paramsView)
            // StartNowClick turns this tag into a string and parses it as an integer, so its
            // string form must be a whole number; 2 marks the field as required.
            paramsBinding.mEnterParamsEt.tag = it.require

            paramsBinding.mTitleTv.text = it.title
            paramsBinding.mEnterParamsEt.hint = it.hint
            // A longContent of 2 makes the field at least 120dp tall for longer answers; any other
            // value keeps the layout's own height.
            if (it.longContent == 2) {
                paramsBinding.mEnterParamsEt.minHeight = SizeUtils.dp2px(120f)
            }

            mViewBinding.mParamsLl.addView(paramsView)
            // The fields are added in keyword order, so the list's order matches the rows on
            // screen.
            mParamsContainer.add(paramsBinding.mEnterParamsEt)
        }

        mViewBinding.mTitleTv.text = feature.title
        // A new StartNowClick is built on each click with the same feature and this activity, then
        // called with the clicked view.
        mViewBinding.mStartNowTv.singleClick { StartNowClick(feature, this@FeatureDetailActivity)(it) }

        // The listener is given this activity, so it reacts to the soft keyboard opening and
        // closing on this screen.
        KeyboardUtils.registerSoftInputChangedListener(this@FeatureDetailActivity, FeatureDetailSoftInputListener(this@FeatureDetailActivity))

    }

    override fun onDestroy() {
        super.onDestroy()
        // During a rotation isFinishing is false, so the event is kept for the new instance; only
        // a real close removes it.
        if (isFinishing) EventBus.getDefault().removeStickyEvent(FeatureResp.Feature::class.java)
    }


}
