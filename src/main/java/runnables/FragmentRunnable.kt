package runnables

import cn.belnodex.chatai.view.fragment.ChatFragment
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Run once the discover question has filled the chat input: the caret goes to the end of the text
 * and the keyboard comes up. ChatFragment posts it with case 1, the only case.
 */
class FragmentRunnable(private val caseId: Int, private val fragment: ChatFragment) : Runnable {
    override fun run() {
        fragment.mViewBinding.mInputEt.run {
            setSelection(text.length)
            KeyboardUtils.showSoftInput(this)
        }
    }
}
