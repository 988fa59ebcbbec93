/*
 * Builds the favorite-prompts dialog: a two-column grid fed from the favorite ViewModel, with
 * pull-to-refresh, load-more and a total count. LiveData observers tied to the dialog's lifecycle
 * push each new list and count into the views. They also stop the refresh and load-more indicators
 * when loading ends and mark no more data when paging ends. Binding ends by asking the ViewModel
 * to load favorites.
 */
package cn.belnodex.chatai.view.fragment

import android.annotation.SuppressLint
import android.view.View
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.PageStatus
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.databinding.DialogMyFavoriteBinding
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.kongzue.dialogx.dialogs.CustomDialog

class MyFavoriteDialogConfig(
    private val fragment: ChatFragment,
    alignType: CustomDialog.ALIGN
) : ShowDialogConfig(
    R.layout.dialog_my_favorite,
    cancelable = true,
    dismissViewId = R.id.mCloseIv,
    align = alignType
) {

    @SuppressLint("NotifyDataSetChanged")
    override fun onBind(dialog: CustomDialog, v: View) {
        val binding = DialogMyFavoriteBinding.bind(v)
        // Models start from the current LiveData value, which can be null before any load; the
        // observer below, attached once the adapter exists, shows every later list and its total.
        binding.mRlv.grid(2)
            .divider(MyFavoriteGridItemConfig)
            .setup(MyFavoriteListSetup(fragment, dialog))
            .models = fragment.mFavoriteViewModel.myAllFavoritePrompts.value
        // Observers use the dialog as lifecycle owner, so updates stop reaching these views once
        // the dialog's lifecycle ends.
        fragment.mFavoriteViewModel.myAllFavoritePrompts.observe(dialog) {
            // The list size fills the format argument of the total string; three favorites show a
            // count of 3.
            binding.mTotalTv.text = fragment.getString(R.string.str_my_favorite_prompt, it.size)
            binding.mRlv.models = it
        }

        // One listener serves both the pull-to-refresh and the load-more gestures.
        binding.mSrl.setOnRefreshLoadMoreListener(MyFavoriteRefreshListener(fragment))
        // One loading flag covers both gestures, so both indicators are finished whenever it turns
        // false.
        fragment.mFavoriteViewModel.isLoading.observe(dialog) { isLoading ->
            if (isLoading.not()) {
                binding.mSrl.finishRefresh()
                binding.mSrl.finishLoadMore()
            }
        }
        // Only NO_MORE touches the footer; no status here resets it, so no-more-data stays set for
        // this dialog.
        fragment.mFavoriteViewModel.loadMoreStatus.observe(dialog) { status ->
            if (status == PageStatus.NO_MORE) {
                binding.mSrl.setNoMoreData(true)
            }
        }
        // Its results reach the views through the observers attached above.
        fragment.mFavoriteViewModel.loadMyFavorite(true)
    }

}
