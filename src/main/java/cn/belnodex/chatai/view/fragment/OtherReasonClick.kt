/*
 * Handles the submit tap for a custom report reason. Empty input shows a toast and leaves the
 * dialog open; otherwise the dialog closes and the report is sent.
 */
package cn.belnodex.chatai.view.fragment

import android.text.TextUtils
import android.widget.TextView
import cn.belnodex.chatai.R
import cn.belnodex.chatai.databinding.ReportDialogBinding
import cn.belnodex.chatai.network.response.ChatItem
import com.kongzue.dialogx.dialogs.BottomDialog

internal class OtherReasonClick(
    private val binding: ReportDialogBinding,
    private val fragment: AssistantFragment,
    private val dialog: BottomDialog,
    private val item: ChatItem
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        val otherReason: String = binding.reasonInput.text.toString()
        // TextUtils.isEmpty rejects only zero-length text, so a reason made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(otherReason)) {
            fragment.mLoading.showToastMsg(
                fragment.getString(R.string.please_enter_your_report_reason)
            )
        } else {
            dialog.dismiss()
            fragment.viewModel.reportMessage(7, item.content, otherReason)
        }
    }
}
