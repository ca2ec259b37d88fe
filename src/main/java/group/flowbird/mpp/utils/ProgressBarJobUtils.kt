/*
 * Tracks coroutine jobs that keep a progress bar visible and tells subscribed observers when the
 * bar shows or hides. Registering a job adds it to the active list and sends a visible
 * notification at once. When the job completes, the main scope removes it and sends a hidden
 * notification once no job remains. An observer sees the show event only if it subscribed before
 * the job was registered.
 */
package group.flowbird.mpp.utils

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ProgressBarJobUtils {
    private val activeJobs: MutableList<Job> = mutableListOf()

    private val observers: MutableSet<Observer> = mutableSetOf()

    interface Observer {
        fun onProgressBarStateChanged(isVisible: Boolean, isShadowed: Boolean = false, message: String?)
    }

    fun hasUnfinishedJobs(): Boolean = activeJobs.isNotEmpty()

    fun Job.manageProgressbarVisibility(isShadowed: Boolean = false, message: String? = null) {
        // A job that has already finished runs this handler at once. The removal is posted to the
        // main dispatcher, so when registration happens on the main thread, it runs after the add
        // below. The hide notification carries this job's isShadowed and message.
        invokeOnCompletion {
            MainScope().launch {
                activeJobs.remove(this@manageProgressbarVisibility)
                if (!hasUnfinishedJobs()) {
                    notification(false, isShadowed, message)
                }
            }
        }
        activeJobs.add(this)
        notification(true, isShadowed, message)
    }

    @JvmName("manageJobProgressbarVisibility")
    fun manageProgressbarVisibility(job: Job, isShadowed: Boolean = false, message: String? = null) =
        job.manageProgressbarVisibility(isShadowed, message)

    fun notification(isVisible: Boolean, isShadowed: Boolean = false, message: String?) {
        for (item in observers) {
            item.onProgressBarStateChanged(isVisible, isShadowed, message)
        }
    }

    fun subscribe(observer: Observer) {
        observers.add(observer)
    }

    fun unsubscribe(observer: Observer) {
        observers.remove(observer)
    }
}
