/*
 * Draws a circular step picker: rays for each step angle, a progress arc split into free, paid and
 * warning colours, and a draggable thumb on the ring. Angles are in degrees, with 0 at the top and
 * increasing clockwise. Touch input moves the angle freely while dragging, then snaps it down to a
 * step on release; the public step methods and restored state snap directly. Every angle change
 * goes through setCurrentProgress, which notifies listeners of step changes and redraws. Snapping
 * may play a tick sound or vibrate, depending on the ringer mode and warning mode.
 */
package group.flowbird.mpp.views.circlePicker

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import group.flowbird.mpp.R
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The step data must be supplied through updateCircularProgressViewData before anything is drawn.
 * applyColors should run before measuring, because layout reads progressWidthPx.
 */
class CircularProgressView : View {

    /**
     * The casts are nullable, so a missing audio or vibrator service leaves the field null, and
     * sound and vibration are then skipped.
     */
    constructor(context: Context) : super(context) {
        initSoundPool()
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        isClickable = true
        isFocusable = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initSoundPool()
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        isClickable = true
        isFocusable = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initSoundPool()
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        isClickable = true
        isFocusable = true
    }

    companion object {
        /**
         * Stroke width of the thumb ring in dp, converted once to px in thumbStrokeWidthPx.
         */
        private const val OK_STROKE_WIDTH_DP = 6

        /**
         * Inset in dp between the view's square bounds and the progress rectangle, applied on
         * every side.
         */
        private const val HORIZONTAL_INSET_DP = 56
    }

    var progressWidthPx = 0f
    /**
     * Length of the first visible dash of each ray, which starts radiusOfCenteredView from the
     * centre.
     */
    var rayLengthFromCenterPx = 0f

    @ColorInt
    private var activeColor = 0

    @ColorInt
    private var progressPrimaryColor = 0

    @ColorInt
    private var freeColor = 0

    @ColorInt
    private var fpsColor = 0

    @ColorInt
    private var rayColor = 0

    private var centerX = 0f
    private var centerY = 0f

    /**
     * Length of each ray path from the centre. Its value is set by callers, not by layout.
     */
    var outerRadius = 0f
    var radiusOfCenteredView = 0f
    /**
     * Radius of the inner edge of the arc stroke, recomputed on each measure.
     */
    var progressRadius = 0f
        private set

    /**
     * These are the system display metrics, not the context's, so dp conversions ignore any
     * per-context density override.
     */
    private val displayMetrics = Resources.getSystem().displayMetrics

    private val insetPx: Float =
        (HORIZONTAL_INSET_DP.toFloat() * displayMetrics.density).roundToInt().toFloat()

    private var thumbRadius = 0f
    private val centerPoint = PointF()

    private val thumbStrokeWidthPx: Float =
        (OK_STROKE_WIDTH_DP.toFloat() * displayMetrics.density).roundToInt().toFloat()

    private val centerPaint = Paint()
    private val thumbPaint = Paint()
    private val progressPaint = Paint()
    private val rayPaint = Paint()

    private var soundPool: SoundPool? = null
    /**
     * Stays 0 until the first load; a non-zero value means later snaps replay the sound without
     * reloading.
     */
    private var tickSoundId = 0
    private var audioManager: AudioManager? = null
    private var vibrator: Vibrator? = null

    var isForfaitWarningMode = false
    private var currentProgressAngle = 0f
    /**
     * Once set by a touch on the thumb, moves keep updating the angle even after the finger leaves
     * the thumb.
     */
    private var isDragging = false
    val progressRect = RectF()
    /**
     * Cached ray paths keyed by step angle, built on first draw and cleared when new step data
     * arrives.
     */
    private val rayPaths = ArrayList<Pair<Float, Path>>()
    /**
     * Pairs of a step angle and the angle up to which that step counts as free.
     */
    private val stepRanges = ArrayList<Pair<Float, Float>>()
    /**
     * Step angles in map iteration order; the floor and neighbour lookups assume this order is
     * ascending.
     */
    private val mainAngles = ArrayList<Float>()

