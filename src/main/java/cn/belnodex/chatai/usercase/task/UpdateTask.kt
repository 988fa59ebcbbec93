/*
 * Fetches update information and, when it is present, posts it as a sticky EventBus event so
 * subscribers that register later still receive it.
 */
package cn.belnodex.chatai.usercase.task

import cn.belnodex.chatai.exception.RequestLogicException
import cn.belnodex.chatai.network.RequestExceptionHandlerImpl
import cn.belnodex.chatai.repository.ICommonRepository
import cn.belnodex.chatai.repository.impl.CommonRepositoryImpl
import java.io.IOException
import org.greenrobot.eventbus.EventBus

class UpdateTask : AbsTask() {

    private val commonRepository: ICommonRepository = CommonRepositoryImpl()

    override suspend fun execute() {
        val updateInfo = commonRepository.getUpdateInfo(object : RequestExceptionHandlerImpl() {
            override fun onLogicException(e: RequestLogicException) {
            }

            override fun onNetworkException(e: IOException) {
            }
        })

        // Success is set before the null check, so an empty result still counts as a completed
        // task.
        isSuccess = true
        if (updateInfo == null) {
            return
        }
        EventBus.getDefault().postSticky(updateInfo)
    }

}
