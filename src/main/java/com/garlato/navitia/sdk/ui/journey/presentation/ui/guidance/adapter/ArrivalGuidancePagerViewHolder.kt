/*
 * Fills the arrival page of a ViewPager2 guidance pager from an ArrivalGuidanceItemModel, showing
 * the arrival place, the arrival time and optional carbon rows. Styling comes from the shared
 * colors, the config fonts and the features flags. All the work happens in one fillView call, made
 * each time the page is bound. It first posts a callback that reports the content's vertical
 * offset through updateMap, then connects the page indicator to the given pager, then builds an
 * accessibility description, and last sets every text, tint and visibility. Each optional row is
 * explicitly shown or hidden on every call, so a rebound holder keeps no visibility from an
 * earlier item.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter

import android.annotation.SuppressLint
import androidx.viewpager2.widget.ViewPager2
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.post
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.extension.carbon
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceArrivalBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.ArrivalGuidanceItemModel
import org.joda.time.DateTime

/**
 * Passes the binding's root view to GuidancePagerViewHolder as the item view and keeps the binding
 * so fillView can reach the child views.
 */
class ArrivalGuidancePagerViewHolder(
    private val binding: NavitiaJourneyHolderGuidanceArrivalBinding,
) : GuidancePagerViewHolder(binding.root) {

    /**
     * Call this on every bind. updateMap gets the content view's y relative to its parent,
     * truncated to an Int, so content laid out 240.6 px below the top gives updateMap(240).
     */
    @SuppressLint("ClickableViewAccessibility")
    fun fillView(
        arrivalGuidanceItemModel: ArrivalGuidanceItemModel,
        viewPager2: ViewPager2,
        updateMap: (Int) -> Unit,
    ) {
        val binding = this.binding
        binding.apply {
            // Report the content's vertical position to the map once the layout is done
            linearLayoutHolderGuidanceArrivalContent
                .post { updateMap(linearLayoutHolderGuidanceArrivalContent.y.toInt()) }
            circleIndicatorHolderGuidanceArrival.apply {
                // Removes any indicator children left from an earlier bind before configure runs
                // again on this holder.
                removeAllViews()
                configure(viewPager2, colors.primary.value)
            }
            val layout = constraintLayoutHolderGuidanceArrival
            layout.apply {
                setBackgroundColor(colors.destinationPrimary.value)
                // The spoken description uses the current time plus the model's duration in
                // seconds, not arrivalTime, so it is fixed at bind time. For example, bound at
                // 14:00 with a duration of 900 it announces an arrival at 14:15 at the arrival
                // place, followed by the journey carbon footprint text.
                contentDescription = layout.context.getString(
                    R.string.arrival_at_to,
                    DateTime.now()
                        .timezoned()
                        .plusSeconds(arrivalGuidanceItemModel.duration)
                        .format(DateTimePattern.time(layout.context.resources)),
                    arrivalGuidanceItemModel.arrival
                ) + StringBuilder(
                    layout.context.getString(
                        R.string.carbon_footprint,
                        layout.context
                            .carbon(arrivalGuidanceItemModel.journeyCarbon)
                    )
                ).apply {
                    // The car comparison is added only when carCarbon is positive. This check
                    // ignores features.showCarbon and the equality test below, so the description
                    // can mention the car even when the car rows are hidden, and a zero carCarbon
                    // leaves only the journey footprint.
                    if (arrivalGuidanceItemModel.carCarbon > 0) {
                        val carbonTranslation = layout.context.getString(
                            R.string.carbon_comparison_car,
                            layout.context
                                .carbon(arrivalGuidanceItemModel.carCarbon)
                        )
                        append(" $carbonTranslation")
                    }
                }
            }
            textViewHolderGuidanceArrivalText.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            }
            imageViewHolderGuidanceArrivalPin.apply {
                tint(colors.destinationIcon.contrast)
            }
            textViewHolderGuidanceArrivalPlace.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                text = arrivalGuidanceItemModel.arrival
                setTextColor(colors.destinationPrimary.contrast)
            }
            textViewHolderGuidanceArrivalTime.apply {
                typeface = config.font(context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
                // The visible time comes from the model's arrivalTime, formatted with the same
                // device time pattern as the description.
                text = arrivalGuidanceItemModel.arrivalTime
                    .format(DateTimePattern.time(context.resources))
                setTextColor(colors.destinationPrimary.contrast)
            }
            // Each branch sets the visibility of every carbon view explicitly, because a holder
            // reused by the pager may still show the state of its previous item.
            if (features.showCarbon) {
                imageViewHolderGuidanceArrivalLeaf.apply {
                    tint(colors.destinationIcon.contrast)
                    forceVisible()
                }
                textViewHolderGuidanceArrivalJourneyCarbonTitle.apply {
                    typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                    setTextColor(colors.destinationPrimary.contrast)
                    forceVisible()
                }
                textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots.apply {
                    setTextColor(colors.destinationPrimary.contrast)
                    forceVisible()
                }
                textViewHolderGuidanceArrivalJourneyCarbon.apply {
                    typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                    text = context.carbon(arrivalGuidanceItemModel.journeyCarbon)
                    setTextColor(colors.destinationPrimary.contrast)
                    forceVisible()
                }
                // When the journey and car values are equal, the car comparison adds nothing, so
                // its three views are hidden. Equal values such as 2 and 2 hide them, while 1
                // against 3 shows both rows.
                if (arrivalGuidanceItemModel.journeyCarbon == arrivalGuidanceItemModel.carCarbon) {
                    textViewHolderGuidanceArrivalCarCarbonTitle.forceGone()
                    textAdapterTextViewHolderGuidanceArrivalCarCarbonDots.forceGone()
                    textViewHolderGuidanceArrivalCarCarbon.forceGone()
                } else {
                    textViewHolderGuidanceArrivalCarCarbonTitle.apply {
                        typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                        setTextColor(colors.destinationPrimary.contrast)
                        forceVisible()
                    }
                    textAdapterTextViewHolderGuidanceArrivalCarCarbonDots.apply {
                        setTextColor(colors.destinationPrimary.contrast)
                        forceVisible()
                    }
                    textViewHolderGuidanceArrivalCarCarbon.apply {
                        typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                        text = context.carbon(arrivalGuidanceItemModel.carCarbon)
                        setTextColor(colors.destinationPrimary.contrast)
                        forceVisible()
                    }
                }
            } else {
                // With carbon turned off, all seven carbon views are hidden, including any car
                // rows the other branch showed on an earlier bind.
                imageViewHolderGuidanceArrivalLeaf.forceGone()
                textViewHolderGuidanceArrivalJourneyCarbonTitle.forceGone()
                textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots.forceGone()
                textViewHolderGuidanceArrivalJourneyCarbon.forceGone()
                textViewHolderGuidanceArrivalCarCarbonTitle.forceGone()
                textAdapterTextViewHolderGuidanceArrivalCarCarbonDots.forceGone()
                textViewHolderGuidanceArrivalCarCarbon.forceGone()
            }
        }
    }

    companion object {
        const val ID = 0
    }
}
