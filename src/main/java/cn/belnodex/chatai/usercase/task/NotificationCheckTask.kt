/*
 * Checks whether push notifications are enabled and, if not, waits five seconds and then shows a
 * dialog on the top activity asking the user to turn them on. When notifications are already
 * enabled, the task is marked successful at once. Otherwise success is set only when a live
 * BaseActivity is found to host the dialog. The confirm button dismisses the dialog and then
 * requests POST_NOTIFICATIONS on Android 13 and later, or opens the system notification settings
 * on older versions; the close button only dismisses.
 */
package cn.belnodex.chatai.usercase.task

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.databinding.NotificationDialogBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.view.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.umeng.message.PushAgent
import kotlinx.coroutines.delay

class NotificationCheckTask : AbsTask() {

    override suspend fun execute() {
        if (PushAgent.getInstance(App.mGlobalContext).isNotificationEnabled) {
            isSuccess = true
            return
        }
        // The suspending delay does not block the thread, and the top activity is looked up only
        // after it, so the dialog lands on whichever screen is in front five seconds later.
        delay(5000)
        // With no top activity, a finishing one, or one that is not a BaseActivity, the task
        // returns without setting isSuccess.
        ActivityUtils.getTopActivity()?.let { activity ->
            if (activity.isFinishing || activity !is BaseActivity) return
            // Success is recorded before the dialog appears, so the task counts as done whichever
            // button the user presses, or none.
            isSuccess = true
            activity.showDialog(
                object : ShowDialogConfig(R.layout.notification_dialog, false) {
                    override fun onBind(dialog: CustomDialog, v: View) {
                        val binding = NotificationDialogBinding.bind(v)
                        binding.messageText.text = activity.getString(R.string.notification_dialog_content)
                        binding.confirmButton.singleClick {
                            dialog.dismiss()
                            // TIRAMISU is API 33, the first level where POST_NOTIFICATIONS is a
                            // runtime permission that can be requested from the app.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                PermissionUtils.permission(Manifest.permission.POST_NOTIFICATIONS)
                                    .callback(object : PermissionUtils.FullCallback {
                                        override fun onGranted(granted: MutableList<String>) {
                                        }

                                        override fun onDenied(
                                            deniedForever: MutableList<String>,
                                            denied: MutableList<String>,
                                        ) {
                                        }

                                    })
                                    .request()
                            } else {
                                val intent = Intent()
                                // 直接跳转到当前应用的通知设置页面
                                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtils.getAppPackageName())
                                // If no activity can handle the settings intent, startActivity
                                // throws; catching the exception keeps the click from crashing the
                                // screen.
                                try {
                                    activity.startActivity(intent)
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                        binding.closeButton.singleClick {
                            dialog.dismiss()
                        }
                    }
                }
            )
        }
    }
}
