/*
 * Feeds a RecyclerView with the steps of a journey roadmap. update replaces the adapter's own item
 * list, may insert one placeholder entry for an injected external view, and rebinds everything.
 * getItemViewType reads each model's viewType, onCreateViewHolder maps that number to a holder and
 * layout, and onBindViewHolder casts the model to the type that holder expects. The injected view
 * is kept outside the list and handed to its holder at bind time. Ridesharing offer availability
 * and the accessibility flag can change after update, and bike and disruption rows report back
 * through Callbacks.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderInjectedExternalViewBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapArrivalBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapBikeBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapBlockingDisruptionBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapCarBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapGenericBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapPublicTransportBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapRidesharingBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapRidesharingStepBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.ArrivalRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.AvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.BikeRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.BlockingDisruptionRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.CarRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.InjectedExternalRoadmapViewModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.PublicTransportRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RidesharingOfferRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RidesharingStepRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.StationInOutRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.TransferRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.WalkingRoadmapItemModel

@SuppressLint("NotifyDataSetChanged")
class RoadmapAdapter(
    private val callbacks: Callbacks,
    private val hasBssRealTime: Boolean
) : RecyclerView.Adapter<RoadmapViewHolder>() {

    /**
     * The adapter's own copy of the rows. update clears and refills it, so the caller's list is
     * never changed, and injected placeholders exist only here.
     */
    private val roadmapItems: MutableList<RoadmapItemModel> = ArrayList()
    /**
     * Stored by update for the injected-view holder and passed to it as is, including null.
     */
    private var injectedExternalView: View? = null

    /**
     * Passed to ridesharing offer holders at bind time, so setting it rebinds every row.
     */
    var isAccessibilityEnabled: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = roadmapItems.size

    override fun getItemViewType(position: Int): Int {
        // The model's viewType must equal one of the holder IDs matched in onCreateViewHolder, or
        // creating the holder throws.
        return roadmapItems[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoadmapViewHolder {
        // Any viewType not listed here ends in a RuntimeException that names the number.
        return when (viewType) {
            ArrivalRoadmapViewHolder.ID -> {
                ArrivalRoadmapViewHolder(
                    NavitiaJourneyHolderRoadmapArrivalBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            BikeRoadmapViewHolder.ID -> {
                BikeRoadmapViewHolder(
                    NavitiaJourneyHolderRoadmapBikeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            BlockingDisruptionRoadmapViewHolder.ID -> {
                BlockingDisruptionRoadmapViewHolder(
                    NavitiaJourneyHolderRoadmapBlockingDisruptionBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            CarRoadmapViewHolder.ID -> {
                CarRoadmapViewHolder(
                    NavitiaJourneyHolderRoadmapCarBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            PublicTransportRoadmapViewHolder.ID -> {
                PublicTransportRoadmapViewHolder(
                    NavitiaJourneyHolderRoadmapPublicTransportBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            RidesharingOfferRoadmapViewHolder.ID -> {
                RidesharingOfferRoadmapViewHolder(
                    NavitiaJourneyHolderRoadmapRidesharingBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            RidesharingStepRoadmapViewHolder.ID -> {
                RidesharingStepRoadmapViewHolder(
                    NavitiaJourneyHolderRoadmapRidesharingStepBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            // Station in/out, transfer and walking rows share the generic layout and differ only
            // in the holder class that fills it.
            StationInOutRoadmapViewHolder.ID -> {
                StationInOutRoadmapViewHolder(
                    NavitiaJourneyHolderRoadmapGenericBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            TransferRoadmapViewHolder.ID -> {
                TransferRoadmapViewHolder(
                    NavitiaJourneyHolderRoadmapGenericBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            WalkingRoadmapViewHolder.ID -> {
                WalkingRoadmapViewHolder(
                    NavitiaJourneyHolderRoadmapGenericBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            InjectedExternalViewRoadmapViewHolder.ID -> {
                InjectedExternalViewRoadmapViewHolder(
                    NavitiaJourneyHolderInjectedExternalViewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            else -> throw RuntimeException("Wrong viewType: $viewType")
        }
    }

    /**
     * Replaces every row and rebinds the whole list. The injection state decides whether a
     * placeholder row is added and where, and the view itself is stored for binding.
     */
    internal fun update(
        roadmapItems: List<RoadmapItemModel>,
        externalViewInjectionState: JourneyInjectableViewDelegate.ExternalViewInjectionState,
        injectedExternalView: View?
    ) {
        this.injectedExternalView = injectedExternalView
        this.roadmapItems.clear()
        this.roadmapItems.addAll(roadmapItems)

        // At most one placeholder is added per call, and only when injection is allowed. Other
        // injected view types add nothing.
        if (externalViewInjectionState.allowed) {
            when (externalViewInjectionState.injectedViewType) {
                JourneyInjectableViewDelegate.InjectableScreen.InjectedViewType.TOP_BANNER -> {
                    this.roadmapItems.add(0, InjectedExternalRoadmapViewModel(true))
                }
                JourneyInjectableViewDelegate.InjectableScreen.InjectedViewType.CAR_PARKING -> {
                    // Injected right after the car step, or at the top when there is none
                    val index = roadmapItems.indexOfFirst { el -> el.viewType == CarRoadmapViewHolder.ID } + 1
                    // The search runs on the incoming list, which matches this.roadmapItems before
                    // the insert. For [Walking, Car, Arrival] it finds 1, so the placeholder goes
                    // at 2, between Car and Arrival.
                    this.roadmapItems.add(index, InjectedExternalRoadmapViewModel(true))
                }
                else -> {
                    // Nothing to inject
                }
            }
        }

        notifyDataSetChanged()
    }

    /**
     * index is a position in the adapter's list, counting any injected placeholder, and must be in
     * range or the lookup throws. Items other than ridesharing offers are left unchanged and are
     * not redrawn.
     */
    internal fun updateAvailability(index: Int, availabilityModel: AvailabilityModel) {
        val to = roadmapItems[index]

        when (to) {
            is RidesharingOfferRoadmapItemModel -> {
                // The model is changed in place, then only that row is rebound.
                to.ridesharingAvailability = availabilityModel
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: RoadmapViewHolder, position: Int) {
        // The row is read from the holder's absoluteAdapterPosition rather than from the position
        // argument. Each cast below relies on getItemViewType and onCreateViewHolder pairing a
        // model type with its holder; a mismatch throws ClassCastException.
        val o = roadmapItems[holder.absoluteAdapterPosition]

        when (holder) {
            is ArrivalRoadmapViewHolder -> {
                holder.fillView(o as ArrivalRoadmapItemModel)
            }
            is BikeRoadmapViewHolder -> {
                // The constructor's hasBssRealTime flag is passed on, and the holder's touch
                // lambda reaches the host as onChartTouch.
                holder.fillView(o as BikeRoadmapItemModel, hasBssRealTime) {
                    callbacks.onChartTouch()
                }
            }
            is BlockingDisruptionRoadmapViewHolder -> {
                holder.fillView(o as BlockingDisruptionRoadmapItemModel) {
                    callbacks.onDisruptionClick()
                }
            }
            is CarRoadmapViewHolder -> {
                holder.fillView(o as CarRoadmapItemModel)
            }
            is InjectedExternalViewRoadmapViewHolder -> {
                // This holder gets the stored external view, not its placeholder model, so the
                // model's contents are never read here.
                holder.fillView(injectedExternalView)
            }
            is PublicTransportRoadmapViewHolder -> {
                holder.fillView(o as PublicTransportRoadmapItemModel)
            }
            is RidesharingOfferRoadmapViewHolder -> {
                holder.fillView(o as RidesharingOfferRoadmapItemModel, isAccessibilityEnabled)
            }
            is RidesharingStepRoadmapViewHolder -> {
                holder.fillView(o as RidesharingStepRoadmapItemModel)
            }
            is StationInOutRoadmapViewHolder -> {
                holder.fillView(o as StationInOutRoadmapItemModel)
            }
            is TransferRoadmapViewHolder -> {
                holder.fillView(o as TransferRoadmapItemModel)
            }
            is WalkingRoadmapViewHolder -> {
                holder.fillView(o as WalkingRoadmapItemModel)
            }
        }
    }

    /**
     * Host hooks: onDisruptionClick is fired from the blocking disruption row and onChartTouch
     * from the bike row.
     */
    interface Callbacks {
        fun onDisruptionClick()
        fun onChartTouch()
    }
}
