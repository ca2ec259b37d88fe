/*
 * Plain enum of three constants with no data or behaviour.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

enum class Title {
    JOURNEYS,
    RIDESHARING,
    ROADMAP
}
