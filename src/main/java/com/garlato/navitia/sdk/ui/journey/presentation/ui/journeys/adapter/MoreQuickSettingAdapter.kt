/*
 * Binds a fixed list of transport categories to icon-button holders. Each category object is
 * handed to a holder, which flips its isSelected flag on click, so the list itself records the
 * user's choices. The shared callback receives no argument, so any reader of the selection must
 * look at the category objects.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.journey.core.JourneyTransportCategory
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysTransportModeBinding

class MoreQuickSettingAdapter(
    private val items: List<JourneyTransportCategory>,
    private val onMoreQuickSettingClick: () -> Unit
) : RecyclerView.Adapter<MoreQuickSettingViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MoreQuickSettingViewHolder, position: Int) {
        holder.fillView(items[holder.absoluteAdapterPosition]) {
            onMoreQuickSettingClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreQuickSettingViewHolder =
        NavitiaJourneyHolderJourneysTransportModeBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { MoreQuickSettingViewHolder(it) }
}
