package com.garlato.navitia.sdk.ui.journey.domain

/**
 * Represents a note
 *
 * @property id         Note identifier
 * @property text       Note content
 *
 *
 */
data class NoteDomain(
    val id: String,
    val text: String
)
