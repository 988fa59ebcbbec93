/*
 * Opens the feature detail screen for a clicked row, handing over the row model as a sticky
 * EventBus event instead of an intent extra.
 */
package cn.belnodex.chatai.view.fragment

import android.content.Intent
import cn.belnodex.chatai.view.activity.FeatureDetailActivity
import com.drake.brv.BindingAdapter
import org.greenrobot.eventbus.EventBus

internal class FeatureItemClick(private val fragment: FeatureListFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        // Posting before the launch lets the detail activity pick the event up once it registers.
        EventBus.getDefault().postSticky(holder.model)
        fragment.featureDetailLauncher.launch(Intent(fragment.activity, FeatureDetailActivity::class.java))
    }
}
