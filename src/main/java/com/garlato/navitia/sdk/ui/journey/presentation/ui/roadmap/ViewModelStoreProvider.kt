/*
 * Supplies the ViewModelStore of a lazily resolved owner.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * The owner is resolved on the first call and reused afterwards.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
