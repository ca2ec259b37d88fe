/*
 * Autocompletion entry kinds, each holding the matching place-type string from Constants.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

enum class AutoCompletionType(val value: String) {
    ADDRESS(Constants.PLACE_TYPE_ADDRESS),
    MY_POSITION(""),
    POI(Constants.PLACE_TYPE_POI),
    STOP_AREA(Constants.PLACE_TYPE_STOP_AREA),
    STOP_POINT(Constants.PLACE_TYPE_STOP_POINT)
}
