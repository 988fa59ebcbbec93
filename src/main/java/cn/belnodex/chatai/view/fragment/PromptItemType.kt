/*
 * Assigns the item_normal_prompts layout to every prompt item regardless of position.
 */
package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.PromptsItem

internal object PromptItemType : Function2<PromptsItem, Int, Int> {
    override fun invoke(item: PromptsItem, position: Int): Int = R.layout.item_normal_prompts
}
