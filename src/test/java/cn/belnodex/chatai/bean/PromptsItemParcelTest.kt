/*
 * Writes a prompt with one tag into a Bundle, flattens the Bundle into a Parcel and reads it back,
 * checking the fields and the tag separately.
 */
package cn.belnodex.chatai.bean

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A prompt travels between screens as an Intent extra: it must come back whole from a Bundle.
 */
@RunWith(RobolectricTestRunner::class)
class PromptsItemParcelTest {

    @Test
    fun promptsItemSurvivesABundle() {
        val item = PromptsItem(7, "周报", "写一份周报", "", "请帮我写周报", listOf(PromptsTags(3, "职场效率")))
        val bundle = Bundle().apply { putParcelable("item", item) }
        val parcel = android.os.Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The class loader is set on the rebuilt Bundle so that getParcelable can resolve
        // PromptsItem when it unparcels the entry.
        val back = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = PromptsItem::class.java.classLoader }
        val got = back.getParcelable<PromptsItem>("item")!!
        // Tags are blanked on both sides so the first check covers the other fields only.
        assertEquals(item.copy(tags = emptyList()), got.copy(tags = emptyList()))
        assertEquals("职场效率", got.tags.single().name)
        parcel.recycle()
    }
}
