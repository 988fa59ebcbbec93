package cn.belnodex.chatai.view.fragment

import android.content.Intent

import cn.belnodex.chatai.bean.Prompts
import cn.belnodex.chatai.view.activity.PromptsDetailActivity

import com.drake.brv.BindingAdapter

class PromptsDetailClick(
    private val fragment: ChatFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val intent = Intent(holder.context,PromptsDetailActivity::class.java)
        val itemData = holder.model as Prompts
        intent.putExtra("PROMPTS_ITEM", itemData.buildPromptsItem())
        // Launched through favoriteGoDetailLauncher so the fragment receives the detail screen's result.
        // The extra key must match what the detail screen reads.
        fragment.favoriteGoDetailLauncher.launch(intent)
    }
}
