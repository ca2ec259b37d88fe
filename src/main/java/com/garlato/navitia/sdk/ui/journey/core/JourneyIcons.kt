package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.DrawableRes

/**
 * Ensemble d'icônes personnalisables
 */
data class JourneyIcons(
    @DrawableRes val departureRes: Int = 0,
    @DrawableRes val arrivalRes: Int = 0,
    @DrawableRes val indoorParkingRes: Int = 0,
    @DrawableRes val outdoorParkingRes: Int = 0
)
