/*
 * Hosts a circular tariff picker: a CircularProgressView fills the whole area, and one clickable
 * label per tariff sits on a ring around it, with decorative rings drawn behind all children.
 * updateCircularViewData keys each tariff by the middle angle of its slice and passes that same
 * map to the progress view. The progress view reports back through onRayUpdated and onStepChanged
 * using those angle keys, which recolour labels and notify the tariff listener. onMeasure sizes
 * the inside-circle view from progressView.progressRect, and onLayout derives the ring radii and
 * positions every label. Labels read labelTextSize when they are created, so settings applied
 * later do not resize existing labels.
 */
package group.flowbird.mpp.views.circlePicker

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ApplicationUtils
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class CircularTariffLayout : ViewGroup, OnProgressListener {

    private val displayMetrics = Resources.getSystem().displayMetrics

    // region Dimension config
    private val radiusOffset = (40 * displayMetrics.density).roundToInt().toFloat()
    /**
     * Distance from the centre to each label's centre, set in updateProgressRadii, so it is 0
     * until the first layout; e.g. progressRadius 300, density 2 (offset 80) and progressWidthPx
     * 20 give 300 + 80 + 10 = 390.
     */
    private var outerRadius = 0f
    private val outerRadiusInset = (18 * displayMetrics.density).roundToInt().toFloat()
    /**
     * Track stroke in pixels, set only by applyCircularSeekViewSettings; until then it is 0.
     */
    private var progressStrokeWidth = 0f
    private val labelPadding = (3 * displayMetrics.density).roundToInt().toFloat()

    private val outOfCenterStrokeWidth = (20 * displayMetrics.density).roundToInt().toFloat()
    private val dividerStrokeWidth = (2 * displayMetrics.density).roundToInt().toFloat()
    private var labelTextSize = 0f
    // endregion

    // region private fields
    private val centerPaint = Paint()
    private val outOfCenterPaint = Paint()
    private val dividerPaint = Paint()
    private val progressPaint = Paint()
    /**
     * Insertion order equals list index order, so onLayout's forEachIndexed index matches the slot
     * that angleForIndex used for each key. Callback lookups need the exact same Float keys that
     * were handed to the progress view.
     */
    private val viewDataByAngle = LinkedHashMap<Float, CircularViewData>()
    /**
     * Filled in onMeasure and read in onLayout to place insideCircleView.
     */
    private val insideCircleRect = RectF()

    /**
     * One LayoutParams instance is shared by every label view.
     */
    private val labelLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    // endregion

    private val seekViewId = R.id.seekView
    /**
     * Created in a property initializer, so it exists before init adds it as the first child; it
     * gets seekViewId only when it has no id.
     */
    private val progressView: CircularProgressView = CircularProgressView(context).also {
        if (it.id == View.NO_ID) {
            it.id = seekViewId
        }
    }

    /**
     * addViewInsideCircle sets this and attaches it as a child; onMeasure and onLayout size it
     * exactly to insideCircleRect.
     */
    var insideCircleView: View? = null

    var isForfaitWarningMode: Boolean = false
        set(value) {
            field = value
            progressView.isForfaitWarningMode = value
        }

    private var tariffChangeListener: OnTariffChangeListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    init {
        // addViewInLayout adds without requesting a layout; index -1 (childCount is 0 here)
        // appends.
        addViewInLayout(progressView, childCount - 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        progressView.addProgressListener(this)
    }

    /**
     * Depends on progressView.progressRadius, so onLayout calls it right after
     * progressView.layout. The ray length is the faint-ring width plus the divider width, e.g.
     * 20dp + 2dp.
     */
    private fun updateProgressRadii() {
        outerRadius = progressView.progressRadius + radiusOffset + (progressView.progressWidthPx / 2)
        progressView.outerRadius = outerRadius - outerRadiusInset
        progressView.radiusOfCenteredView = computeInnerRingRadius()
        progressView.rayLengthFromCenterPx = outOfCenterPaint.strokeWidth + dividerPaint.strokeWidth
    }

    private fun createLabelView(text: String): TextView {
        val textView = TextView(context)
        textView.setPadding(
            labelPadding.toInt(),
            labelPadding.toInt(),
            labelPadding.toInt(),
            labelPadding.toInt()
        )

        // Resolve the borderless ripple background from the current theme
        val outValue = TypedValue()
        textView.context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            outValue,
            true
        )

        textView.layoutParams = labelLayoutParams
        textView.setBackgroundResource(outValue.resourceId)

        textView.isClickable = true
        textView.isFocusable = true

        val spannedText = ApplicationUtils.formatHtmlString(text)
        // toString drops the spans from the formatted HTML, and trim removes leading and trailing
        // characters up to and including space, so the label shows plain text.
        textView.text = spannedText.toString().trim { it <= ' ' }

        textView.textSize = labelTextSize
        textView.gravity = Gravity.CENTER
        textView.setOnClickListener {
            onLabelClicked(it)
        }

        return textView
    }

    private fun onLabelClicked(view: View) {
        // Finds the angle key of the tapped label by comparing view references, then moves the
        // progress to that angle; a view that is not in the map does nothing.
        viewDataByAngle.entries.firstOrNull {
            it.value.textView == view
        }?.key?.let {
            setProgressDegrees(it)
        }
    }

    /**
     * The radius of the filled circle at the center, inside the divider and the outer ring
     */
    private fun computeInnerRingRadius() = progressView.progressRadius - dividerPaint.strokeWidth - outOfCenterPaint.strokeWidth

    /**
     * The inside view is the square inscribed in the inner circle: its half side is r/√2, so the
     * gap to the circle is r − r/√2. For example, r = 100 gives 29.3; adding divider 2, ring 20
     * and half of a 10px stroke (all at density 1) gives an inset of 56.3 from progressRect's
     * edges.
     */
    private fun computeInsideCircleInset(): Float {
        val circleRadius = computeInnerRingRadius()
        val insetFromInnerRing = circleRadius - (sqrt(2 * circleRadius.pow(2))) / 2
        return insetFromInnerRing + dividerPaint.strokeWidth + outOfCenterPaint.strokeWidth + progressStrokeWidth / 2
    }

    // region TextView layout
    private fun computeLabelBounds(textViewCoordinates: RectF, textView: TextView, position: Int, size: Int) {
        val angleStep = 2 * Math.PI / size
        val fixedRotationOffset = -Math.PI / 2
        // The label sits at the middle of its slice, and −π/2 puts slice 0 at twelve o'clock going
        // clockwise. With size 4, index 0 lands at −π/4 (upper right), matching angleForIndex's
        // 45°.
        val angleOfIntersectionPoint =
            Math.PI / size + fixedRotationOffset + position * angleStep

        val x = outerRadius * cos(angleOfIntersectionPoint).toFloat()
        // Turns the centre-relative point into view coordinates and centres the label's measured
        // box on it.
        val xMin = x + (measuredWidth / 2f) - (textView.measuredWidth / 2f)
        val y = outerRadius * sin(angleOfIntersectionPoint).toFloat()
        val yMin = y + (measuredHeight / 2f) - (textView.measuredHeight / 2f)
        // FIXME: remove 10
        textViewCoordinates.set(
            xMin,
            yMin,
            xMin + textView.measuredWidth + 10,
            yMin + textView.measuredHeight
        )
    }
    // endregion

    /**
     * @param angle a value from 0 to 359
     */
    private fun setProgressDegrees(angle: Float) {
        // Only labels call this, so the angle is always one of the map's keys.
        progressView.updateProgressDegrees(angle)
    }

    /**
     * Inflates without attaching, so the single addView call adds the view exactly once. It is
     * appended last, so labels added afterwards are inserted before it.
     */
    fun addViewInsideCircle(@LayoutRes viewId: Int) {
        insideCircleView?.let {
            removeView(it)
        }

        insideCircleView = LayoutInflater.from(context).inflate(viewId, this, false)
        insideCircleView?.let {
            addView(it)
        }
    }

    fun applyCircularSeekViewSettings(circularTariffsViewSettings: CircularTariffsViewSettings) {
        progressStrokeWidth =
            (circularTariffsViewSettings.progressStrokeWidthDP * displayMetrics.density).roundToInt().toFloat()
        // Kept in SP because TextView's textSize setter interprets the value as SP.
        labelTextSize = circularTariffsViewSettings.labelTextSizeSP.toFloat()

        // Fill Area
        centerPaint.isAntiAlias = true
        centerPaint.style = Paint.Style.FILL
        centerPaint.color = circularTariffsViewSettings.centerBackgroundColor

        // Shadow
        centerPaint.setShadowLayer(19f, 0f, 0f, Color.LTGRAY)
        // Shadow layers on shapes need software rendering on older platform versions; the second
        // setLayerType call below replaces this layer paint.
        this.setLayerType(LAYER_TYPE_SOFTWARE, centerPaint)

        // Out Of The Center Circle
        outOfCenterPaint.isAntiAlias = true
        outOfCenterPaint.style = Paint.Style.STROKE

        outOfCenterPaint.strokeWidth = outOfCenterStrokeWidth
        outOfCenterPaint.color = circularTariffsViewSettings.outOfCenterColor
        // Set after color, so it overrides that colour's own alpha with 16 out of 255.
        outOfCenterPaint.alpha = 16

        // Divider
        dividerPaint.isAntiAlias = true
        dividerPaint.style = Paint.Style.FILL
        dividerPaint.strokeWidth = dividerStrokeWidth
        dividerPaint.color = circularTariffsViewSettings.dividerColor

        // Shadow
        dividerPaint.setShadowLayer(8f, 0f, 0f, Color.LTGRAY)
        this.setLayerType(LAYER_TYPE_SOFTWARE, dividerPaint)

        // Progress
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE

        progressPaint.color = circularTariffsViewSettings.progressBackgroundColor
        progressPaint.strokeWidth = progressStrokeWidth

        progressView.applyColors(circularTariffsViewSettings)

        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // With no tariffs, the rings are skipped and only children draw.
        if (viewDataByAngle.isEmpty()) {
            super.dispatchDraw(canvas)
            return
        }

        // Full 360° track drawn in the progress view's rect, starting from twelve o'clock.
        canvas.drawArc(progressView.progressRect, -90f, 360f, false, progressPaint)

        canvas.save()
        canvas.translate((measuredWidth / 2f), (measuredHeight / 2f))

        progressView.progressRadius.let { radius ->
            var circleRadius = radius

            if (progressStrokeWidth % 2f == 0f || circleRadius % 2f == 0f) {
                circleRadius += .6f
            }

            canvas.drawCircle(0f, 0f, circleRadius, dividerPaint)
        }

        // Centred so the 20dp stroke runs from the divider's inner edge inward, ending at
        // radiusOfCenteredView.
        canvas.drawCircle(
            0f,
            0f,
            progressView.progressRadius - dividerPaint.strokeWidth - outOfCenterPaint.strokeWidth / 2f,
            outOfCenterPaint
        )

        // The filled centre disc with its shadow; children then draw on top through super.
        canvas.drawCircle(0f, 0f, progressView.radiusOfCenteredView, centerPaint)
        canvas.restore()
        super.dispatchDraw(canvas)
    }

    fun moveToNextTariff() {
        progressView.moveToNextStep()
    }

    fun moveToPrevTariff() {
        progressView.moveToPrevStep()
    }

    /**
     * Ring radii must be updated before labels are placed, because computeLabelBounds reads
     * outerRadius.
     */
    override fun onLayout(hasSizeChanged: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val viewWidth = getMeasuredWidth()
        val viewHeight = getMeasuredHeight()

        progressView.layout(0, 0, viewWidth, viewHeight)
        updateProgressRadii()

        val entrySize = viewDataByAngle.size

        viewDataByAngle.entries.forEachIndexed { index, entry ->
            val circularViewData = entry.value

            circularViewData.textView?.let { textView ->
                val textViewCoordinates = circularViewData.textViewCoordinates
                // Bounds are computed only while the stored rect is empty and are reused on later
                // passes.
                if (textViewCoordinates.isEmpty) {
                    computeLabelBounds(textViewCoordinates, textView, index, entrySize)
                }

                textView.layout(
                    textViewCoordinates.left.roundToInt(),
                    textViewCoordinates.top.roundToInt(),
                    textViewCoordinates.right.roundToInt(),
                    textViewCoordinates.bottom.roundToInt()
                )
            }
        }

        insideCircleView?.layout(
            insideCircleRect.left.roundToInt(),
            insideCircleRect.top.roundToInt(),
            insideCircleRect.right.roundToInt(),
            insideCircleRect.bottom.roundToInt()
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an UNSPECIFIED spec, getDefaultSize falls back to the smaller screen side;
        // otherwise it uses the spec size.
        val minimumLength = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val chosenWidth = getDefaultSize(minimumLength, widthMeasureSpec)
        val chosenHeight = getDefaultSize(minimumLength, heightMeasureSpec)

        measureChild(progressView, widthMeasureSpec, heightMeasureSpec)
        viewDataByAngle.values.forEach {
            measureChild(it.textView, widthMeasureSpec, heightMeasureSpec)
        }

        insideCircleView?.let {
            val inset = computeInsideCircleInset()

            insideCircleRect.let {
                it.set(
                    progressView.progressRect.left + inset,
                    progressView.progressRect.top + inset,
                    progressView.progressRect.right - inset,
                    progressView.progressRect.bottom - inset
                )
            }

            // Forces the inside view to the exact inscribed-square size.
            measureChild(
                it, MeasureSpec.makeMeasureSpec(insideCircleRect.width().roundToInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(insideCircleRect.height().roundToInt(), MeasureSpec.EXACTLY)
            )
        }

        setMeasuredDimension(chosenWidth, chosenHeight)
    }

    override fun onRayUpdated(angle: Float, color: Int) {
        // Angles that match no label are ignored.
        viewDataByAngle[angle]?.textView?.setTextColor(color)
    }

    override fun onStepChanged(angle: Float) {
        // Forwards the tariff under the new step's angle to the listener, if one is set.
        viewDataByAngle[angle]?.tariff?.let { tariff ->
            tariffChangeListener?.onTariffSelected(tariff)
        }
    }

    // region Public methods

    fun setTariffChangeListener(tariffChangeListener: OnTariffChangeListener) {
        this.tariffChangeListener = tariffChangeListener
    }

    fun updateCircularViewData(list: List<CircularViewData>, preselectValue: String? = null) {
        // The old labels are removed from the children before the map is cleared, so stale views
        // are not left behind.
        viewDataByAngle.forEach {
            removeViewInLayout(it.value.textView)
        }
        viewDataByAngle.clear()

        // For 3 items the step is 120°, giving keys 60, 180 and 300. An empty list yields
        // Infinity, but the loop never runs, leaving an empty map.
        val degreesAngleStep = 360f / list.size
        var preselectAngle: Float? = null

        for (i in list.indices) {
            val key = angleForIndex(i, degreesAngleStep)
            val value = list[i]
            // If several tariffs match, the last one wins; if none match, preselectAngle stays
            // null.
            if (value.tariff.paidAndFreeDuration == preselectValue) {
                preselectAngle = key
            }
            val textView = createLabelView(value.label)

            // Inserted before the current last child, so that child keeps drawing on top.
            addViewInLayout(textView, childCount - 1, textView.layoutParams)
            value.textView = textView
            viewDataByAngle[key] = value
        }

        progressView.updateCircularProgressViewData(viewDataByAngle, preselectAngle)

        this.requestLayout()
        this.invalidate()
    }
    // endregion

    private fun angleForIndex(index: Int, degreesAngleStep: Float): Float = index * degreesAngleStep + degreesAngleStep / 2
}
