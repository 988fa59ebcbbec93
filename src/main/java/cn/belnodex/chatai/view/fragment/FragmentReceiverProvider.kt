/*
 * Returns the wrapped fragment unchanged as the owner producer for fragment-scoped ViewModels.
 */
package cn.belnodex.chatai.view.fragment

import androidx.fragment.app.Fragment

/** Owner producer for [Fragment.viewModels]. */
class FragmentReceiverProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
