package cn.belnodex.chatai.view.fragment

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation

/**
 * Two-column grid with 12 dp gaps, also along the outer edges (as the prompts grid).
 */
object MyFavoriteGridItemConfig : (DefaultDecoration) -> Unit {

    override fun invoke(decoration: DefaultDecoration) {
        decoration.setDivider(12, true)
        decoration.startVisible = true
        decoration.endVisible = true
        decoration.orientation = DividerOrientation.GRID
    }
}
