/*
 * Reads the ViewModelStore of the lazily resolved owner, so the owner is looked up only when a
 * store is first needed.
 */
package cn.belnodex.chatai.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * ViewModelStore getter for [Fragment.viewModels].
 */
class LazyOwnerStoreGetter(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore

}
