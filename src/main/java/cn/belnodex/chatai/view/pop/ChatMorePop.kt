/*
 * Shows a popup with two options that slides down from the top over 300 ms and slides back up when
 * dismissed. Once the content view is created, each option is wired through singleClick to pass
 * its own view to the caller's listener and then close the popup.
 */
package cn.belnodex.chatai.view.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation

import cn.belnodex.chatai.R
import cn.belnodex.chatai.databinding.PopChatMoreBinding
import cn.belnodex.chatai.ext.singleClick

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ChatMorePop(context: Context, private val onClickListener: View.OnClickListener) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.pop_chat_more)
    }

    override fun onCreateShowAnimation(): Animation {
        val config = TranslationConfig.FROM_TOP
        config.duration(300L)
        return AnimationHelper.asAnimation()
            .withTranslation(config)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        val config = TranslationConfig.TO_TOP
        config.duration(300L)
        return AnimationHelper.asAnimation()
            .withTranslation(config)
            .toDismiss()
    }

    override fun onViewCreated(contentView: View) {
        val binding = PopChatMoreBinding.bind(contentView)
        binding.firstOption.singleClick {
            // Passing the clicked view lets one shared listener tell the two options apart, for
            // example by id.
            onClickListener.onClick(binding.firstOption)
            dismiss()
        }
        binding.secondOption.singleClick {
            onClickListener.onClick(binding.secondOption)
            dismiss()
        }
    }
}
