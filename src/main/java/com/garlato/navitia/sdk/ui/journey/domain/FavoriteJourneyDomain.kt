/*
 * Immutable saved journey with endpoint names and ids, a bike flag and its sections; generated
 * equality compares the sections in list order.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class FavoriteJourneyDomain(
    val from: String,
    val fromId: String,
    val isBikeSpecific: Boolean,
    val sections: List<FavoriteSectionDomain>,
    val travelId: String,
    val to: String,
    val toId: String
)
