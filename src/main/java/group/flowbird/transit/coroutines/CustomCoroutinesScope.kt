/*
 * Scope on the main dispatcher backed by a single job. After cancel, coroutines launched here
 * start already cancelled, since the job is never replaced.
 */
package group.flowbird.transit.coroutines

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class CustomCoroutinesScope : CoroutineScope {
    private val job: CompletableJob = Job()

    final override var coroutineContext: CoroutineContext = Dispatchers.Main + job

    fun cancel() {
        if (job.isActive) {
            job.cancel()
        }
    }
}
