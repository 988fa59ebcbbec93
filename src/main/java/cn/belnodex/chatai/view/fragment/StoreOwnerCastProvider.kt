package cn.belnodex.chatai.view.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Non-null cast: a null or non-owner result from the function throws.
 */
class StoreOwnerCastProvider(private val function: () -> Any?) : () -> ViewModelStoreOwner {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner = function() as ViewModelStoreOwner
}
