/*
 * Draws the four corner brackets of the scan frame with a stroke of 4 dp, in white until
 * setLineColor changes it. arePointsInsideView tests the points against the frame's left, top,
 * right and bottom edges in its parent's coordinates, edges included. An empty point array is
 * always rejected.
 */
package group.flowbird.transit.fragment.scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

/**
 * The frame drawn over the camera preview where the QR code is to be held: its four corners in the
 * line colour. A code is accepted only when all its points fall inside this frame.
 */
class TransitQrScannerAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 4 dp turned into pixels: at density 2 the stroke is 8 px.
        strokeWidth = 4 * resources.displayMetrics.density
        color = Color.WHITE
    }

    fun setLineColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /**
     * The points are in the coordinates of the camera preview, which covers the same parent as
     * this frame.
     */
    fun arePointsInsideView(points: Array<PointF>): Boolean =
        points.isNotEmpty() && points.all { it.x in left.toFloat()..right.toFloat() && it.y in top.toFloat()..bottom.toFloat() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The lines are moved in by half the stroke, so the stroke stays inside the view. At 8 px
        // the inset is 4 px.
        val inset = paint.strokeWidth / 2
        val w = width - inset
        val h = height - inset
        // Each bracket arm is a fifth of the shorter side: a 400 by 600 view gives 80 px arms.
        val corner = minOf(width, height) / 5f
        canvas.drawLine(inset, inset, inset + corner, inset, paint)
        canvas.drawLine(inset, inset, inset, inset + corner, paint)
        canvas.drawLine(w, inset, w - corner, inset, paint)
        canvas.drawLine(w, inset, w, inset + corner, paint)
        canvas.drawLine(inset, h, inset + corner, h, paint)
        canvas.drawLine(inset, h, inset, h - corner, paint)
        canvas.drawLine(w, h, w - corner, h, paint)
        canvas.drawLine(w, h, w, h - corner, paint)
    }
}
