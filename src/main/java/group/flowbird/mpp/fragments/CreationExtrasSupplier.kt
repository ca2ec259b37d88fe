/*
 * Supplies view-model creation extras, preferring the given producer and otherwise falling back to
 * the owner's defaults.
 */
package group.flowbird.mpp.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasSupplier(private val extrasProducer: (() -> CreationExtras?)?, private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * The owner resolves lazily only if the producer is absent or returns null, and an owner
     * without defaults gives empty extras.
     */
    public override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
        var it: HasDefaultViewModelProviderFactory? = (owner.value as? HasDefaultViewModelProviderFactory)
        if (it != null) it.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
