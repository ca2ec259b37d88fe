/*
 * Wraps an ARGB color int and computes every derived shade once, at construction, with ColorUtils;
 * the companion builds instances from ints or hex text.
 */
package com.garlato.navitia.sdk.engine.design

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * A color with the shades the design derives from it. contrast is black on light colors and white
 * on dark ones, so text drawn in it on this color stays readable.
 */
class UIColor(@ColorInt val value: Int) {

    /**
     * Luminance runs from 0 to 1, so pure yellow (about 0.93) gets black and pure blue (about
     * 0.07) gets white.
     */
    @ColorInt
    val contrast: Int = if (ColorUtils.calculateLuminance(value) > 0.5) Color.BLACK else Color.WHITE

    @ColorInt
    val invertedContrast: Int = if (contrast == Color.BLACK) Color.WHITE else Color.BLACK

    /**
     * Mixes in 20% black: #FF0000 becomes about #CC0000, since 255 × 0.8 = 204.
     */
    @ColorInt
    val darken: Int = ColorUtils.blendARGB(value, Color.BLACK, 0.2f)

    @ColorInt
    val lighten: Int = ColorUtils.blendARGB(value, Color.WHITE, 0.2f)

    /**
     * Mixes in 90% white, giving a pale tint of the color.
     */
    @ColorInt
    val lightBackground: Int = ColorUtils.blendARGB(value, Color.WHITE, 0.9f)

    companion object {
        fun from(@ColorInt color: Int) = UIColor(color)

        /**
         * Reads "#RRGGBB", "#AARRGGBB" or the same digits without "#", as the journey API sends
         * line colors; a blank or unreadable value gives black.
         */
        fun from(colorHex: String) = UIColor(toInt(colorHex))

        @ColorInt
        fun toInt(colorHex: String): Int {
            // Dropping one leading "#" and adding it back lets both forms parse; a name such as
            // red becomes "#red" and falls back to black.
            val hex = colorHex.trim().removePrefix("#")
            return try {
                Color.parseColor("#$hex")
            } catch (e: IllegalArgumentException) {
                Color.BLACK
            }
        }

        fun black() = UIColor(Color.BLACK)

        fun gray() = UIColor(Color.GRAY)

        fun white() = UIColor(Color.WHITE)
    }
}
