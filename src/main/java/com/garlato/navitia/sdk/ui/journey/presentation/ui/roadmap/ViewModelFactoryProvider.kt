/*
 * Chooses the ViewModelProvider.Factory for view models scoped to a lazily supplied owner, reading
 * it afresh on each call.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Reading owner.value forces the lazy owner, and any owner that is not a
 * HasDefaultViewModelProviderFactory falls back to the fragment's factory.
 */
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    // Prefers the owner's default factory, otherwise the fragment's one.
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
