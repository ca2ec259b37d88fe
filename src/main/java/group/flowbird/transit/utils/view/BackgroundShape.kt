/*
 * Replaces a view's background with a MaterialShapeDrawable whose corners come from dimension
 * resources and whose fill comes from a theme attribute. Each function builds a
 * ShapeAppearanceModel, sets only some corners and leaves the rest at the builder's default zero
 * size, so those stay square. The fill colour is resolved on each call through resolveThemeAttr
 * against the view's context theme.
 */
package group.flowbird.transit.utils.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.annotation.AttrRes

import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import group.flowbird.mpp.R

@JvmField
val CORNER_CIRCLE_SIZE = R.dimen.transit_radius_ticket_image_card

@JvmField
val CORNER_TRIANGLE_SIZE = R.dimen.triangle_corner_small_size

/**
 * With resolveRefs set to true, references are followed, and the data field is returned as the
 * colour int.
 */
private fun resolveThemeAttr(context: Context, @AttrRes attrId: Int): Int {
    val resolvedAttr = TypedValue()
    context.theme.resolveAttribute(attrId, resolvedAttr, true)
    return resolvedAttr.data
}

/**
 * Only the two top corners get a size, so the bottom corners stay square.
 */
fun View.roundTopCorners(
    cornerTriangleDimen: Int? = null,
    fillColorAttr: Int? = null,
) {
    val cornerSize = resources.getDimension(cornerTriangleDimen ?: CORNER_TRIANGLE_SIZE)
    this.background = MaterialShapeDrawable(ShapeAppearanceModel.builder()
        .setTopLeftCornerSize(cornerSize)
        .setTopRightCornerSize(cornerSize)
        .build()
    ).apply {
        // With no attribute given, the fill falls back to the actionMenuTextColor attribute from
        // the AppCompat resources.
        fillColor = ColorStateList.valueOf(
            resolveThemeAttr(context, fillColorAttr ?: androidx.appcompat.R.attr.actionMenuTextColor)
        )
    }
}

// triangle corner
fun View.setShapeBackground(
    cornerTriangleDimen: Int? = null,
    fillColorAttr: Int? = null,
) {
    // Every corner is rounded at the circle size except the top-left, which is cut at the triangle
    // size.
    val circleSize = resources.getDimension(CORNER_CIRCLE_SIZE)
    val triangleSize = resources.getDimension(cornerTriangleDimen ?: CORNER_TRIANGLE_SIZE)
    this.background = MaterialShapeDrawable(ShapeAppearanceModel.builder().apply {
        // CutCornerTreatment draws the top-left corner as a straight diagonal cut rather than an
        // arc.
        setTopLeftCorner(CutCornerTreatment())
        setTopLeftCornerSize(triangleSize)
        setTopRightCornerSize(circleSize)

        setBottomLeftCornerSize(circleSize)
        setBottomRightCornerSize(circleSize)
    }.build()
    ).apply {
        fillColor = ColorStateList.valueOf(
            resolveThemeAttr(context, fillColorAttr ?: androidx.appcompat.R.attr.actionMenuTextColor)
        )
    }
}

// triangle corner
fun ImageView.setShapeBackgroundImage() {
    // Only the left corners are shaped, using the fixed resource sizes, and the fill always comes
    // from colorSecondary.
    this.background = MaterialShapeDrawable(ShapeAppearanceModel.builder().apply {
        setTopLeftCorner(CutCornerTreatment())
        setTopLeftCornerSize(resources.getDimension(CORNER_TRIANGLE_SIZE))
        setBottomLeftCornerSize(resources.getDimension(CORNER_CIRCLE_SIZE))
    }.build()
    ).apply {
        fillColor = ColorStateList.valueOf(resolveThemeAttr(context, R.attr.colorSecondary))
    }
}
