/*
 * Draws the elevation chart by passing every renderer call on to a LineChartRenderer, and records
 * the horizontal span inside the paddings on each preDraw. minX and maxX can be read from outside
 * but change only here, and stay 0 until the first preDraw.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.component

import com.db.williamchart.ChartContract
import com.db.williamchart.Painter
import com.db.williamchart.animation.ChartAnimation
import com.db.williamchart.data.DataPoint
import com.db.williamchart.data.configuration.ChartConfiguration
import com.db.williamchart.renderer.LineChartRenderer

/**
 * Renders the elevation chart as a line chart, and keeps the horizontal bounds of the drawing area
 * (minX, maxX) so that the tooltip stays inside the chart.
 */
class ElevationRenderer(
    view: ChartContract.LineView,
    painter: Painter,
    animation: ChartAnimation<DataPoint>
) : ChartContract.Renderer {

    var minX: Float = 0f
        private set
    var maxX: Float = 0f
        private set

    private val lineRenderer = LineChartRenderer(view, painter, animation)

    /**
     * The bounds are refreshed before delegating, so they follow changes of size or padding. For
     * example, width 1000 with paddings 16 and 24 gives minX 16 and maxX 976. The wrapped
     * renderer's result is returned unchanged.
     */
    override fun preDraw(configuration: ChartConfiguration): Boolean {
        minX = configuration.paddings.left
        maxX = configuration.width - configuration.paddings.right
        return lineRenderer.preDraw(configuration)
    }

    override fun draw() = lineRenderer.draw()

    override fun render(entries: List<Pair<String, Float>>) = lineRenderer.render(entries)

    override fun anim(entries: List<Pair<String, Float>>, animation: ChartAnimation<DataPoint>) = lineRenderer.anim(entries, animation)

    override fun processClick(x: Float?, y: Float?): Triple<Int, Float, Float> = lineRenderer.processClick(x, y)

    override fun processTouch(x: Float?, y: Float?): Triple<Int, Float, Float> = lineRenderer.processTouch(x, y)
}
