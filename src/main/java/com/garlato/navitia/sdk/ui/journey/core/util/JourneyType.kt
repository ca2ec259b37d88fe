/*
 * Top-level journey categories, from public transport to ridesharing.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

enum class JourneyType {
    TRANSPORTS,
    WALK,
    BIKE,
    CAR,
    RIDESHARING
}