    /**
     * The step last reported to listeners, so onStepChanged fires only when the floored step
     * differs.
     */
    private var lastStepAngle = 0f

    private val progressListeners = ArrayList<OnProgressListener>()

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val touchPoint = PointF(event.x, event.y)
                // A gesture only starts when ACTION_DOWN lands within the thumb's enlarged hit
                // area.
                if (isDragging || isTouchingThumb(touchPoint)) {
                    val newAngle = calculateAngle(touchPoint, centerX, centerY)
                    // calculateAngle only yields 0 to 180, so touches left of centre are mirrored.
                    // For example, a touch straight left of centre gives 90, which becomes 270.
                    val snapAngle = if (event.x <= centerX) {
                        360f - newAngle
                    } else {
                        newAngle
                    }
                    isDragging = true
                    // The angle follows the finger without snapping; snapping happens only when
                    // the gesture ends.
                    setCurrentProgress(snapAngle)
                    return true
                }
            }

            else -> {
                // Any other action, such as UP or CANCEL, ends a drag by snapping to the step at
                // or below the current angle.
                if (isDragging) {
                    isDragging = false
                    snapToAngle(currentProgressAngle)
                }
            }
        }
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until step data exists; the ray and free-angle code below relies on
        // stepRanges being non-empty.
        if (stepRanges.isEmpty()) {
            return
        }
        // The thumb is drawn last so it sits over the arc and the rays.
        drawRays(canvas)
        drawMainProgress(canvas)
        drawThumb(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The smaller screen side is the fallback size, which getDefaultSize uses when a dimension
        // is unspecified.
        val minMeasureSpec = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        setMeasuredDimension(
            getDefaultSize(minMeasureSpec, widthMeasureSpec),
            getDefaultSize(minMeasureSpec, heightMeasureSpec)
        )
        // Centre, progress rectangle and radius are recomputed on every measure.
        updateLayout()
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = CircularViewSaveState(superState)
        savedState.currentProgressAngle = currentProgressAngle
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is CircularViewSaveState) {
            super.onRestoreInstanceState(state)
        } else {
            super.onRestoreInstanceState(state.superState)
            // Snapping only takes effect if step data is already loaded, because snapToAngle
            // returns early when mainAngles is empty.
            snapToAngle(state.currentProgressAngle)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        requestLayout()
    }

    private fun initSoundPool() {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_GAME)
            .build()
        // Allows up to five overlapping tick sounds during fast step changes.
        soundPool = SoundPool.Builder()
            .setMaxStreams(5)
            .setAudioAttributes(audioAttributes)
            .build()
    }

    /**
     * Converts the dp stroke width to px and configures all four paints. The thumb fill starts in
     * the primary colour until an arc is drawn.
     */
    fun applyColors(circularSettings: CircularTariffsViewSettings) {
        progressWidthPx = (circularSettings.progressStrokeWidthDP *
                Resources.getSystem().displayMetrics.density).roundToInt().toFloat()
        activeColor = circularSettings.progressPrimaryColor

        progressPrimaryColor = circularSettings.progressPrimaryColor
        freeColor = circularSettings.freeColor
        fpsColor = circularSettings.fpsColor
        rayColor = circularSettings.rayColor

        progressPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = progressPrimaryColor
            strokeWidth = progressWidthPx
        }
        rayPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            // Rays use a 1 dp stroke.
            strokeWidth = (1 * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()
            color = rayColor
        }

        centerPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = activeColor
        }
        thumbPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = circularSettings.thumbStrokeColor
            strokeWidth = thumbStrokeWidthPx
        }

        invalidate()
    }

    fun updateProgressDegrees(angle: Float) {
        snapToAngle(angle)
    }

    /**
     * Moves to the first step above the current angle, wrapping to the first step. For example,
     * with steps [0, 90, 180] and the current angle at 180, it moves to 0.
     */
    fun moveToNextStep() {
        if (mainAngles.isEmpty()) {
            return
        }
        val nextStep = mainAngles.firstOrNull { it > currentProgressAngle } ?: mainAngles.first()
        snapToAngle(nextStep)
    }

    /**
     * Moves to the last step below the current angle, wrapping to the last step.
     */
    fun moveToPrevStep() {
        if (mainAngles.isEmpty()) {
            return
        }
        val prevStep = mainAngles.lastOrNull { it < currentProgressAngle } ?: mainAngles.last()
        snapToAngle(prevStep)
    }

    /**
     * Each map key is a step angle. Its free limit is the step scaled by freeStepSize /
     * fullStepSize; for example, step 120 with free 1 and full 4 gives 30.
     */
    fun updateCircularProgressViewData(
        map: Map<Float, CircularViewData>,
        initialAngle: Float? = null
    ) {
        stepRanges.clear()
        mainAngles.clear()
        rayPaths.clear()
        map.forEach { (step, data) ->
            val totalStepSize = if (data.fullStepSize == 0L) {
                // A full size of 0 is treated as 1 to avoid dividing by zero.
                1f
            } else {
                data.fullStepSize.toFloat()
            }
            mainAngles.add(step)
            stepRanges.add(step to (step * data.freeStepSize / totalStepSize))
        }
        // Resets the progress and lastStepAngle to 0 before snapping, so the snap reports the step
        // freshly. Without initialAngle, it snaps to 0, which floors to the first step.
        setCurrentProgress(0f)
        snapToAngle(initialAngle ?: currentProgressAngle)
    }

    fun addProgressListener(listener: OnProgressListener) {
        progressListeners.add(listener)
    }

    private fun snapToAngle(angle: Float) {
        if (mainAngles.isEmpty()) {
            return
        }
        // The tick sound is loaded on the first snap and plays once loading completes; later snaps
        // replay it.
        val isSoundOn = audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL
        // A normal ringer mode plays the tick.
        if (isSoundOn) {
            loadTickSound()
        }
        setCurrentProgress(getStepAngleFor(angle))
        // Vibration also happens in vibrate-only ringer mode, but only in warning mode once the
        // snapped angle reaches the last step.
        if (isForfaitWarningMode && audioManager?.ringerMode != AudioManager.RINGER_MODE_SILENT
            && mainAngles.size >= 2 && currentProgressAngle >= mainAngles.last()
        ) {
            vibrate()
        }
    }

    // Angle between the top of the progress circle and the touch point, via the law of cosines
    private fun calculateAngle(movePoint: PointF, centerX: Float, centerY: Float): Float {
        val topPoint = PointF(centerX, centerY - progressRadius)
        val centerPoint = PointF(centerX, centerY)
        val vectorA = distanceSquared(centerPoint, topPoint)
        val vectorB = distanceSquared(centerPoint, movePoint)
        val vectorC = distanceSquared(topPoint, movePoint)
        // The acos result lies between 0 and 180 degrees regardless of which side the point is on.
        val vectorD = (vectorA + vectorB - vectorC) / (2 * sqrt(vectorA) * sqrt(vectorB))
        return Math.toDegrees(acos(vectorD).toDouble()).toFloat()
    }

    /**
     * Example: on a 1080×1080 view at density 3, size is 540 and the inset is 168, so the
     * rectangle spans 168 to 912. With a 30 px stroke, progressRadius becomes 372 - 15 = 357.
     */
    private fun updateLayout() {
        val width = measuredWidth
        val height = measuredHeight
        centerX = width / 2f
        centerY = height / 2f
        val size = min(width, height) / 2f
        val inset = inset
        progressRect[centerX - size + inset, centerY - size + inset, centerX + size - inset] =
            centerY + size - inset
        // Arcs are drawn on progressRect with the stroke centred on its edge, so this radius is
        // the inner edge of the stroke.
        progressRadius = progressRect.height() / 2f - progressWidthPx / 2f
    }

    /**
     * Squared distance avoids a square root; callers compare it with squared radii or use it in
     * the law of cosines.
     */
    private fun distanceSquared(p1: PointF, p2: PointF): Float {
        return (p1.x - p2.x).pow(2) + (p1.y - p2.y).pow(2)
    }

    /**
     * Example: with a free limit of 30 and progress at 90, it draws a free arc from -90 sweeping
     * 30, then a primary arc from -60 sweeping 60. The -90 offset moves the canvas's 3 o'clock
     * origin to the top.
     */
    private fun drawProgressArcs(canvas: Canvas, maxAngel: Float) {
        val progressAngle = currentProgressAngle.coerceAtMost(maxAngel)
        val freeAngleLimit = freeAngle
        if (freeAngleLimit >= progressAngle) {
            drawArc(canvas, -90f, progressAngle, freeColor)
        } else {
            if (freeAngleLimit != 0f) {
                drawArc(canvas, -90f, freeAngleLimit, freeColor)
            }
            val progressSweep = progressAngle - freeAngleLimit
            drawArc(canvas, -90f + freeAngleLimit, progressSweep, progressPrimaryColor)
        }
    }

    private fun drawMainProgress(canvas: Canvas) {
        if (isWarningActive) {
            // In warning mode, the normal arcs stop at the second-to-last step and the span beyond
            // it is drawn in fpsColor. For example, with steps ending 270 and 330 and progress at
            // 300, the fps arc runs from 270 to 300.
            val lastStepAngalLimit = mainAngles[mainAngles.lastIndex - 1]
            drawProgressArcs(canvas, lastStepAngalLimit)
            if (currentProgressAngle > lastStepAngalLimit) {
                drawArc(
                    canvas, -90f + lastStepAngalLimit, currentProgressAngle -
                            lastStepAngalLimit, fpsColor
                )
            }
        } else {
            drawProgressArcs(canvas, 360f)
        }
    }

    private fun drawArc(canvas: Canvas, startAngel: Float, progressAngle: Float, progressColor: Int) {
        // The colour is kept in activeColor because drawThumb fills the thumb with it, so the
        // thumb matches the last arc drawn.
        activeColor = progressColor
        progressPaint.color = activeColor
        canvas.drawArc(progressRect, startAngel, progressAngle, false, progressPaint)
    }

    private fun drawRays(canvas: Canvas) {
        if (rayPaths.isEmpty()) {
            // The dash intervals alternate on and off from the centre. Each ray leaves a gap of
            // radiusOfCenteredView, draws rayLengthFromCenterPx, skips progressWidthPx, then draws
            // outerRadius - progressRadius.
            rayPaint.pathEffect = DashPathEffect(
                floatArrayOf(
                    0f, radiusOfCenteredView, rayLengthFromCenterPx, progressWidthPx,
                    outerRadius - progressRadius, 0f
                ), 0f
            )
            // The paths use the centre from the layout in effect on this first draw.
            rayPaths += stepRanges.map { (step, _) ->
                val point = pointOnCircle(outerRadius, step)
                val path = Path()
                path.moveTo(centerX, centerY)
                path.lineTo(point.x, point.y)
                step to path
            }
        }
        // NaN disables the fps branch when warning mode is inactive.
        val lastMainStep = if (isWarningActive) mainAngles.last() else Float.NaN
        val freeAngleLimit = freeAngle
        rayPaths.map { (angle, path) ->
            val rayColor = when {
                // Rays beyond the current angle keep the base ray colour; the remaining cases are
                // checked in order.
                angle > currentProgressAngle -> rayColor
                !lastMainStep.isNaN() && angle >= lastMainStep -> fpsColor
                freeAngleLimit != 0f && angle <= freeAngleLimit -> freeColor
                else -> progressPrimaryColor
            }
            // Listeners receive each ray's colour on every draw, not only when it changes.
            progressListeners.forEach { listener -> listener.onRayUpdated(angle, rayColor) }
            rayPaint.color = rayColor
            canvas.drawPath(path, rayPaint)
        }
    }

    private fun drawThumb(canvas: Canvas) {
        canvas.save()
        val centerWidth = progressWidthPx / 2f
        // Example at density 3 with a 30 px stroke and an 18 px thumb stroke: 15 + (18 - 3) / 2 =
        // 22.5 px.
        thumbRadius = centerWidth +
                (thumbStrokeWidthPx - (1 * Resources.getSystem().displayMetrics.density).roundToInt()) / 2f
        // The thumb sits on the middle of the stroke. Its position is stored for hit testing, so
        // touches before the first draw test against the origin with radius 0.
        centerPoint.set(pointOnCircle(progressRadius + centerWidth, currentProgressAngle))
        val centerX = centerPoint.x
        val centerY = centerPoint.y
        // Translation is undone by restore, so later draws use unshifted coordinates.
        canvas.translate(centerX, centerY)
        canvas.drawCircle(0f, 0f, thumbRadius, thumbPaint)
        centerPaint.color = activeColor
        canvas.drawCircle(0f, 0f, centerWidth, centerPaint)
        canvas.restore()
    }

    private fun isTouchingThumb(touchCoordinates: PointF): Boolean {
        // The hit area is three times the thumb radius; for example, 22.5 px gives a 67.5 px
        // reach.
        return distanceSquared(touchCoordinates, centerPoint) <= (thumbRadius * 3).pow(2)
    }

    private val inset: Float
        get() = insetPx

    /**
     * Warning mode needs at least two steps, because drawMainProgress reads the second-to-last
     * step.
     */
    private val isWarningActive: Boolean
        get() = isForfaitWarningMode && mainAngles.size >= 2

    // Free part of the first step range reaching the current angle, else of the last range
    private val freeAngle: Float
        get() = stepRanges.firstOrNull { (step, _) ->
            step >= currentProgressAngle
        }?.second ?: stepRanges.last().second

    /**
     * Uses sin for x and subtracts cos for y, so 0 degrees is up and angles grow clockwise. For
     * example, 90 degrees gives (centerX + radius, centerY).
     */
    private fun pointOnCircle(radius: Float, angle: Float): PointF {
        val angleRadiants = Math.toRadians(angle.toDouble())
        val x = (centerX + radius * sin(angleRadiants)).toFloat()
        val y = (centerY - radius * cos(angleRadiants)).toFloat()
        return PointF(x, y)
    }

    /**
     * Floors to the last step at or below the angle, or the first step if the angle is below all
     * of them. For example, with steps [0, 90, 180], an angle of 135 gives 90.
     */
    private fun getStepAngleFor(angle: Float): Float {
        return mainAngles.lastOrNull { it <= angle } ?: mainAngles.first()
    }

    private fun loadTickSound() {
        val pool = soundPool ?: return
        if (tickSoundId != 0) {
            playSound(pool, tickSoundId, 0)
            return
        }
        // On the first call, the sound plays from the load-complete listener; afterwards it is
        // replayed directly by id.
        pool.setOnLoadCompleteListener { p, soundId, status -> playSound(p, soundId, status) }
        tickSoundId = pool.load(context, R.raw.wheel, 1)
    }

    /**
     * Plays at full volume, with no loop and at normal rate; the load status is not checked.
     */
    private fun playSound(pool: SoundPool, soundId: Int, status: Int) {
        pool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f)
    }

    /**
     * Listeners hear about the step before the redraw is requested.
     */
    private fun setCurrentProgress(value: Float) {
        currentProgressAngle = value
        notifyStepChanged(value)
        invalidate()
    }

    private fun notifyStepChanged(value: Float) {
        // A reset to 0 clears the last reported step, so a first step above 0 is reported again.
        if (value == 0f) {
            lastStepAngle = 0f
        }
        if (mainAngles.isEmpty()) {
            return
        }
        val step = getStepAngleFor(value)
        // Drag moves within one step, such as from 95 to 100 under a step at 90, produce no event.
        if (step != lastStepAngle) {
            lastStepAngle = step
            progressListeners.forEach { listener -> listener.onStepChanged(step) }
        }
    }

    private fun vibrate() {
        // VibrationEffect needs API 26; older versions use the deprecated millisecond overload.
        // Both vibrate for 150 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(150)
        }
    }
}
