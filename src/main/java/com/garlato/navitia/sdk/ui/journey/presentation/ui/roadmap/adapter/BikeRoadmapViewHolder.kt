/*
 * Binds one bike leg of a journey roadmap into its layout: mode icon, an optional rental station,
 * the ride direction, duration and distance, an elevation chart, an optional drop-off station and
 * an external navigation button. fillView is the single entry point. It builds bold-styled
 * spannable texts and shows or hides each optional view from the model. Real-time availability
 * appears only when isRealTime is set and the station status is OPEN. The rental and drop-off
 * texts are kept in locals so the last step can join them into the item's content description.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.iconTint
import com.garlato.navitia.sdk.engine.design.extension.margin
import com.garlato.navitia.sdk.engine.design.extension.playAnimation
import com.garlato.navitia.sdk.engine.design.extension.rippleColor
import com.garlato.navitia.sdk.engine.design.extension.sectionModeIcon
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.engine.router.module.AppRouter
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.util.PoiStatus
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapBikeBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.BikeRoadmapItemModel

internal class BikeRoadmapViewHolder(private val binding: NavitiaJourneyHolderRoadmapBikeBinding) :
    RoadmapViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun fillView(bikeRoadmapItemModel: BikeRoadmapItemModel, isRealTime: Boolean, onChartTouchListener: () -> Unit) {

        // Icon
        binding.imageViewHolderRoadmapBikeIcon.run {
            setImageDrawable(context.sectionModeIcon(bikeRoadmapItemModel.mode))
        }

        // Stays empty unless real-time rental availability is shown, and is read again in the
        // content description at the end.
        var bssToRentDescription = ""

        // Declared outside the run block because the finished builder is reused in the content
        // description.
        val takeAt = SpannableStringBuilder()
        takeAt.run {

            // Take a bike at
            if (bikeRoadmapItemModel.bssRentStation.isNotBlank()) {
                // The network name is passed as the format argument and then located in the result
                // to bold only that word. For example, if the formatted text were "Take a Velo
                // bike" and the network "Velo", indexOf returns 7 and the span covers 7 to 11;
                // only the first occurrence is bolded.
                itemView.context.getString(
                    R.string.take_a_bike_at,
                    bikeRoadmapItemModel.network
                ).let { chunk ->
                    SpannableString(chunk).also { spannableString ->
                        val bikeTransportStart = spannableString.indexOf(bikeRoadmapItemModel.network, 0)
                        spannableString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            bikeTransportStart,
                            bikeTransportStart + bikeRoadmapItemModel.network.length,
                            0
                        )
                        append(spannableString)
                    }
                }

                " ${bikeRoadmapItemModel.bssRentStation}".let { chunk ->
                    SpannableString(chunk).also { spannableString ->
                        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, chunk.length, 0)
                        // The station chunk includes its leading space, and the bold span covers
                        // the whole chunk, space included.
                        append(spannableString)
                    }
                }

                binding.textViewHolderRoadmapBikeTakeAt.run {
                    // Font comes from config rather than the layout, and is set before the text.
                    typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                    text = takeAt

                    forceVisible()
                }

                // Real time
                if (isRealTime && bikeRoadmapItemModel.bssRentAvailability?.status == PoiStatus.OPEN) {
                    // The !! cannot fail: the safe call yields null when availability is missing,
                    // and null never equals OPEN. value serves both as the plural selector and the
                    // format argument, so 1 picks the singular form and 3 the plural in English.
                    bikeRoadmapItemModel.bssRentAvailability!!.value.let { value ->
                        bssToRentDescription = itemView.context.resources.getQuantityString(
                            R.plurals.bss_available_bikes,
                            value,
                            value
                        )

                        // Blinking indicator tinted with the primary colour marks the figure as
                        // live data.
                        binding.imageViewHolderRoadmapBikeTakeAtRealTime.run {
                            playAnimation(com.garlato.navitia.sdk.engine.design.R.anim.navitia_real_time_blink)
                            tint(colors.primary.value)
                            forceVisible()
                        }

                        binding.textViewHolderRoadmapBikeTakeAtAvailability.run {
                            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                            text = bssToRentDescription
                            setTextColor(colors.primary.value)

                            forceVisible()
                        }
                    }
                } else {
                    // Real time
                    binding.imageViewHolderRoadmapBikeTakeAtRealTime.forceGone()
                    // When real time is off or the station is not OPEN, both live views are
                    // hidden, so only the rental text shows.
                    binding.textViewHolderRoadmapBikeTakeAtAvailability.forceGone()
                }

                // Icon
                binding.imageViewHolderRoadmapBikeGoIcon.let { view ->
                    view.forceVisible()
                }

                // Direction
                binding.textViewHolderRoadmapBikeDirection.run {
                    val margin = 8.dp
                    margin(bottom = margin)
                }

            } else {
                // Without a rental station, the whole rental group including the go icon is
                // hidden, and takeAt and bssToRentDescription stay empty.
                binding.textViewHolderRoadmapBikeTakeAt.forceGone()
                binding.imageViewHolderRoadmapBikeTakeAtRealTime.forceGone()
                binding.textViewHolderRoadmapBikeTakeAtAvailability.forceGone()
                binding.imageViewHolderRoadmapBikeGoIcon.forceGone()

                // Direction
                binding.textViewHolderRoadmapBikeDirection.run {
                    val margin = 0.dp
                    margin(bottom = margin)
                }
            }
        }

        // Direction
        val direction = SpannableStringBuilder().also { spannableStringBuilder ->
            spannableStringBuilder.append(itemView.context.getString(R.string.ride_towards))

            " ${bikeRoadmapItemModel.arrival}".let { chunk ->
                SpannableString(chunk).also { spannableString ->
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, chunk.length, 0)

                    spannableStringBuilder.append(spannableString)
                }
            }

            // The direction is always filled; this method never changes its visibility.
            binding.textViewHolderRoadmapBikeDirection.run {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                text = spannableStringBuilder
            }
        }

        // Computed before the branch because the content description uses it even when the
        // duration line is hidden.
        val bikeRoadmapDuration = itemView.context.duration(bikeRoadmapItemModel.duration, true, true, true)

        binding.textViewHolderRoadmapBikeDurationDistance.run {
            // Alternative bike legs hide the duration and distance line entirely.
            if (!bikeRoadmapItemModel.isBikeAlternative) {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                // Distance is formatted to one decimal in the default locale: a duration string
                // plus distance 2.345 gives the duration, " - 2.3 " and the kilometre unit string.
                text = bikeRoadmapDuration + String.format(
                    " - %.1f %s",
                    bikeRoadmapItemModel.distance,
                    context.getString(R.string.units_km)
                )

                forceVisible()

            } else {
                forceGone()
            }
        }

        // Elevation chart
        binding.elevationChartHolderRoadmapBike.run {
            // An empty elevation list hides the chart instead of drawing it with no points.
            if (bikeRoadmapItemModel.elevations.isNotEmpty()) {
                data = bikeRoadmapItemModel.elevations
                lineColor = colors.primary.value
                gradientFillColors = intArrayOf(colors.primary.lighten, Color.TRANSPARENT)
                labelsFont = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                // The touched point's index and coordinates are ignored; any touch simply calls
                // the caller's callback.
                onDataPointTouchListener = { _: Int, _: Float, _: Float ->
                    onChartTouchListener()
                }
                // Called only after data, colours, font and listener are all assigned, so it runs
                // with the full setup.
                configure()

                forceVisible()

            } else {
                forceGone()
            }
        }

        // Put back
        var bssToDockDescription = ""

        val putBack = SpannableStringBuilder()
        putBack.run {
            // Mirrors the rental block, but the dock prefix takes no format argument and is not
            // bolded; only the station name is.
            if (bikeRoadmapItemModel.bssPutBackStation.isNotBlank()) {
                itemView.context.getString(
                    R.string.dock_bike_at
                ).let { chunk ->
                    append(chunk)
                }

                " ${bikeRoadmapItemModel.bssPutBackStation}".let { chunk ->
                    SpannableString(chunk).also { spannableString ->
                        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, chunk.length, 0)
                        append(spannableString)
                    }
                }

                binding.textViewHolderRoadmapBikePutBack.run {
                    typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                    text = putBack

                    forceVisible()
                }

                // Real time
                if (isRealTime && bikeRoadmapItemModel.bssPutBackAvailability?.status == PoiStatus.OPEN) {
                    // Same null reasoning as the rental branch, using the available-places plural.
                    bikeRoadmapItemModel.bssPutBackAvailability!!.value.let { value ->
                        bssToDockDescription = itemView.context.resources.getQuantityString(
                            R.plurals.available_places,
                            value,
                            value
                        )

                        binding.imageViewHolderRoadmapBikePutBackRealTime.run {
                            playAnimation(com.garlato.navitia.sdk.engine.design.R.anim.navitia_real_time_blink)
                            tint(colors.primary.value)
                            forceVisible()
                        }

                        binding.textViewHolderRoadmapBikePutBackAvailability.run {
                            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                            text = bssToDockDescription
                            setTextColor(colors.primary.value)

                            forceVisible()
                        }
                    }
                } else {
                    // Real time
                    binding.imageViewHolderRoadmapBikePutBackRealTime.forceGone()
                    binding.textViewHolderRoadmapBikePutBackAvailability.forceGone()
                }

            } else {
                // With no drop-off station, its text and both live views are hidden, and putBack
                // and bssToDockDescription stay empty.
                binding.textViewHolderRoadmapBikePutBack.forceGone()
                binding.imageViewHolderRoadmapBikePutBackRealTime.forceGone()
                binding.textViewHolderRoadmapBikePutBackAvailability.forceGone()
            }
        }

        // Navigation
        binding.materialButtonHolderRoadmapBikeNavigation.run {
            // The button uses a fixed black palette, independent of the primary colour: the
            // lightened shade for the ripple and the contrast shade for the icon.
            val background = UIColor.black()
            rippleColor(background.lighten)
            backgroundTint(background.value)
            iconTint(background.contrast)

            if (bikeRoadmapItemModel.fromCoords != null && bikeRoadmapItemModel.toCoords != null) {
                setOnClickListener {
                    // The tap is logged only when a tracker exists; external navigation opens
                    // either way.
                    tracker?.onJourney(
                        JourneyScreen.ROADMAP,
                        EventType.TAP,
                        JourneyScreen.RoadmapObject.EXTERNAL_NAVIGATION,
                        ScreenObjectType.BUTTON
                    )
                    // Opens external navigation in bike mode with both coordinates and the
                    // departure and arrival names.
                    Router.getInstance().ui.app.openExternalNavigation(
                        "YOUR_API_KEY",
                        bikeRoadmapItemModel.fromCoords,
                        bikeRoadmapItemModel.departure,
                        bikeRoadmapItemModel.toCoords,
                        bikeRoadmapItemModel.arrival,
                        AppRouter.UI.ExternalNavigationMode.BIKE
                    )
                }
                forceVisible()
            } else {
                forceGone()
            }
        }

        // Accessibility
        itemView.contentDescription = "$takeAt $bssToRentDescription. $direction $bikeRoadmapDuration. $putBack $bssToDockDescription"
    }

    companion object {
        /**
         * Compile-time constant, readable as BikeRoadmapViewHolder.ID without an instance.
         */
        const val ID = 1
    }

}
