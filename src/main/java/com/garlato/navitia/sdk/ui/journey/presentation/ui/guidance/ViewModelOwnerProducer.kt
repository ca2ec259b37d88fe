/*
 * Calls the wrapped producer and casts its result, throwing if it is null or not a
 * ViewModelStoreOwner.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerProducer(private val producer: () -> Any?) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}
