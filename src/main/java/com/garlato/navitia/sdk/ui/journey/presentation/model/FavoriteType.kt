package com.garlato.navitia.sdk.ui.journey.presentation.model

/**
 * Types of a favorite geographical place.
 */
enum class FavoriteType(val value: String) {
    /**
     * Each value string identifies the favorite type, so renaming a value changes that identifier.
     */
    HOME("home"), WORK("work"), OTHER("other")
}
