/*
 * Rebuilds a Material card's shape appearance and changes only the corners passed in, where a null
 * Dp keeps that corner's current size; each Dp goes through toPx before it is set, and the new
 * model is assigned back.
 */
package com.garlato.navitia.sdk.engine.design.extension

import androidx.ui.unit.Dp
import com.google.android.material.card.MaterialCardView

fun MaterialCardView.cornerSize(
    bottomLeft: Dp? = null,
    bottomRight: Dp? = null,
    topLeft: Dp? = null,
    topRight: Dp? = null
) = with(shapeAppearanceModel.toBuilder()) {
    bottomLeft?.let { setBottomLeftCornerSize(it.toPx.toFloat()) }
    bottomRight?.let { setBottomRightCornerSize(it.toPx.toFloat()) }
    topLeft?.let { setTopLeftCornerSize(it.toPx.toFloat()) }
    topRight?.let { setTopRightCornerSize(it.toPx.toFloat()) }
    shapeAppearanceModel = build()
}
