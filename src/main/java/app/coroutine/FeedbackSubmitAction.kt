/*
 * Sends user feedback as a form POST built from the content, contact, extra info and a device
 * description taken from the view model. tryAwait yields null on failure, which shows a network
 * error. Otherwise the server message is toasted, and status 0 also reloads the feedback list and
 * posts success.
 */
package app.coroutine

import cn.belnodex.chatai.constant.API
import cn.belnodex.chatai.ext.toMap
import cn.belnodex.chatai.network.request.FeedbackRequest
import cn.belnodex.chatai.network.response.JustSuccessResponse
import cn.belnodex.chatai.viewmodel.FeedbackViewModel
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

class FeedbackSubmitAction(
    val content: String,
    val viewModel: FeedbackViewModel,
    val contact: String,
    val extraInfo: String
) {

    suspend operator fun invoke() {
        val deviceInfo = viewModel.buildDeviceInfoStr()
        val params = FeedbackRequest(content, deviceInfo, contact, extraInfo).toMap()
        val data: JustSuccessResponse? =
            RxHttp.postForm(API.FEEDBACK).addAll(params).toAwait<JustSuccessResponse>().tryAwait()
        // Loading is hidden before branching, so every outcome clears it.
        viewModel.hideLoading()
        if (data == null) {
            viewModel.showNetworkErrorToast()
        } else {
            viewModel.showToastMsg(data.msg)
            if (data.status == 0) {
                // feedback success
                viewModel.feedbackList(true)
                viewModel.feedbackStatusLiveData.postValue(true)
            }
        }
    }
}
