package group.flowbird.transit.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function and is compared by that function.
internal class FunctionDelegateObserver<T>(private val block: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        block(value)
    }

    /**
     * Equality and hash follow the wrapped function, so wrapping the same function twice gives
     * equal observers, and removing one can match an observer added with the other.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = block
}
