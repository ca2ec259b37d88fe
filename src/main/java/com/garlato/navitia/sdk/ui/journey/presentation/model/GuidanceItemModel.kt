/*
 * Base type for guidance list items; duration and polylineIndex stay -1 unless a subclass
 * overrides them.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

open class GuidanceItemModel(
    val viewType: Int
) {
    open val duration: Int = -1
    open val polylineIndex: Int = -1
}
