package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.DrawableRes

/**
 * @param code Code court de la ligne (ex: A, 1, T1...)
 * @param iconRes Icône en haute définition de la ligne.
 * @param commercialModeId Identifiant du [JourneyMode] de la ligne.
 * @param commercialModeName Nom du [JourneyMode] de la ligne.
 */
data class JourneyLine(
    val code: String,
    @DrawableRes val iconRes: Int = 0,
    val commercialModeId: String,
    val commercialModeName: String
)
