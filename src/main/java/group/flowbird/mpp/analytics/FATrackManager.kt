package group.flowbird.mpp.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import java.lang.ref.WeakReference
import javax.inject.Singleton

/**
 * Firebase Analytics backend. Generic events are packed into a Bundle keyed by resource strings,
 * with the action as the Firebase event name. Screen views need an Activity. The two-argument
 * trackScreen stores it weakly, then calls the one-argument form, which uses and clears it.
 */
@Singleton
class FATrackManager(appContext: Context) : AnalyticsTrackManager(appContext) {
    private val firebaseAnalytics: FirebaseAnalytics
    /**
     * Holds an activity only from trackScreen(activity, ...) until the screen is sent or the name
     * is null.
     */
    private var activityRef: WeakReference<Activity>? = null

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
    }

    override fun setAnalyticsUserId(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun trackCampaignUserType(screenName: String, category: CustomerCategory) {
    }

    override fun trackUserTimings(screenName: String, timingIntervalMilliseconds: Long, timingName: String?, timingLabel: String?) {
    }

    fun setUserProperty(propName: String, propValue: String) {
        firebaseAnalytics.setUserProperty(propName, propValue)
    }

    override fun trackScreen(screenName: String?) {
        // Because the reference is cleared after each use, a direct trackScreen(String) throws. So
        // does the inherited trackScreen(Int), which calls it.
        if (activityRef?.get() == null) {
            throw Exception("Use trackScreen(Activity, Int) or trackScreen(Activity, String?) instead!")
        }
        screenName?.let {
            activityRef?.get()?.let {
                firebaseAnalytics.setCurrentScreen(it, screenName, null)
                // Clearing after one send means each screen view needs a fresh activity.
                activityRef?.clear()
            }
        }
    }

    fun trackScreen(activity: Activity, screenNameId: Int) {
        context?.let {
            if (screenNameId != 0) {
                trackScreen(activity, it.getString(screenNameId))
            }
        }
    }

    fun trackScreen(activity: Activity, screenName: String?) {
        activityRef = WeakReference(activity)
        trackScreen(screenName)
    }

    override fun trackEvent(category: String, action: String, label: String?, value: Long?) {
        // Example: ("Parking", "pay", "card", 3) logs event "pay" with category "Parking", label
        // "card" and value 3 as a long. A null label or value leaves that key out. With no context
        // nothing is logged.
        context?.let {
            val params = Bundle()
            params.putString(it.getString(R.string.firebase_analytics_param_category), category)
            label?.let { labelStr -> params.putString(it.getString(R.string.firebase_analytics_param_label), labelStr) }
            value?.let { v -> params.putLong(it.getString(R.string.firebase_analytics_param_value), v) }
            trackEvent(action, params)
        }
    }

    fun trackEvent(eventNameId: Int, params: Bundle) {
        context?.let {
            // An id of 0 is skipped, as in the base class.
            if (eventNameId != 0) {
                val eventName = it.getString(eventNameId)
                trackEvent(eventName, params)
            }
        }
    }

    override fun trackEvent(eventName: String, params: Bundle?) {
        firebaseAnalytics.logEvent(eventName, params)
    }
}
