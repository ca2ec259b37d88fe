/*
 * Supplies CreationExtras for a view model: a non-null result from the given producer wins;
 * otherwise the owner is resolved and its default extras are used if it has a default factory,
 * else CreationExtras.Empty.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProducer(
    private val producer: (() -> CreationExtras?)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras =
        producer?.invoke() ?: lazy.value.let {
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
}
