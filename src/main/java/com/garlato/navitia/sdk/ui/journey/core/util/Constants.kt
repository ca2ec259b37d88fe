/*
 * Shared settings for the journey module: storage names, list limits, refresh timing, per-section
 * interpolation intervals and distance limits, request tags, place types and currency symbols.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import androidx.ui.unit.dp

object Constants {

    const val DATABASE_NAME = "navitia:journey:database"
    const val PREFS_FILENAME = "com.garlato.navitia.sdk.ui.journey:preferences"

    const val CIPHER_KEY = "CIPHER_KEY_PLACEHOLDER"
    const val DEFAULT_MAX_FAVORITE_ADDRESSES = 3
    const val DEFAULT_MAX_FAVORITE_POIS = 3
    const val DEFAULT_MAX_HISTORY = 10
    const val DEPARTURES_MAX_COUNT = 30
    /**
     * A periodic delay of 30000 ms, that is 30 seconds.
     */
    const val DEPARTURES_PERIODIC_DELAY_MS = 30000L

    /**
     * Interpolation intervals are Doubles; transfer (5.0) and walking (10.0) sections use finer
     * spacing than car and public transport (100.0).
     */
    const val INTERPOLATION_INTERVAL_CAR_SECTION = 100.0
    const val INTERPOLATION_INTERVAL_PUBLIC_TRANSPORT_SECTION = 100.0
    const val INTERPOLATION_INTERVAL_TRANSFER_SECTION = 5.0
    const val INTERPOLATION_INTERVAL_WALKING_SECTION = 10.0

    const val ROUTER_AUTH_KEY = "ROUTER_AUTH_KEY_PLACEHOLDER"

    const val TAG_BALANCED = "balanced"
    const val TAG_COMFORT = "comfort"
    const val TAG_RELIABLE = "reliable"
    const val TAG_SHORTEST = "shortest"

    /**
     * Dp values cannot be const, so these are plain vals set when the object initializes.
     */
    val MIN_DIALOG_WIDTH = 288.dp
    val GUIDANCE_PEEK_HEIGHT = 144.dp

    // Place types
    const val PLACE_TYPE_ADDRESS = "address"
    const val PLACE_TYPE_ADMINISTRATIVE_REGION = "administrative_region"
    const val PLACE_TYPE_POI = "poi"
    const val PLACE_TYPE_STOP_AREA = "stop_area"
    const val PLACE_TYPE_STOP_POINT = "stop_point"

    const val DIRECT_PATH_MODE_BIKE = "bike"

    const val PREFS_KEY_SHOW_RIDESHARING_REDIRECTION = "journey:key:showRidesharingRedirection"

    const val CURRENCY_EURO = "€"
    /**
     * A lone $ is not a string template here because no identifier follows it.
     */
    const val CURRENCY_DOLLAR = "$"
    const val CURRENCY_CODE_DOLLAR = "USD"
    const val CURRENCY_CENTIME = "centime"

    const val CALORIES_PER_SECONDS_WALK = 0.071625714285714
    const val CALORIES_PER_SECONDS_BIKE = 0.11442857142857142

    const val DATA_FRESHNESS_REALTIME = "realtime"

    const val PT_OBJECT_TYPE_NETWORK = "network"

    const val PARTNER_SERVICES_RIDESHARING = "ridesharing"

    /**
     * Integer distance limits per section kind, widest for public transport (100) and tightest for
     * transfers (10).
     */
    const val MAX_DISTANCE_FROM_WALKING_SECTION = 25
    const val MAX_DISTANCE_FROM_CAR_SECTION = 75
    const val MAX_DISTANCE_FROM_TRANSFER_SECTION = 10
    const val MAX_DISTANCE_FROM_PUBLIC_TRANSPORT_SECTION = 100
}
