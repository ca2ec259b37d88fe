/*
 * Groups a nullable cycle path type with an integer GeoJSON offset and a float length.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class StreetInformationDomain(
        val cyclePathType: CyclePathTypeDomain?,
        val geoJsonOffset: Int,
        val length: Float)
