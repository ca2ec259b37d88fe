/*
 * Carries a single integer frequency as one immutable value.
 */
package com.garlato.navitia.sdk.ui.journey.core

/**
 * Equality, hashing and copy depend only on frequency.
 */
data class JourneyNextDepartures(
    val frequency: Int
)
