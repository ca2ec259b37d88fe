/*
 * Touch handling works in two steps. onInterceptTouchEvent takes the gesture from the children
 * once the finger moves past the touch slop, and onTouchEvent decides on release whether to open
 * or close. Both use the shared downX, and isOpen limits the listener to one call per change.
 */
package group.flowbird.transit.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Row that slides its content to the left when swiped left, uncovering what lies under it (the
 * remove button of a basket item), and slides it back when swiped right.
 */
class SwipeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var swipingEnabled = false
    private var listener: SwipeViewListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * 80dp in pixels, for example 160 px at density 2.
     */
    private val openOffset = 80 * resources.displayMetrics.density
    private var downX = 0f
    private var isOpen = false

    fun enableSwiping(enable: Boolean) {
        swipingEnabled = enable
        // Turning swiping off also slides an open row back and reports onClose.
        if (!enable) close()
    }

    fun setOnSwipeViewListener(listener: SwipeViewListener) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipingEnabled) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = ev.x
            // Only horizontal distance counts: with a slop of 16 px, a 20 px move either way takes
            // the gesture, and the children receive a cancel.
            MotionEvent.ACTION_MOVE -> return Math.abs(ev.x - downX) > touchSlop
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipingEnabled) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = event.x - downX
                // The decision is made only on release, and the content does not follow the
                // finger. A move of -40 px with a 16 px slop opens the row; a move within the slop
                // changes nothing.
                if (dx < -touchSlop) open() else if (dx > touchSlop) close()
            }
        }
        // Returning true keeps the later events of the gesture coming here, even when no child
        // took the down event.
        return true
    }

    private fun open() {
        if (isOpen) return
        isOpen = true
        slideContent(-openOffset)
        listener?.onOpen()
    }

    private fun close() {
        if (!isOpen) return
        isOpen = false
        slideContent(0f)
        listener?.onClose()
    }

    private fun slideContent(translation: Float) {
        for (i in 0 until childCount) {
            // Every child slides with an animation, while this view's own bounds stay where they
            // are.
            getChildAt(i).animate().translationX(translation).start()
        }
    }
}
