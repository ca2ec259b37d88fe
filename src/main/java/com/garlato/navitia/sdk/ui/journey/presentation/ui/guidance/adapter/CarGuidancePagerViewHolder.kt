/*
 * Binds one car-leg guidance page of a ViewPager2 to a CarGuidanceItemModel. fillView is the
 * single entry point: it builds regular and semi-bold typeface spans, then fills the destination
 * line, the low emission zone notice, duration and distance, arrival instruction, estimated
 * arrival clock time, parking hint, parking-space availability badges and next public transport
 * departures. Most optional parts are set both to visible and to gone, so whatever an earlier fill
 * left on these views is replaced. Fonts and colours come from the inherited config and colors,
 * and the content's final vertical position is passed back through the updateMap callback.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.ui.unit.Dp
import androidx.viewpager2.widget.ViewPager2
import com.garlato.navitia.sdk.engine.design.component.TypefaceSpanCompat
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.post
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.realTimeAnimation
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.instructionWithConnection
import com.garlato.navitia.sdk.ui.journey.core.util.extension.nextDepartures
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceCarBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.CarGuidanceItemModel
import org.joda.time.DateTime

/**
 * Holder for car guidance pages; all of its state lives in the generated binding, and every call
 * to fillView rewrites it from the given model.
 */
