/*
 * A journey list row for a past search, holding origin and destination labels, their ids and a
 * history id.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

data class HistoryJourneyModel(
    val from: String,
    val fromId: String,
    val to: String,
    val toId: String,
    val historyId: String
) : JourneyListItemModel() {
    override val viewType: Int = 6
}
