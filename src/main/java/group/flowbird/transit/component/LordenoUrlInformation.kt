/*
 * Reads the lordeno URL host, version and scheme from string resources. Each getter looks its
 * value up again on every call.
 */
package group.flowbird.transit.component

import android.app.Application

import group.flowbird.mpp.R

import javax.inject.Inject

/**
 * Informations des url lordeno (host, version, scheme).
 */
class LordenoUrlInformation @Inject constructor(
    private val application: Application
) {
    fun getHost() = application.getString(R.string.transitUrlHost)
    fun getVersion() = application.getString(R.string.transitUrlVersion)

    fun getScheme() = application.getString(R.string.transitUrlScheme)
}
