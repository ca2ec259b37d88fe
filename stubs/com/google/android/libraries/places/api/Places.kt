// Stand-in for the old Google Places SDK's com.google.android.libraries.places.api.Places, which no
// registry serves in a fitting form. The Places service is not rebuilt: initialize() records the
// key, and the client it creates fails every request (see net/PlacesClient.kt).
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale

object Places {
    private var apiKey: String? = null

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    @JvmStatic
    fun initialize(context: Context, apiKey: String, locale: Locale?) {
        // Context and locale are ignored; the public Places localises results with the locale.
        this.apiKey = apiKey
    }

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        return PlacesClient()
    }
}
