/*
 * When the dialog is dismissed, stops the countdown and clears the button reference it shares with
 * the timer, so no later tick touches that view.
 */
package cn.belnodex.chatai.view.fragment

import android.widget.TextView

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

import kotlin.jvm.internal.Ref

internal class DisclaimerDialogCallback(
    private val timer: DisclaimerCountDown,
    private val buttonRef: Ref.ObjectRef<TextView?>
) : DialogLifecycleCallback<CustomDialog>() {

    override fun onDismiss(dialogX: CustomDialog?) {
        super.onDismiss(dialogX)
        timer.cancel()
        buttonRef.element = null
    }

}
