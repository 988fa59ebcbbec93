/*
 * Handles fetched user details before sending the prompt. It stores the avatar URL used by chat
 * rows, then asks only for VIP or trial users; everyone else gets a toast and the VIP screen.
 */
package cn.belnodex.chatai.view.fragment

import android.content.Intent

import cn.belnodex.chatai.R
import cn.belnodex.chatai.network.response.UserDetail
import cn.belnodex.chatai.view.activity.VipActivity

import com.blankj.utilcode.util.KeyboardUtils

class UserDetailCallback(
    private val fragment: ChatFragment,
    private val prompt: String
) : (UserDetail) -> Unit {

    override fun invoke(userDetail: UserDetail) {
        fragment.avatarUrl = userDetail.avatarUrl
        if (userDetail.isVip || userDetail.canTrial()) {
            val curPrompts = fragment.chatViewModel.mPrompts.value
            // If the prompt matches the currently selected Prompts and that item still needs
            // editing, the edit dialog opens instead of asking, and the input is left untouched.
            if (curPrompts != null && prompt == curPrompts.prompt && curPrompts.needEdit()) {
                fragment.showNeedEditDialog(prompt)
                return
            }
            fragment.mViewBinding.mInputEt.setText("")
            //提问
            fragment.chatViewModel.ask(prompt)
            // Only after asking is long content mode exited and the soft keyboard hidden.
            if (fragment.longContentMode) {
                fragment.exitLongContentMode()
                KeyboardUtils.hideSoftInput(fragment.requireActivity())
            }
        } else {
            //试用结束，提示并跳转到开通VIP界面
            fragment.mLoading.showToastMsg(fragment.getString(R.string.trial_has_been_end), false, true)
            fragment.startActivity(Intent(fragment.activity, VipActivity::class.java))
        }
    }
}
