package com.garlato.navitia.sdk.ui.journey.domain

/**
 * Bundles auto-completion items with favorite address and POI lists so they can be returned
 * together as one value.
 */
data class AutoCompletionDomain(
    val autoCompletions: List<AutoCompletionItemDomain>,
    val favoriteAddresses: List<FavoriteAddressDomain>,
    val favoritePois: List<FavoritePoiDomain>
)
