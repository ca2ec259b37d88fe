/*
 * Wraps an owner-producing function as a function type that calls it again on every invocation.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val owner: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner()
}
