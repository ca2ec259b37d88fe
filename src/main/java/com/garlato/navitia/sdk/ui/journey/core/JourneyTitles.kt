/*
 * Holds three screen titles, each defaulting to an empty string.
 */
package com.garlato.navitia.sdk.ui.journey.core

data class JourneyTitles constructor(
    val journeysTitle: String = "",
    val ridesharingTitle: String = "",
    val roadmapTitle: String = ""
)
