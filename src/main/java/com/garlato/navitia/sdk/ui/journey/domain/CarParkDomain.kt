/*
 * Pairs a car park's availability flag with its price.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class CarParkDomain(
    val available: Boolean,
    val price: PriceDomain
)
