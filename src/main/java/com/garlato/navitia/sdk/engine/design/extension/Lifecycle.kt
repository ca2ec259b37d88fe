package com.garlato.navitia.sdk.engine.design.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observing the [liveData] from function style, only if it has not been observed previously.
 *
 * Containing view should live alongside the entirety of the observed [liveData].
 */
fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) {
    // Only the first observer is attached, so a second call with another body is ignored while any
    // observer remains.
    if (!liveData.hasObservers()) {
        liveData.observe(this, Observer { value -> value?.let(body) })
    }
}
