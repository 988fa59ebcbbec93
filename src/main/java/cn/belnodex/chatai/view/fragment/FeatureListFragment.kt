/*
 * Shows FeatureListViewModel's features as a three-column grid in which category titles span the
 * row. Two paths call featureList: the state layout's onRefresh, fired by showLoading and by the
 * retry view, and pull-to-refresh. isLoading ends the pull, pageStatus picks the state view, and
 * allQuestionList replaces the rows. Taps go to FeatureItemClick, and the detail screen can be
 * started through featureDetailLauncher.
 */
package cn.belnodex.chatai.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.listener.ActivityResultHandler
import cn.belnodex.chatai.R
import cn.belnodex.chatai.databinding.FragmentQuestionListBinding
import cn.belnodex.chatai.network.response.FeatureResp
import cn.belnodex.chatai.viewmodel.FeatureListViewModel
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.statelayout.Status

/**
 * 问答Fragment：按分类展示所有功能
 */
class FeatureListFragment : BaseMainFragment<FeatureListViewModel>() {

    /**
     * Set in contentView; the other members read it, so it must exist before initView runs and
     * before the observers fire.
     */
    lateinit var mViewBinding: FragmentQuestionListBinding

    /**
     * Fragment-scoped, and handed to the base class by viewModel().
     */
    private val featureListViewModel by viewModels<FeatureListViewModel>()

    /**
     * 打开功能详情，详情页以 RESULT_OK 返回时切到聊天页
     */
    val featureDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(object : ActivityResultContract<Intent, Boolean>() {
            // Registered in a field initializer, before the fragment is created, as
            // registerForActivityResult requires; the Intent is launched unchanged.
            override fun createIntent(context: Context, input: Intent): Intent {
                return input
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                // Any other code, including a cancel, gives false.
                return resultCode == Activity.RESULT_OK
            }
        }, ActivityResultHandler(this))

    override fun viewModel(): FeatureListViewModel = featureListViewModel

    override fun contentView(): View {
        mViewBinding = FragmentQuestionListBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun firstLoad() {
        // showLoading runs the state layout's onRefresh, which asks for the list.
        mViewBinding.mStateLayout.showLoading()
    }

    override fun initObserver() {
        super.initObserver()
        featureListViewModel.isLoading.observe(this) {
            // Only false ends the pull; true leaves the header showing.
            if (!it) {
                mViewBinding.mPrl.finishRefresh()
            }
        }
        featureListViewModel.pageStatus.observe(this) {
            when (it) {
                Status.LOADING -> mViewBinding.mStateLayout.showLoading()
                Status.CONTENT -> mViewBinding.mStateLayout.showContent()
                Status.ERROR -> mViewBinding.mStateLayout.showError()
                else -> mViewBinding.mStateLayout.showEmpty()
            }
        }
        featureListViewModel.allQuestionList.observe(this) {
            // Replaces all rows with the new list.
            mViewBinding.mRlv.models = it
        }
    }

    override fun initView(view: View) {
        mViewBinding.mRlv.grid(3).setup {
            // The selectors choose the layout for content items and for titles.
            addType<FeatureResp.Feature>(FeatureContentTypeSelector)
            addType<FeatureResp.FeatureTitle>(FeatureTitleTypeSelector)
            onBind(FeatureItemBinder(this@FeatureListFragment))
            // Only the mFeatureCl view of a row reacts to taps.
            onClick(R.id.mFeatureCl, block = FeatureItemClick(this@FeatureListFragment))
        }
        // A category title takes the whole row, so each category's items start in the first column.
        (mViewBinding.mRlv.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Example: with rows [Title, F, F, F, F, Title, F], the four features fill rows of
                // 3 and 1, and the second title starts a fresh row.
                override fun getSpanSize(position: Int): Int {
                    // getOrNull gives span 1, rather than throwing, when the models are null or
                    // the position is out of range.
                    return if (mViewBinding.mRlv.models?.getOrNull(position) is FeatureResp.FeatureTitle) 3 else 1
                }
            }
        // The retry view fires onRefresh again, which reloads.
        mViewBinding.mStateLayout.setRetryIds(R.id.mRetryTv)
        mViewBinding.mStateLayout.onRefresh {
            featureListViewModel.featureList()
        }
        mViewBinding.mPrl.setOnRefreshListener {
            featureListViewModel.featureList()
        }
    }

    override fun onCheckModelChanged(isCheckModel: Boolean) {
        // Forwards the new check mode to the view model.
        featureListViewModel.refreshDataWhenCheckModeChanged(isCheckModel)
    }
}
