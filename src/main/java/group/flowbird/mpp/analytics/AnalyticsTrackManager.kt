package group.flowbird.mpp.analytics

import android.content.Context
import group.flowbird.mpp.R
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * Base for the analytics backends that turns string resource ids into strings before calling the
 * backend's own string overloads. The context is held weakly, so once it is collected these
 * helpers silently send nothing.
 */
abstract class AnalyticsTrackManager(appContext: Context) : AnalyticsInterface {
    protected val context: Context?
        get() = contextRef.get()

    /**
     * The weak reference keeps the tracker from holding the context alive; the context getter
     * returns null after collection.
     */
    private val contextRef: Reference<Context> = WeakReference<Context>(appContext)

    override fun trackScreen(screenNameId: Int) {
        context?.let {
            // A resource id of 0 means no screen, so nothing is tracked.
            if (screenNameId != 0)
                    trackScreen(it.getString(screenNameId))
        }
    }

    fun trackUserTimings(screenName: String, timingIntervalMilliseconds: Long) {
        context?.let {
            // The screen name is passed as both the screen and the timing label.
            trackUserTimings(screenName, timingIntervalMilliseconds, it.getString(R.string.stats_timing_screen_loaded), screenName)
        }
    }

    fun trackEvent(categoryResId: Int, actionResId: Int, labelResId: Int, value: Long? = null) {
        context?.let {
            val category = it.getString(categoryResId)
            val action = it.getString(actionResId)
            val label = it.getString(labelResId)
            // This goes through the subclass's trackEvent(category, action, label, value), which
            // decides how the four strings are sent.
            trackEvent(category, action, label, value)
        }
    }
}
