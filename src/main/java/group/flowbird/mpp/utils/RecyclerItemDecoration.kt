/*
 * getItemOffsets leaves bottomDecoration pixels of space below each item except the last. onDraw
 * fills that space across the list's padded width, minus the side insets.
 */
package group.flowbird.mpp.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider of [bottomDecoration] pixels under every item but the last, inset by
 * [leftDecoration] and [rightDecoration], in [dividerColor].
 */
class RecyclerItemDecoration(
    private val leftDecoration: Float = 0f,
    private val rightDecoration: Float = 0f,
    private val bottomDecoration: Float = 0f,
    @ColorInt dividerColor: Int = 0
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Views without an adapter position (-1) and the last item get no space. The float height
        // is truncated, so 1.7 reserves 1 pixel.
        outRect.bottom = if (position in 0 until last) bottomDecoration.toInt() else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val left = parent.paddingLeft + leftDecoration
        val right = parent.width - parent.paddingRight - rightDecoration
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Uses the same positions as getItemOffsets. An empty adapter gives last = -1, and
            // nothing is drawn.
            if (position < 0 || position >= last) continue
            // Adding translationY keeps the divider under its item while the item is animated.
            val top = child.bottom.toFloat() + child.translationY
            canvas.drawRect(left, top, right, top + bottomDecoration, paint)
        }
    }
}
