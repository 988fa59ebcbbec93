/*
 * Shows the prompts of one tag as a two-column grid inside a state layout and a refresh layout.
 * Refresh and load-more call promptsList on the activity-scoped PromptsViewModel, passing true or
 * false together with this tag's id. Results come back through three observed pairs whose first
 * element is a tag id: the loading flag, the page status and the item list. When the page is
 * recreated, it rebuilds the grid from the view model's allPromptsItem cache instead of waiting
 * for new data.
 */
package cn.belnodex.chatai.view.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.PromptsItem
import cn.belnodex.chatai.bean.PromptsTags
import cn.belnodex.chatai.databinding.FragmentPromptsTagsBinding
import cn.belnodex.chatai.view.base.BaseFragment
import cn.belnodex.chatai.viewmodel.PromptsViewModel
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class PromptsTagsFragment() :
    BaseFragment<PromptsViewModel>() {

    // The tag goes in the arguments, so a page that the system makes again (a rotation) keeps it.
    constructor(promptsTags: PromptsTags) : this() {
        arguments = bundleOf("promptsTags" to promptsTags)
    }

    /**
     * This is read lazily, so arguments are only read on first use. It throws if the page was
     * built with the no-arg constructor and no arguments were ever set, or if the key holds
     * nothing.
     */
    val promptsTags: PromptsTags by lazy { requireArguments().getParcelable<PromptsTags>("promptsTags")!! }

    /**
     * This is set in contentView; any read before that throws.
     */
    lateinit var mViewBinding: FragmentPromptsTagsBinding
    val promptsViewModel: PromptsViewModel by activityViewModels()

    override fun viewModel(): PromptsViewModel = promptsViewModel

    override fun contentView(): View {
        mViewBinding = FragmentPromptsTagsBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun firstLoad() {
        mViewBinding.mSl.showLoading()
    }

    override fun initObserver() {
        super.initObserver()
        // The view model is shared by all tag pages, so only updates for this tag are handled
        promptsViewModel.mPromptsLoading.observe(this) {
            // The second value is a loading flag, and false means a request ended. Both refresh
            // and load-more are finished at that point, since either one may have been running.
            if (it.first == promptsTags.id && !it.second) {
                mViewBinding.mSrl.finishLoadMore()
                mViewBinding.mSrl.finishRefresh()
            }
        }
        promptsViewModel.mPromptsStatus.observe(this) {
            if (it.first == promptsTags.id) {
                when (it.second) {
                    Status.LOADING -> mViewBinding.mSl.showLoading()
                    Status.CONTENT -> mViewBinding.mSl.showContent()
                    Status.ERROR -> mViewBinding.mSl.showError()
                    else -> mViewBinding.mSl.showEmpty()
                }
            }
        }
        promptsViewModel.tempAllPromptsItem.observe(this) {
            if (it.first == promptsTags.id) {
                // setDifferModels diffs the new list against the one shown, so only rows that
                // changed are bound again.
                mViewBinding.mRlv.setDifferModels(it.second)
            }
        }
    }

    override fun initView(view: View) {
        // Spacing of 12, with the edge dividers at start and end turned on, gives even gaps around
        // every cell of the two columns.
        mViewBinding.mRlv.grid(2).divider {
            setDivider(12, true)
            startVisible = true
            endVisible = true
            orientation = DividerOrientation.GRID
        }.setup {
            addType<PromptsItem>(PromptItemType)
            onBind(PromptItemBinder)
            // Only taps on mNormalCl are handled, and the handler is given this fragment.
            onClick(R.id.mNormalCl, block = PromptsItemClickHandler(this@PromptsTagsFragment))
        }
        mViewBinding.mSl.setRetryIds(R.id.mRetryTv)
        mViewBinding.mSl.onRefresh {
            promptsViewModel.promptsList(true, promptsTags.id)
        }
        mViewBinding.mSrl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                promptsViewModel.promptsList(false, promptsTags.id)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                promptsViewModel.promptsList(true, promptsTags.id)
            }
        })
        // After recreation the list is taken from allPromptsItem. With no cached items for this
        // tag, firstLoad sets the loading state again; otherwise the cached list is shown straight
        // away.
        if (mIsRecreated) {
            val list = promptsViewModel.allPromptsItem[promptsTags.id]
            if (list.isNullOrEmpty()) {
                mViewBinding.mSl.showContent()
                firstLoad()
            } else {
                mViewBinding.mRlv.setDifferModels(list)
                mViewBinding.mSl.showContent()
            }
        }
    }
}
