/*
 * Gives the ViewModelStore of the owner held in ownerDelegate; after the first call, each call
 * reads the store from the cached owner.
 */
package cn.belnodex.chatai.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * ViewModelStore provider for [Fragment.viewModels].
 */
class LazyOwnerStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
