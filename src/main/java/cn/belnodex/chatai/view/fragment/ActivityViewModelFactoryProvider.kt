/*
 * Supplies the host activity's default ViewModel factory, so activity-scoped ViewModels are built
 * as that activity would build them.
 */
package cn.belnodex.chatai.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Factory provider for [Fragment.activityViewModels]. */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Throws if the fragment has no activity yet.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
