/*
 * Wraps a fixed Fragment as a producer that returns that same instance on every call.
 */
package cn.belnodex.chatai.view.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment{
    override fun invoke(): Fragment {
        return fragment
    }
}
