/*
 * Pairs origin and destination names with their ids, plus a separate history id.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class HistoryJourneyDomain (
    val from: String,
    val fromId: String,
    val historyId: String,
    val to: String,
    val toId: String
)
