package com.garlato.navitia.sdk.ui.journey.domain

/**
 * Holds an administrative region's coordinate, identifier, name and zip code as an immutable
 * domain value.
 */
data class AdministrativeRegionDomain(
    val coord: CoordDomain,
    val id: String,
    val name: String,
    val zipCode: String
)
