package com.garlato.navitia.sdk.engine.design.extension

import android.content.res.Resources
import androidx.ui.unit.Dp
import kotlin.math.roundToInt

/**
 * This length in whole pixels of the device screen.
 */
val Dp.toPx: Int
    get() = (value * Resources.getSystem().displayMetrics.density).roundToInt()
