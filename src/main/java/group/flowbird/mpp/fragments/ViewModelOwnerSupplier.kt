/*
 * Calls the wrapped producer on every invocation to get a store owner.
 */
package group.flowbird.mpp.fragments

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerSupplier(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    public override fun invoke(): ViewModelStoreOwner = producer()
}
