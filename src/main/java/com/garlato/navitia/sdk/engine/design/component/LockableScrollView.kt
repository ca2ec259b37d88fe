/*
 * Extends ScrollView with a flag that, while set, makes the view decline every touch event.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * A ScrollView whose scrolling can be switched off, e.g. while the card holding it is dragged.
 */
class LockableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    var isScrollLocked: Boolean = false

    /**
     * While locked, super is skipped, so no scroll state changes and the children keep the
     * gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !isScrollLocked && super.onInterceptTouchEvent(ev)

    /**
     * Returning false for a locked down event tells the parent this view does not consume the
     * gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !isScrollLocked && super.onTouchEvent(ev)
}
