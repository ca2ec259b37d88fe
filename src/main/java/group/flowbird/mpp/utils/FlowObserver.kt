/*
 * Ties a flow's collection to a lifecycle owner. Registration happens in the constructor, and each
 * ON_START launches a new collection in the owner's lifecycleScope, which ON_STOP cancels.
 */
package group.flowbird.mpp.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Collects the flow while the lifecycle is between ON_START and ON_STOP.
class FlowObserver<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit
) {
    /**
     * Null while the owner is stopped or not yet started.
     */
    private var job: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            when (event) {
                // Each start collects from the beginning, so a cold flow runs again after every
                // restart.
                Lifecycle.Event.ON_START -> job = source.lifecycleScope.launch {
                    flow.collect {
                        collector(it)
                    }
                }

                Lifecycle.Event.ON_STOP -> {
                    job?.cancel()
                    // Dropping the reference leaves nothing for a later ON_STOP to cancel twice.
                    job = null
                }

                else -> {}
            }
        })
    }
}
