/*
 * Shows the user's feedback entries as a paged list inside a state layout that switches between
 * loading, error, empty and content views. The view model comes from the host activity, so its
 * list and status outlive this fragment's view when the fragment is replaced. Pull-to-refresh and
 * the retry button call feedbackList(true), and load-more calls feedbackList(false). Observers
 * copy isLoading, pageStatus and tempFeedbackListData into the views. The feedback icon opens
 * FeedbackFragment on the back stack.
 */
package cn.belnodex.chatai.view.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import cn.belnodex.chatai.R
import cn.belnodex.chatai.databinding.FragmentFeedbackListBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.network.response.FeedbackListResp
import cn.belnodex.chatai.view.base.BaseFragment
import cn.belnodex.chatai.viewmodel.FeedbackViewModel
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FeedbackListFragment: BaseFragment<FeedbackViewModel>() {

    private lateinit var viewBinding: FragmentFeedbackListBinding

    /**
     * Scoped to the activity, not to this fragment, so the same instance and data remain while
     * this fragment is off screen.
     */
    private val viewModel by activityViewModels<FeedbackViewModel>()

    override fun viewModel() = viewModel

    override fun contentView(): View {
        // Every other override reads viewBinding, so this inflation must run before them.
        viewBinding = FragmentFeedbackListBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun firstLoad() {
        viewBinding.mSl.showLoading()
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.isLoading.observe(this) {
            // A false value ends both the refresh and the load-more animation, so whichever
            // gesture started the request is stopped.
            if (!it) {
                viewBinding.mSrl.finishLoadMore()
                viewBinding.mSrl.finishRefresh()
            }
        }
        viewModel.pageStatus.observe(this) {
            when (it) {
                Status.CONTENT -> {
                    viewBinding.mSl.showContent()
                }
                Status.LOADING -> {
                    viewBinding.mSl.showLoading()
                }
                Status.ERROR -> {
                    viewBinding.mSl.showError()
                }
                else -> {
                    viewBinding.mSl.showEmpty()
                }
            }
        }
        viewModel.tempFeedbackListData.observe(this) {
            // setDifferModels diffs the new rows against the current ones, so only the changed
            // items are updated.
            viewBinding.mRlv.setDifferModels(it)
        }
    }

    override fun initView(view: View) {
        viewBinding.mSrl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.feedbackList(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.feedbackList(true)
            }
        })
        viewBinding.mSl.setRetryIds(R.id.mRetryTv)
        viewBinding.mSl.onRefresh {
            viewModel.feedbackList(true)
        }
        viewBinding.mRlv.linear().setup {
            addType<FeedbackListResp.Row>(FeedbackItemType)
            onBind(FeedbackRowBinder)
            onClick(R.id.mPic1Iv, R.id.mPic2Iv, R.id.mPic3Iv, block = FeedbackPhotoClick(this@FeedbackListFragment))
        }.models = viewModel.tempFeedbackListData.value
        viewBinding.mBackIv.singleClick {
            activity?.onBackPressed()
        }
        viewBinding.mFeedbackIv.singleClick {
            viewModel.resetFeedbackStatus()
            parentFragmentManager.beginTransaction().run {
                // The first pair animates this transaction, and the second pair animates the
                // reverse when the back stack pops.
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                replace(R.id.mFcv, FeedbackFragment())
                // Without this, going back would leave the list instead of returning to it.
                addToBackStack(null)
                commit()
            }
        }
    }

}
