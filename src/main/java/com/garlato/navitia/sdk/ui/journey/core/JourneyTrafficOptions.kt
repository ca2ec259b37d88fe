/*
 * Carries one required flag for traffic alert subscription.
 */
package com.garlato.navitia.sdk.ui.journey.core

data class JourneyTrafficOptions constructor(val alertSubscription: Boolean)
