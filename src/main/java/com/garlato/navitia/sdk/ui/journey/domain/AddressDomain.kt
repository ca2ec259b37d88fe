package com.garlato.navitia.sdk.ui.journey.domain

/**
 * Holds an address's coordinate, identifier and display label as an immutable domain value.
 */
data class AddressDomain(
    val coord: CoordDomain,
    val id: String,
    val label: String
)
