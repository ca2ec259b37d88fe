/*
 * Parcelable turn-by-turn step for guidance. The direction comes from the signed angle in
 * toGuidanceStepModels. isHighlighted is the only mutable field, so a step can be marked
 * highlighted in place, and it defaults to false.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuidanceStepModel(
    val direction: Direction,
    val duration: Int,
    var isHighlighted: Boolean = false,
    val name: String,
    val meters: Int,
    val startCoordinate: LatLng?
) : Parcelable {

    enum class Direction { STRAIGHT, LEFT, RIGHT, SLIGHT_LEFT, SLIGHT_RIGHT, U_LEFT, U_RIGHT }
}
