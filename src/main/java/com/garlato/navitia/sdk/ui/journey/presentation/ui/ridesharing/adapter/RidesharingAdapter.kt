/*
 * Shows ridesharing offers in a RecyclerView: update copies the offers into the adapter's own list
 * and rebinds every row, and each bound row reports taps by adapter position to the listener. The
 * accessibility flag is adapter state read at bind time, so changing it rebinds all rows to set or
 * clear their content descriptions.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseViewHolder
import com.garlato.navitia.sdk.ui.journey.core.util.extension.availableSeats
import com.garlato.navitia.sdk.ui.journey.core.util.extension.ridesharingOfferContentDescription
import com.garlato.navitia.sdk.ui.journey.core.util.extension.ridesharingPrice
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRidesharingContentBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RidesharingOfferModel
import androidx.recyclerview.widget.RecyclerView

/**
 * The ridesharing offers of a journey; a tap on an offer or on its book button reports the offer's
 * position to the listener.
 */
@SuppressLint("NotifyDataSetChanged")
internal class RidesharingAdapter(
    private val listener: RidesharingOfferItemClickListener
) : RecyclerView.Adapter<RidesharingAdapter.OfferViewHolder>() {

    interface RidesharingOfferItemClickListener {
        fun onOfferClick(index: Int)
    }

    /**
     * The adapter's own copy, so later changes to the list passed to update do not reach it.
     */
    private val offers = mutableListOf<RidesharingOfferModel>()
    private var isAccessibilityEnabled = false

    fun update(offers: List<RidesharingOfferModel>) {
        this.offers.clear()
        this.offers.addAll(offers)
        notifyDataSetChanged()
    }

    fun setAccessibilityEnabled(enabled: Boolean) {
        isAccessibilityEnabled = enabled
        // Every row has to rebind for its content description to change.
        notifyDataSetChanged()
    }

    override fun getItemCount() = offers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OfferViewHolder(
        NavitiaJourneyHolderRidesharingContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) = holder.fillView(offers[position], isAccessibilityEnabled) {
        // The position is read at tap time, not bind time, so it stays right after moves; it is
        // RecyclerView.NO_POSITION (-1) once the holder has left the adapter.
        listener.onOfferClick(holder.absoluteAdapterPosition)
    }

    class OfferViewHolder(private val binding: NavitiaJourneyHolderRidesharingContentBinding) : JourneyBaseViewHolder(binding.root) {

        fun fillView(offer: RidesharingOfferModel, isAccessibilityEnabled: Boolean, onClick: () -> Unit) {
            val context = itemView.context
            with(binding) {
                textViewHolderRidesharingContentNetworkName.text = offer.network
                textViewHolderRidesharingContentName.apply {
                    typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                    text = offer.driverAlias
                }
                textViewHolderRidesharingContentGender.text = offer.gender
                ratingBarHolderRidesharingContentRating.rating = offer.rating
                // The count is wrapped in parentheses, e.g. 12 shows as "(12)".
                textViewHolderRidesharingContentRatingTotal.text = "(${offer.ratingCount})"
                // Times show as hours and minutes, e.g. 14:05.
                textViewHolderRidesharingContentTravelStart.text = offer.departureTime.format("HH:mm")
                textViewHolderRidesharingContentTravelEnd.text = offer.arrivalTime.format("HH:mm")
                textViewHolderRidesharingContentOriginAddress.text = offer.originAddress
                textViewHolderRidesharingContentDestinationAddress.text = offer.destinationAddress
                textViewHolderRidesharingContentAvailableSeats.text = context.availableSeats(offer.availableSeats)
                textViewHolderRidesharingContentPrice.apply {
                    // The price text is always set but only visible when the feature flag allows
                    // it.
                    visibility = if (features.showRidesharingPrice) View.VISIBLE else View.GONE
                    text = context.ridesharingPrice(offer.price.value, offer.price.currency)
                }
                imageViewHolderRidesharingContentLogo.setImageDrawable(config.providerIcon(context, offer.network))
                materialButtonHolderRidesharingContentBook.setOnClickListener { onClick() }
            }
            // Without accessibility the description is cleared, so a recycled row keeps none from
            // an earlier bind.
            itemView.contentDescription = if (isAccessibilityEnabled) context.ridesharingOfferContentDescription(
                offer.departureTime, offer.driverAlias, offer.availableSeats, offer.price.value, offer.price.currency, offer.rating
            ) else null
            // The whole row and the book button call the same callback.
            itemView.setOnClickListener { onClick() }
        }
    }
}
