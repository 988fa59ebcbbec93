/*
 * Shows the chat and assistant history lists as two pages of a ViewPager2 that only the tab layout
 * can switch. A shared delete button acts on whichever fragment is on the current page, and
 * updateActionVisibility shows or hides that button based on the fragment's record check. initView
 * reads mViewBinding, so contentView must run before it.
 */
package cn.belnodex.chatai.view.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.BarConfig
import cn.belnodex.chatai.databinding.ActivityHistoryBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.view.adapter.GuideAdapter
import cn.belnodex.chatai.view.base.BaseFragment
import cn.belnodex.chatai.view.base.BaseVmActivity
import cn.belnodex.chatai.view.fragment.AssistantHistoryFragment
import cn.belnodex.chatai.view.fragment.ChatHistoryFragment
import cn.belnodex.chatai.viewmodel.HistoryViewModel
import com.blankj.utilcode.util.BarUtils
import com.flyco.tablayout.listener.OnTabSelectListener

class HistoryActivity : BaseVmActivity<HistoryViewModel>() {

    private val viewModel: HistoryViewModel by viewModels()

    override fun viewModel(): HistoryViewModel = viewModel

    /**
     * Built once. Position 0 is the chat fragment and position 1 the assistant one, matching the
     * tab titles. The same instances go to the adapter and to the currentItem lookups below.
     */
    private val mFragments: List<BaseFragment<*>> by lazy {
        listOf(
            ChatHistoryFragment(),
            AssistantHistoryFragment()
        )
    }

    /**
     * Set in contentView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: ActivityHistoryBinding

    override fun contentView(): View {
        mViewBinding = ActivityHistoryBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun barConfig(): BarConfig {
        return BarConfig(R.color.white, false, R.color.color_0f172a)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBinding.statusBar)
        mViewBinding.viewPager.adapter =
            GuideAdapter(supportFragmentManager, mFragments, lifecycle)
        // With swiping off, pages change only through tab selection, which keeps the selected tab
        // and the current page in step.
        mViewBinding.viewPager.isUserInputEnabled = false
        mViewBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // false jumps straight to the page without a scroll animation.
                mViewBinding.viewPager.setCurrentItem(position, false)
            }
            override fun onTabReselect(position: Int) {}
        })
        mViewBinding.tabLayout.setTabData(
            arrayOf(
                getString(R.string.tab_chat_history),
                getString(R.string.tab_assistant_history)
            )
        )
        mViewBinding.backButton.singleClick {
            finish()
        }
        mViewBinding.deleteButton.singleClick {
            val fragment = mFragments[mViewBinding.viewPager.currentItem]
            // A fragment not yet added to the manager is skipped, so its clear method is never
            // called before it has a host.
            if (!fragment.isAdded) return@singleClick
            if (fragment is ChatHistoryFragment) {
                fragment.clearChatData()
            }
            if (fragment is AssistantHistoryFragment) {
                fragment.clearAssistantData()
            }
        }
    }

    /**
     * Takes the current page's fragment and sets the button VISIBLE when it has records and GONE
     * otherwise. For example, on page 1 with no assistant records, the button is removed from the
     * layout. A fragment of neither type leaves the visibility as it was.
     */
    fun updateActionVisibility() {
        val fragment = mFragments[mViewBinding.viewPager.currentItem]
        // 对话删除
        if (fragment is ChatHistoryFragment) {
            if (fragment.hasChatRecords()) {
                mViewBinding.deleteButton.visibility = View.VISIBLE
            } else {
                mViewBinding.deleteButton.visibility = View.GONE
            }
        }
        if (fragment is AssistantHistoryFragment) {
            if (fragment.hasAssistantRecords()) {
                mViewBinding.deleteButton.visibility = View.VISIBLE
            } else {
                mViewBinding.deleteButton.visibility = View.GONE
            }
        }
    }
}
