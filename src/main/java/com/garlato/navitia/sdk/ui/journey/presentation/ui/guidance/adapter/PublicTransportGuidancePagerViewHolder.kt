/*
 * Binds one public-transport leg of a guided journey into a pager page. The page shows the line
 * and its direction, the ride duration, an optional wait, the departure and arrival stops with
 * their times, a collapsible list of intermediate stops and an optional onward connection.
 * fillView writes the views from a PublicTransportGuidanceItemModel and shows or hides each
 * optional block based on that model. The stop list's open state is kept on the model in
 * areStationsVisible, which toggleStations flips and animates. After layout, the content panel's
 * vertical position goes to updateMap, and toggleStations clamps it again when the list finishes
 * expanding or collapsing.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import androidx.ui.unit.dp
import androidx.viewpager2.widget.ViewPager2
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.component.TypefaceSpanCompat
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.collapse
import com.garlato.navitia.sdk.engine.design.extension.expand
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.halfRotate
import com.garlato.navitia.sdk.engine.design.extension.margin
import com.garlato.navitia.sdk.engine.design.extension.post
import com.garlato.navitia.sdk.engine.design.extension.rippleColor
import com.garlato.navitia.sdk.engine.design.extension.realTimeAnimation
import com.garlato.navitia.sdk.engine.design.extension.setDrawableColor
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.Constants
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.instructionWithConnection
import com.garlato.navitia.sdk.ui.journey.core.util.extension.lineSpan
import com.garlato.navitia.sdk.ui.journey.core.util.extension.modeSpan
import com.garlato.navitia.sdk.ui.journey.core.util.extension.nextDepartures
import com.garlato.navitia.sdk.ui.journey.core.util.removeCity
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidancePublicTransportBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapPublicTransportStationBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.PublicTransportGuidanceItemModel

internal class PublicTransportGuidancePagerViewHolder(val binding: NavitiaJourneyHolderGuidancePublicTransportBinding) :
    GuidancePagerViewHolder(binding.root) {

    companion object {
        /**
         * Compile-time constant on the companion, so it can be read as
         * PublicTransportGuidancePagerViewHolder.ID without an instance.
         */
        const val ID = 2
    }

    /**
     * viewPager2 provides the height used to place the panel and drives the circle indicator.
     * updateMap receives the panel's y in pixels after layout. The lint suppressions cover the
     * concatenated wait label and click-related accessibility checks.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    fun fillView(
        publicTransportGuidanceItemModel: PublicTransportGuidanceItemModel,
        viewPager2: ViewPager2,
        updateMap: (Int) -> Unit
    ) {
        // A line color of -1 is treated as unset and replaced with black. This UIColor tints the
        // wait chip, the map line, the button ripple and the station icons, and its contrast color
        // is used for the wait text.
        val color = UIColor.from(if (publicTransportGuidanceItemModel.line.color == -1) UIColor.black().value else publicTransportGuidanceItemModel.line.color)
        // Both spans are built once per bind and reused: regular for plain wording, semi-bold for
        // the direction and the stop name.
        val regularFont = TypefaceSpanCompat(config.font(itemView.context, FontType.ALPHANUMERIC, FontStyle.REGULAR))
        val boldFont = TypefaceSpanCompat(config.font(itemView.context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD))
        val content = binding.linearLayoutHolderGuidancePublicTransportContent
        // Once laid out, pins a tall content panel to 144dp above the pager's bottom and reports its position to the map
        content.post {
            // Only a panel at least as tall as the peek height is moved, and a shorter one keeps
            // its laid-out y. If the pager were 1000px and the peek 300px, a tall panel would get
            // y = 700.
            if (content.height >= Constants.GUIDANCE_PEEK_HEIGHT.toPx) {
                content.y = (viewPager2.height - Constants.GUIDANCE_PEEK_HEIGHT.toPx).toFloat()
            }
            // updateMap is called whether or not the panel moved. Because this runs inside post,
            // the height has been measured by then.
            updateMap(content.y.toInt())
        }

        binding.circleIndicatorHolderGuidancePublicTransport.apply {
            // Children are cleared before configure, so anything left from an earlier bind is
            // dropped.
            removeAllViews()
            configure(viewPager2, colors.primary.value)
        }

        binding.textViewHolderGuidancePublicTransportDuration.apply {
            typeface = config.font(context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
            setTextColor(colors.primary.value)
            // The duration is in seconds: the arrival time further down adds the same value with
            // plusSeconds.
            text = context.duration(publicTransportGuidanceItemModel.duration, true)
        }

        binding.textViewHolderGuidancePublicTransportTakeThe.apply {
            // The sentence is built from five pieces: "take the", the mode icon span, the line
            // span, "in the direction of", and the direction with removeCity applied. Both icon
            // spans are sized from this TextView's lineHeight. The double spaces set the wording
            // apart from the icons.
            text = SpannableStringBuilder()
                .append(SpannableString(context.getString(R.string.take_the) + "  ").apply {
                    setSpan(regularFont, 0, length, 0)
                })
                .append(context.modeSpan(publicTransportGuidanceItemModel.line.commercialModeId, publicTransportGuidanceItemModel.mode, lineHeight))
                .append(context.lineSpan(publicTransportGuidanceItemModel.line, lineHeight))
                .append(SpannableString("  " + context.getString(R.string.in_the_direction_of) + " ").apply {
                    setSpan(boldFont, 0, length, 0)
                })
                .append(SpannableString(" ".plus(removeCity(publicTransportGuidanceItemModel.direction))).apply {
                    setSpan(boldFont, 0, length, 0)
                })
        }

        binding.textViewHolderGuidancePublicTransportGetOfAt.apply {
            text = SpannableStringBuilder()
                .append(itemView.context.getString(R.string.get_of_at, " ".plus(publicTransportGuidanceItemModel.arrival)).let {
                    SpannableString(it).apply {
                        setSpan(regularFont, 0, it.length - " ".plus(publicTransportGuidanceItemModel.arrival).length, 0)
                        setSpan(
                            boldFont,
                            it.length - " ".plus(publicTransportGuidanceItemModel.arrival).length,
                            it.length,
                            0
                        )
                    }
                })
            setTextColor(Color.BLACK)
        }

        binding.textViewHolderGuidancePublicTransportWait.apply {
            // A waiting value of -1 means there is no wait, so both the chip and its spacer are
            // hidden. Otherwise the chip is tinted in the line color and its text and drawable use
            // the contrast color.
            if (publicTransportGuidanceItemModel.waiting != -1) {
                backgroundTint(color.value)
                setDrawableColor(color.contrast)
                setTextColor(color.contrast)
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                text = context.getString(R.string.wait) + " " + context.duration(publicTransportGuidanceItemModel.waiting, useFullFormat = true)
                forceVisible()
                binding.spaceHolderGuidancePublicTransportWait.forceVisible()
            } else {
                forceGone()
                binding.spaceHolderGuidancePublicTransportWait.forceGone()
            }
        }

        // The vertical bar beside the stops takes the line color.
        binding.imageViewHolderGuidancePublicTransportMapLine.apply {
            backgroundTint(color.value)
        }

        binding.textViewHolderGuidancePublicTransportDeparture.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
            text = publicTransportGuidanceItemModel.departure
        }

        binding.textViewHolderGuidancePublicTransportDepartureTime.apply {
            typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
            // The time pattern comes from DateTimePattern.time(resources), so the format follows
            // the device's resources.
            text = publicTransportGuidanceItemModel.departureTime.format(DateTimePattern.time(resources))
        }

        // The stop button and list appear only when there are intermediate stations. The plural
        // receives one more than their count: three intermediate stations give quantity 4.
        if (publicTransportGuidanceItemModel.inBetweenStations.isNotEmpty()) {
            binding.materialButtonHolderGuidancePublicTransportStations.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                text = resources.getQuantityString(
                    R.plurals.stop,
                    publicTransportGuidanceItemModel.inBetweenStations.size.plus(1),
                    publicTransportGuidanceItemModel.inBetweenStations.size.plus(1)
                )
                rippleColor(color.value)
                // The listener captures this model, and toggleStations writes the open state back
                // onto it.
                setOnClickListener { toggleStations(publicTransportGuidanceItemModel) }
                forceVisible()
            }
            // Existing station rows are removed before appending, so each call shows only this
            // ride's stations.
            binding.linearLayoutHolderGuidancePublicTransportStations.apply {
                removeAllViews()
                // Each station name becomes one inflated row with a tinted icon. inflate is given
                // attachToParent false because addView attaches the row.
                publicTransportGuidanceItemModel.inBetweenStations.forEach {
                    addView(
                        NavitiaJourneyHolderRoadmapPublicTransportStationBinding.inflate(
                            LayoutInflater.from(context),
                            this,
                            false
                        ).apply {
                            imageViewHolderRoadmapPublicTransportStationIcon.apply {
                                tint(color.value)
                            }

                            textViewHolderRoadmapPublicTransportStationName.apply {
                                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                                text = it
                            }
                        }.root)
                }
            }
        } else {
            // With no stations, the listener is cleared and the button, arrow and list are hidden,
            // so a recycled holder shows none of them.
            binding.materialButtonHolderGuidancePublicTransportStations.apply {
                setOnClickListener(null)
                forceGone()
            }
            binding.imageViewHolderGuidancePublicTransportStationsArrow.forceGone()
            binding.linearLayoutHolderGuidancePublicTransportStations.forceGone()
        }

        binding.textViewHolderGuidancePublicTransportArrival.apply {
            // The arrival stop gets a 24dp bottom margin when there is no stop list and 8dp when
            // there is one.
            margin(bottom = if (publicTransportGuidanceItemModel.inBetweenStations.isEmpty()) 24.dp else 8.dp)
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
            text = publicTransportGuidanceItemModel.arrival
        }

        binding.textViewHolderGuidancePublicTransportArrivalTime.apply {
            typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
            // The arrival time is computed rather than read: departureTime plus duration in
            // seconds. For example, 08:10 plus 1500 s gives 08:35.
            text = publicTransportGuidanceItemModel.departureTime.plusSeconds(publicTransportGuidanceItemModel.duration).format(DateTimePattern.time(resources))
        }

        // The connection block appears only when mode, line and departures are all non-null, which
        // is what the !! operators below rely on. Mode and line feed the instruction text, and
        // departures feed the next-departure views.
        if (publicTransportGuidanceItemModel.publicTransportConnectionMode != null && publicTransportGuidanceItemModel.publicTransportConnectionLine != null && publicTransportGuidanceItemModel.publicTransportConnectionDepartures != null) {
            binding.textViewHolderGuidancePublicTransportConnection.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                text =
                    context.instructionWithConnection(
                        context.getString(R.string.next_connection),
                        publicTransportGuidanceItemModel.arrival,
                        publicTransportGuidanceItemModel.publicTransportConnectionMode!!,
                        publicTransportGuidanceItemModel.publicTransportConnectionLine!!,
                        lineHeight
                    )
                setTextColor(Color.BLACK)
                forceVisible()
            }

            binding.imageViewHolderGuidancePublicTransportConnectionNextDepartures.apply {
                // The real-time icon is shown and animated only when the departures are flagged as
                // real-time.
                if (publicTransportGuidanceItemModel.publicTransportConnectionDepartures?.isRealTime == true) {
                    forceVisible()
                    realTimeAnimation()
                } else {
                    forceGone()
                }
            }

            binding.textViewHolderGuidancePublicTransportConnectionNextDepartures.apply {
                typeface = config.font(context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
                text = publicTransportGuidanceItemModel.publicTransportConnectionDepartures?.nextDepartures(context, true).toString()
                forceVisible()
            }
        } else {
            // If any connection field is null, all three connection views are hidden together.
            binding.textViewHolderGuidancePublicTransportConnection.forceGone()
            binding.imageViewHolderGuidancePublicTransportConnectionNextDepartures.forceGone()
            binding.textViewHolderGuidancePublicTransportConnectionNextDepartures.forceGone()
        }
    }

    /**
     * Flips the model's flag first, so the branch below animates toward the new state. The arrow
     * turns half a rotation and the list expands or collapses.
     */
    private fun toggleStations(publicTransportGuidanceItemModel: PublicTransportGuidanceItemModel) {
        publicTransportGuidanceItemModel.areStationsVisible = !publicTransportGuidanceItemModel.areStationsVisible

        if (publicTransportGuidanceItemModel.areStationsVisible) {
            binding.imageViewHolderGuidancePublicTransportStationsArrow.halfRotate(true)
            // Expanding makes the panel taller, so once the animation ends its y is raised to at
            // least 0 to keep its top on screen.
            binding.linearLayoutHolderGuidancePublicTransportStations.expand(onAnimEnd = {
                binding.linearLayoutHolderGuidancePublicTransportContent.apply {
                    y = y.coerceAtLeast(0f)
                }
            })
        } else {
            binding.imageViewHolderGuidancePublicTransportStationsArrow.halfRotate(false)
            // After collapsing, y is capped at root height minus peek height, so the panel cannot
            // sit lower than the peek position. With a 1000px root and a 300px peek, the cap is
            // 700.
            binding.linearLayoutHolderGuidancePublicTransportStations.collapse(onAnimEnd = {
                binding.linearLayoutHolderGuidancePublicTransportContent.y =
                    binding.linearLayoutHolderGuidancePublicTransportContent.y.coerceAtMost(binding.root.height.toFloat() - Constants.GUIDANCE_PEEK_HEIGHT.toPx)
            })
        }
    }
}
