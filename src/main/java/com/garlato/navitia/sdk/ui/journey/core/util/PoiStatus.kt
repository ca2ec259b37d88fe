/*
 * POI availability states, keeping UNKNOWN separate from UNAVAILABLE.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

enum class PoiStatus {
    CLOSED,
    OPEN,
    UNAVAILABLE,
    UNKNOWN
}
