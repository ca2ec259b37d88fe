/*
 * Extension helpers that wrap one colour in a single-state ColorStateList and apply it to a
 * Material button's compound drawables, icon, ripple or stroke, or a floating action button's
 * image, so every view state gets that same colour.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

fun MaterialButton.drawablesTint(@ColorInt color: Int) {
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
}

fun MaterialButton.iconTint(@ColorInt color: Int) {
    iconTint = ColorStateList.valueOf(color)
}

fun MaterialButton.rippleColor(@ColorInt color: Int) {
    rippleColor = ColorStateList.valueOf(color)
}

fun MaterialButton.strokeColor(@ColorInt color: Int) {
    strokeColor = ColorStateList.valueOf(color)
}

fun FloatingActionButton.iconTint(@ColorInt color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}
