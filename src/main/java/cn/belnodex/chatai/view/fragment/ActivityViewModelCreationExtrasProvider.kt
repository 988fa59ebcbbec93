/*
 * Supplies CreationExtras for an activity-scoped ViewModel lookup. A caller-given producer wins;
 * the host activity's defaults are used only when it is null.
 */
package cn.belnodex.chatai.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** CreationExtras provider for [Fragment.activityViewModels]. */
class ActivityViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * requireActivity throws if the fragment is not attached, so call this only after attachment.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras

}
