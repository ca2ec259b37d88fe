/*
 * Recolours drawables: colorAtop applies a SRC_ATOP colour filter chosen by API level, setTintList
 * builds a tint from paired state and colour arrays, and tint mutates the drawable and sets the
 * colour according to its concrete type.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import androidx.annotation.ColorInt

@Suppress("DEPRECATION")
fun Drawable.colorAtop(color: Int) {
    // From Q the PorterDuff overload is deprecated, so a BlendModeColorFilter is used; SRC_ATOP
    // keeps the drawable's alpha and replaces only its colour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    } else {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

fun Drawable.setTintList(states: Array<IntArray>, colors: IntArray) {
    // Each states[i] is paired with colors[i], and the first state set that matches the view's
    // state wins.
    setTintList(ColorStateList(states, colors))
}

@Suppress("DEPRECATION")
fun Drawable.tint(@ColorInt color: Int) {
    // mutate() gives this drawable its own state, so the new colour does not spread to other
    // drawables loaded from the same resource; a LayerDrawable is tinted layer by layer,
    // recursively.
    when (val drawable = mutate()) {
        is ColorDrawable -> drawable.color = color
        is GradientDrawable -> drawable.setColor(color)
        is LayerDrawable -> repeat(drawable.numberOfLayers) { drawable.getDrawable(it).tint(color) }
        is ShapeDrawable -> drawable.paint.color = color
        is StateListDrawable -> {
            val drawableContainerState = drawable.constantState as DrawableContainer.DrawableContainerState
            if (drawableContainerState.childCount == 0) return
            // findStateDrawableIndex and getStateSet only exist from Q, so on older releases a
            // selector is left untinted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val children: Array<Drawable> = drawableContainerState.children
                // Only the activated, checked and selected children are tinted; the default-state
                // child keeps its colour, and a state the selector lacks (index -1) is skipped.
                intArrayOf(android.R.attr.state_activated, android.R.attr.state_checked, android.R.attr.state_selected).forEach {
                    val index = drawable.findStateDrawableIndex(intArrayOf(it))
                    if (index >= 0 && drawable.getStateSet(index).isNotEmpty()) children[index].tint(color)
                }
            }
        }
        else -> setTint(color)
    }
}
