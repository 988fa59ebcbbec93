/*
 * Owner producer that returns the same fragment it was built with.
 */
package cn.belnodex.chatai.view.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
