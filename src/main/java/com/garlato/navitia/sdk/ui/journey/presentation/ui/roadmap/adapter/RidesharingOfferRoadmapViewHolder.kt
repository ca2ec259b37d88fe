/*
 * Binds a ridesharing offer model onto a roadmap list row and sends taps on its booking button to
 * the offer link. fillView must run for each bound item. It sets colours, fonts, text and
 * visibility on every child view, and it sets each optional view (provider logo, price, gender) to
 * either visible or gone, so a recycled row keeps no state from an earlier offer. The driver
 * picture is loaded through Picasso with a default user drawable. A booking tap is tracked, then
 * openRidesharingLink either shows a redirection dialog or opens the link with a view intent,
 * depending on a stored preference.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri

import androidx.ui.unit.dp

import com.garlato.navitia.sdk.engine.design.R
import com.garlato.navitia.sdk.engine.design.component.CustomDialog
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.margin
import com.garlato.navitia.sdk.engine.design.extension.rippleColor
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.extension.availableSeats
import com.garlato.navitia.sdk.ui.journey.core.util.extension.gender
import com.garlato.navitia.sdk.ui.journey.core.util.extension.ridesharingOfferContentDescription
import com.garlato.navitia.sdk.ui.journey.core.util.extension.ridesharingPrice
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapRidesharingBinding
import com.garlato.navitia.sdk.ui.journey.presentation.component.RidesharingRedirectionDialog
import com.garlato.navitia.sdk.ui.journey.presentation.model.RidesharingOfferRoadmapItemModel
import com.squareup.picasso.Picasso

class RidesharingOfferRoadmapViewHolder(private val binding: NavitiaJourneyHolderRoadmapRidesharingBinding) : RoadmapViewHolder(binding.root) {
    /**
     * Fills the whole row from one offer. isAccessibilityEnabled only changes what the booking
     * button does, not what is displayed.
     */
    fun fillView(ridesharingOfferRoadmapItemModel: RidesharingOfferRoadmapItemModel, isAccessibilityEnabled: Boolean) {
        val price = ridesharingOfferRoadmapItemModel.price
        binding.includeHolderRidesharingContainer.apply {
            // The card background uses the primary value colour, so every text and icon below uses
            // primary.contrast to stay readable on it.
            binding.root.backgroundTint(colors.primary.value)
            // One combined description lets a screen reader announce the whole offer (time,
            // driver, seats, price, rating) as a single element.
            binding.root.contentDescription = binding.root.context.ridesharingOfferContentDescription(
                    ridesharingOfferRoadmapItemModel.departureTime,
                    ridesharingOfferRoadmapItemModel.driverAlias,
                    ridesharingOfferRoadmapItemModel.ridesharingAvailability.value,
                    price.value,
                    price.currency,
                    ridesharingOfferRoadmapItemModel.rating
            )
            imageViewHolderRidesharingContentLogo.apply {
                // The logo is hidden if any of three things holds: there are no provider
                // resources, the network name is empty, or no icon resolves for that network.
                // Dropping the name's end margin to zero then keeps the text from being offset by
                // a missing image.
                if (config.providersResources.isEmpty() || ridesharingOfferRoadmapItemModel.network.isEmpty() || config.providerIcon(context, ridesharingOfferRoadmapItemModel.network) == null) {
                    textViewHolderRidesharingContentNetworkName.margin(end = 0.dp)
                    forceGone()
                } else {
                    // providerIcon is looked up a second time here, so it must return a non-null
                    // drawable for the same network that passed the check above.
                    setImageDrawable(config.providerIcon(context, ridesharingOfferRoadmapItemModel.network))
                    textViewHolderRidesharingContentNetworkName.margin(end = 8.dp)
                    forceVisible()
                }
            }
            textViewHolderRidesharingContentNetworkName.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                setTextColor(colors.primary.contrast)
                text = ridesharingOfferRoadmapItemModel.network
            }
            textViewHolderRidesharingContentPrice.apply {
                // A negative price value hides the price even when the feature flag is on. For
                // example, -1 hides it, while 0 is still shown as a price.
                if (config.features.showRidesharingPrice && price.value >= 0F) {
                    typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
                    text = context.ridesharingPrice(
                            price.value,
                            price.currency
                    )
                    forceVisible()
                } else {
                    forceGone()
                }
            }
            // Picasso rejects an empty path, so a dummy one falls back to the error drawable
            Picasso.get()
                    .load(ridesharingOfferRoadmapItemModel.imageUrl.ifEmpty { "empty_url" })
                    .placeholder(R.drawable.navitia_ic_user)
                    .error(R.drawable.navitia_ic_user)
                    .into(imageViewHolderRidesharingContentPicture)
            textViewHolderRidesharingContentName.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                setTextColor(colors.primary.contrast)
                text = ridesharingOfferRoadmapItemModel.driverAlias
            }
            textViewHolderRidesharingContentGender.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                setTextColor(colors.primary.contrast)
                // A blank gender string hides the view. Otherwise the raw value is turned into
                // display text by the gender extension.
                if (ridesharingOfferRoadmapItemModel.gender.isNotBlank()) {
                    text = context.gender(ridesharingOfferRoadmapItemModel.gender)
                    forceVisible()
                } else {
                    forceGone()
                }
            }
            ratingBarHolderRidesharingContentRating.apply {
                // A 0.1 step lets a rating such as 4.3 show as partial stars instead of snapping
                // to a coarser step.
                stepSize = 0.1F
                rating = ridesharingOfferRoadmapItemModel.rating
                progressBackgroundTintList = ColorStateList.valueOf(colors.primary.contrast)
            }
            textViewHolderRidesharingContentRatingTotal.apply {
                typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
                setTextColor(colors.primary.contrast)
                // A count of 3 picks the plural form with 3 inserted. A count of 0 or less shows
                // the no_rating string instead.
                text = if (ridesharingOfferRoadmapItemModel.ratingCount > 0) context.resources.getQuantityString(com.garlato.navitia.sdk.ui.journey.R.plurals.rating, ridesharingOfferRoadmapItemModel.ratingCount, ridesharingOfferRoadmapItemModel.ratingCount) else context.getString(com.garlato.navitia.sdk.ui.journey.R.string.no_rating)
            }
            imageViewHolderRidesharingContentOrigin.tint(colors.primary.contrast)
            textViewHolderRidesharingContentOriginAddress.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                setTextColor(colors.primary.contrast)
                text = ridesharingOfferRoadmapItemModel.departure
            }
            imageViewHolderRidesharingContentDestination.tint(colors.primary.contrast)
            textViewHolderRidesharingContentDestinationAddress.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                setTextColor(colors.primary.contrast)
                text = ridesharingOfferRoadmapItemModel.arrival
            }
            imageViewHolderRidesharingContentAvailableSeats.tint(colors.primary.contrast)
            textViewHolderRidesharingContentAvailableSeats.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                setTextColor(colors.primary.contrast)
                // The seat text is built from the same availability value that feeds the content
                // description above.
                text = context.availableSeats(ridesharingOfferRoadmapItemModel.ridesharingAvailability.value)
            }
            textViewHolderRidesharingContentTravelStart.apply {
                typeface = config.font(context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
                setTextColor(colors.primary.contrast)
                // Departure and arrival times use a time pattern taken from resources, so their
                // format follows the device configuration.
                text = ridesharingOfferRoadmapItemModel.departureTime.format(DateTimePattern.time(context.resources))
            }
            imageViewHolderRidesharingContentTravelArrow.tint(colors.primary.contrast)
            textViewHolderRidesharingContentTravelEnd.apply {
                typeface = config.font(context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
                setTextColor(colors.primary.contrast)
                text = ridesharingOfferRoadmapItemModel.arrivalTime.format(DateTimePattern.time(context.resources))
            }
            materialButtonHolderRidesharingContentBook.apply {
                // The button reverses the card colours: a contrast background with
                // secondary-coloured text and ripple.
                backgroundTint(colors.primary.contrast)
                rippleColor(colors.secondary.value)
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                setTextColor(colors.secondary.value)
                // The tracking event is sent on every tap whenever a tracker is present, even when
                // accessibility stops the link from opening.
                setOnClickListener {
                    tracker?.onJourney(JourneyScreen.ROADMAP, EventType.TAP, JourneyScreen.RoadmapObject.RIDESHARING_BOOKING, ScreenObjectType.BUTTON)
                    openRidesharingLink(
                            context = context,
                            shouldExecute = !isAccessibilityEnabled,
                            href = ridesharingOfferRoadmapItemModel.ridesharingHref
                    )
                }
                // The book button is always made visible, whatever its state was in a recycled
                // row.
                forceVisible()
            }
        }
    }

    companion object {
        const val ID = 5
    }

    /**
     * Nothing happens unless shouldExecute is true. When the redirection preference is set, the
     * dialog is given the href. Otherwise a blank href is skipped, and a non-blank one starts an
     * ACTION_VIEW intent, so which app handles it depends on the URI.
     */
    private fun openRidesharingLink(context: Context, shouldExecute: Boolean, href: String) {
        if (shouldExecute) {
            if (JourneyUI.instance.prefs.getBoolean("journey:key:showRidesharingRedirection")) {
                RidesharingRedirectionDialog(context, href).show()
                CustomDialog.Builder(context).apply {
                    primaryAction { }
                }
            } else {
                // The blank check stops an empty link from being parsed and sent to startActivity.
                if (!href.isBlank()) {
                    context.startActivity(
                            Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(href)
                            }
                    )
                }
            }
        }
    }
}
