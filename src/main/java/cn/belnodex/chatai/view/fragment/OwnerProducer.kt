/*
 * Casts whatever the wrapped producer returns to ViewModelStoreOwner; null or any other type
 * throws on invoke.
 */
package cn.belnodex.chatai.view.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner{
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
