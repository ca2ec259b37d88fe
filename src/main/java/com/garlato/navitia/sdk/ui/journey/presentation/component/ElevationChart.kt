/*
 * Draws an elevation profile as a smoothed line chart inside a FrameLayout and implements the
 * williamchart LineView callbacks that paint onto a canvas, while an ElevationRenderer built with
 * this view as its contract handles layout and hit testing. Callers set data, which is also passed
 * to the tooltip, then call configure(). configure() hands distance and altitude pairs to the
 * renderer and, before the next draw, sets the altitude scale and runs the renderer's preDraw.
 * onDraw stores the canvas and then calls renderer.draw(), so the draw overrides must run only
 * after onDraw has assigned the lateinit canvas. Touches go through renderer.processTouch to the
 * touch listener and the tooltip, and confirmed single taps go to the click listener.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.Size
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.doOnPreDraw
import androidx.ui.unit.dp
import com.db.williamchart.ChartContract
import com.db.williamchart.Grid
import com.db.williamchart.Labels
import com.db.williamchart.Painter
import com.db.williamchart.R
import com.db.williamchart.animation.NoAnimation
import com.db.williamchart.data.AxisType
import com.db.williamchart.data.DataPoint
import com.db.williamchart.data.Frame
import com.db.williamchart.data.Label
import com.db.williamchart.data.Paddings
import com.db.williamchart.data.Scale
import com.db.williamchart.data.configuration.ChartConfiguration
import com.db.williamchart.data.configuration.LineChartConfiguration
import com.db.williamchart.data.toLinearGradient
import com.db.williamchart.data.toRect
import com.db.williamchart.extensions.centerAt
import com.db.williamchart.extensions.toSmoothLinePath
import com.db.williamchart.plugin.AxisGrid
import com.db.williamchart.plugin.AxisLabels
import com.db.williamchart.plugin.GridEffect
import com.db.williamchart.plugin.GridType
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.ui.journey.presentation.model.ElevationModel
import kotlin.math.roundToInt

class ElevationChart @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0):
        FrameLayout(context, attrs, defStyleAttr), ChartContract.LineView {

  private val gestureDetector = GestureDetectorCompat(context,
          object: GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown lets the detector keep tracking the gesture, which it
            // needs before it can report a confirmed single tap.
            override fun onDown(e: MotionEvent) = true

            override fun onSingleTapConfirmed(e: MotionEvent):
                    Boolean {
              val (index, x, y) = renderer.processClick(
                      e.x,
                      e.y
              )
              // An index of -1 from processClick is treated as no data point hit, so the tap is
              // not consumed.
              return if (index != -1) {
                onDataPointClickListener(
                        index,
                        x,
                        y
                )
                true
              } else false
            }
          })

  /**
   * Kept so that applyAttributes can read LineChartAttrs from the same attribute set as
   * ChartAttrs.
   */
  private val styleAttrs: AttributeSet? = attrs
  var axis: AxisType = AxisType.XY
  lateinit var canvas: Canvas
  var data: List<ElevationModel> = listOf()
    set(value) {
      // The tooltip always gets the same list, but nothing is redrawn until configure() is called
      // again.
      field = value
      tooltip.data = value
    }


  var fillColor: Int = Color.TRANSPARENT

  /**
   * Read only when fillColor is transparent; drawLineBackground then uses it as a gradient over
   * the inner frame.
   */
  @Size(2)
  var gradientFillColors: IntArray = IntArray(2) { Color.TRANSPARENT }

  var grid: Grid = object: Grid {
    override fun draw(canvas: Canvas,
                      innerFrame: Frame,
                      xLabelsPositions: List<Float>,
                      yLabelsPositions: List<Float>) {
      // do nothing
    }
  }

  val labels: Labels = AxisLabels()

  var labelsColor = Color.BLACK
  var labelsFont: Typeface? = null

  /**
   * Rounds to the nearest integer, for example 78.6f becomes "79".
   */
  var labelsFormatter: (Float) -> String = { it.roundToInt().toString() }

  var labelsSize = 30f

  var lineColor = UIColor.black().value

  var lineThickness = 4f

  var onDataPointClickListener: (index: Int, x: Float, y: Float) -> Unit =
          { _, _, _ -> }

  var onDataPointTouchListener: (index: Int, x: Float, y: Float) -> Unit =
          { _, _, _ -> }

  /**
   * -1 means no point drawable, which makes chartConfiguration report -1 sizes and makes
   * drawPoints draw nothing.
   */
  @DrawableRes
  var pointsDrawableRes = -1

  /**
   * Built while labelsFont is still null; applyAttributes later sets painter.labelsFont when a
   * font attribute is present.
   */
  val painter = Painter(labelsFont = labelsFont)
  /**
   * Replaced in configure() just before the renderer's preDraw reads it.
   */
  internal var scale: Scale = Scale(-1f, -1f)
  val chartConfiguration: ChartConfiguration
    get() {
      // Rebuilt on every read from the measured size and padding, so it only holds real values
      // after measurement; configure() reads it inside doOnPreDraw for this reason.
      val intrinsicWidth = if (pointsDrawableRes != -1) {
        val pointDrawable: Drawable = getContext().getDrawableCompat(pointsDrawableRes)!!
        pointDrawable.intrinsicWidth
      } else -1

      val intrinsicHeight = if (pointsDrawableRes != -1) {
        val pointDrawable: Drawable = getContext().getDrawableCompat(pointsDrawableRes)!!
        pointDrawable.intrinsicHeight
      } else -1
      return LineChartConfiguration(
              measuredWidth,
              measuredHeight,
              Paddings(paddingLeft.toFloat(), paddingTop.toFloat(), paddingRight.toFloat(), paddingBottom.toFloat()),
              axis,
              labelsSize,
              scale,
              labelsFormatter,
              lineThickness,
              intrinsicWidth,
              intrinsicHeight,
              fillColor,
              gradientFillColors,
              24.dp.toPx
      )
    }

  val renderer = ElevationRenderer(this, painter, NoAnimation())

  var tooltip = ElevationTooltip()

  /**
   * Copies the line path, drops it to the bottom of the inner frame under the last point and then
   * under the first, and closes it, giving the area below the curve. points must not be empty,
   * since first() and last() throw on an empty list.
   */
  private fun createFillPath(path: Path,
                             points: List<DataPoint>,
                             innerFrameBottom: Float) = Path(path).apply {
    lineTo(points.last().screenPositionX, innerFrameBottom)
    lineTo(points.first().screenPositionX, innerFrameBottom)
    close()
  }

  private fun applyAttributes(typedArray: TypedArray) {
    // The attribute is read as a string; "0" to "2" choose a specific axis type, and anything
    // else, including a missing value, gives XY.
    axis = when (typedArray.getString(R.styleable.ChartAttrs_chart_axis)) {
      "0" -> AxisType.NONE
      "1" -> AxisType.X
      "2" -> AxisType.Y
      else -> AxisType.XY
    }
    labelsSize = typedArray.getDimension(R.styleable.ChartAttrs_chart_labelsSize, labelsSize)
    labelsColor = typedArray.getColor(R.styleable.ChartAttrs_chart_labelsColor, labelsColor)
    // The font is not loaded in the layout editor.
    if (typedArray.hasValue(R.styleable.ChartAttrs_chart_labelsFont) && !isInEditMode) {
      val labelsFontResId = typedArray.getResourceId(R.styleable.ChartAttrs_chart_labelsFont, -1)
      labelsFont = ResourcesCompat.getFont(context, labelsFontResId).also { painter.labelsFont = it }
    }

    // A grid is built only when chart_grid is set; unknown type or effect values fall back to FULL
    // and SOLID.
    if (typedArray.hasValue(R.styleable.ChartAttrs_chart_grid)) {
      val defaultGrid = AxisGrid()
      defaultGrid.gridType = when (typedArray.getString(R.styleable.ChartAttrs_chart_grid)) {
        "0" -> GridType.FULL
        "1" -> GridType.VERTICAL
        "2" -> GridType.HORIZONTAL
        else -> GridType.FULL
      }
      defaultGrid.color = typedArray.getColor(R.styleable.ChartAttrs_chart_gridColor, defaultGrid.color)
      defaultGrid.strokeWidth = typedArray.getDimension(R.styleable.ChartAttrs_chart_gridStrokeWidth, defaultGrid.strokeWidth)
      defaultGrid.gridEffect = when (typedArray.getString(R.styleable.ChartAttrs_chart_gridEffect)) {
        "0" -> GridEffect.SOLID
        "1" -> GridEffect.DASHED
        "2" -> GridEffect.DOTTED
        else -> GridEffect.SOLID
      }
      grid = defaultGrid
    }

    val lineArray = context.theme.obtainStyledAttributes(styleAttrs, R.styleable.LineChartAttrs, 0, 0)
    lineColor = lineArray.getColor(R.styleable.LineChartAttrs_chart_lineColor, lineColor)
    lineThickness = lineArray.getDimension(R.styleable.LineChartAttrs_chart_lineThickness, lineThickness)
    pointsDrawableRes = lineArray.getResourceId(R.styleable.LineChartAttrs_chart_pointsDrawable, pointsDrawableRes)
    // Both arrays are recycled here, so the caller must not use typedArray after this call.
    lineArray.recycle()
    typedArray.recycle()
  }

  private fun populateEditPreview() {
    // In the layout editor preview the chart shows the sample data instead of real data.
    if (this.isInEditMode) {
      data = sampleData
      configure()
    }
  }

  fun configure() {
    doOnPreDraw {
      // The !! throws when data is empty, because maxByOrNull then returns null.
      val value : Float = data.maxByOrNull { it.altitude }!!.altitude.toFloat()
      // add a margin of 10 to the max value, then round up to the next multiple of 10
      val maxY = value + 10f
      // For a max altitude of 92: maxY = 102, 102 % 10 = 2, so the top is 10 - 2 + 102 = 110. For
      // a max of 90: maxY = 100, the remainder is 0, so the top is 110.
      scale  = Scale(0f, 10f - maxY % 10f + maxY)
      renderer.preDraw(chartConfiguration)
    }
    // Runs at once, before the deferred scale and preDraw block; each point's label is
    // distanceFromStart as a string and its value is the altitude.
    renderer.render(
            data.map { Pair(it.distanceFromStart.toString(), it.altitude.toFloat()) }
    )
  }

  override fun drawDebugFrame(frames: List<Frame>) {
    painter.prepare(
            color = Color.BLACK,
            style = Paint.Style.STROKE
    )
    frames.forEach { canvas.drawRect(it.toRect(), painter.paint) }
  }

  override fun drawLabels(xLabels: List<Label>) {
    painter.prepare(
            textSize = labelsSize,
            color = labelsColor,
            font = labelsFont
    )
    labels.draw(
            canvas,
            painter.paint,
            xLabels
    )
  }

  override fun drawLine(points: List<DataPoint>) {
    painter.prepare(
            color = lineColor,
            style = Paint.Style.STROKE,
            strokeWidth = lineThickness
    )
    // Uses the same 0.2 smoothing as drawLineBackground so that the fill lines up with the stroke.
    val path = points.toSmoothLinePath(0.2f)
    canvas.drawPath(path, painter.paint)
  }

  override fun drawGrid(innerFrame: Frame, xLabelsPositions: List<Float>, yLabelsPositions: List<Float>) {
  }

  override fun drawLineBackground(innerFrame: Frame, points: List<DataPoint>) {
    val path = points.toSmoothLinePath(0.2f)
    val fillPath = createFillPath(path, points, innerFrame.bottom)
    // A solid fillColor takes precedence; only a transparent fillColor selects the gradient.
    if (fillColor != Color.TRANSPARENT) {
      painter.prepare(
              color = fillColor,
              style = Paint.Style.FILL
      )
    } else {
      val shader = innerFrame.toLinearGradient(gradientFillColors)
      painter.prepare(
              style = Paint.Style.FILL,
              shader = shader
      )
    }
    canvas.drawPath(fillPath, painter.paint)
  }

  override fun drawPoints(points: List<DataPoint>) {
    if (pointsDrawableRes != -1) {
      // A fresh drawable is fetched for each point and centred on it; a null drawable is skipped.
      points.forEach { point ->
        val drawable = getContext().getDrawableCompat(pointsDrawableRes)
        drawable?.let {
          it.centerAt(
                  point.screenPositionX,
                  point.screenPositionY
          )
          it.draw(canvas)
        }
      }
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // A ViewGroup does not call onDraw by default; clearing this flag makes onDraw run, and the
    // chart is painted there.
    setWillNotDraw(false)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Must be assigned before renderer.draw(), because the drawing callbacks use this lateinit
    // field.
    this.canvas = canvas
    renderer.draw()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // With AT_MOST, as for wrap_content, the width is set to 200 and the height below to 100; in
    // any other mode the raw spec value is used.
    val width = MeasureSpec.getMode(widthMeasureSpec).let { mode ->
      when (mode) {
        MeasureSpec.AT_MOST -> 200
        else -> widthMeasureSpec
      }
    }
    val height = MeasureSpec.getMode(heightMeasureSpec).let { mode ->
      when (mode) {
        MeasureSpec.AT_MOST -> 100
        else -> heightMeasureSpec
      }
    }
    setMeasuredDimension(
            width,
            height
    )
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Hit testing runs for every touch event. On a hit, the touch listener and the tooltip are
    // notified, and the tooltip also gets the renderer's minX and maxX.
    val (index, x, y) = renderer.processTouch(
            event.x,
            event.y
    )
    if (index != -1) {
      onDataPointTouchListener(
              index,
              x,
              y
      )
      tooltip.onDataPointTouch(
              index,
              x,
              y,
              renderer.minX,
              renderer.maxX
      )
    }
    // On ACTION_DOWN the detector returns true because onDown does, so the view keeps getting the
    // rest of the gesture.
    return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
  }

  init {
    applyAttributes(context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ChartAttrs,
            0,
            0))
    // The tooltip is created on the first pre-draw, once the view has been laid out.
    doOnPreDraw {
      tooltip.onCreateTooltip(this)
    }
    populateEditPreview()
  }

  companion object {

    /**
     * Four points used only by populateEditPreview.
     */
    private val sampleData = listOf(
            ElevationModel(15, 35),
            ElevationModel(30, 65),
            ElevationModel(45, 78),
            ElevationModel(60, 92)
    )
  }
}
