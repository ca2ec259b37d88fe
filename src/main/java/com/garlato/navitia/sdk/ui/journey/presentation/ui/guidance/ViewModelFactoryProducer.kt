/*
 * Picks the view model factory: the owner's default factory when the owner provides one, otherwise
 * the fragment's own default factory; reading the lazy value resolves the owner on first call.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = lazy.value.let {
        if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory
        else fragment.defaultViewModelProviderFactory
    }
}
