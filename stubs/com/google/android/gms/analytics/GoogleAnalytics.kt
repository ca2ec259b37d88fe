// Stand-in for Google Analytics for Android (com.google.android.gms.analytics), whose implementation
// no registry serves. Analytics is not rebuilt: trackers accept and drop every hit.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor() {
    /** When true, the app has opted out of analytics; hits are dropped either way. */
    var appOptOut: Boolean = false

    fun newTracker(trackingId: String): Tracker = Tracker(trackingId)

    companion object {
        private var instance: GoogleAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): GoogleAnalytics =
            instance ?: GoogleAnalytics().also { instance = it }
    }
}
