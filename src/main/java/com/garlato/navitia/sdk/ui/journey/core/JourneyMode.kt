package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.DrawableRes

/**
 * A zero iconRes means no pictogram has been given for the mode. The id and name are required and
 * match those carried by JourneyLine.
 */
data class JourneyMode(
    /** Picto général s'appliquant à toutes les lignes disponibles. */
    @DrawableRes val iconRes: Int = 0,
    /** Identifiant du mode. */
    val commercialModeId: String,
    /** Nom du mode. */
    val commercialModeName: String
)