class CarGuidancePagerViewHolder(private val binding: NavitiaJourneyHolderGuidanceCarBinding) :
    GuidancePagerViewHolder(binding.root) {

    companion object {
        const val ID = 1
    }

    /**
     * Fills every view from carGuidanceItemModel. viewPager2 is used both to size the content
     * placement and to configure the page indicator. updateMap receives the content's y coordinate
     * in pixels once layout has run.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    fun fillView(
        carGuidanceItemModel: CarGuidanceItemModel,
        viewPager2: ViewPager2,
        updateMap: (Int) -> Unit
    ) {
        // Two span instances are built per call and shared by every spannable below: regular for
        // label text and semi-bold for place names.
        val regularTypefaceSpan = TypefaceSpanCompat(
            config.font(
                itemView.context,
                FontType.ALPHANUMERIC,
                FontStyle.REGULAR
            )
        )
        val boldTypefaceSpan = TypefaceSpanCompat(
            config.font(
                itemView.context,
                FontType.ALPHANUMERIC,
                FontStyle.SEMI_BOLD
            )
        )

        // Keep tall content anchored near the bottom of the pager and report its position to the map
        binding.linearLayoutHolderGuidanceCarContent.post {
            // Runs inside post, after layout, so height is measured. Example: at a density of 3,
            // 144dp is 432px, so content 500px tall in a 2000px pager gets y = 1568. Shorter
            // content keeps its laid-out y.
            if (binding.linearLayoutHolderGuidanceCarContent.height >= Dp(144f).toPx)
                binding.linearLayoutHolderGuidanceCarContent.y =
                    viewPager2.height - (Dp(144f).toPx).toFloat()
            // Called in both cases, so the map always gets the final y, whether it was moved or
            // not.
            updateMap.invoke(binding.linearLayoutHolderGuidanceCarContent.y.toInt())
        }

        // Indicator
        with(binding.circleIndicatorHolderGuidanceCar) {
            // Existing children are cleared before configure is called with the pager and the
            // primary colour value.
            removeAllViews()
            configure(
                viewPager2,
                colors.primary.value
            )
        }

        // Drive Towards
        val driveTowardsString = SpannableStringBuilder()
        // The result reads as the regular label followed by a space and the semi-bold arrival
        // name, for example "<label> Station".
        driveTowardsString.append(
            itemView.context.getString(R.string.drive_towards)
                .toSpannable(regularTypefaceSpan)
        )
        driveTowardsString.append(
            " ${carGuidanceItemModel.arrival}"
                .toSpannable(boldTypefaceSpan)
        )
        // The TextView typeface is set as well as the spans, so any text not covered by a span
        // still uses the regular font.
        binding.textViewHolderGuidanceCarDriveTowards.typeface = config.font(
            binding.textViewHolderGuidanceCarDriveTowards.context,
            FontType.ALPHANUMERIC,
            FontStyle.REGULAR
        )
        binding.textViewHolderGuidanceCarDriveTowards.text = driveTowardsString

        // Low Emission Zone
        if (carGuidanceItemModel.hasLowEmissionZoneOnPath)
            // The notice is made visible only when the path crosses a low emission zone, and is
            // made gone otherwise.
            with(binding.textViewHolderGuidanceLowEmissionZone) {
                typeface =
                    config.font(context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
                forceVisible()
            }
        else
            binding.textViewHolderGuidanceLowEmissionZone.forceGone()

        // Duration
        with(binding.textViewHolderGuidanceCarDuration) {
            // For a car leg that ends at a park-and-ride, the duration is prefixed with the
            // "about" string and a space. Example: duration text "25 min" and distance 12.34 give
            // "about 25 min - 12.3" followed by the km unit string.
            val about = carGuidanceItemModel.qualifier == SectionQualifier.CAR_WITH_PARK
            typeface =
                config.font(
                    context,
                    FontType.ALPHANUMERIC,
                    FontStyle.SEMI_BOLD
                )
            "${if (about) "${context.getString(R.string.about)} " else ""}${context.duration(carGuidanceItemModel.duration, false, true)} - ${
                String.format(
                    "%.1f %s",
                    carGuidanceItemModel.distance,
                    context.getString(R.string.units_km)
                )
            }".let { text = it }
            setTextColor(colors.primary.value)
        }

        // Next stop / Arrival
        binding.textViewHolderGuidanceCarArrival.typeface = config.font(
            binding.textViewHolderGuidanceCarArrival.context,
            FontType.ALPHANUMERIC,
            FontStyle.REGULAR
        )
        // The plain two-span form is used when either the connection mode or the connection line
        // is null. Only when both are present is instructionWithConnection used, which also
        // receives the TextView line height.
        binding.textViewHolderGuidanceCarArrival.text =
            if (carGuidanceItemModel.publicTransportConnectionMode == null || carGuidanceItemModel.publicTransportConnectionLine == null) {
                SpannableStringBuilder().also {
                    it.append(
                        binding.textViewHolderGuidanceCarArrival.context.getString(R.string.arrive_at)
                            .toSpannable(regularTypefaceSpan)
                    )
                    it.append(
                        " ${carGuidanceItemModel.arrival}"
                            .toSpannable(boldTypefaceSpan)
                    )
                }
            } else {
                // Both values are non-null in this branch because of the check above, which is
                // what the !! operators rely on.
                binding.textViewHolderGuidanceCarArrival.context.instructionWithConnection(
                    binding.textViewHolderGuidanceCarArrival.context.getString(R.string.arrive_at),
                    carGuidanceItemModel.arrival,
                    carGuidanceItemModel.publicTransportConnectionMode!!,
                    carGuidanceItemModel.publicTransportConnectionLine!!,
                    binding.textViewHolderGuidanceCarArrival.lineHeight
                )
            }
        binding.textViewHolderGuidanceCarArrival.setTextColor(Color.BLACK)

        // Arrival time
        binding.textViewHolderGuidanceCarDestinationTime.typeface = config.font(
            binding.textViewHolderGuidanceCarDestinationTime.context,
            FontType.NUMERIC,
            FontStyle.SEMI_BOLD
        )
        // The arrival clock time is computed from the current time, not from a stored departure
        // time. Example: at 14:05 in the adjusted zone with a duration of 1500 seconds, the view
        // shows 14:30, formatted with the resource-based time pattern.
        val departureDateTime = DateTime.now().timezoned()
        val arrivalDateTime = departureDateTime.plusSeconds(carGuidanceItemModel.duration)
        binding.textViewHolderGuidanceCarDestinationTime.text =
            arrivalDateTime.format(
                DateTimePattern.time(
                    binding.textViewHolderGuidanceCarDestinationTime.context.resources
                )
            )
        binding.textViewHolderGuidanceCarDestinationTime.setTextColor(colors.primary.value)

        // Parking
        if (carGuidanceItemModel.qualifier == SectionQualifier.CAR_WITH_PARK) {
            // The parking icon and the "then park" text are driven by the same qualifier check
            // that adds "about" to the duration.
            binding.imageViewHolderGuidanceCarParkingIcon.forceVisible()
            binding.textViewHolderGuidanceCarThenPark.forceVisible()
        } else {
            binding.imageViewHolderGuidanceCarParkingIcon.forceGone()
            binding.textViewHolderGuidanceCarThenPark.forceGone()
        }

        // The whole availability block is hidden only when both counts are null. If either count
        // exists, the block is shown and each badge is then decided on its own.
        if (carGuidanceItemModel.carAvailability == null && carGuidanceItemModel.carPRMAvailability == null) {
            binding.layoutGuidancePlacesAvailable.forceGone()
        } else {
            binding.layoutGuidancePlacesAvailable.forceVisible()

            if (carGuidanceItemModel.carAvailability != null) {
                binding.textViewGuidancePlaceAvailablePlacesBadge.forceVisible()
                binding.imageViewGuidancePlaceAvailablePlacesBadge.forceVisible()
                binding.imageViewGuidancePlaceAvailablePlacesBadgeIcon.forceVisible()
                binding.imageViewGuidancePlaceAvailablePlacesBadge.tint(config.colors.secondary.contrast)
                binding.imageViewGuidancePlaceAvailablePlacesBadge.realTimeAnimation()
                // The badge colour depends on percent. From 0 to 10 it uses the blocking colour,
                // from 11 to 30 the non-blocking colour, and anything else, including null,
                // negative or above 30, uses the information colour. Example: percent 25 gives
                // non-blocking.
                binding.textViewGuidancePlaceAvailablePlacesBadge.backgroundTint(
                    binding.textViewGuidancePlaceAvailablePlacesBadge.context.getColorCompat(
                        when (carGuidanceItemModel.carAvailability?.percent) {
                            in 0..10 -> com.garlato.navitia.sdk.engine.design.R.color.navitia_disruption_blocking
                            in 11..30 -> com.garlato.navitia.sdk.engine.design.R.color.navitia_disruption_non_blocking
                            else -> com.garlato.navitia.sdk.engine.design.R.color.navitia_disruption_information
                        }
                    )
                )
                with(binding.textViewGuidancePlaceAvailablePlacesBadge) {
                    setTextColor(config.colors.secondary.contrast)
                    typeface = config.font(
                        context,
                        FontType.NUMERIC,
                        FontStyle.SEMI_BOLD
                    )
                }
                // Any value of -1 or below is shown as "--". The gray tint set in that case is
                // applied after the percent-based tint, so it replaces it.
                if (carGuidanceItemModel.carAvailability != null && carGuidanceItemModel.carAvailability!!.value > -1) {
                    // The count is written as a plain integer, for example 42 becomes "42".
                    val text: String =
                        String.format(
                            "%d",
                            carGuidanceItemModel.carAvailability?.value
                        )
                    binding.textViewGuidancePlaceAvailablePlacesBadge.text =
                        text
                } else {
                    binding.textViewGuidancePlaceAvailablePlacesBadge.text =
                        "--"
                    binding.textViewGuidancePlaceAvailablePlacesBadge.backgroundTint(
                        binding.textViewGuidancePlaceAvailablePlacesBadge.context.getColorCompat(
                            com.garlato.navitia.sdk.engine.design.R.color.navitia_gray_66
                        )
                    )
                }
                // The icon tint is applied after the text and background, in both the value and
                // the "--" cases.
                binding.imageViewGuidancePlaceAvailablePlacesBadgeIcon.tint(
                    config.colors.secondary.contrast
                )
            } else {
                binding.textViewGuidancePlaceAvailablePlacesBadge.forceGone()
                binding.imageViewGuidancePlaceAvailablePlacesBadge.forceGone()
                binding.imageViewGuidancePlaceAvailablePlacesBadgeIcon.forceGone()
            }

            // The accessible-place badge mirrors the car badge, except that its background always
            // starts from the secondary colour, whatever the percent, and it sets a wheelchair
            // icon.
            if (carGuidanceItemModel.carPRMAvailability != null) {
                binding.textViewGuidancePlaceAvailablePmrBadge.forceVisible()
                binding.imageViewGuidancePlaceAvailablePmrBadge.forceVisible()
                binding.imageViewGuidancePlaceAvailablePmrBadgeIcon.forceVisible()
                binding.imageViewGuidancePlaceAvailablePmrBadge.tint(config.colors.secondary.contrast)
                binding.imageViewGuidancePlaceAvailablePmrBadge.realTimeAnimation()
                binding.textViewGuidancePlaceAvailablePmrBadge.backgroundTint(config.colors.secondary.value)
                with(binding.textViewGuidancePlaceAvailablePmrBadge) {
                    setTextColor(config.colors.secondary.contrast)
                    typeface = config.font(
                        context,
                        FontType.NUMERIC,
                        FontStyle.SEMI_BOLD
                    )
                }

                // As with the car badge, any value of -1 or below shows "--" and a gray background
                // that replaces the secondary tint.
                if (carGuidanceItemModel.carPRMAvailability != null && carGuidanceItemModel.carPRMAvailability!!.value > -1) {
                    val text: String =
                        String.format(
                            "%d",
                            carGuidanceItemModel.carPRMAvailability?.value
                        )
                    binding.textViewGuidancePlaceAvailablePmrBadge.text =
                        text
                } else {
                    binding.textViewGuidancePlaceAvailablePmrBadge.text =
                        "--"
                    binding.textViewGuidancePlaceAvailablePmrBadge.backgroundTint(
                        binding.textViewGuidancePlaceAvailablePmrBadge.context.getColorCompat(
                            com.garlato.navitia.sdk.engine.design.R.color.navitia_gray_66
                        )
                    )
                }

                binding.imageViewGuidancePlaceAvailablePmrBadgeIcon.tint(
                    config.colors.secondary.contrast
                )
                binding.imageViewGuidancePlaceAvailablePmrBadgeIcon.setImageResource(R.drawable.navitia_journey_ic_wheelchair)
            } else {
                binding.textViewGuidancePlaceAvailablePmrBadge.forceGone()
                binding.imageViewGuidancePlaceAvailablePmrBadge.forceGone()
                binding.imageViewGuidancePlaceAvailablePmrBadgeIcon.forceGone()
            }
        }

        // Next departures with real time indicator
        if (carGuidanceItemModel.publicTransportConnectionDepartures?.nextDepartures?.isNotEmpty() == true) {
            // The animated real-time icon appears only when isRealTime is exactly true; false or
            // null hides it.
            if (carGuidanceItemModel.publicTransportConnectionDepartures?.isRealTime == true) {
                binding.imageViewHolderGuidanceCarArrivalNextDepartures.forceVisible()
                binding.imageViewHolderGuidanceCarArrivalNextDepartures.realTimeAnimation()
            } else
                binding.imageViewHolderGuidanceCarArrivalNextDepartures.forceGone()

            binding.textViewHolderGuidanceCarArrivalNextDepartures.typeface = config.font(
                binding.textViewHolderGuidanceCarArrivalNextDepartures.context,
                FontType.NUMERIC,
                FontStyle.SEMI_BOLD
            )
            // The text comes from the nextDepartures extension called with the context and true,
            // then converted with toString. The branch condition guarantees that departures are
            // present here.
            binding.textViewHolderGuidanceCarArrivalNextDepartures.text =
                carGuidanceItemModel.publicTransportConnectionDepartures?.let {
                    it.nextDepartures(
                        binding.textViewHolderGuidanceCarArrivalNextDepartures.context,
                        true
                    )
                }
                    .toString()
            binding.textViewHolderGuidanceCarArrivalNextDepartures.forceVisible()
        } else {
            binding.imageViewHolderGuidanceCarArrivalNextDepartures.forceGone()
            binding.textViewHolderGuidanceCarArrivalNextDepartures.forceGone()
        }
    }

    // Wraps the whole text in a span with the given typeface
    private fun String.toSpannable(typefaceSpan: TypefaceSpanCompat): SpannableString =
        SpannableString(this).also { it.setSpan(typefaceSpan, 0, length, 0) }
}
