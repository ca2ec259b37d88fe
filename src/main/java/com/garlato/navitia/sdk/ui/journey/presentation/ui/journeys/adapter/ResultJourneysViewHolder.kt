/*
 * Fills one row of the journey results list from a JourneyResultModel. fillView sets the root's
 * accessibility description and the bike title tint, then runs a fixed series of private bind
 * steps. Each step owns a group of views and either styles and shows a view or hides it with
 * forceGone. One test recurs in several steps: a BIKE journey whose bikeJourneyType is not
 * DEFAULT. It shows the bike title and cycle-path block and hides the next-departures block and
 * the price. Every conditional view is set in both branches, so binding the same holder again
 * replaces whatever the previous journey left visible.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.R as DesignR
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.playAnimation
import com.garlato.navitia.sdk.engine.design.extension.setDrawableColor
import com.garlato.navitia.sdk.engine.design.extension.setDrawableStart
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.isOnSameDay
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.buildSectionFrieze
import com.garlato.navitia.sdk.ui.journey.core.util.extension.carbon
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.journeyContentDescription
import com.garlato.navitia.sdk.ui.journey.core.util.extension.nextDepartures
import com.garlato.navitia.sdk.ui.journey.core.util.extension.price
import com.garlato.navitia.sdk.ui.journey.core.util.extension.travelDuration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysResultBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.SectionModel
import org.joda.time.DateTime

/**
 * The binding's root is handed to JourneysViewHolder as the item view, and every bind step reaches
 * its views through this same binding instance.
 */
