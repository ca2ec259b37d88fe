/*
 * Pairs an altitude with its distance from the start point.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

data class ElevationModel(
    val altitude: Int,
    val distanceFromStart: Int
)
