/*
 * Wraps a one-argument function as an Observer that forwards each changed value to it.
 */
package group.flowbird.mpp.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    public override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function
     * count as one observer.
     */
    public operator override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    public override fun hashCode(): Int = getFunctionDelegate().hashCode()

    public override fun getFunctionDelegate(): Function<*> = function
}
