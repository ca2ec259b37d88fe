/*
 * Groups saved journeys into two separate lists, history and favorites.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class SavedJourneysDomain(
    val history: List<HistoryJourneyDomain>,
    val favorites: List<FavoriteJourneyDomain>
)
