/*
 * Draws one transit line badge into the root view of a line-marker binding, using the roadmap view
 * holder as its base type.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.common.adapter

import androidx.ui.unit.dp
import com.garlato.navitia.sdk.ui.journey.core.util.extension.drawLineIcon
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyViewLineMarkerBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.LineModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter.RoadmapViewHolder

class NearbyStopPointViewHolder(private val binding: NavitiaJourneyViewLineMarkerBinding) :
    RoadmapViewHolder(binding.root) {

    /**
     * Forwards the line's code, mode id and both colors with the fixed sizes 18.dp and 12f, so
     * every badge is drawn alike.
     */
    fun fillView(lineModel: LineModel) {
        binding.root.drawLineIcon(
            lineModel.code,
            lineModel.commercialModeId,
            lineModel.color,
            lineModel.textColor,
            18.dp,
            12f
        )
    }
}
