/*
 * Bike journey profiles, with DEFAULT alongside the three named variants.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

enum class BikeJourneyType {
    FAST,
    CONVENIENT,
    BALANCED,
    DEFAULT
}
