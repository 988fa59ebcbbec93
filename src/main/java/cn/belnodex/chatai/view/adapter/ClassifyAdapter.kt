/*
 * Binds each PromptsItem into an item_classify_item row, showing the title and description, plus
 * at most two tag labels. Rows are recycled. So every branch below sets the visibility of both tag
 * views, and a row reused from a two-tag item cannot keep a stale second tag.
 */
package cn.belnodex.chatai.view.adapter

import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.PromptsItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ClassifyAdapter(mData: MutableList<PromptsItem>) :
    BaseQuickAdapter<PromptsItem, BaseViewHolder>(
        R.layout.item_classify_item,
        mData
    ) {


    override fun convert(holder: BaseViewHolder, item: PromptsItem) {
        holder.setText(R.id.mTitleTv, item.title)
            .setText(R.id.mDescTv, item.desc)

        // An empty tag list hides both labels.
        if (item.tags.isEmpty()) {
            holder.setGone(R.id.mTag1Tv, true)
                .setGone(R.id.mTag2Tv, true)
        } else {
            // Only the first two tags are shown; any further tags are ignored.
            if (item.tags.size >= 2) {
                holder.setText(R.id.mTag1Tv, item.tags[0].name)
                    .setText(R.id.mTag2Tv, item.tags[1].name)
                    .setGone(R.id.mTag1Tv, false)
                    .setGone(R.id.mTag2Tv, false)
            } else {
                // Exactly one tag: the first label shows it and the second stays hidden.
                holder.setText(R.id.mTag1Tv, item.tags[0].name)
                    .setGone(R.id.mTag1Tv, false)
                    .setGone(R.id.mTag2Tv, true)
            }
        }
    }
}