internal class ResultJourneysViewHolder(

    private val binding: NavitiaJourneyHolderJourneysResultBinding

) : JourneysViewHolder(binding.root) {

    companion object {
        const val ID = 8
    }

    /// Sub bind

    private fun bindEnvironmentInfo(journey: JourneyResultModel) {
        binding.textViewHolderJourneysResultCarbon.apply {

            // Carbon shows only with the feature flag on and a value of 0 or more, so 0 is
            // displayed while -1 hides the row.
            if (features.showCarbon && journey.carbon > -1) {

                typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
                text = context.carbon(journey.carbon)

                forceVisible()

            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultCalorie.apply {

            // Calories need the feature flag and a non-null value, with no lower bound, so a
            // calorie value of 0 is still displayed.
            if (features.showCalories && journey.calorie != null) {

                typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
                text = context.getString(R.string.calorie_unit, journey.calorie)

                forceVisible()

            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultLez.apply {

            // The shared LowEmissionZoneFilter tests each section's hasLowEmissionZoneOnPath flag,
            // and the car icon is shown when that test passes. No text is assigned here, only the
            // font and the icon.
            if (journey.sections.containsWhere(LowEmissionZoneFilter.instance)) {

                typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
                context.getDrawableCompat(DesignR.drawable.navitia_ic_physical_mode_car)?.let {
                    // setCompoundDrawables draws using the drawable's own bounds, so a 20dp square
                    // converted to pixels is set first; without bounds the icon would not be
                    // sized.
                    it.setBounds(0, 0, 20.dp.toPx, 20.dp.toPx)
                    setCompoundDrawables(it, null, null, null)
                }

                forceVisible()

            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultRidesharing.apply {

            if (journey.isRidesharing) {

                typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
                // The offer count both picks the plural form and fills the format argument, so 1
                // selects the singular wording and 3 selects the plural wording with 3 inserted.
                text = context.resources.getQuantityString(
                    R.plurals.ridesharing_offers_count,
                    journey.ridesharingOfferCount,
                    journey.ridesharingOfferCount
                )

                forceVisible()

            } else {
                forceGone()
            }
        }
    }

    private fun bindBikeDetails(journey: JourneyResultModel) {
        binding.textViewHolderJourneysResultBikeTitle.apply {

            // The BIKE type with a non-DEFAULT bikeJourneyType is the same condition used for the
            // cycle-path views and for hiding next departures. The price is hidden for any
            // non-DEFAULT bikeJourneyType, whatever the journey type.
            if (journey.journeyType == JourneyType.BIKE && journey.bikeJourneyType != BikeJourneyType.DEFAULT) {

                // Text / Drawable
                val drawable = when (journey.bikeJourneyType) {
                    BikeJourneyType.FAST -> {
                        setText(context.getString(R.string.fast))
                        context.getDrawableCompat(R.drawable.navitia_journey_ic_rocket) as Drawable
                    }
                    BikeJourneyType.BALANCED -> {
                        setText(context.getString(R.string.balanced))
                        context.getDrawableCompat(R.drawable.navitia_journey_ic_balance) as Drawable
                    }
                    BikeJourneyType.CONVENIENT -> {
                        setText(context.getString(R.string.convenient))
                        context.getDrawableCompat(R.drawable.navitia_journey_ic_comfort) as Drawable
                    }
                    else -> null
                }
                // Only the three named bike types produce an icon; any other type leaves the start
                // drawable as it was.
                if (drawable != null) {
                    setDrawableStart(drawable)
                }

                // Styles
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.BOLD_ITALIC)

                // Text and icon use the contrast colour because fillView tints this title's
                // background with bikePrimary.
                setTextColor(colors.bikePrimary.contrast)
                setDrawableColor(colors.bikePrimary.contrast)

                forceVisible()

            } else {
                forceGone()
            }
        }

        binding.linearLayoutHolderJourneysResultBikePath.apply {

            // The cycle-path container follows the same bike condition as its two text children
            // below, so the block appears or disappears as a whole.
            if (journey.journeyType == JourneyType.BIKE && journey.bikeJourneyType != BikeJourneyType.DEFAULT) {
                forceVisible()

            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultBikePath.apply {

            if (journey.journeyType == JourneyType.BIKE && journey.bikeJourneyType != BikeJourneyType.DEFAULT) {

                // Styles
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD_ITALIC)
                // Text
                text = context.getString(R.string.cycle_paths, journey.cyclePathPercent)
                // The percentage line is coloured with bikePrimary.value itself, unlike the title,
                // which sits on a bikePrimary background and uses the contrast colour.
                setTextColor(colors.bikePrimary.value)

                forceVisible()

            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultBikePathDescription.apply {

            if (journey.journeyType == JourneyType.BIKE && journey.bikeJourneyType != BikeJourneyType.DEFAULT) {

                // Styles
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.LIGHT_ITALIC)
                // Text
                text = when (journey.bikeJourneyType) {
                    // Each bike type gets a description matching the title chosen in the title
                    // block above; other types leave the text null.
                    BikeJourneyType.FAST -> context.getString(R.string.fastest_route_cycling)
                    BikeJourneyType.BALANCED -> context.getString(R.string.speed_comfort_route)
                    BikeJourneyType.CONVENIENT -> context.getString(R.string.few_detours_more_comfortable)
                    else -> null
                }

                forceVisible()

            } else {
                forceGone()
            }
        }
    }

    private fun bindParkingInstruction(journey: JourneyResultModel) {
        binding.textViewHolderJourneysResultParkingInstruction.apply {

            // A blank parking name hides the instruction. The same blank test in fillView decides
            // the hasParking flag passed to bindPrice.
            if (journey.carParkingName.isNotBlank()) {

                // The availability flag only picks the template; the parking name is inserted into
                // either one the same way.
                val instruction = if (journey.carParkingAvailable) {
                    context.getString(R.string.car_park_in)
                } else {
                    context.getString(R.string.parking_is_not_available)
                }

                // String.format uses the default locale and fills the template's placeholder with
                // the parking name.
                val text = String.format(instruction, journey.carParkingName)
                val spannableString = SpannableString(text)

                // Only the first occurrence of the name is bolded. For example, in the text "Park
                // at Gare" with the name "Gare", the span runs from 8 to 12.
                val parking_start = text.indexOf(journey.carParkingName)
                val parking_end = parking_start + journey.carParkingName.length

                spannableString.setSpan(StyleSpan(Typeface.BOLD), parking_start, parking_end, 0)

                setText(spannableString)

                forceVisible()

            } else {
                forceGone()
            }
        }
    }

    private fun bindDisabledState(journey: JourneyResultModel) {
        binding.viewHolderJourneysResultDisabledStateBlurred.apply {

            // The blurred overlay over the row is shown for disabled journeys and hidden
            // otherwise.
            if (journey.isDisabled) {
                forceVisible()

            } else {
                forceGone()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindDistance(journey: JourneyResultModel) {
        // Kotlin's format uses the default locale. A distance of 2.46 becomes 2.5, or 2,5 under a
        // comma locale, followed by the kilometre units string.
        binding.textViewHolderJourneysResultDistance.apply {

            // A BIKE journey qualifies only with a non-DEFAULT bikeJourneyType. CAR and WALK
            // qualify whatever their bike type.
            val isBikeJourney =
                journey.journeyType == JourneyType.BIKE && journey.bikeJourneyType != BikeJourneyType.DEFAULT
            val isCarJourney = journey.journeyType == JourneyType.CAR
            val isWalkJourney = journey.journeyType == JourneyType.WALK

            // Distance is only shown for single-section bike, car or walk journeys
            if ((isBikeJourney || isCarJourney || isWalkJourney) && journey.sections.size == 1) {

                // Styles
                typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)

                // Text
                text = "%.1f %s".format(journey.distance, context.getString(R.string.units_km))

                forceVisible()

            } else {
                forceGone()
            }
        }
    }

    private fun bindTravelDuration(journey: JourneyResultModel) {
        binding.textViewHolderJourneysResultTravelDuration.apply {

            // Styles
            typeface = config.font(context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
            setTextColor(colors.secondary.value)
            // The ridesharing flag is passed so travelDuration can format the duration differently
            // for ridesharing journeys.
            text = context.travelDuration(journey.travelDuration, journey.isRidesharing)
        }
    }

    private fun bindNextDepartures(journey: JourneyResultModel) {
        binding.constraintLayoutHolderJourneysResultNextDepartures.apply {
            // The container visibility depends only on the bike condition. The inner views below
            // are still decided separately by whether departures exist.
            if (journey.journeyType == JourneyType.BIKE && journey.bikeJourneyType != BikeJourneyType.DEFAULT) {
                forceGone()
            } else {
                forceVisible()
            }
        }

        binding.textViewHolderJourneysResultNextDepartures.apply {

            // Styles
            typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)

            // Text
            journey.departures?.nextDepartures?.let { nextDepartures ->
                if (nextDepartures.isNotEmpty()) {

                    // The safe-call chain above has already found departures non-null, so this
                    // cast only restates it as a DeparturesModel for use inside the block.
                    val departures = journey.departures as DeparturesModel

                    binding.imageViewHolderJourneysResultNextDepartures.apply {

                        // Only real-time departures show the icon and start its blink animation;
                        // otherwise the icon is hidden.
                        if (departures.isRealTime) {

                            forceVisible()

                            playAnimation(DesignR.anim.navitia_real_time_blink)

                        } else {
                            forceGone()
                        }
                    }

                    // The departures text is built by the nextDepartures extension, called with
                    // true as its second argument.
                    text = departures.nextDepartures(context, true)
                    forceVisible()

                    binding.textViewHolderJourneysResultRealTimeStation.apply {

                        // This requires fromStopArea and its name to be non-null when departures
                        // exist; either being null throws here or on the next lines.
                        val text = context.getString(R.string.from_station, journey.fromStopArea?.name as String)
                        typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)

                        val spannableString = SpannableString(text)
                        // Bold runs from the first occurrence of the station name to the end of
                        // the text, so any template words after the name are bolded too.
                        val start = text.indexOf(journey.fromStopArea!!.name!!)
                        val end = text.length
                        spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)

                        this.text = spannableString

                        forceVisible()
                    }

                    // Leaving the apply block here skips the hiding code below. That code runs
                    // only when departures, its list, or the list's contents are missing.
                    return@apply
                }
            }

            // On the hiding path, the real-time icon and station line are hidden as well, so they
            // never outlive their departures text.
            forceGone()

            binding.imageViewHolderJourneysResultNextDepartures.forceGone()
            binding.textViewHolderJourneysResultRealTimeStation.forceGone()
        }
    }

    private fun bindPrice(journey: JourneyResultModel, hasParking: Boolean) {
        binding.textViewHolderJourneysResultPrice.apply {

            // Price needs the feature flag and a non-null price, and is hidden for every bike type
            // other than DEFAULT.
            if (features.showPrice && journey.price != null && journey.bikeJourneyType == BikeJourneyType.DEFAULT) {

                typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
                text = context.price(journey.price, hasParking)
                forceVisible()

            } else {
                forceGone()
            }
        }
    }

    private fun bindFrieze(journey: JourneyResultModel) {
        binding.flexboxLayoutHolderJourneysResultFrieze.apply {
            // Clearing first keeps repeated binds from stacking section views; buildSectionFrieze
            // then adds the views for the current sections.
            this.removeAllViews()
            this.buildSectionFrieze(journey.sections)
        }
    }

    private fun bindTimes(journey: JourneyResultModel, now: DateTime) {
        binding.textViewHolderJourneysResultTravelOtherDayWarning.apply {

            // The date warning appears only for TRANSPORTS journeys whose start is not on the same
            // day as the supplied now. A start the next day shows it, a start later today does
            // not.
            if (journey.journeyType == JourneyType.TRANSPORTS && journey.startTime != null && !now.isOnSameDay(journey.startTime!!)) {

                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)

                // The date pattern comes from the resources, called with true as its second
                // argument, and the formatted date fills the header template.
                val from = journey.startTime!!.format(DateTimePattern.date(resources, true))
                text = context.getString(R.string.journey_header_from, from)
                forceVisible()
            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultTravelStart.apply {

            // Ridesharing journeys hide the start time, arrow and end time together. Other
            // journeys need both startTime and endTime set, because the casts throw on null.
            if (!journey.isRidesharing) {

                typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)

                // Text
                // Journey have startAt & endAt
                val startAt = (journey.startTime as DateTime).format(DateTimePattern.time(context.resources))
                text = startAt

                forceVisible()
            } else {
                forceGone()
            }
        }

        binding.imageViewHolderJourneysResultTravelArrow.apply {

            if (!journey.isRidesharing) {
                // The arrow follows the same ridesharing test as the start and end times, so the
                // three always appear together.
                forceVisible()
            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultTravelEnd.apply {

            if (!journey.isRidesharing) {

                typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)

                // Text
                // Journey have startAt & endAt
                val endAt = (journey.endTime as DateTime).format(DateTimePattern.time(context.resources))
                text = endAt

                forceVisible()
            } else {
                forceGone()
            }
        }
    }

    /// Bind

    fun fillView(journey: JourneyResultModel, now: DateTime) {

        // The description combines the full-format travel duration, the sections and the
        // ridesharing flag into one string for accessibility services.
        binding.root.apply {

            // Content description

            contentDescription = context.journeyContentDescription(
                context.duration(journey.travelDuration, useFullFormat = true),
                journey.sections,
                journey.isRidesharing
            )

            // The bike title background gets the bikePrimary tint; the title only shows for bike journeys.
            binding.textViewHolderJourneysResultBikeTitle.backgroundTint(colors.bikePrimary.value)
        }

        // now is used only by bindTimes. Each step writes to its own views, and the departures
        // step also handles the real-time icon and station line.
        bindTimes(journey, now)
        bindFrieze(journey)
        bindParkingInstruction(journey)
        bindNextDepartures(journey)
        bindEnvironmentInfo(journey)
        bindTravelDuration(journey)
        // hasParking uses the same non-blank parking name test that makes bindParkingInstruction
        // show the instruction.
        bindPrice(journey, journey.carParkingName.isNotBlank())
        bindDistance(journey)
        bindBikeDetails(journey)
        bindDisabledState(journey)
    }

    /// Classes

    private class LowEmissionZoneFilter : (SectionModel) -> Boolean {

        companion object {
            /**
             * One shared instance serves every bind call, since the filter carries no state.
             */
            val instance = LowEmissionZoneFilter()
        }

        /**
         * A section matches when its hasLowEmissionZoneOnPath flag is true.
         */
        override fun invoke(section: SectionModel): Boolean = section.hasLowEmissionZoneOnPath
    }
}
