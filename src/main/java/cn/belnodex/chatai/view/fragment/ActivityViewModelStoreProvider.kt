/*
 * Returns the host activity's ViewModelStore, so ViewModels fetched through it are shared by the
 * activity's fragments.
 */
package cn.belnodex.chatai.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** ViewModelStore provider for [Fragment.activityViewModels]. */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Throws when the fragment has no activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
