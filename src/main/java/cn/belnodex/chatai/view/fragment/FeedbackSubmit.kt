/*
 * Gathers the attached picture paths and sends them with the content and contact text to the view
 * model's feedback call; the UserDetail argument is not read.
 */
package cn.belnodex.chatai.view.fragment

import android.text.TextUtils
import cn.belnodex.chatai.network.response.UserDetail

internal class FeedbackSubmit(private val fragment: FeedbackFragment) : Function1<UserDetail, Unit> {
    override fun invoke(userDetail: UserDetail) {
        val data = fragment.feedbackData
            .filter { item -> !TextUtils.isEmpty(item.picPath) }
            .flatMap { item ->
                val picPath = item.picPath!!
                listOf(picPath)
            }
        fragment.mViewModel.feedback(
            fragment.mFragmentViewBinding.mContentEt.text.toString(),
            fragment.mFragmentViewBinding.mContactEt.text.toString(),
            data
        )
    }
}
