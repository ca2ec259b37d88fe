/*
 * Immutable named address made of an Int house number, road, postal code, city and a type string.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class FavoriteAddressDomain(
    val id: String,
    val name: String,
    val houseNumber: Int,
    val roadName: String,
    val postalCode: String,
    val city: String,
    val type: String
)
