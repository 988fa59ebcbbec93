/*
 * Base fragment that ties a view model's isLoading and toast LiveData to an ILoading helper and
 * runs firstLoad once. contentView supplies the view in onCreateView, then onViewCreated calls
 * initLoading, initView and initObserver in that order. firstLoad is held back until the first
 * onResume.
 */
package cn.belnodex.chatai.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.belnodex.chatai.usercase.OnCheckModelChangedListener
import cn.belnodex.chatai.view.widget.ILoading
import cn.belnodex.chatai.view.widget.impl.CommonLoading
import cn.belnodex.chatai.viewmodel.BaseViewModel

@Suppress("UNCHECKED_CAST")
abstract class BaseFragment<VM : BaseViewModel> : Fragment(), OnCheckModelChangedListener {

    lateinit var mLoading: ILoading
    var mIsRecreated = false
    var mFirstLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the fragment is being restored, and this blocks firstLoad
        // for this instance.
        mIsRecreated = savedInstanceState != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return contentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mLoading is assigned before initObserver, so the observers never read an uninitialized
        // lateinit.
        mLoading = initLoading()
        initView(view)
        initObserver()
    }

    fun initLoading(): ILoading = CommonLoading()

    override fun onResume() {
        super.onResume()
        // Runs at most once per instance because mFirstLoading is set first, and a restored
        // fragment skips firstLoad entirely.
        if (!mFirstLoading && !mIsRecreated) {
            mFirstLoading = true
            firstLoad()
        }
    }

    abstract fun contentView(): View

    abstract fun initView(view: View)

    abstract fun viewModel(): VM

    /**
     * 当fragment可见，且视图创建完成后触发首次加载
     */
    abstract fun firstLoad()

    override fun onCheckModelChanged(isCheckModel: Boolean) {
    }

    open fun initObserver() {
        viewModel().run {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so a recreated view does not stack duplicates.
            isLoading.observe(viewLifecycleOwner) {
                if (it) mLoading.showLoading() else mLoading.dismissLoading()
            }
            toast.observe(viewLifecycleOwner) {
                it.run {
                    mLoading.showToastMsg(msg, error, isLong)
                }
            }
        }
    }

    companion object {
        const val defaultInt = 0
    }
}
