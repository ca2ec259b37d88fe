/*
 * RecyclerView helpers that color overscroll glows per edge, turn off change animations, and add a
 * decoration only when none exists. A last one smooth-scrolls to a position with a chosen snap and
 * a fixed speed.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.util.DisplayMetrics
import android.widget.EdgeEffect
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

fun RecyclerView.colorizeEdgeEffect(
        @ColorInt top: Int,
        @ColorInt bottom: Int = top,
        @ColorInt left: Int = top,
        @ColorInt right: Int = top
) {
    // Bottom, left and right default to top, so one color covers all four edges; any other
    // direction also falls back to top.
    edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect = EdgeEffect(view.context).apply {
            color = when (direction) {
                RecyclerView.EdgeEffectFactory.DIRECTION_TOP -> top

                RecyclerView.EdgeEffectFactory.DIRECTION_RIGHT -> right

                RecyclerView.EdgeEffectFactory.DIRECTION_LEFT -> left

                RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM -> bottom

                else -> top
            }
        }
    }
}

fun RecyclerView.disableAnimOnRefresh() {
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}

fun RecyclerView.setItemDecoration(decoration: RecyclerView.ItemDecoration) {
    // Adds only when the list has no decorations, so repeated calls keep a single decoration, even
    // if a different one is passed.
    if (itemDecorationCount == 0) {
        addItemDecoration(decoration)
    }
}

fun RecyclerView.smoothScrollerTo(position: Int, snapPreference: Int = LinearSmoothScroller.SNAP_TO_START) {
    val scroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = snapPreference

        override fun getHorizontalSnapPreference(): Int = snapPreference

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            val millisecondsPerInch = 60f
            // Time per pixel is 60 divided by densityDpi, so 420 dpi gives about 0.14 ms; 500 dpi
            // is used when the metrics are null.
            return millisecondsPerInch / (displayMetrics?.densityDpi ?: 500)
        }
    }
    scroller.targetPosition = position
    layoutManager?.startSmoothScroll(scroller)
}
