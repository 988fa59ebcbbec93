/*
 * Switches the hosting MainActivity to page index 1, but only when the activity result is true.
 */
package app.chat.listener

import androidx.activity.result.ActivityResultCallback
import cn.belnodex.chatai.view.activity.MainActivity
import cn.belnodex.chatai.view.fragment.FeatureListFragment

class ActivityResultHandler(private val featureListFragment: FeatureListFragment) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // The cast to MainActivity throws if the fragment is detached or its host is a different
        // activity.
        if (result) {
            (featureListFragment.activity as MainActivity).changePageByIndex(1)
        }
    }
}
