/*
 * Shows roles in a three-column grid, grouped under section titles, with data loaded through
 * FeatureListViewModel. Pull-to-refresh, the state layout's retry, three UI message ids and a
 * successful return from RoleCreateActivity all lead to viewModel.refresh(), and the roleList
 * observer diffs the new list into the adapter. Tapping a role switches to it and moves
 * MainActivity to page index 2, unless a reply is still in progress. Long-pressing a type 2 role
 * opens an edit or delete menu, and the deleteRoleId observer edits the adapter's list in place.
 * mViewBinding is only set in contentView, and the UiMessageUtils listener added in firstLoad is
 * removed in onDestroyView.
 */
package cn.belnodex.chatai.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.constant.MsgKey
import cn.belnodex.chatai.databinding.DialogClearChatBinding
import cn.belnodex.chatai.databinding.FragmentRoleBinding
import cn.belnodex.chatai.databinding.ItemQuestionContentBinding
import cn.belnodex.chatai.databinding.ItemQuestionTitleBinding
import cn.belnodex.chatai.ext.checkModel
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.network.response.RoleResp
import cn.belnodex.chatai.utils.ReplyStatusSyncUtil
import cn.belnodex.chatai.view.activity.MainActivity
import cn.belnodex.chatai.view.activity.RoleCreateActivity
import cn.belnodex.chatai.view.base.BaseFragment
import cn.belnodex.chatai.viewmodel.FeatureListViewModel
import com.blankj.utilcode.util.UiMessageUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.*
import com.drake.statelayout.Status
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.CustomDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.mmkv.MMKV

class RoleFragment : BaseFragment<FeatureListViewModel>(), UiMessageUtils.UiMessageCallback {

