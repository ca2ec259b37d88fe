/*
 * onCreateTooltip must run first. It inflates the tooltip hidden into the given parent, and
 * onDataPointTouch then fills, places and shows it for a touched index of data.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyViewElevationTooltipBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.ElevationModel

/**
 * The tooltip of the elevation chart: a vertical line at the touched point with the altitude of
 * that point, kept between the chart bounds.
 */
class ElevationTooltip {

    var data: List<ElevationModel> = listOf()

    private var binding: NavitiaJourneyViewElevationTooltipBinding? = null

    fun onCreateTooltip(parent: ViewGroup) {
        binding = NavitiaJourneyViewElevationTooltipBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
            it.root.visibility = View.INVISIBLE
            parent.addView(it.root)
        }
    }

    fun onDataPointTouch(index: Int, x: Float, y: Float, minX: Float, maxX: Float) {
        val binding = binding ?: return
        // An index outside data leaves the tooltip as it was.
        val point = data.getOrNull(index) ?: return
        binding.textViewViewElevationTooltip.text = "${point.altitude} m"
        binding.root.apply {
            val half = width / 2f
            // Keeps the tooltip inside minX..maxX, and maxOf keeps the range valid when the
            // tooltip is wider than the chart. For example, width 80, minX 16, maxX 976 and x 20
            // clamp to 56, giving a translation of 16.
            translationX = x.coerceIn(minX + half, maxOf(minX + half, maxX - half)) - half
            visibility = View.VISIBLE
        }
        binding.viewViewElevationLine.translationY = y.coerceAtLeast(0f)
    }
}
