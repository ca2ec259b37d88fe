/*
 * Google Analytics backend built on one Tracker, created on first use from the tracking id
 * resource. Each public method builds a hit map with a HitBuilders class and passes it to sendHit.
 * Screen names are set on the tracker itself rather than on the hit, so they stay for every later
 * hit until changed. The Bundle-based trackEvent reads the same resource-string keys that
 * FATrackManager writes, so one Bundle can feed either backend.
 */
package group.flowbird.mpp.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.utils.BkLog
import java.net.URLDecoder
import javax.inject.Singleton

@Singleton
class GATrackManager(appContext: Context) : AnalyticsTrackManager(appContext) {
    /**
     * Lazy creation means no tracker exists until the first hit or setting is made.
     */
    private val trackerLazy: Lazy<Tracker> = lazy {
        GoogleAnalytics.getInstance(appContext).newTracker(appContext.getString(R.string.ga_trackingId))
    }

    private fun getTracker(): Tracker = trackerLazy.value

    /**
     * Each map entry becomes one custom dimension, with the key as its index.
     */
    private fun applyCustomDimensions(dimensionsToSend: HashMap<Int, String>, screenViewBuilder: HitBuilders.ScreenViewBuilder) {
        with(screenViewBuilder) {
            dimensionsToSend.forEach {
                setCustomDimension(it.key, it.value)
            }
        }
    }

    /**
     * Each map entry becomes one custom metric, with the key as its index.
     */
    private fun applyCustomMetrics(metricsToSend: HashMap<Int, Float>, screenViewBuilder: HitBuilders.ScreenViewBuilder) {
        with(screenViewBuilder) {
            metricsToSend.forEach {
                setCustomMetric(it.key, it.value)
            }
        }
    }

    private fun sendHit(data: Map<String, String>) {
        getTracker().send(data)
    }

    override fun setAnalyticsUserId(userId: String) {
        // "&uid" is the Measurement Protocol user id field; setting it on the tracker adds it to
        // later hits.
        getTracker().set("&uid", userId)
    }

    override fun trackCampaignUserType(screenName: String, category: CustomerCategory) {
        getTracker().setScreenName(screenName)
        // Categories other than EMPLOYEE and BUSINESS, including any added later, fall to the
        // personal campaign URL.
        val campaignDataString = when (category) {
            CustomerCategory.EMPLOYEE -> "my.whooshstore.com?utm_source=employee%20account&utm_campaign=employee%20account"
            CustomerCategory.BUSINESS -> "my.whooshstore.com?utm_source=business%20account&utm_campaign=business%20account"
            else -> "my.whooshstore.com?utm_source=personal%20account&utm_campaign=personal%20account"
        }.let {
            // Decoding turns each "%20" into a space before the URL's utm parameters are parsed
            // into campaign fields.
            return@let URLDecoder.decode(it)
        }
        // Only the campaign fields go into the hit; the screen name comes from the tracker set
        // above.
        val data: Map<String, String> = HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(campaignDataString).build()
        sendHit(data)
    }

    /**
     * Sends google analytics tracking data with custom metrics
     */
    fun trackCustomMetricsAndDimensions(screenName: String?, metricsToSend: HashMap<Int, Float>?, dimensionsToSend: HashMap<Int, String>?) {
        // A null screen name keeps whatever screen the tracker already holds.
        screenName?.let {
            getTracker().setScreenName(it)
        }
        val screenViewBuilder = HitBuilders.ScreenViewBuilder()
        metricsToSend?.let {
            applyCustomMetrics(it, screenViewBuilder)
        }
        dimensionsToSend?.let {
            applyCustomDimensions(it, screenViewBuilder)
        }
        // With both maps null, this still sends a plain screen-view hit.
        val data = screenViewBuilder.build()
        sendHit(data)
    }


