/*
 * Runs an action only once a runtime permission is held, showing a centred explanation dialog
 * before any system request. A PermissionDeniedRecord read from MMKV remembers which permissions
 * were refused. If the permission is already granted, isGranted runs at once. Otherwise the record
 * chooses the dialog: one that points to the app settings page if the permission was refused
 * before, or one whose confirm button starts the system request. Each outcome is passed to the
 * record's update with a granted or denied flag, which steers the next call to check.
 */
package cn.belnodex.chatai.utils

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.bean.PermissionDeniedRecord
import cn.belnodex.chatai.databinding.DialogPermissionDeniedDescBinding
import cn.belnodex.chatai.databinding.DialogPermissionDescBinding
import cn.belnodex.chatai.ext.singleClick
import com.blankj.utilcode.util.PermissionUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tencent.mmkv.MMKV

object PermissionRequestUtil {
    fun check(
        permission: String,
        @DrawableRes permissionDrawable: Int,
        permissionName:String,
        permissionDesc:String,
        isDenied: () -> Unit = {},
        isGranted: () -> Unit
    ) {
        // When nothing is stored under the key, a new PermissionDeniedRecord is used as the
        // fallback, so the first check of any permission counts as never denied.
        val permissionRecord = MMKV.defaultMMKV()
            .decodeParcelable(
                "KEY_PERMISSION_REQUEST_RECORD", PermissionDeniedRecord::class.java,
                PermissionDeniedRecord()
            )!!
        if (PermissionUtils.isGranted(permission)) {
            // Clearing the denied flag on a grant means a later revoke leads back to the
            // explanation dialog, not the settings dialog.
            permissionRecord.update(permission, false)
            isGranted.invoke()
        } else {
            // Previously denied: ask the user to enable it in the app settings
            if (permissionRecord.isDenied(permission)) {
                // Neither button in this dialog calls isDenied or isGranted, so the caller gets no
                // callback on this path.
                CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_permission_denied_desc) {
                    override fun onBind(dialog: CustomDialog, v: View) {
                        val binding = DialogPermissionDeniedDescBinding.bind(v)
                        binding.mRightTv.singleClick {
                            dialog.dismiss()
                            PermissionUtils.launchAppDetailsSettings()
                        }
                        binding.mLeftTv.singleClick {
                            dialog.dismiss()
                        }
                        // permissionName fills both placeholders of the format string.
                        binding.mContentTv.text = App.mGlobalContext.getString(
                            R.string.go_setting_open_permission_desc,permissionName,permissionName
                        )
                    }
                }).setAlign(CustomDialog.ALIGN.CENTER)
                    .setMaskColor(ContextCompat.getColor(App.mGlobalContext, R.color.color_b3000000))
            } else {
                CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_permission_desc) {
                    override fun onBind(dialog: CustomDialog, v: View) {
                        val binding = DialogPermissionDescBinding.bind(v)
                        binding.mLeftTv.singleClick {
                            // Cancel reports denial but leaves the record unchanged, so the next
                            // check shows this same explanation dialog again.
                            isDenied.invoke()
                            dialog.dismiss()
                        }
                        binding.mRightTv.singleClick {
                            // The dialog is dismissed before the system request starts.
                            dialog.dismiss()
                            PermissionUtils.permission(permission)
                                .callback(object : PermissionUtils.SimpleCallback {
                                override fun onGranted() {
                                    permissionRecord.update(permission, false)
                                    isGranted.invoke()
                                }

                                override fun onDenied() {
                                    isDenied.invoke()
                                    // Flagging the permission as denied sends the next check to
                                    // the settings dialog.
                                    permissionRecord.update(permission, true)
                                }
                            }).request()
                        }
                        // The drawable goes in the start slot, and zeros leave the other three
                        // slots empty.
                        binding.mPermissionNameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            permissionDrawable, 0,0,0
                        )
                        binding.mPermissionDesc.text = permissionDesc
                        binding.mPermissionNameTv.text = permissionName
                    }
                }).setAlign(CustomDialog.ALIGN.CENTER)
                    .setMaskColor(ContextCompat.getColor(App.mGlobalContext, R.color.color_b3000000))
            }
        }
    }
}
