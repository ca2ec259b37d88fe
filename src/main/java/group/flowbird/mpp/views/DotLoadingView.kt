/*
 * Draws three dots whose sizes follow one float that is animated from 0 to 3 in a loop; the dot
 * nearest that value grows up to 1.5 times its radius. The animator runs only while the view is
 * attached. The colour is read once at construction, from the injected params or a grey fallback.
 */
package group.flowbird.mpp.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.utils.dpToPx
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager

import javax.inject.Inject

/**
 * Loading indicator: a row of dots in the theme colour, one after the other drawn larger while
 * the view is shown.
 */
class DotLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotRadius = dpToPx(resources, DOT_RADIUS_DP)
    private var activeDot = 0f
    /**
     * One sweep over all three dots takes 900 ms and then starts over.
     */
    private val animator = ValueAnimator.ofFloat(0f, DOT_COUNT.toFloat()).apply {
        duration = ANIMATION_DURATION_MS
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            activeDot = it.animatedValue as Float
            invalidate()
        }
    }

    init {
        ApplicationParkeon.rootComponent?.inject(this)
        // The injected field stays uninitialised when there is no root component, so this check
        // picks the fallback instead.
        paint.color = if (::dynamicUiParamsManager.isInitialized) {
            dynamicUiParamsManager.retrieveUiParams().themeColor
        } else {
            DEFAULT_DOT_COLOR
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Leaves room for three dots and two gaps, each one diameter wide at full scale. A 4 dp
        // radius gives 8 × 5 × 1.5 = 60 dp wide and 12 dp high.
        val width = (dotRadius * 2 * (DOT_COUNT * 2 - 1) * MAX_SCALE).toInt()
        val height = (dotRadius * 2 * MAX_SCALE).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = width.toFloat() / DOT_COUNT
        for (i in 0 until DOT_COUNT) {
            // With activeDot at 1.5, dot 1 is at distance 0 and drawn at scale 1.5, while dots 0
            // and 2 are at distance 1 and scale 1. At 1.0, dots 0 and 1 are both at distance 0.5
            // and scale 1.25.
            val distance = Math.abs(activeDot - i - 0.5f).coerceAtMost(1f)
            val scale = MAX_SCALE - (MAX_SCALE - 1f) * distance
            canvas.drawCircle(step * (i + 0.5f), height / 2f, dotRadius * scale, paint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling here ends the per-frame invalidation once the view leaves the window.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DOT_COUNT = 3
        private const val DOT_RADIUS_DP = 4
        private const val MAX_SCALE = 1.5f
        private const val ANIMATION_DURATION_MS = 900L
        private const val DEFAULT_DOT_COLOR = 0xFF808080.toInt()
    }
}
