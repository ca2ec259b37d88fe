/*
 * Binds one public-transport leg of a roadmap to a reused row. fillView styles the line badge, the
 * mode and disruption icons, the departure and arrival rows, the wait chip, the stop list, the
 * on-demand reservations and two disruption panels, and then builds a spoken description of the
 * whole leg. The click listeners that fillView installs flip visibility flags stored on the item
 * model itself, then animate the matching list open or closed while half-rotating its arrow.
 * Because of this, the expanded state is kept on the item rather than on the view. Disruptions are
 * split by level: exactly 103 goes to the blocking panel, and 102 or below goes to the ordinary
 * panel.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.collapse
import com.garlato.navitia.sdk.engine.design.extension.disruptionIcon
import com.garlato.navitia.sdk.engine.design.extension.expand
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.halfRotate
import com.garlato.navitia.sdk.engine.design.extension.margin
import com.garlato.navitia.sdk.engine.design.extension.marginEnd
import com.garlato.navitia.sdk.engine.design.extension.sectionModeIcon
import com.garlato.navitia.sdk.engine.design.extension.setDrawableColor
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.util.removeCity
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapPublicTransportBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.DisruptionModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.PublicTransportRoadmapItemModel

/**
 * The root of the binding becomes the item view. Every child view is reached through binding, and
 * tracker, config and features come from RoadmapViewHolder.
 */
