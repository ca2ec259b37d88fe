package com.garlato.navitia.sdk.ui.journey.domain

/**
 * Represents a price
 *
 * @property value      Value of the price
 * @property currency   Currency of the price
 *
 *
 */
data class PriceDomain(
    val value: Float,
    val currency: String
)
