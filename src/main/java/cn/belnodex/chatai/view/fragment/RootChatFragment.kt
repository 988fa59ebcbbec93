/*
 * Shows a tab strip above a pager that cannot be swiped, with pages that depend on the stored
 * check-model flag: one assistant page when the flag is set, and chat plus assistant otherwise.
 * initView registers with EventBus and builds the pages from the stored flag, onCheckModelChanged
 * rebuilds them for a new value, and onDestroy unregisters. When the flag is off, a feature posted
 * over EventBus moves the view to the second tab and puts the feature's title on it. The binding
 * is created in contentView, so any use of mViewBinding before that call fails.
 */
package cn.belnodex.chatai.view.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import cn.belnodex.chatai.R
import cn.belnodex.chatai.databinding.RootChatBinding
import cn.belnodex.chatai.ext.checkModel
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.network.response.FeatureResp
import cn.belnodex.chatai.view.activity.MainActivity
import cn.belnodex.chatai.view.adapter.GuideAdapter
import cn.belnodex.chatai.view.base.BaseFragment
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tencent.mmkv.MMKV
import razerdp.basepopup.BasePopupWindow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.RootViewModel

class RootChatFragment : BaseFragment<RootViewModel>() {

    private lateinit var mViewBinding: RootChatBinding

    private var fragments: List<BaseFragment<*>>? = null

    val viewModel by activityViewModels<RootViewModel>()

    var popupWindow: BasePopupWindow? = null

    @Subscribe
    fun onAssistantUsed(feature: FeatureResp.Feature) {
        // A title is cut to its first six characters, so a 9-character title keeps characters 0 to
        // 5, and shorter titles stay whole.
        val tabTitle = if (feature.title.length > 6)
            feature.title.substring(0, 6)
        else feature.title

        // In check mode there is only one tab, so index 1 would not exist.
        if (!MMKV.defaultMMKV().checkModel()){
            if (mViewBinding.tabLayout.currentTab != 1) {
                mViewBinding.tabLayout.setCurrentTab(1)
                mViewBinding.viewPager.setCurrentItem(1, true)
            }
            // This replaces the whole tab list, so the first title must be written again next to
            // the feature title.
            mViewBinding.tabLayout.setTabData(arrayOf("聊天", tabTitle))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCheckModelChanged(isCheckModel: Boolean) {
        refreshViewByCheckModeChanged(isCheckModel)
    }

    override fun initView(view: View) {
        // EventBus rejects registering the same subscriber twice, so this stays paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this)
        val mmkv = MMKV.defaultMMKV()
        BarUtils.addMarginTopEqualStatusBarHeight(mViewBinding.statusBar)
        refreshViewByCheckModeChanged(mmkv.checkModel())
    }

    override fun viewModel(): RootViewModel {
        return viewModel
    }

    override fun contentView(): View {
        mViewBinding = RootChatBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun firstLoad() {
        // nothing
    }

    fun refreshViewByCheckModeChanged(isCheckMode: Boolean){
        //去除老的fragment
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Every child fragment is removed, including pages the old adapter added, so pages from
        // the previous mode do not stay attached.
        childFragmentManager.fragments.forEach { fragment ->
            fragmentTransaction.remove(fragment)
        }
        // commit schedules the removal to run later rather than applying it at once.
        fragmentTransaction.commit()

        //根据checkMode决定显示的fragment
        if (isCheckMode){
            fragments = mutableListOf(AssistantFragment())
            mViewBinding.tabLayout.setTabData(arrayOf("助手"))
        } else {
            fragments = mutableListOf(ChatFragment(), AssistantFragment())
            mViewBinding.tabLayout.setTabData(arrayOf("聊天", "助手"))
        }

        //ViewPager适配器
        mViewBinding.viewPager.apply {
            // Each rebuild creates new page instances, and the list order sets the pager indices.
            adapter = GuideAdapter(
                childFragmentManager, fragments!!, lifecycle
            )
            // Pages change only through tab selection.
            isUserInputEnabled = false
        }

        mViewBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                // Tab positions match pager indices because the titles and the fragment list are
                // built in the same order.
                mViewBinding.viewPager.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {

            }

        })

        //历史记录按钮
        mViewBinding.historyView.singleClick(clickAction = HistoryClickAction(this))

        // Posting waits until the pager has handled its new adapter before a page is selected.
        mViewBinding.viewPager.post {
            selectTabByMode(isCheckMode, this)
        }

        // The main screen has no toolbar whose icon this could set; the tap hides the keyboard.
        mViewBinding.menuIcon.singleClick {
            activity?.let {
                if (it is MainActivity) {
                    KeyboardUtils.hideSoftInput(this.requireActivity())
                }
            }
        }

    }

    /* 选中的tab*/
    private fun selectTabByMode(isCheckMode: Boolean, rootChatFragment: RootChatFragment){
        // Index 0 in check mode and index 1 otherwise are both the assistant page, so both modes
        // open on the assistant.
        if (isCheckMode){
            rootChatFragment.mViewBinding.tabLayout.currentTab = 0
            rootChatFragment.mViewBinding.viewPager.setCurrentItem(0, false)
        } else {
            rootChatFragment.mViewBinding.tabLayout.currentTab = 1
            rootChatFragment.mViewBinding.viewPager.setCurrentItem(1, false)
        }
    }



}
