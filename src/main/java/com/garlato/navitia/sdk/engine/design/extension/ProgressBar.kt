/*
 * Tints a ProgressBar's indeterminate animation with one color for every state.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.annotation.ColorInt

fun ProgressBar.indeterminateTint(@ColorInt color: Int) {
    indeterminateTintList = ColorStateList.valueOf(color)
}
