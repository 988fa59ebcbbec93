/*
 * Each outer page holds one group of PromptsItem, and binding a page puts that group into the
 * page's inner RecyclerView through a ClassifyAdapter.
 */
package cn.belnodex.chatai.view.adapter

import androidx.recyclerview.widget.RecyclerView
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.PromptsItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ClassifyViewPagerAdapter(val mData: MutableList<MutableList<PromptsItem>>) :
    BaseQuickAdapter<MutableList<PromptsItem>, BaseViewHolder>(
        R.layout.item_classify_head,
        mData
    ) {


    override fun convert(holder: BaseViewHolder, item: MutableList<PromptsItem>) {
        // A new ClassifyAdapter is built on every bind, wrapping the group list itself rather than
        // a copy made here.
        holder.getView<RecyclerView>(R.id.mPromptsRlv).adapter = ClassifyAdapter(item)
    }
}
