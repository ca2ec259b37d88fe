package com.garlato.navitia.sdk.engine.design.extension

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Set Drawable at the start of the TextView
 */
fun TextView.setDrawableStart(drawable: Drawable) {
    // Relative placement follows layout direction, so start is on the right in right-to-left
    // layouts; the other slots are cleared.
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}

/**
 * Set Drawable at the top of the TextView
 */
fun TextView.setDrawableTop(drawable: Drawable) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
}

/**
 * Set Drawable at the end of the TextView
 */
fun TextView.setDrawableEnd(drawable: Drawable) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
}

/**
 * Set Drawable at the bottom of the TextView
 */
fun TextView.setDrawableBottom(drawable: Drawable) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable)
}

fun TextView.clearDrawableStart() {
    // The relative array order is start, top, end, bottom; the other three drawables are read back
    // so they stay in place.
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, compoundDrawablesRelative[1], compoundDrawablesRelative[2], compoundDrawablesRelative[3])
}

fun TextView.clearDrawableTop() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawablesRelative[0], null, compoundDrawablesRelative[2], compoundDrawablesRelative[3])
}

fun TextView.clearDrawableEnd() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawablesRelative[0], compoundDrawablesRelative[1], null, compoundDrawablesRelative[3])
}

fun TextView.clearDrawableBottom() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawablesRelative[0], compoundDrawablesRelative[1], compoundDrawablesRelative[2], null)
}

fun TextView.clearDrawables() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
}

/**
 * Apply [color] to every compound drawable of the TextView
 */
fun TextView.setDrawableColor(@ColorInt color: Int) {
    for (drawable in compoundDrawablesRelative) {
        // Empty slots are null and skipped.
        drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
