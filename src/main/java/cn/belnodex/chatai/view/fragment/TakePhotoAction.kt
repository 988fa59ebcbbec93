/*
 * No-argument callback that has the feedback fragment start taking a photo.
 */
package cn.belnodex.chatai.view.fragment

internal class TakePhotoAction(private val fragment: FeedbackFragment) : () -> Unit {
    override fun invoke() {
        fragment.startTakePhoto()
    }
}
