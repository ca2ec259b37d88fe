/*
 * Fills one car leg row of a journey roadmap from a CarRoadmapItemModel. The label gets a plain
 * prefix with a bold arrival name, and parking views appear only for a car-with-park section. The
 * duration and distance line is formatted, and the low emission zone badge and external navigation
 * button are shown or hidden. The label's end margin is set last, because it reads the visibility
 * chosen for the badge and the button. A tap on the button logs a tracker event and then asks the
 * router to open turn-by-turn car navigation between the section's coordinates.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.iconTint
import com.garlato.navitia.sdk.engine.design.extension.marginEnd
import com.garlato.navitia.sdk.engine.design.extension.playAnimation
import com.garlato.navitia.sdk.engine.design.extension.rippleColor
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.engine.router.module.AppRouter
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapCarBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.CarRoadmapItemModel

/**
 * Row holder for car sections; fillView is the only entry point and sets every optional view
 * explicitly on each call.
 */
internal class CarRoadmapViewHolder(
    private val binding: NavitiaJourneyHolderRoadmapCarBinding
) : RoadmapViewHolder(binding.root) {

    companion object {
        const val ID = 3
    }

    /**
     * A public method for fill the roadmap item view.
     *
     * @param carRoadmapItemModel: all needed info to fill the roadmap item view.
     */
    @SuppressLint("SetTextI18n")
    fun fillView(carRoadmapItemModel: CarRoadmapItemModel) {

        // Joins two spans so a single TextView shows a normal-weight prefix followed by a bold
        // destination.
        val spannableBuilder = SpannableStringBuilder()

        itemView.context.getString(R.string.drive_towards).let {
            val driveTowardsStringSpannable = SpannableString(it)
            driveTowardsStringSpannable.setSpan(StyleSpan(Typeface.NORMAL), 0, it.length, 0)
            spannableBuilder.append(driveTowardsStringSpannable)
        }

        " ${carRoadmapItemModel.arrival}".let {
            // The leading space in the string separates the arrival from the prefix, and the bold
            // span covers that space too.
            val arrivalStringSpannable = SpannableString(it)
            arrivalStringSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, it.length, 0)
            spannableBuilder.append(arrivalStringSpannable)
        }

        // The typeface sets the font family; the style spans then choose the weight of each part.
        binding.textViewHolderRoadmapCarDriveTowards.also { textView ->
            textView.typeface = config.font(textView.context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
            textView.text = spannableBuilder
        }

        // Each branch sets the visibility of every parking view, so a view shown by an earlier
        // fill of this holder is hidden again when it no longer applies.
        when (carRoadmapItemModel.qualifier) {
            SectionQualifier.CAR_WITH_PARK -> {

                binding.imageViewHolderRoadmapCarDirectionIcon.forceVisible()
                binding.imageViewHolderRoadmapCarParkingIcon.forceVisible()

                // A description is built only for a non-null availability whose value is zero or
                // more. For example, a value of 5 gives the plural string for 5 plus the
                // availability's string form. Anything else yields an empty string, which selects
                // the "then park" branch below.
                if (carRoadmapItemModel.carAvailability != null && carRoadmapItemModel.carAvailability.value > -1) {
                    itemView.context.resources.getQuantityString(
                        R.plurals.available_places,
                        carRoadmapItemModel.carAvailability.value,
                        carRoadmapItemModel.carAvailability.value
                    ) + " ${carRoadmapItemModel.carAvailability}"
                } else {
                    // The empty string is blank, so the live-availability views are hidden.
                    String()
                }.let { parkingAvailabilityDescription ->
                    if (parkingAvailabilityDescription.isNotBlank()) {
                        // The blinking, primary-tinted icon marks the count as real-time data.
                        binding.imageViewHolderRoadmapCarParkingRealTime.also { imageView ->
                            imageView.playAnimation(com.garlato.navitia.sdk.engine.design.R.anim.navitia_real_time_blink)
                            imageView.tint(colors.primary.value)
                            imageView.forceVisible()
                        }

                        binding.textViewHolderRoadmapCarParkingAvailability.also { textView ->
                            textView.typeface = config.font(textView.context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                            // The shown text is the plural string alone; the longer description
                            // above only decides which branch runs. The `!!` holds because a
                            // non-blank description exists only when availability was non-null.
                            textView.text = textView.context.resources.getQuantityString(
                                R.plurals.available_places,
                                carRoadmapItemModel.carAvailability!!.value,
                                carRoadmapItemModel.carAvailability.value
                            )
                            textView.setTextColor(colors.primary.value)
                            textView.forceVisible()
                        }
                        // When a live count is shown, the generic "then park" hint is hidden in
                        // its place.
                        binding.textViewHolderRoadmapCarThenPark.forceGone()
                    } else {
                        binding.imageViewHolderRoadmapCarParkingRealTime.forceGone()
                        binding.textViewHolderRoadmapCarParkingAvailability.forceGone()
                        binding.textViewHolderRoadmapCarThenPark.forceVisible()
                    }
                }
            }

            else -> {
                binding.imageViewHolderRoadmapCarDirectionIcon.forceGone()
                binding.imageViewHolderRoadmapCarParkingIcon.forceGone()
                binding.imageViewHolderRoadmapCarParkingRealTime.forceGone()
                binding.textViewHolderRoadmapCarParkingAvailability.forceGone()
                binding.textViewHolderRoadmapCarThenPark.forceGone()
            }
        }

        // The "about" prefix marks the time as approximate and is added only for car-with-park
        // sections.
        binding.textViewHolderRoadmapCarDurationDistance.also { textView ->
            val aboutPrefix = when (carRoadmapItemModel.qualifier == SectionQualifier.CAR_WITH_PARK) {
                true -> {
                    textView.context.getString(R.string.about) + " "
                }

                else -> String()
            }
            // Example: prefix "About ", duration "12 min" and distance 3.46 give "About 12 min -
            // 3.5 km". %.1f rounds to one decimal and uses the default locale's decimal separator.
            textView.typeface = config.font(textView.context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            // The formatted duration is part of the format pattern itself.
            textView.text = String.format(
                aboutPrefix + textView.context.duration(carRoadmapItemModel.duration, useFullFormat = false) + " - %.1f %s",
                carRoadmapItemModel.distance,
                textView.context.getString(R.string.units_km)
            )
        }

        // Any value other than true hides the badge.
        binding.textViewHolderRoadmapCarDirectionLowEmissionZone.also { textView ->
            when (carRoadmapItemModel.hasLowEmissionZoneOnPath) {
                true -> {
                    textView.typeface = config.font(textView.context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
                    textView.forceVisible()
                }

                else -> {
                    textView.forceGone()
                }
            }
        }

        // The button is always drawn in black, with a lighter ripple and a contrasting icon tint.
        binding.materialButtonHolderRoadmapCarDirectionNavigation.also { button ->
            UIColor.black().let { color ->
                button.rippleColor(color.lighten)
                button.backgroundTint(color.value)
                button.iconTint(color.contrast)
            }

            when {
                (carRoadmapItemModel.fromCoords != null) && (carRoadmapItemModel.toCoords != null) -> {
                    // The listener is attached only when both coordinates are present, and
                    // navigateExternally's `!!` relies on this.
                    button.setOnClickListener { view ->
                        navigateExternally(this, carRoadmapItemModel, view)
                    }
                    button.forceVisible()
                }
                else -> button.forceGone()
            }
        }

        // This must run after the badge and button visibilities are set. The label gets 8dp of end
        // spacing when either of them is visible and none otherwise.
        binding.textViewHolderRoadmapCarDriveTowards.also { textView ->

            textView.marginEnd(
                when {

                    binding.textViewHolderRoadmapCarDirectionLowEmissionZone.isVisible ||
                        binding.materialButtonHolderRoadmapCarDirectionNavigation.isVisible -> {

                        Dp(8f)
                    }

                    else -> Dp(0f)
                }
            )
        }
    }

    /**
     * A private method for handle onclick navigation.
     *
     * @param holder: the concerned roadmap holder.
     * @param carRoadmapItemModel: event args, all needed info to show the external navigation.
     * @param view: the concerned view.
     */
    private fun navigateExternally(
        holder: CarRoadmapViewHolder,
        carRoadmapItemModel: CarRoadmapItemModel,
        view: View
    ) {
        // The tracker is optional; when present, the tap is logged before external navigation
        // opens.
        holder.tracker?.onJourney(
            screen = JourneyScreen.ROADMAP,
            type = EventType.TAP,
            input = JourneyScreen.RoadmapObject.EXTERNAL_NAVIGATION,
            inputType = ScreenObjectType.BUTTON
        )

        // Passes the section's start and end coordinates and names to the app router in car mode.
        Router.getInstance().ui.app.openExternalNavigation(
            sdkKey = "YOUR_APP_CODE",
            origin = carRoadmapItemModel.fromCoords!!,
            originName = carRoadmapItemModel.departure,
            destination = carRoadmapItemModel.toCoords!!,
            destinationName = carRoadmapItemModel.arrival,
            mode = AppRouter.UI.ExternalNavigationMode.CAR
        )
    }
}
