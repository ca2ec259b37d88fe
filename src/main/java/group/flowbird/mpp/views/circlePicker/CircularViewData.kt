/*
 * Links a tariff to its label and step sizes, plus an optional TextView and its bounds.
 */
package group.flowbird.mpp.views.circlePicker

import android.graphics.RectF
import android.widget.TextView
import group.flowbird.mpp.model.Tariff

data class CircularViewData(
    val tariff: Tariff,
    val label: String,
    val fullStepSize: Long,
    val freeStepSize: Long,
    var textView: TextView? = null,
    val textViewCoordinates: RectF = RectF()
)
