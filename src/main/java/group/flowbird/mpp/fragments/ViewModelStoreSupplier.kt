/*
 * Returns the owner's view-model store, resolving the lazy owner on the first call.
 */
package group.flowbird.mpp.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
