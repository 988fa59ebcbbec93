/*
 * Turns an untyped owner producer into a ViewModelStoreOwner supplier by casting each result; a
 * null or non-owner result throws.
 */
package cn.belnodex.chatai.view.fragment

import androidx.lifecycle.ViewModelStoreOwner

class CachedStoreOwnerProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner

}
