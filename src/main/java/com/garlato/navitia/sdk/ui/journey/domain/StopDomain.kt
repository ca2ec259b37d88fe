/*
 * Holds a stop's coordinate, identifier, label and name as immutable values.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class StopDomain(
        val coord: CoordDomain,
        val id: String,
        val label: String,
        val name: String
)
