package cn.belnodex.chatai.view.fragment

import androidx.recyclerview.widget.RecyclerView
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.Prompts
import com.drake.brv.BindingAdapter
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * The favourites grid: item_favorite rows; "use" hands the prompt to the chat and closes the
 * dialog, the rest of the row opens the prompt's detail page.
 */
class MyFavoriteListSetup(
    private val fragment: ChatFragment,
    private val dialog: CustomDialog
) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<Prompts>(PromptsFavoriteTypeSelector)
        adapter.onBind(PromptsItemBinder)
        adapter.onClick(R.id.mUseTv, block = PromptsSelectClick(fragment, dialog))
        adapter.onClick(R.id.mNormalCl, block = PromptsDetailClick(fragment))
    }
}
