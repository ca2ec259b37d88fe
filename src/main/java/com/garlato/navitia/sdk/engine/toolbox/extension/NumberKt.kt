/*
 * Rounds floats to decimals and pairs a value into a MutablePair.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Rounds to the given number of decimals, e.g. 0.256f.roundTo(2) gives 0.26f.
 */
fun Float.roundTo(decimals: Int): Float {
    val factor = 10.0.pow(decimals)
    // Scaling happens in Double; a negative decimals rounds to tens, e.g. 1234f.roundTo(-1) gives
    // 1230f.
    return ((this * factor).roundToInt() / factor).toFloat()
}

fun <A, B> A.toMutable(second: B): MutablePair<A, B> = MutablePair(this, second)
