/*
 * Helpers that turn numbers into display text: zero-padded digits, metre or kilometre distances,
 * and hex color codes, plus one that swaps a color's alpha.
 */
package com.garlato.navitia.sdk.engine.design.extension

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.core.graphics.ColorUtils
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Left-pad the receiver with zeros up to [digits] characters
 */
fun Int.digitString(digits: Int = 2): String {
    // Prepends one zero per pass until the length reaches digits, so 7 gives "07" and 123 stays
    // "123".
    var formattedString = this.toString()
    while (formattedString.length < digits) {
        formattedString = "0$formattedString"
    }
    return formattedString
}

/**
 * Format the receiver as distance
 *
 * @return formatted distance
 */
fun Double.formatDistance(): String = if (this < 1000) {
    "${this.roundToInt()} m"
} else {
    "${DecimalFormat("#.#").format(this / 1000)} km"
}

fun Int.toHexColor(withAlpha: Boolean = false) = if (withAlpha) {
    String.format("#%08X", this)
} else {
    String.format("#%06X", this)
}

@ColorInt
fun Int.transparent(@FloatRange(from = 0.0, to = 1.0) alpha: Float = 0.5f) = if (this == 0) {
    0
} else {
    // Alpha is scaled to 0..255 and truncated, so the default 0.5 gives 127; a color of exactly 0
    // is returned unchanged.
    ColorUtils.setAlphaComponent(this, (alpha * 255).toInt())
}
