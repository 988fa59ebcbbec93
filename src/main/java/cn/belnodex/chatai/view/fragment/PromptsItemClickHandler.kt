/*
 * Launches PromptsDetailActivity for a clicked list row, carrying that row's PromptsItem model
 * under the "PROMPTS_ITEM" extra key.
 */
package cn.belnodex.chatai.view.fragment

import android.content.Intent

import cn.belnodex.chatai.bean.PromptsItem
import cn.belnodex.chatai.view.activity.PromptsDetailActivity

import com.drake.brv.BindingAdapter

class PromptsItemClickHandler(private val fragment: PromptsTagsFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    /**
     * The viewId argument is not read, so every registered click on the row opens the same screen.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val intent = Intent(holder.context, PromptsDetailActivity::class.java)
        intent.putExtra("PROMPTS_ITEM", holder.getModel<PromptsItem>())
        fragment.startActivity(intent)
    }
}
