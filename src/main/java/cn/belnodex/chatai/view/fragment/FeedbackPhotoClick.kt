/*
 * Opens the photo preview for a tapped thumbnail in a feedback row, passing the matching image URL
 * as the PHOTO_URL extra.
 */
package cn.belnodex.chatai.view.fragment

import android.content.Intent
import cn.belnodex.chatai.R
import cn.belnodex.chatai.network.response.FeedbackListResp
import cn.belnodex.chatai.view.activity.PhotoPreviewActivity
import com.drake.brv.BindingAdapter

internal class FeedbackPhotoClick(private val fragment: FeedbackListFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val model = (holder.model as FeedbackListResp.Row)
        val intent = Intent(fragment.requireContext(), PhotoPreviewActivity::class.java)
        // Each thumbnail id maps to one index of imgs; any other view id starts the preview with
        // no PHOTO_URL extra.
        when (viewId) {
            R.id.mPic1Iv -> intent.putExtra("PHOTO_URL", model.imgs[0])
            R.id.mPic2Iv -> intent.putExtra("PHOTO_URL", model.imgs[1])
            R.id.mPic3Iv -> intent.putExtra("PHOTO_URL", model.imgs[2])
        }
        fragment.startActivity(intent)
    }
}
