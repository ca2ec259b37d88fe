// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics), whose implementation no
// registry serves. Analytics is not rebuilt: parameters and hits are accepted and dropped.
package com.google.android.gms.analytics

class Tracker internal constructor(val trackingId: String) {

    fun set(key: String, value: String?) {
    }

    fun setScreenName(screenName: String?) {
    }

    /** Nothing is sent. */
    fun send(hit: Map<String, String>) {
    }
}