class PublicTransportRoadmapViewHolder(
    private val binding: NavitiaJourneyHolderRoadmapPublicTransportBinding
) : RoadmapViewHolder(binding.root) {

    companion object {
        const val ID = 4
    }

    /**
     * Flips the flag on the item before branching, so the branch reflects the new state: true
     * rotates the header arrow and expands the blocking list, false reverses both. Unlike the
     * stations toggle, this sends no tracker event.
     */
    private fun onBlockingDisruptionsClick(item: PublicTransportRoadmapItemModel) {
        item.areBlockingDisruptionsVisible = !item.areBlockingDisruptionsVisible
        if (item.areBlockingDisruptionsVisible) {
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.halfRotate(true)
            binding.recyclerViewHolderRoadmapPublicTransportBlockingDisruptions.expand()
        } else {
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.halfRotate(false)
            binding.recyclerViewHolderRoadmapPublicTransportBlockingDisruptions.collapse()
        }
    }

    /**
     * The tap is reported on every click, whether the list opens or closes, and before the flag
     * changes. Nothing is sent when tracker is null.
     */
    private fun onStationsClick(item: PublicTransportRoadmapItemModel) {
        tracker?.onJourney(JourneyScreen.ROADMAP, EventType.TAP, JourneyScreen.RoadmapObject.STATIONS, ScreenObjectType.BUTTON)
        item.areStationsVisible = !item.areStationsVisible
        if (item.areStationsVisible) {
            binding.imageViewHolderRoadmapPublicTransportStationsArrow.halfRotate(true)
            binding.recyclerViewHolderRoadmapPublicTransportStations.expand()
        } else {
            binding.imageViewHolderRoadmapPublicTransportStationsArrow.halfRotate(false)
            binding.recyclerViewHolderRoadmapPublicTransportStations.collapse()
        }
    }

    /**
     * Same toggle as the blocking panel, but it drives the ordinary-disruptions header arrow and
     * list through areDisruptionsVisible.
     */
    private fun onDisruptionsClick(item: PublicTransportRoadmapItemModel) {
        item.areDisruptionsVisible = !item.areDisruptionsVisible
        if (item.areDisruptionsVisible) {
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.halfRotate(true)
            binding.recyclerViewHolderRoadmapPublicTransportDisruptions.expand()
        } else {
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.halfRotate(false)
            binding.recyclerViewHolderRoadmapPublicTransportDisruptions.collapse()
        }
    }

    /**
     * Several texts here are built by concatenating localized strings with model values, which is
     * what the suppressed lint check flags.
     */
    @SuppressLint("SetTextI18n")
    fun fillView(item: PublicTransportRoadmapItemModel) {
        // A line colour of -1 means no colour and falls back to black. For example, -1 gives
        // black, while any other int is used as is. The resulting color's value and contrast tint
        // the wait chip, map line and stop list below.
        val color = UIColor.from(if (item.line.color == -1) UIColor.black().value else item.line.color)

        binding.includeHolderRoadmapPublicTransportSectionLogo.imageViewViewSectionMode.let { imageView ->

            val defaultDrawable = imageView.context.sectionModeIcon(item.mode)
            // The config icon for the commercial mode wins only when mode resources are configured
            // and a drawable is found; otherwise the generic icon for item.mode is used.
            val customDrawable = config.modeIcon(imageView.context, item.line.commercialModeId)
            imageView.setImageDrawable(if (config.modesResources.isNotEmpty() && customDrawable != null) customDrawable else defaultDrawable)
        }

        // When config supplies a line image, it replaces the text badge and the text view is
        // hidden; otherwise the text badge is shown and the image is hidden.
        val hasCustomLine = config.lineIcon(itemView.context, item.line.code, item.line.commercialModeId)
        if (config.linesResources.isNotEmpty() && hasCustomLine != null) {
            binding.includeHolderRoadmapPublicTransportSectionLogo.imageViewViewSectionLine.let {
                it.setImageDrawable(hasCustomLine)
                it.forceVisible()
            }
            binding.includeHolderRoadmapPublicTransportSectionLogo.textViewViewSectionLine.forceGone()
        } else {
            binding.includeHolderRoadmapPublicTransportSectionLogo.textViewViewSectionLine.let {

                it.typeface = config.font(it.context, FontType.NUMERIC, FontStyle.REGULAR)
                it.text = item.line.code

                // Without a line colour, the badge becomes an outlined pill: the text uses
                // textColor, or black when textColor is also -1, the tint is cleared, and a 2 dp
                // stroke in that same colour is drawn. mutate() keeps this stroke from changing
                // the background drawable shared with other rows, and the cast requires that
                // background to be a GradientDrawable.
                if (item.line.color == -1) {
                    val mutedColor = if (item.line.textColor == -1) Color.BLACK else item.line.textColor
                    it.setTextColor(mutedColor)
                    it.backgroundTintList = null
                    val drawable = (it.background.mutate()) as GradientDrawable
                    drawable.setStroke(2.dp.toPx, mutedColor)
                } else {
                    // With a line colour, the badge is filled with that colour and the text uses
                    // textColor unchanged.
                    it.setTextColor(item.line.textColor)
                    it.backgroundTint(item.line.color)
                }

                it.forceVisible()
            }
            binding.includeHolderRoadmapPublicTransportSectionLogo.imageViewViewSectionLine.forceGone()
        }

        // Only levels above 102 show the disruption icon. For example, 103 shows the icon with its
        // configured tint and pushes the line frame 8 dp away, while 101 or 102 hide it.
        if (item.disruptionLevel > 100) {
            binding.includeHolderRoadmapPublicTransportSectionLogo.imageViewViewSectionDisruption.let { imageView ->
                if (item.disruptionLevel > 102) {
                    imageView.setImageDrawable(imageView.context.disruptionIcon(item.disruptionLevel))
                    imageView.tint(config.disruptionColor(item.disruptionLevel))
                    imageView.forceVisible()
                    binding.includeHolderRoadmapPublicTransportSectionLogo.frameLayoutViewSectionLine.marginEnd(8.dp)
                } else {
                    imageView.forceGone()
                }
            }
        }

        // Air conditioning adds the same 8 dp end margin to the line frame, so an icon follows the
        // badge whenever either condition holds.
        if (item.hasAirConditioned) {
            binding.includeHolderRoadmapPublicTransportSectionLogo.frameLayoutViewSectionLine.marginEnd(8.dp)
            binding.includeHolderRoadmapPublicTransportSectionLogo.imageViewViewSectionAc.forceVisible()
        } else {
            binding.includeHolderRoadmapPublicTransportSectionLogo.imageViewViewSectionAc.forceGone()
        }

        binding.textViewHolderRoadmapPublicTransportNetwork.let {
            // The network label appears only when the showTransportNetworks feature is on.
            if (features.showTransportNetworks) {
                it.typeface = config.font(it.context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                it.text = item.network
                it.forceVisible()
            } else {
                it.forceGone()
            }
        }

        // The price view gets its font but is always hidden here.
        binding.textViewHolderRoadmapPublicTransportPrice.let {
            it.typeface = config.font(it.context, FontType.NUMERIC, FontStyle.REGULAR)
            it.forceGone()
        }

        binding.textViewHolderRoadmapPublicTransportDirection.let {
            it.typeface = config.font(it.context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            it.text = item.direction
        }

        // Only disruptions whose level is exactly 103 feed the blocking panel.
        val blockingDisruptions = item.disruptions.filter { disruption -> disruption.level == 103 }
        if (blockingDisruptions.isNotEmpty()) {
            binding.viewHolderRoadmapPublicTransportBlockingDisruption.forceVisible()
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.root.let { root ->
                root.setPaddingRelative(8.dp.toPx, 0, 8.dp.toPx, 0)
                root.forceVisible()
            }
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon.let { imageView ->
                imageView.setImageResource(R.drawable.navitia_journey_ic_disruption_blocking_reverse)
                imageView.forceVisible()
            }
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.textViewHolderRoadmapPublicTransportDisruptionHeaderTitle.let { textView ->
                textView.typeface = config.font(textView.context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                // A single blocking disruption shows its own title. With two or more, the generic
                // blocking_disruptions string is shown instead.
                textView.text = if (blockingDisruptions.size == 1) blockingDisruptions[0].title else textView.context.getString(R.string.blocking_disruptions)
                textView.setTextColor(UIColor.white().value)
                textView.forceVisible()
            }
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.let { imageView ->
                imageView.tint(UIColor.white().value)
                imageView.forceVisible()
            }
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.viewHolderRoadmapPublicTransportDisruptionHeaderOverlay.let { view ->
                view.setOnClickListener { onBlockingDisruptionsClick(item) }
                view.forceVisible()
            }
            binding.recyclerViewHolderRoadmapPublicTransportBlockingDisruptions.let { recyclerView ->
                recyclerView.adapter = PublicTransportStepDisruptionAdapter(blockingDisruptions, true)
            }
        } else {
            // With no blocking disruption, every part of that panel is hidden so a reused row
            // shows nothing left over from a previous item.
            binding.viewHolderRoadmapPublicTransportBlockingDisruption.forceGone()
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.root.forceGone()
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon.forceGone()
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.textViewHolderRoadmapPublicTransportDisruptionHeaderTitle.forceGone()
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.forceGone()
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.viewHolderRoadmapPublicTransportDisruptionHeaderOverlay.forceGone()
            binding.recyclerViewHolderRoadmapPublicTransportBlockingDisruptions.forceGone()
        }

        // The wait text is built for every item, even when its chip is hidden, because the spoken
        // description below also uses it.
        val wait = "${itemView.context.getString(R.string.wait)} ${itemView.context.duration(item.waiting)}"
        binding.textViewHolderRoadmapPublicTransportWait.let {
            // The wait chip appears only for a waiting value of 60 or more. For example, 45 hides
            // it and 120 shows it in the line colour with contrasting text and icon.
            if (item.waiting >= 60) {
                it.setDrawableColor(color.contrast)
                it.typeface = config.font(it.context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                it.setTextColor(color.contrast)
                it.backgroundTint(color.value)
                it.text = wait
                it.forceVisible()
            } else {
                it.forceGone()
            }
        }

        binding.imageViewHolderRoadmapPublicTransportMapLine.let {
            // The vertical map line takes the line colour, which is black when the line has none.
            it.backgroundTint(color.value)
        }

        binding.textViewHolderRoadmapPublicTransportDeparture.let {
            it.typeface = config.font(it.context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
            it.text = item.departure
        }

        binding.textViewHolderRoadmapPublicTransportDepartureTime.let {
            it.typeface = config.font(it.context, FontType.NUMERIC, FontStyle.REGULAR)
            // Departure and arrival times are formatted with the time pattern taken from the
            // current resources.
            it.text = item.departureTime.format(DateTimePattern.time(it.context.resources))
        }

        if (item.inBetweenStations.isNotEmpty()) {
            binding.materialButtonHolderRoadmapPublicTransportStations.let {
                it.typeface = config.font(it.context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                // The stop count is the number of in-between stations plus one, used as both
                // plural quantity and argument. For example, 3 in-between stations gives the
                // plural form for 4.
                it.text = it.resources.getQuantityString(R.plurals.stop, (item.inBetweenStations.size + 1),(item.inBetweenStations.size + 1))
                it.rippleColor = ColorStateList.valueOf(color.value)
                it.setOnClickListener { onStationsClick(item) }
                it.forceVisible()
            }
            binding.recyclerViewHolderRoadmapPublicTransportStations.let {
                // The station list shares the line colour so its markers match the map line.
                it.adapter = PublicTransportStepStationAdapter(item.inBetweenStations, color.value)
            }
        } else {
            // Without in-between stations, the button listener is cleared and the button, arrow
            // and list are hidden, so no toggle remains from an earlier binding.
            binding.materialButtonHolderRoadmapPublicTransportStations.setOnClickListener(null)
            binding.materialButtonHolderRoadmapPublicTransportStations.forceGone()
            binding.imageViewHolderRoadmapPublicTransportStationsArrow.forceGone()
            binding.recyclerViewHolderRoadmapPublicTransportStations.forceGone()
        }

        binding.textViewHolderRoadmapPublicTransportArrival.let {
            // The arrival row gets a 24 dp bottom margin when there is no stop list and 8 dp when
            // there is one.
            it.margin(bottom = (if (item.inBetweenStations.isEmpty()) 24.dp else 8.dp))
            it.typeface = config.font(it.context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
            it.text = item.arrival
        }

        binding.textViewHolderRoadmapPublicTransportArrivalTime.let {
            it.typeface = config.font(it.context, FontType.NUMERIC, FontStyle.REGULAR)
            it.text = item.arrivalTime.format(DateTimePattern.time(it.context.resources))
        }

        val onDemands = binding.recyclerViewHolderRoadmapPublicTransportOnDemand
        // Each on-demand reservation is listed and shown with a divider above the list.
        if (item.onDemandReservations.isNotEmpty()) {
            onDemands.adapter = PublicTransportStepOnDemandAdapter(item.onDemandReservations)
            binding.viewHolderRoadmapPublicTransportOnDemandDivider.forceVisible()
            onDemands.forceVisible()
        } else {
            onDemands.forceGone()
        }

        // The ordinary panel takes every disruption of level 102 or below.
        val disruptions = item.disruptions.filter { disruption -> disruption.level <= 102 }
        if (disruptions.isNotEmpty()) {
            binding.viewHolderRoadmapPublicTransportDisruptionsDivider.forceVisible()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.root.forceVisible()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon.let { imageView ->
                if (item.disruptionLevel == 103) {
                    if (disruptions.containsWhere { d -> d.level == 101 }) {
                        imageView.setImageDrawable(imageView.context.disruptionIcon(101))
                        imageView.tint(config.disruptionColor(101))
                    } else if (disruptions.containsWhere { d -> d.level == 102 }) {
                        imageView.setImageDrawable(imageView.context.disruptionIcon(102))
                        imageView.tint(config.disruptionColor(102))
                    }
                } else {
                    imageView.setImageDrawable(imageView.context.disruptionIcon(item.disruptionLevel))
                    imageView.tint(config.disruptionColor(item.disruptionLevel))
                }
                imageView.forceVisible()
            }
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.textViewHolderRoadmapPublicTransportDisruptionHeaderTitle.let { textView ->
                textView.typeface = config.font(textView.context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                // As with the blocking panel, one disruption shows its title and several show the
                // generic disruptions string.
                textView.text = if (disruptions.size == 1) disruptions[0].title else textView.context.getString(R.string.disruptions)
                textView.forceVisible()
            }
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.forceVisible()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.viewHolderRoadmapPublicTransportDisruptionHeaderOverlay.let { view ->
                view.setOnClickListener { onDisruptionsClick(item) }
                view.forceVisible()
            }
            binding.recyclerViewHolderRoadmapPublicTransportDisruptions.adapter = PublicTransportStepDisruptionAdapter(disruptions)
        } else {
            // With no ordinary disruption, the header parts and the list are all hidden.
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.root.forceGone()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon.forceGone()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.textViewHolderRoadmapPublicTransportDisruptionHeaderTitle.forceGone()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.forceGone()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.viewHolderRoadmapPublicTransportDisruptionHeaderOverlay.forceGone()
            binding.recyclerViewHolderRoadmapPublicTransportDisruptions.forceGone()
        }

        // The content description reads as one sentence: take the mode and line code at the
        // departure stop, in the direction of the direction with its city removed, then get off at
        // the arrival stop.
        val sb = StringBuilder()
        sb.append("${itemView.context.getString(R.string.take_the)} ")
        sb.append("${item.line.commercialModeId} ")
        sb.append("${item.line.code} ")

        sb.append("${itemView.context.getString(R.string.at)} ")
        sb.append("${item.departure} ")

        sb.append("${itemView.context.getString(R.string.in_the_direction_of)} ")
        sb.append("${removeCity(item.direction)}. ")

        // The get_of_at string is a format string that receives the arrival name.
        sb.append("${itemView.context.getString(R.string.get_of_at).format(item.arrival)}.")

        if (item.network.isNotEmpty()) {
            sb.append(" ${item.network}")
        }
        // wait always starts with the wait label, so it is appended here even when the wait chip
        // is hidden.
        if (wait.isNotEmpty()) {
            sb.append(" $wait.")
        }
        if (item.onDemandReservations.isNotEmpty()) {
            // Each reservation adds its own mandatory-reservation sentence.
            item.onDemandReservations.forEach { reservation ->
                sb.append(" ${itemView.context.getString(R.string.mandatory_reservation)}: $reservation.")
            }
        }
        if (item.disruptions.isNotEmpty()) {
            // Every disruption, blocking or ordinary, is read out as its title, a period from its
            // short begin date to its end date (or until further notice when end is null), and its
            // text.
            item.disruptions.forEach { disruption: DisruptionModel ->
                val disruptionPeriod =  "${itemView.context.getString(R.string.from)} ${disruption.begin.format(DateTimePattern.shortDate(itemView.context.resources))}" + if (disruption.end != null) {
                    " ${itemView.context.getString(R.string.to_period)} ${disruption.end.format(DateTimePattern.shortDate(itemView.context.resources))}"
                } else {
                    " ${itemView.context.getString(R.string.until_further_notice)}"
                }
                sb.append(" ${disruption.title} $disruptionPeriod: ${disruption.text}.")
            }
        }

        // Assigned last, once every part of the description has been appended.
        itemView.contentDescription = sb.toString()
    }

}
