package com.garlato.navitia.sdk.engine.design.extension

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.Switch
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import com.garlato.navitia.sdk.engine.design.UIColor

@Suppress("DEPRECATION")
/**
 * Apply color into the drawable of the view
 *
 * @param colorChecked  the color used when the view is checked
 * @param colorUnchecked  the color used when the view is unchecked
 */
fun Switch.colorize(@ColorInt colorChecked: Int, @ColorInt colorUnchecked: Int = Color.LTGRAY) {
    // The empty state set is the fallback, so it must come after state_checked.
    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())

    DrawableCompat.setTintList(
            thumbDrawable, ColorStateList(
            states, intArrayOf(colorChecked, colorUnchecked)
    )
    )
    // The track uses the same colors at half alpha so the thumb stays visible on top of it.
    DrawableCompat.setTintList(
            trackDrawable,
            ColorStateList(
                    states, intArrayOf(
                UIColor.from(colorChecked).value.transparent(),
                UIColor.from(colorUnchecked).value.transparent()
            )
            )
    )
}
