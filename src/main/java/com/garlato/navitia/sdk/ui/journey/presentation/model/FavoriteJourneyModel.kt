/*
 * Holds a saved journey's endpoints, sections and flags as one journey-list item.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

internal data class FavoriteJourneyModel(
    val travelId: String,
    val from: String,
    val fromId: String,
    val to: String,
    val toId: String,
    val sections: List<SectionModel>,
    val isBikeSpecific: Boolean,
    var isLoading: Boolean = false
) : JourneyListItemModel() {
    /**
     * The constant 3 tags this item kind among list items.
     */
    override val viewType: Int = 3
}
