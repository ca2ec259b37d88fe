/*
 * Routes touches on a ViewPager2's inner RecyclerView to the map, to paging, or to dragging the
 * current page's card up and down. On ACTION_DOWN, the card's window position decides whether the
 * touch belongs to the map. The first move with any offset then locks the gesture as a card drag
 * or a pager scroll, and ACTION_UP or ACTION_CANCEL resets it. While dragging, the clamped card y
 * is reported through onDrag, and only map and card gestures consume events.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import androidx.ui.unit.Dp
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garlato.navitia.sdk.engine.design.extension.toPx
import kotlin.math.abs

internal class GuidancePagerTouchListener(
    private val peekHeight: Dp,
    private val onMapAction: (MotionEvent) -> Unit,
    private val onDrag: (Int) -> Unit
) : View.OnTouchListener {

    /**
     * The gesture kind stays locked for the whole touch sequence until ACTION_UP or ACTION_CANCEL.
     */
    private var fingerAction = FingerAction.NONE

    // Offset between the card top and the finger's raw Y when the drag started
    private var dragOffset = -1f

    private var deltaX = -1f
    private var deltaY = -1f

    private var downX = -1f

    private var lastX = -1f

    private var downY = -1f

    private var lastY = -1f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val parent = v.parent as ViewPager2
        val recyclerView = v as RecyclerView
        // If no holder is bound for the current page, there is no card to measure, so the event is
        // left to the pager.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(parent.currentItem) ?: return false

        val itemView = viewHolder.itemView as ViewGroup
        val card = itemView[0]

        val location = IntArray(2)
        card.getLocationInWindow(location)
        val cardYOnWindow = location[1]

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch above the card goes to the map
                if (event.rawY in 0f..cardYOnWindow.toFloat()) {
                    if (fingerAction == FingerAction.NONE) {
                        fingerAction = FingerAction.MAP
                    }
                } else {
                    downX = event.x
                    downY = event.y
                    // This keeps the card fixed relative to the finger: a card at y 400 touched at
                    // raw y 500 gives -100, so a finger at raw y 450 puts the card at 350.
                    dragOffset = card.y - event.rawY
                }
            }
            MotionEvent.ACTION_MOVE -> {
                lastX = event.x
                lastY = event.y
                deltaX = lastX - downX
                deltaY = lastY - downY
                when (fingerAction) {
                    FingerAction.NONE -> {
                        val absDeltaX = abs(deltaX)
                        val absDeltaY = abs(deltaY)
                        if (absDeltaX != 0f || absDeltaY != 0f) {
                            // A tie goes to the card drag: deltaX 5 and deltaY 5 picks
                            // CARD_SCROLL.
                            fingerAction = if (absDeltaX <= absDeltaY) FingerAction.CARD_SCROLL else FingerAction.PAGER_SCROLL
                        }
                    }
                    FingerAction.CARD_SCROLL -> {
                        // The lower bound fully expands the card and the upper bound leaves only
                        // peekHeight showing: with a recycler height of 1000, a card height of 600
                        // and a peek of 200 px, y stays within 400..800.
                        if (card.height >= peekHeight.toPx) {
                            card.y = (event.rawY + dragOffset)
                                .coerceAtLeast((recyclerView.height - card.height).toFloat())
                                .coerceAtMost(recyclerView.height.toFloat() - peekHeight.toPx)
                        }
                        // This is reported on every card-drag move, even when the card is too
                        // short to be moved.
                        onDrag(card.y.toInt())
                    }
                    else -> Unit
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                fingerAction = FingerAction.NONE
            }
        }

        // Returning false lets the ViewPager2 and RecyclerView handle the event themselves.
        when (fingerAction) {
            FingerAction.PAGER_SCROLL,
            FingerAction.NONE -> {
                return false
            }
            FingerAction.CARD_SCROLL -> return true
            FingerAction.MAP -> {
                onMapAction(event)
                return true
            }
        }
    }
}
