package com.garlato.navitia.sdk.ui.journey.domain

/**
 * Represents a path of a journey section.
 *
 * @property direction Path direction
 * @property duration Path duration
 * @property length Path length
 * @property name Path name
 * @property startCoordinate Start point
 *
 */
data class PathDomain(
    val direction: Int,
    val duration: Int,
    val length: Int,
    val name: String,
    val startCoordinate: CoordDomain?
)
