/*
 * Reports event logs to Firebase Crashlytics: the event list is joined into one string, optional
 * tag and user id are set, then the text is logged.
 */
package group.flowbird.mpp.monitor

import com.google.firebase.crashlytics.FirebaseCrashlytics
import group.flowbird.mpp.monitor.model.FlowbirdEvent

object FlowbirdMonitor {

    fun getLog(events: List<FlowbirdEvent>) = events.joinToString(separator = "   |    ") { it.toString() }

    fun submitLog(events: List<FlowbirdEvent>, userId: String? = null, tag: String? = null) {
        submitLog(
            getLog(events),
            userId,
            tag
        )
    }

    fun submitLog(log: String, userId: String? = null, tag: String? = null) {
        tag?.let { FirebaseCrashlytics.getInstance().setCustomKey("TAG", it) }
        userId?.let { FirebaseCrashlytics.getInstance().setUserId(it) }
        FirebaseCrashlytics.getInstance().log(log)
        // Records a non-fatal exception on every call so the logged text is sent along with a
        // report.
        FirebaseCrashlytics.getInstance().recordException(RuntimeException("In-app monitor report"))
    }

}
