/*
 * Wraps a plain function as a LiveData observer of nullable values, so the function only ever gets
 * non-null values.
 */
package group.flowbird.transit.fragment

import androidx.lifecycle.Observer

/**
 * Observer of the guide screen that forwards each value to a function; a null value is skipped.
 */
internal class GuideFunctionObserverAdapter<T>(private val block: (T) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) {
        value?.let(block)
    }
}
