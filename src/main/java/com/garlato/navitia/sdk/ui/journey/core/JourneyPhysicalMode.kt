/*
 * Wraps a single required id string, compared by value as a data class.
 */
package com.garlato.navitia.sdk.ui.journey.core

data class JourneyPhysicalMode constructor(val id: String)