    /**
     * The event name becomes the action. Category, label and value are read from the Bundle under
     * the resource-string keys.
     */
    override fun trackEvent(eventName: String, params: Bundle?) {
        context?.let {
            val eventBuilder = HitBuilders.EventBuilder()
            eventBuilder.setAction(eventName)
            params?.let { bundle: Bundle ->
                bundle.getString(it.getString(R.string.firebase_analytics_param_category), null)?.let { catStr ->
                    eventBuilder.setCategory(catStr)
                }

            }
            params?.let { bundle: Bundle ->
                bundle.getString(it.getString(R.string.firebase_analytics_param_label), null)?.let { labelStr ->
                    eventBuilder.setLabel(labelStr)
                }
            }
            // getLong returns -1 for a missing key, so -1 marks "no value". An explicit value of
            // -1 is never sent either.
            params?.let { bundle: Bundle ->
                bundle.getLong(it.getString(R.string.firebase_analytics_param_value), -1)?.let { valueLong ->
                    if (valueLong != -1L)
                        eventBuilder.setValue(valueLong)
                }
            }

            // With a null bundle the hit carries only the action. With no context nothing is sent.
            val data = eventBuilder.build()
            sendHit(data)
        }
    }

    /**
     * A null description sends an exception hit with only the fatal flag.
     */
    fun trackException(description: String?, isFatal: Boolean) {
        val exceptionBuilder = HitBuilders.ExceptionBuilder()
        description?.let {
            exceptionBuilder.setDescription(it)
        }
        exceptionBuilder.setFatal(isFatal)
        val data = exceptionBuilder.build()
        sendHit(data)
    }

    fun trackParams(params: Map<String, String>) {
        // The map is sent as given, with no builder, so callers must supply valid hit parameter
        // keys.
        sendHit(params)
        BkLog.d(ANALYTICS_TAG, "send params $params")
    }

    override fun trackScreen(screenName: String?) {
        // A null name sends nothing and leaves the tracker's screen unchanged.
        screenName?.let {
            getTracker().setScreenName(it)
            val data = HitBuilders.ScreenViewBuilder().build()
            sendHit(data)
        }
    }

    fun trackScreenWithMetric(screenName: String?, index: Int, metric: Float) {
        screenName?.let {
            getTracker().setScreenName(it)
            // Only one custom metric at the given index is attached.
            val data = HitBuilders.ScreenViewBuilder().setCustomMetric(index, metric).build()
            sendHit(data)
        }
    }

    fun trackTimeConsumption(timingInterval: Long, timingLabel: String) {
        context?.let {
            // The timing category is not set here, unlike trackUserTimings.
            val data = HitBuilders.TimingBuilder()
                    .setValue(timingInterval)
                    .setVariable(it.getString(R.string.stats_timing_view_time_consumption))
                    .setLabel(timingLabel)
                    .build()
            sendHit(data)
        }
    }

    override fun trackUserTimings(screenName: String, timingIntervalMilliseconds: Long, timingName: String?, timingLabel: String?) {
        context?.let {
            val timingBuilder = HitBuilders.TimingBuilder()
            // Every user timing goes under the performance category resource.
            timingBuilder.setCategory(it.getString(R.string.stats_category_performance))
            timingBuilder.setValue(timingIntervalMilliseconds)
            timingName?.let { name ->
                timingBuilder.setVariable(name)
            }
            timingLabel?.let { label ->
                timingBuilder.setLabel(label)
            }
            // The screen name is set before the hit is built, so this timing and later hits carry
            // it.
            getTracker().setScreenName(screenName)
            val data = timingBuilder.build()
            sendHit(data)
            BkLog.d(ANALYTICS_TAG, "time $timingIntervalMilliseconds screenName $screenName")
        }
    }

    override fun trackEvent(category: String, action: String, label: String?, value: Long?) {
        val eventBuilder = HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
        label?.let {
            eventBuilder.setLabel(it)
        }
        // -1 is skipped here too, matching the Bundle form's missing-value sign.
        value?.let { v ->
            if (v != -1L)
                eventBuilder.setValue(v)
        }
        sendHit(eventBuilder.build())

    }

    companion object {
        /**
         * Log tag for the debug lines written after sending params and timings.
         */
        const val ANALYTICS_TAG = "Analytics"
    }
}
