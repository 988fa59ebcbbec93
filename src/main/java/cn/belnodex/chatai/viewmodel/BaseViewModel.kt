/*
 * Base for screen view models: loading state, toasts and page status are exposed as read-only
 * LiveData backed by UnPeekLiveData sources that subclasses write to. The helpers use postValue,
 * so they may be called from background threads and the value reaches observers on the main
 * thread.
 */
package cn.belnodex.chatai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import cn.belnodex.chatai.R
import cn.belnodex.chatai.app.App
import cn.belnodex.chatai.bean.ToastInfo

import com.drake.statelayout.Status
import com.kunminx.architecture.ui.callback.UnPeekLiveData

abstract class BaseViewModel : ViewModel() {
    var _isLoading = UnPeekLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    var _toast = UnPeekLiveData<ToastInfo>()
    val toast: LiveData<ToastInfo> = _toast

    var _pageStatus = UnPeekLiveData<Status>()
    val pageStatus: LiveData<Status> = _pageStatus

    open fun onNetworkConnected() {}
    open fun release() {}

    fun hideLoading() {
        _isLoading.postValue(false)
    }

    fun showLoading() {
        _isLoading.postValue(true)
    }

    fun showNetworkErrorToast() {
        _toast.postValue(
            ToastInfo(
                App.mGlobalContext.getString(R.string.network_error),
                true,
                false
            )
        )
    }

    /**
     * A null or empty message is dropped; any other message is posted as a ToastInfo carrying the
     * given error and isLong flags.
     */
    fun showToastMsg(msg: String?, error: Boolean = false, isLong: Boolean = false) {
        msg?.let {
            if (it.isEmpty())
                return
            _toast.postValue(ToastInfo(it, error, isLong))
        }

    }
}