    /**
     * Scoped to this fragment and returned from viewModel(), so the base class and this fragment
     * share one instance.
     */
    private val viewModel by viewModels<FeatureListViewModel>()
    /**
     * Assigned only in contentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: FragmentRoleBinding

    // 列表装饰，按位置取对应的角色
    val sectionDecoration = SectionDecoration(object : SectionDecoration.Callback {
        // Indexes roleList directly by adapter position and returns null for a null list or an
        // out-of-range position instead of throwing.
        override fun getRole(position: Int): RoleResp.Role? {
            return viewModel.roleList.value?.getOrNull(position)
        }
    })

    // 创建自定义ActivityResultContract
    private val activityLauncher = registerForActivityResult(object : ActivityResultContract<Intent, Boolean>() {
        // The caller's Intent is passed through unchanged, so both the add button and the edit
        // menu build the full Intent themselves.
        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            // Only RESULT_OK maps to true; a cancelled or any other result gives false and skips
            // the refresh.
            return resultCode == Activity.RESULT_OK
        }
    }) { result ->
        handleRoleEditResult(result)
    }

    // 返回成功时刷新列表
    private fun handleRoleEditResult(result: Boolean) {
        if (result) {
            // Starts the refresh layout after 200 ms; its listener from initView then calls
            // viewModel.refresh().
            mViewBinding.refresh.autoRefresh(200)
        }
    }

    /**
     * The RefreshLayout argument is not used; the pageStatus observer later ends the refresh
     * animation.
     */
    private fun onRefreshRequested(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    private fun onRoleMenuItemClick(
        role: RoleResp.Role,
        dialog: BottomMenu,
        text: CharSequence?,
        index: Int
    ): Boolean {
        // Index 0 is edit and 1 is delete, matching the order of menuItems in
        // showRoleOptionDialog.
        when (index) {
            0 -> {
                // 编辑角色
                val activity = activity ?: return false
                // Uses the same launcher as the add button, so a successful edit also reloads the
                // list.
                val intent = Intent(activity, RoleCreateActivity::class.java)
                intent.putExtra("KEY_OLD_ROLE_INFO", role)
                activityLauncher.launch(intent)
            }
            1 -> {
                // 删除角色
                dialog.dismiss()
                (activity as MainActivity).showDialog(object : ShowDialogConfig(R.layout.dialog_clear_chat) {

                    // Reuses the clear-chat dialog layout and replaces every text with the
                    // delete-role strings.
                    override fun onBind(dialog: CustomDialog, v: View) {
                        DialogClearChatBinding.bind(v).run {
                            mTitleTv.text = getString(R.string.delete_role)
                            mContentTv.text = getString(R.string.delete_role_tips)
                            mCancelTv.text = getString(R.string.cancel)
                            mConfirmTv.text = getString(R.string.delete)

                            // The dialog closes before the role is deleted. The list is
                            // updated later, through the deleteRoleId observer.
                            mConfirmTv.singleClick {
                                dialog.dismiss()
                                viewModel.deleteRole(role.id)
                            }
                        }
                    }

                })
            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addListener in firstLoad, so messages stop reaching a fragment whose view is
        // gone.
        UiMessageUtils.getInstance().removeListener(this)
    }

    /**
     * Runs when the fragment is shown or hidden, so the add button is re-evaluated each time this
     * tab returns.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        val visible = !hidden
        viewModel.setVisible(visible)

        val mmkv = MMKV.defaultMMKV()
        // The button shows only when checkModel() is false and CUSTOMER_ROLE_SWITCH is true; a
        // missing key reads as false and hides it.
        val isEnable = !mmkv.checkModel() &&  // 非定制版才有
                MMKV.defaultMMKV().decodeBool("CUSTOMER_ROLE_SWITCH", false)
        mViewBinding.addRoleView.isVisible = isEnable
    }

    override fun initView(view: View) {
        // grid(3) installs a GridLayoutManager, which the spanSizeLookup cast below depends on.
        mViewBinding.mRlv.grid(3).setup {
            addType<RoleResp.RoleTitle> { R.layout.item_question_title }
            addType<RoleResp.Role> { R.layout.item_question_content }
            onBind {
                // itemViewType is the layout id registered with addType, so each branch matches
                // one row kind.
                when (itemViewType) {
                    R.layout.item_question_title -> {
                        val itemBinding = getBinding<ItemQuestionTitleBinding>()
                        itemBinding.mTitleTv.text = getModel<RoleResp.Role>().title
                    }

                    R.layout.item_question_content -> {
                        val itemBinding = getBinding<ItemQuestionContentBinding>()
                        val item = getModel<RoleResp.Role>()
                        Glide.with(this@RoleFragment)
                            .load(item.icon)
                            .placeholder(R.drawable.ic_feature_def)
                            .centerCrop()
                            .into(itemBinding.mIconIv)
                        itemBinding.mFeatureNameTv.text = item.title
                    }
                }
            }
            onClick(R.id.mFeatureCl) {
                // While a reply is in progress, the tap only shows a toast and neither the role
                // nor the page changes.
                if (ReplyStatusSyncUtil.getInstance().isReplying()) {
                    mLoading.showToastMsg("助手还未回答完您的问题，回答完了切换吧~ 😊", true, true)
                    return@onClick
                }

                val role = getModel<RoleResp.Role>()
                RoleSwitchManager.getInstance().switchRole(role)
                val activity = activity
                if (activity != null && activity is MainActivity) {
                    // The page changes only when the host is MainActivity; any other host just
                    // switches the role.
                    activity.changePageByIndex(2)
                }
            }
            onLongClick(R.id.mFeatureCl) {
                val item = getModel<RoleResp.Role>()
                // 只有类型为2的角色可以长按
                if (item.type != 2) {
                    return@onLongClick
                }
                // Opens the edit or delete menu for this role.
                showRoleOptionDialog(item, modelPosition)
            }
        }.models = viewModel.roleList.value
        mViewBinding.refresh.setOnRefreshListener { onRefreshRequested(it) }
        mViewBinding.addRoleView.singleClick {
            val activity = activity ?: return@singleClick
            activityLauncher.launch(Intent(activity, RoleCreateActivity::class.java))
        }

        val mmkv = MMKV.defaultMMKV()
        val isEnable = !mmkv.checkModel() &&  // 非定制版才有
                MMKV.defaultMMKV().decodeBool("CUSTOMER_ROLE_SWITCH", false)
        // Same visibility rule as onHiddenChanged, applied once at setup.
        mViewBinding.addRoleView.isVisible = isEnable

        (mViewBinding.mRlv.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Title rows take all 3 spans so each section starts on its own row. For example,
                // title, r1, r2, r3, r4 lays out as [title], [r1 r2 r3], [r4].
                override fun getSpanSize(position: Int): Int {
                    val role = viewModel.roleList.value?.getOrNull(position)
                    return if (role != null && role is RoleResp.RoleTitle) {
                        return 3
                    } else {
                        return 1
                    }
                }
            }
        mViewBinding.mRlv.addItemDecoration(sectionDecoration)
        // Without an item animator, diffed updates and notifyDataSetChanged redraw rows without
        // change animations.
        mViewBinding.mRlv.itemAnimator = null
        mViewBinding.mStateLayout.emptyLayout = R.layout.layout_empty
        // The retry on the state layout's error view reloads through the same refresh() as
        // pull-to-refresh.
        mViewBinding.mStateLayout.onRefresh {
            viewModel.refresh()
        }
    }

    override fun contentView(): View {
        // Initializes the lateinit binding that initView and every observer use.
        mViewBinding = FragmentRoleBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun viewModel(): FeatureListViewModel {
        return viewModel
    }

    override fun firstLoad() {
        // The first load refreshes the list and registers for UI messages; this is the only place
        // the listener is added.
        mViewBinding.refresh.autoRefresh()
        UiMessageUtils.getInstance().addListener(this)
    }

    override fun handleMessage(localMessage: UiMessageUtils.UiMessage) {
        // Ignores messages while the fragment is not attached, because refresh results would reach
        // a missing view.
        if (!isAdded || isDetached) return
        when (localMessage.id) {
            // Each of these three ids triggers a full reload.
            MsgKey.KEY_LOG_OUT, MsgKey.KEY_USER_DETAIL_REFRESH, 5 -> {
                viewModel.refresh()
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Both CONTENT and ERROR stop the refresh and load-more animations; any other status
        // leaves them running.
        viewModel.pageStatus.observe(this) { status ->
            when (status) {
                Status.CONTENT -> {
                    mViewBinding.refresh.finishRefresh()
                    mViewBinding.refresh.finishLoadMore()
                    mViewBinding.mStateLayout.showContent()
                }

                Status.ERROR -> {
                    mViewBinding.refresh.finishRefresh()
                    mViewBinding.refresh.finishLoadMore()
                    mViewBinding.mStateLayout.showError()
                }

                else -> {}
            }
        }
        // Any emitted value, true or false, ends load-more.
        viewModel.isLoading.observe(this) {
            mViewBinding.refresh.finishLoadMore()
        }
        viewModel.roleList.observe(this) { list ->
            mViewBinding.mRlv.setDifferModels(list)
        }
        // Edits the adapter's own model list rather than roleList, so the grid changes without a
        // reload.
        viewModel.deleteRoleId.observe(this) { deleteId ->
            val dataList = mViewBinding.mRlv.bindingAdapter.models as MutableList<RoleResp.Role>
            // Removes every row whose id equals the deleted id.
            dataList.removeIf { it.id == deleteId }

            // 先收集要删除的项目，避免在遍历时修改集合
            val itemsToRemove = mutableListOf<RoleResp.Role>()

            // Collects each itemType 2 row whose next row is also itemType 2. For example,
            // itemTypes [2,1,2,2,1] collect index 2, leaving [2,1,2,1]; in any run of 2s, only the
            // last one survives.
            dataList.forEachIndexed { index, item ->
                if (index > 0 && item.itemType == 2) {
                    // 检查前一个元素的类型
                    val prevIndex = index - 1
                    val prevItem = dataList[prevIndex]
                    if (prevItem.itemType == 2) {
                        itemsToRemove.add(prevItem)
                    }
                }
            }

            // 删除所有收集到的项目
            for (item in itemsToRemove) {
                dataList.remove(item)
            }
            // The in-place edits bypass diffing, so the whole adapter is told to redraw.
            mViewBinding.mRlv.bindingAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 显示角色选项对话框
     */
    private fun showRoleOptionDialog(role: RoleResp.Role, position: Int) {
        // The order here fixes the indices that onRoleMenuItemClick handles: 0 edit, 1 delete.
        val menuItems = arrayOf("编辑助手", "删除助手")
        BottomMenu.show(menuItems).setTitle(role.title)
            .setOnMenuItemClickListener { dialog, text, index ->
                onRoleMenuItemClick(role, dialog, text, index)
            }
    }
}
