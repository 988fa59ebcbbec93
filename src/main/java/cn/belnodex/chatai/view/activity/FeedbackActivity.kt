/*
 * Hosts the feedback screens in one fragment container and starts it with the feedback list. Back
 * first pops any fragment on the back stack, such as the form. It closes the activity only when
 * nothing is left to pop.
 */
package cn.belnodex.chatai.view.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.BarConfig
import cn.belnodex.chatai.databinding.ActivityFeedbackBinding
import cn.belnodex.chatai.view.fragment.FeedbackListFragment
import cn.belnodex.chatai.viewmodel.FeedbackViewModel

class FeedbackActivity : CheckLoginActivity<FeedbackViewModel>() {

    private val feedbackViewModel by viewModels<FeedbackViewModel>()

    override fun viewModel(): FeedbackViewModel = feedbackViewModel

    lateinit var mViewBinding: ActivityFeedbackBinding


    override fun barConfig(): BarConfig {
        return BarConfig(R.color.color_1e293b, false, R.color.color_0f172a, false)
    }

    override fun contentView(): View {
        mViewBinding = ActivityFeedbackBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // replace, rather than add, leaves exactly one fragment in R.id.mFcv even when a restored
        // fragment is already there.
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.mFcv, FeedbackListFragment())
        // The list is not added to the back stack, so it stays as the base and a back press on it
        // reaches super.onBackPressed.
        beginTransaction.commit()
    }

    override fun onBackPressed() {
        // Back pops the form off the back stack; with the list alone left, the default handling
        // closes the screen. popBackStackImmediate returns false when the stack is empty.
        supportFragmentManager.run {
            if (!popBackStackImmediate()) super.onBackPressed()
        }
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
            .commit()
    }
}
