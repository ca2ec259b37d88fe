/*
 * Chooses the view-model factory: the owner's default factory when the owner provides one, or else
 * the fragment's own default factory.
 */
package group.flowbird.mpp.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactorySupplier(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    public override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value forces the lazy owner to resolve on the first call.
        val defaultViewModelProviderFactory: HasDefaultViewModelProviderFactory? = (owner.value as? HasDefaultViewModelProviderFactory)
        val it: ViewModelProvider.Factory? = if (defaultViewModelProviderFactory != null) defaultViewModelProviderFactory.defaultViewModelProviderFactory else null
        return it ?: fragment.defaultViewModelProviderFactory
    }
}
