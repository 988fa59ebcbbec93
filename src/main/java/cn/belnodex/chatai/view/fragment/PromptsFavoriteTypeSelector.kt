/*
 * Type selector that gives every Prompts item the favorite row layout, ignoring position.
 */
package cn.belnodex.chatai.view.fragment

import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.Prompts

object PromptsFavoriteTypeSelector : (Prompts, Int) -> Int {

    override fun invoke(prompts: Prompts, position: Int): Int {
        return R.layout.item_favorite
    }

}
