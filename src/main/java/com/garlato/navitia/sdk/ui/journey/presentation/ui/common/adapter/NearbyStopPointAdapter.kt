/*
 * Shows a fixed list of line models in a RecyclerView, one inflated line-marker view per item,
 * each filled by the view holder's fillView.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyViewLineMarkerBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.LineModel

class NearbyStopPointAdapter(private val items: List<LineModel>) :
    RecyclerView.Adapter<NearbyStopPointViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself; viewType
     * is ignored, so all rows share one layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NearbyStopPointViewHolder = NavitiaJourneyViewLineMarkerBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)
        .run { NearbyStopPointViewHolder(this) }

    override fun onBindViewHolder(holder: NearbyStopPointViewHolder, position: Int) =
        holder.fillView(items[holder.absoluteAdapterPosition])

}
