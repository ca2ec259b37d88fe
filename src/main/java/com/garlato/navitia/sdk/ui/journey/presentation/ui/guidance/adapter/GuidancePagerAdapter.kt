/*
 * A ViewPager2 adapter that shows one guidance page per journey section, kept in a list that
 * update replaces as a whole. The update and highlight methods change the model at a section index
 * in place, act only when the item there has the expected model type, and then ask for that page
 * to be rebound. onCreateViewHolder picks a layout binding from the item's viewType, and
 * onBindViewHolder casts the item to the model that matches the holder's class, so each model's
 * viewType must equal its holder's ID. Every holder gets the pager and the updateMap callback.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.extension.distanceTo
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceArrivalBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceCarBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidancePublicTransportBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceTransferBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceWalkingBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.ArrivalGuidanceItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.AvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.CarGuidanceItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.GuidanceItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.PublicTransportGuidanceItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.TransferGuidanceItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.WalkingGuidanceItemModel
import org.joda.time.DateTime
import org.joda.time.Seconds

/**
 * updateMap takes the index of the focused section and is handed unchanged to every holder's
 * fillView.
 */
internal class GuidancePagerAdapter(
    private val viewPager2: ViewPager2,
    private val updateMap: (focusedSectionIndex: Int) -> Unit
) : RecyclerView.Adapter<GuidancePagerViewHolder>() {
    /**
     * The position in this list is the sectionIndex that every update method expects.
     */
    private val guidanceItems: MutableList<GuidanceItemModel> = mutableListOf()

    override fun getItemCount(): Int = guidanceItems.size

    /**
     * The model supplies its own view type, which onCreateViewHolder then maps to a holder.
     */
    override fun getItemViewType(position: Int): Int = guidanceItems[position].viewType

    // Highlights the walking step whose start is closest to the given location
    fun highlightWalkingInstruction(sectionIndex: Int, lastKnownLatLng: LatLng) {
        (guidanceItems.getOrNull(sectionIndex) as? WalkingGuidanceItemModel)?.let {
            // Holds the index and distance of the nearest step seen so far, and stays null until a
            // step with a start coordinate is found.
            var minDistance: Pair<Int, Double>? = null
            it.guidances.forEachIndexed { index, model ->
                val startAt = model.startCoordinate
                // Steps without a start coordinate are skipped and keep their current highlight
                // flag.
                if (startAt != null) {
                    val distance = lastKnownLatLng.distanceTo(startAt)
                    if (minDistance == null || distance < minDistance!!.second) {
                        minDistance = index to distance
                    }
                    // The flag is cleared on every step that has a coordinate, so only the nearest
                    // one is set afterwards.
                    model.isHighlighted = false
                }
            }
            // With step distances of 120, 40 and 80, index 1 is highlighted; if no step has a
            // coordinate, index 0 is used.
            it.guidances.getOrNull(minDistance?.first ?: 0)?.isHighlighted = true
            notifyItemChanged(sectionIndex)
        }
    }

    /**
     * Every page is rebound because the whole list may have changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update(sections: List<GuidanceItemModel>) {
        guidanceItems.clear()
        guidanceItems.addAll(sections)
        notifyDataSetChanged()
    }

    /**
     * Nothing happens when the index is out of range or the item there is not a car section.
     */
    fun updateAvailability(sectionIndex: Int, availabilityModel: AvailabilityModel) {
        (guidanceItems.getOrNull(sectionIndex) as? CarGuidanceItemModel)?.let {
            it.carAvailability = availabilityModel
            notifyItemChanged(sectionIndex)
        }
    }

    /**
     * Each block tests a different model type, and a null departures value is stored as given.
     */
    fun updateConnectionDepartures(sectionIndex: Int, departures: DeparturesModel?) {
        (guidanceItems.getOrNull(sectionIndex) as? CarGuidanceItemModel)?.let {
            it.publicTransportConnectionDepartures = departures
            notifyItemChanged(sectionIndex)
        }
        (guidanceItems.getOrNull(sectionIndex) as? PublicTransportGuidanceItemModel)?.let {
            it.publicTransportConnectionDepartures = departures
            notifyItemChanged(sectionIndex)
        }
        (guidanceItems.getOrNull(sectionIndex) as? TransferGuidanceItemModel)?.let {
            it.publicTransportConnectionDepartures = departures
            notifyItemChanged(sectionIndex)
        }
        (guidanceItems.getOrNull(sectionIndex) as? WalkingGuidanceItemModel)?.let {
            it.publicTransportConnectionDepartures = departures
            notifyItemChanged(sectionIndex)
        }
    }

    fun updatePRMAvailability(sectionIndex: Int, availabilityModel: AvailabilityModel) {
        (guidanceItems.getOrNull(sectionIndex) as? CarGuidanceItemModel)?.let {
            it.carPRMAvailability = availabilityModel
            // Rebinds the position that indexOf finds for this model.
            notifyItemChanged(guidanceItems.indexOf(it))
        }
    }

    fun updatePublicTransportTimes(sectionIndex: Int, nextDepartureDateTime: DateTime?) {
        (guidanceItems.getOrNull(sectionIndex) as? PublicTransportGuidanceItemModel)?.let {
            // Gives the seconds until the next departure, or -1 when there is none; for example,
            // now 10:00:00 and a departure at 10:02:30 gives 150.
            val waiting =
                nextDepartureDateTime?.let {
                    Seconds.secondsBetween(DateTime.now().timezoned(), nextDepartureDateTime).seconds
                } ?: -1
            it.waiting = waiting
            notifyItemChanged(sectionIndex)
        }
    }

    override fun onBindViewHolder(holder: GuidancePagerViewHolder, position: Int) {
        // Reads the holder's absolute position instead of the position parameter.
        val guidanceItem = guidanceItems[holder.absoluteAdapterPosition]
        // Each cast assumes the item's model matches the holder's class; a holder of any other
        // class is left unfilled.
        when (holder) {
            is ArrivalGuidancePagerViewHolder ->
                holder.fillView(guidanceItem as ArrivalGuidanceItemModel, viewPager2, updateMap)
            is CarGuidancePagerViewHolder ->
                holder.fillView(guidanceItem as CarGuidanceItemModel, viewPager2, updateMap)
            is PublicTransportGuidancePagerViewHolder ->
                holder.fillView(guidanceItem as PublicTransportGuidanceItemModel, viewPager2, updateMap)
            is TransferGuidancePagerViewHolder ->
                holder.fillView(guidanceItem as TransferGuidanceItemModel, viewPager2, updateMap)
            is WalkingGuidancePagerViewHolder ->
                holder.fillView(guidanceItem as WalkingGuidanceItemModel, viewPager2, updateMap)
        }
    }

    /**
     * The view type comes from getItemViewType, and an unknown value throws a RuntimeException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidancePagerViewHolder =
        when (viewType) {
            // Each binding is inflated with attachToParent false, because RecyclerView attaches
            // the view itself.
            ArrivalGuidancePagerViewHolder.ID ->
                ArrivalGuidancePagerViewHolder(
                    NavitiaJourneyHolderGuidanceArrivalBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            CarGuidancePagerViewHolder.ID ->
                CarGuidancePagerViewHolder(
                    NavitiaJourneyHolderGuidanceCarBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            PublicTransportGuidancePagerViewHolder.ID ->
                PublicTransportGuidancePagerViewHolder(
                    NavitiaJourneyHolderGuidancePublicTransportBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            TransferGuidancePagerViewHolder.ID ->
                TransferGuidancePagerViewHolder(
                    NavitiaJourneyHolderGuidanceTransferBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            WalkingGuidancePagerViewHolder.ID ->
                WalkingGuidancePagerViewHolder(
                    NavitiaJourneyHolderGuidanceWalkingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            else -> throw RuntimeException("Wrong viewType: $viewType")
        }
}
