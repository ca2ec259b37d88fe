/*
 * Immutable pair of an altitude and its distance from the start; generated equality compares both
 * numbers.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class ElevationDomain(
    val altitude: Int,
    val distanceFromStart: Int
)
