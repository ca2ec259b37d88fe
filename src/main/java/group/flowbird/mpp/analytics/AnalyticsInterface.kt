/*
 * Defines the calls each analytics backend implements: screen views, events, user id, timings and
 * campaign user type. Defaulted parameters let callers leave out label, value, timing name or
 * timing label.
 */
package group.flowbird.mpp.analytics

import android.os.Bundle
import group.flowbird.mpp.enumeration.CustomerCategory

interface AnalyticsInterface {
    fun trackScreen(screenName: String?)

    fun trackScreen(screenNameId: Int)

    fun trackEvent(category: String, action: String, label: String? = null, value: Long? = null)

    fun trackEvent(eventName: String, params: Bundle?)

    fun setAnalyticsUserId(userId: String)

    fun trackUserTimings(screenName: String, timingIntervalMilliseconds: Long, timingName: String? = null, timingLabel: String? = null)

    fun trackCampaignUserType(screenName: String, category: CustomerCategory)
}
