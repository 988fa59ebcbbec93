/*
 * Shows one page of a new-user guide built from the GuideEntity given at construction. contentView
 * inflates the binding, initView fills the icon, title and top background from the entity, and
 * onResume and onPause start and cancel the entity's icon animation. The binding is set only in
 * contentView, so initView and onResume depend on it having run first.
 */
package cn.belnodex.chatai.view.fragment

import android.view.View
import androidx.fragment.app.viewModels
import cn.belnodex.chatai.bean.GuideEntity
import cn.belnodex.chatai.databinding.FragmentGuideItemBinding
import cn.belnodex.chatai.view.base.BaseFragment
import cn.belnodex.chatai.viewmodel.GuideViewModel

class NewUserGuideFragment(val guideEntity: GuideEntity) :
    BaseFragment<GuideViewModel>() {

    // The system makes the page again this way after a rotation; the guide is not shown again then.
    constructor() : this(GuideEntity(0, "", ""))

    lateinit var mViewBinding: FragmentGuideItemBinding

    private val guideViewModel: GuideViewModel by viewModels()

    override fun viewModel(): GuideViewModel = guideViewModel

    override fun contentView(): View {
        mViewBinding = FragmentGuideItemBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun firstLoad() {
    }

    override fun initView(view: View) {
        mViewBinding.mIconIv.setImageResource(guideEntity.icon)
        mViewBinding.mTitleTv.setText(guideEntity.title)
        // When showTopBg is false the background is GONE, so it takes no layout space.
        mViewBinding.mTopBgIv.visibility = if (guideEntity.showTopBg) View.VISIBLE else View.GONE
    }

    var descAnimationStarted = false
    override fun onPause() {
        super.onPause()
        // Cancelling here stops the icon animation while the page is off screen, and onResume
        // starts it again.
        guideEntity.animation?.cancel()
    }

    override fun onResume() {
        super.onResume()
        guideEntity.animation?.let {
            mViewBinding.mIconIv.startAnimation(guideEntity.animation)
        }
        // The description fades in only the first time the page is shown
        if (!descAnimationStarted) {
            mViewBinding.mDescTv.setDuration(90)
            mViewBinding.mDescTv.setTextString(guideEntity.desc)
                .startFadeInAnimation()
            // The flag belongs to this instance, so a new instance fades the text in again.
            descAnimationStarted = true
        }
    }
}
