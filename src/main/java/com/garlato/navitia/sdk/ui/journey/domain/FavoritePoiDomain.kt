/*
 * Immutable saved point of interest that nests a FavoriteAddressDomain, so generated equality also
 * compares every address field.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class FavoritePoiDomain(
    val address: FavoriteAddressDomain,
    val id: String,
    val name: String,
    val providerId: String,
    val typeId: String
)
