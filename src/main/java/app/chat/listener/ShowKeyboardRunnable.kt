/*
 * If the soft keyboard is not already visible, this places the chat input's cursor after the
 * prompt text and then opens the keyboard on that field.
 */
package app.chat.listener

import cn.belnodex.chatai.bean.Prompts
import cn.belnodex.chatai.view.activity.MainActivity
import cn.belnodex.chatai.view.fragment.ChatFragment
import com.blankj.utilcode.util.KeyboardUtils

class ShowKeyboardRunnable(
    private val mainActivity: MainActivity,
    private val chatFragment: ChatFragment,
    private val prompts: Prompts
) : Runnable {
    override fun run() {
        if (!KeyboardUtils.isSoftInputVisible(mainActivity)) {
            chatFragment.mViewBinding.apply {
                // This needs the input to already hold at least prompt.length characters,
                // otherwise setSelection throws.
                mInputEt.setSelection(prompts.prompt.length)
                KeyboardUtils.showSoftInput(mInputEt)
            }
        }
    }
}
