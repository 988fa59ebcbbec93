/*
 * A no-argument callback that starts photo picking on the given feedback fragment.
 */
package cn.belnodex.chatai.view.fragment

class ChoosePhotoAction(private val fragment: FeedbackFragment) : () -> Unit {
    override fun invoke() {
        fragment.startChoosePhoto()
    }
}
