package group.flowbird.mpp.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import kotlin.math.roundToInt

class CustomSeekBar : AppCompatSeekBar {
    // Index to the list values that are currently selected
    private var selectedIndex = 0
    var onChangeStepListener: ((index: Int, value: Int) -> Unit)? = null

    // Whether the last step is the selected one
    private var endReached = false

    // Paint for the start of the track and the step labels
    private val trackPaint = Paint()

    // Color of the end of the track while the last step isn't reached
    var inactiveColor = context.getColor(R.color.dividerColor)

    // Track color to the right of the current progress value
    private val inactivePaint = Paint()

    // Track color
    var activeColor: Int = 0

    // Values to display indicating steps progress
    private lateinit var listValues: List<Int>

    private lateinit var unitName: String

    // Paint for the step circles
    private val stepPaint = Paint()

    constructor(context: Context) : super(context) {
        this.activeColor =
            if (progressTintList != null) progressTintList!!.defaultColor else Color.RED
        listValues = listOf()
        unitName = context.getString(R.string.ev_unit_kw)
        inactivePaint.color = inactiveColor
        stepPaint.setColor(activeColor)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.activeColor =
            if (progressTintList != null) progressTintList!!.defaultColor else Color.RED
        listValues = listOf()
        unitName = context.getString(R.string.ev_unit_kw)
        inactivePaint.color = inactiveColor
        stepPaint.setColor(activeColor)
    }

    /**
     * The bar's max is 100, matching the 0..100 percentage that a release or a restore sets.
     */
    constructor(context: Context, listValues: List<Int>, uiParams: UiParams) : this(context) {
        this.listValues = listValues
        max = 100
    }

    fun setListValues(list: List<Int>) {
        listValues = list
    }

    fun setUnitName(name: String) {
        unitName = name
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val height = height

        val cy = height / 2.0f
        val lineThickness = 5
        val stepRadius = 18.0f

        // Top and bottom are given swapped, so the rectangle has a negative height.
        @SuppressLint("DrawAllocation") val initialRect = RectF(
            0.0f,
            cy + lineThickness,
            stepRadius + paddingStart,
            height / 2 - lineThickness.toFloat()
        )
        @SuppressLint("DrawAllocation") val finalRect = RectF(
            width - paddingEnd - stepRadius,
            cy + lineThickness,
            width.toFloat(),
            height / 2 - lineThickness.toFloat()
        )

        // width left between the circles drawn on each of the step points
        val totalWidth =
            width - paddingStart - paddingEnd - listValues.size * 2 * stepRadius
        trackPaint.color = activeColor
        // With a single value this divides by zero; with none the loop draws nothing.
        val offset = totalWidth / (listValues.size - 1)

        canvas.drawRoundRect(
            initialRect,
            lineThickness.toFloat(),
            lineThickness.toFloat(),
            trackPaint
        )

        for (i in listValues.indices) {
            // Each step sits one gap plus one circle diameter further right than the previous one.
            val position = paddingStart + i * offset + i * 2 * stepRadius

            // Steps up to and including the selected one are drawn in the active color.
            val isAboveProgress = i <= selectedIndex
            trackPaint.color = if (isAboveProgress) activeColor else Color.BLACK
            stepPaint.setColor(if (isAboveProgress) activeColor else context.getColor(R.color.dividerColor))

            canvas.drawCircle(position + stepRadius, cy, stepRadius, stepPaint)

            // draw text underneath each circle
            trackPaint.textSize = 13f * resources.displayMetrics.scaledDensity
            val textWidth = trackPaint.measureText("${listValues[i]}$unitName") / 2
            val metrics = trackPaint.fontMetrics
            val marginTextView = 10f
            val textY =
                cy + stepRadius + (metrics.bottom - metrics.top) + marginTextView

            canvas.drawText(
                "${listValues[i]}$unitName",
                (position + stepRadius) - textWidth,
                textY,
                trackPaint
            )

            // Draw the end of the track
            canvas.drawRoundRect(
                finalRect,
                lineThickness.toFloat(),
                lineThickness.toFloat(),
                if (endReached) stepPaint else inactivePaint
            )
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        val x = event.x

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Maps the touch x to the nearest step, e.g. x 300 on a 600 px bar with 5 values
                // gives 0.5 * 4 = 2. The result is clamped so a touch outside the bar still picks
                // the first or last step.
                val calculation = x / width * (listValues.size - 1)
                this.selectedIndex =
                    calculation.roundToInt().coerceAtLeast(0).coerceAtMost(listValues.size - 1)
            }

            MotionEvent.ACTION_UP -> {
                // Only the release commits the step, so the listener fires once per gesture, not
                // on every move.
                val value = listValues[selectedIndex]
                val index = listValues.indexOf(value)
                // Progress is the step index as a share of 0..100, e.g. index 3 of 4 values gives
                // 100. indexOf returns the first match, so with duplicate values a later step
                // reports an earlier index.
                val progress =
                    (index.toDouble() / (listValues.size - 1) * 100).toInt()
                this.endReached = index == listValues.lastIndex
                setProgress(progress)
                onChangeStepListener?.invoke(index, value)
                invalidate()
            }

            else -> {}
        }
        // Always consumes the event so later moves and the release reach this view.
        return true
    }

    fun setRestoredProgress(progress: Int) {
        // Maps a stored value to a percentage of its step index, e.g. value 22 in [7, 11, 22]
        // gives 1 / 2 * 100 = 50. An unknown value gives index -1 and a negative progress.
        val restoredProgress =
            listValues.indexOf(progress).toDouble() / (listValues.size - 1) * 100
        // Separate progress update path from API 24 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later the progress is set with animation.
            setProgress(restoredProgress.toInt(), true)
        } else {
            setProgress(restoredProgress.toInt())
        }
        this.selectedIndex = listValues.indexOf(progress)
        invalidate()
    }
}
