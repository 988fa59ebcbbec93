/*
 * Adds a view model to BaseActivity. mLoading is created first, then BaseActivity's onCreate runs
 * contentView and initView, and then the loading and toast observers are attached and a network
 * listener is registered. Reconnects are forwarded to the view model, and onDestroy releases the
 * view model and unregisters the listener.
 */
package cn.belnodex.chatai.view.base

import android.os.Bundle
import cn.belnodex.chatai.usercase.OnCheckModelChangedListener
import cn.belnodex.chatai.view.widget.ILoading
import cn.belnodex.chatai.view.widget.impl.CommonLoading
import cn.belnodex.chatai.viewmodel.BaseViewModel
import com.blankj.utilcode.util.NetworkUtils

@Suppress("UNCHECKED_CAST")
abstract class BaseVmActivity<VM : BaseViewModel> : BaseActivity(),
    NetworkUtils.OnNetworkStatusChangedListener, OnCheckModelChangedListener {

    lateinit var mLoading: ILoading

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so subclass initView code can already use mLoading.
        mLoading = initLoading()
        super.onCreate(savedInstanceState)
        initObserver()
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    open fun initObserver() {
        viewModel().run {
            isLoading.observe(this@BaseVmActivity) {
                if (it) mLoading.showLoading() else mLoading.dismissLoading()
            }
            toast.observe(this@BaseVmActivity) {
                mLoading.showToastMsg(it.msg, it.error, it.isLong)
            }
        }
    }

    fun initLoading(): ILoading = CommonLoading()

    override fun onDestroy() {
        super.onDestroy()
        viewModel().release()
        // This undoes the registration made in onCreate, so the listener is not kept after the
        // activity is destroyed.
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }

    abstract fun viewModel(): VM

    companion object {
        const val defaultCode = 0
    }

    override fun onDisconnected() {
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        // Only reconnection reaches the view model; onDisconnected does nothing.
        viewModel().onNetworkConnected()
    }

    override fun onCheckModelChanged(isCheckModel: Boolean) {
    }
}
