package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls the wrapped provider on every invocation and returns its owner without caching.
 */
class ViewModelStoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = provider()
}
