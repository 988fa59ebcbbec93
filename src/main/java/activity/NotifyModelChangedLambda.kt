/*
 * Pushes the enabled flag to each activity in ActivityUtils' list that implements
 * OnCheckModelChangedListener, and to each such fragment of a BaseActivity; an activity can pass
 * both checks and is then notified along with its fragments.
 */
package activity

import cn.belnodex.chatai.usercase.OnCheckModelChangedListener
import cn.belnodex.chatai.view.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils

class NotifyModelChangedLambda(val enabled: Boolean) {

    fun notifyActivities() {
        val activities = ActivityUtils.getActivityList()
        activities.forEach { activity ->
            // 通知 Activity
            if (activity is OnCheckModelChangedListener) {
                activity.onCheckModelChanged(enabled)
            }
            // 通知 Fragment
            if (activity is BaseActivity) {
                val fragments = activity.supportFragmentManager.fragments
                // Matching fragments are collected first and notified in a second pass, so all
                // listeners are picked before any callback runs.
                val checkModelChangedListeners = ArrayList<OnCheckModelChangedListener>()
                fragments.forEach { fragment ->
                    if (fragment is OnCheckModelChangedListener) {
                        checkModelChangedListeners.add(fragment)
                    }
                }
                checkModelChangedListeners.forEach { fragment ->
                    fragment.onCheckModelChanged(enabled)
                }
            }
        }
    }
}
