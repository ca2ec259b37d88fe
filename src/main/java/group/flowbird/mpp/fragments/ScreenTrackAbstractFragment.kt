/*
 * Base fragment that forwards analytics calls to the host activity when it implements
 * AnalyticsInterface; otherwise each call does nothing and returns Unit. A subclass that sets
 * trackScreenNameResId gets its screen tracked on attach and on every resume. The time from
 * onCreate to the first onResume is sent once as a user timing through the application object.
 * Helper methods turn resource ids into translated strings before tracking, and metric calls go
 * only to an AbstractActivity host.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.res.Resources
import android.os.Bundle

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.analytics.AnalyticsInterface
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.views.ManagedAbstractFragment

import java.util.HashMap

abstract class ScreenTrackAbstractFragment : ManagedAbstractFragment(), AnalyticsInterface {
    protected var analyticsInterface: AnalyticsInterface? = null
    /**
     * Stays -1 until onCreate records the creation time.
     */
    private var startTimeMillis = -1L
    /**
     * Held per instance, so a recreated fragment reports its timing again.
     */
    private var timingSent = false
    protected open val trackScreenNameResId: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        analyticsInterface = context as? AnalyticsInterface

        // Here the screen is tracked by resource id, while onResume tracks the resolved string.
        trackScreenNameResId?.let { trackScreen(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        try {
            trackScreenNameResId?.let { screenNameId ->
                getString(screenNameId).let {
                    trackScreen(it)
                    // The time from creation to the first display is reported only once.
                    if (!timingSent) {
                        val endTimeMillis = System.currentTimeMillis()
                        (activity?.applicationContext as ApplicationParkeon?)?.sendUserTimings(it, endTimeMillis - startTimeMillis)
                        timingSent = true
                    }
                }
            }
        } catch (e: Resources.NotFoundException) {
        }
    }

    override fun setAnalyticsUserId(userId: String) = analyticsInterface?.setAnalyticsUserId(userId) ?: Unit

    /**
     * run { Unit } makes the result Unit whether or not there is a host.
     */
    override fun trackEvent(eventName: String, params: Bundle?) = analyticsInterface?.trackEvent(eventName, params).run { Unit }


    override fun trackCampaignUserType(screenName: String, category: CustomerCategory) =
            analyticsInterface?.trackCampaignUserType(screenName, category) ?: Unit

    override fun trackScreen(screenNameId: Int) = analyticsInterface?.trackScreen(screenNameId) ?: Unit

    override fun trackEvent(category: String, action: String, label: String?, value: Long?) =
            analyticsInterface?.trackEvent(category, action, label, value) ?: Unit


    override fun trackUserTimings(screenName: String, timingIntervalMilliseconds: Long, timingName: String?, timingLabel: String?) =
            analyticsInterface?.trackUserTimings(screenName, timingIntervalMilliseconds, timingName, timingLabel) ?: Unit

    override fun trackScreen(screenName: String?) = analyticsInterface?.trackScreen(screenName) ?: Unit

    fun trackScreenWithMetric(screenName: String, index: Int, metric: Float) {
        (analyticsInterface as? AbstractActivity)?.trackScreenWithMetric(screenName, index, metric)
    }

    /**
     * A null or 0 label id gives a null label. For example, trackEvent(cat, act, 0) sends the
     * category and action strings with no label.
     */
    fun AnalyticsInterface.trackEvent(categoryResId: Int, actionResId: Int, labelResId: Int? = null, value: Long? = null) {
        this.trackEvent(getTranslatedString(categoryResId), getTranslatedString(actionResId),
                labelResId?.takeIf { it != 0 }?.let {
                    getTranslatedString(it)
                },
                value)
    }

    /**
     * Ignored unless the host is an AbstractActivity.
     */
    fun trackCustomMetricsAndDimensions(screenName: String?, metricsToSend: HashMap<Int, Float>?, dimensionsToSend: HashMap<Int, String>?) {
        (analyticsInterface as? AbstractActivity)?.trackCustomMetricsAndDimensions(screenName, metricsToSend, dimensionsToSend)
    }
}
