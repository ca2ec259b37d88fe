/*
 * Fills one page of a walking-guidance pager: a heading toward the arrival, the total walking
 * duration, one card per walking step, the arrival time and, when present, the next departures of
 * a connecting public transport line. fillView is the entry point. It builds two typeface spans,
 * fills the heading and arrival texts through setArrivalText, and inflates each step card through
 * createStepView, tagging each card with its list index. Two posted callbacks then run after
 * layout; both write the content's y position and pass it to updateMap, and the second finds the
 * highlighted card by its tag.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.ui.unit.Dp
import androidx.ui.unit.dp
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.card.MaterialCardView
import com.garlato.navitia.sdk.engine.design.component.TypefaceSpanCompat
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.cornerSize
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.post
import com.garlato.navitia.sdk.engine.design.extension.realTimeAnimation
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.Constants
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.instructionWithConnection
import com.garlato.navitia.sdk.ui.journey.core.util.extension.nextDepartures
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceWalkingBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceWalkingStepBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.GuidanceStepModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.WalkingGuidanceItemModel

/**
 * Each fillView call rebuilds the page from the model and clears the indicator and step containers
 * first, so a recycled holder shows nothing left from an earlier page.
 */
internal class WalkingGuidancePagerViewHolder(private val binding: NavitiaJourneyHolderGuidanceWalkingBinding) : GuidancePagerViewHolder(binding.root) {

    companion object {

        const val ID = 4
    }

    /**
     * updateMap receives the content container's y position in pixels, as an Int, each time a
     * posted callback below moves the content.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    fun fillView(
        walkingGuidanceItemModel: WalkingGuidanceItemModel,
        viewPager2: ViewPager2,
        updateMap: (translation: Int) -> Unit
    ) {
        // One regular and one semi-bold span are built per call and shared by every spannable text
        // this call creates, including the step cards.
        val regularSpan =
            TypefaceSpanCompat(config.font(itemView.context, FontType.ALPHANUMERIC, FontStyle.REGULAR))
        val semiBoldSpan =
            TypefaceSpanCompat(config.font(itemView.context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD))

        // Limit the visible content height to the bottom of the pager and report the offset to the map
        binding.linearLayoutHolderGuidanceWalkingContent.post {
            val root = binding.linearLayoutHolderGuidanceWalkingContent
            // Only content at least as tall as the peek height is moved. Example: with a peek
            // height of 200px and an 800px pager, such content gets y = 600, so its top 200px show
            // at the bottom of the pager. Shorter content keeps its current y.
            if (root.height >= Constants.GUIDANCE_PEEK_HEIGHT.toPx) {
                root.y = (viewPager2.height - Constants.GUIDANCE_PEEK_HEIGHT.toPx).toFloat()
            }

            // This runs whether or not y changed, so the map always receives the current offset.
            updateMap(root.y.toInt())
        }

        binding.circleIndicatorHolderGuidanceWalking.apply {
            // Old views are removed before configure so the indicator does not build up extra
            // children each time the holder is rebound.
            removeAllViews()
            configure(viewPager2, colors.primary.value)
        }

        binding.textViewHolderGuidanceWalkingInstruction.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
            setArrivalText(
                this,
                regularSpan,
                semiBoldSpan,
                walkingGuidanceItemModel,
                false
            )
        }

        binding.textViewHolderGuidanceWalkingDuration.apply {
            setTextColor(colors.primary.value)
            typeface = config.font(context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
            text = context.duration(walkingGuidanceItemModel.duration, true)
        }

        // The value -1 means no step is highlighted, and the posted callback below then does
        // nothing. If several steps are highlighted, the last one wins.
        var selectedIndex = -1
        val guidanceLayout = binding.linearLayoutHolderGuidanceWalking
        guidanceLayout.removeAllViews()
        walkingGuidanceItemModel.guidances.forEachIndexed { index, guidanceStepModel ->
            if (guidanceStepModel.isHighlighted) {
                selectedIndex = index
            }

            val stepView = createStepView(
                guidanceLayout.context,
                regularSpan,
                semiBoldSpan,
                guidanceStepModel
            )
            // The index tag is what lets the posted callback find the highlighted card again with
            // findViewWithTag.
            stepView.tag = index
            guidanceLayout.addView(stepView)
        }

        // Shift the content so that the highlighted step sits just above the bottom of the pager
        guidanceLayout.post {
            val root = binding.linearLayoutHolderGuidanceWalkingContent
            if (selectedIndex != -1) {
                // The lookup expects a MaterialCardView; createStepView returns a card root, since
                // it sets cardElevation on it.
                val selectedStepView = root.findViewWithTag<MaterialCardView>(selectedIndex)
                // The sum is the highlighted card's bottom edge within the content plus a 12dp
                // margin. Example: indicator y 0 and height 40, guidanceLayout.y 100, card y 300
                // and height 80, margin 36px at 3x density, which gives 556. In a 900px pager,
                // root.y becomes 344, so the card's bottom plus the margin lines up with the
                // pager's bottom.
                val translationY = binding.circleIndicatorHolderGuidanceWalking.run {
                    y + height
                } + guidanceLayout.y + selectedStepView.y + selectedStepView.height + 12.dp.toPx
                root.y = viewPager2.height - translationY
                updateMap(root.y.toInt())
            }
        }

        binding.textViewHolderGuidanceWalkingArrival.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
            setArrivalText(this, regularSpan, semiBoldSpan, walkingGuidanceItemModel, true)
        }

        binding.textViewHolderGuidanceWalkingArrivalTime.apply {
            setTextColor(colors.primary.value)
            typeface = config.font(context, FontType.NUMERIC, FontStyle.SEMI_BOLD)
            text = walkingGuidanceItemModel.arrivalTime.format(DateTimePattern.time(context.resources))
        }

        // The row is hidden when the departures object is null or its list is null or empty; the
        // safe call makes a null object count as empty.
        if (walkingGuidanceItemModel.publicTransportConnectionDepartures?.nextDepartures.isNullOrEmpty()) {
            binding.linearLayoutGuidanceWalkingNextDepartures.forceGone()
        } else {
            binding.imageViewHolderGuidanceWalkingArrivalNextDepartures.apply {
                // A null real-time flag counts as false, so the animated icon is shown only for an
                // explicit true.
                if (walkingGuidanceItemModel.publicTransportConnectionDepartures?.isRealTime == true) {
                    realTimeAnimation()
                    forceVisible()
                } else {
                    forceGone()
                }
            }
            binding.textViewHolderGuidanceWalkingArrivalNextDepartures.apply {
                typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
                // This branch runs only when nextDepartures is non-empty, so the departures object
                // here is non-null.
                text = "${walkingGuidanceItemModel.publicTransportConnectionDepartures?.nextDepartures(context, true)}"
            }
            binding.linearLayoutGuidanceWalkingNextDepartures.forceVisible()
        }
    }

    /**
     * Builds a detached step card: a direction icon, a styled sentence, the step duration, and a
     * highlighted or plain card style.
     */
    private fun createStepView(
        context: Context,
        regularSpan: TypefaceSpanCompat,
        semiBoldSpan: TypefaceSpanCompat,
        guidanceStepModel: GuidanceStepModel
    ): View {
        // Inflated with no parent, so the card gets its layout params only when fillView adds it
        // to the step container.
        val binding = NavitiaJourneyHolderGuidanceWalkingStepBinding.inflate(LayoutInflater.from(context))

        // The when covers all seven directions, so every step gets an icon.
        binding.imageViewHolderGuidanceWalkingStepIcon.setImageResource(
            when (guidanceStepModel.direction) {
                GuidanceStepModel.Direction.U_LEFT -> R.drawable.navitia_journey_ic_guidance_u_left
                GuidanceStepModel.Direction.LEFT -> R.drawable.navitia_journey_ic_guidance_left
                GuidanceStepModel.Direction.SLIGHT_LEFT -> R.drawable.navitia_journey_ic_guidance_slight_left
                GuidanceStepModel.Direction.U_RIGHT -> R.drawable.navitia_journey_ic_guidance_u_right
                GuidanceStepModel.Direction.RIGHT -> R.drawable.navitia_journey_ic_guidance_right
                GuidanceStepModel.Direction.SLIGHT_RIGHT -> R.drawable.navitia_journey_ic_guidance_slight_right
                GuidanceStepModel.Direction.STRAIGHT -> R.drawable.navitia_journey_ic_guidance_straight
            }
        )

        binding.textViewHolderGuidanceWalkingStep.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)

            val spannable = SpannableStringBuilder()

            // Every branch builds three parts: a phrase in the regular span, then a space and the
            // street name in semi-bold, then a space and the distance in semi-bold. A blank name
            // picks the phrase variant without "_on", but the name part is still appended.
            // Example: LEFT, name "Main St", 120 meters gives turn_left_on, then " Main St", then
            // " " plus in_meter formatted with 120.
            when (guidanceStepModel.direction) {
                GuidanceStepModel.Direction.U_LEFT,
                GuidanceStepModel.Direction.LEFT,
                GuidanceStepModel.Direction.SLIGHT_LEFT -> {
                    SpannableString(
                        context.getString(
                            when (guidanceStepModel.name.isBlank()) {
                                true -> R.string.turn_left
                                false -> R.string.turn_left_on
                            }
                        )
                    ).also { text ->
                        text.setSpan(regularSpan, 0, text.length, 0)
                        spannable.append(text)
                    }
                    SpannableString(" " + guidanceStepModel.name).also { text ->
                        text.setSpan(semiBoldSpan, 0, text.length, 0)
                        spannable.append(text)
                    }
                    SpannableString(
                        " " + context.getString(
                            R.string.in_meter,
                            guidanceStepModel.meters
                        )
                    ).also { text ->
                        text.setSpan(semiBoldSpan, 0, text.length, 0)
                        spannable.append(text)
                    }
                }
                GuidanceStepModel.Direction.U_RIGHT,
                GuidanceStepModel.Direction.RIGHT,
                GuidanceStepModel.Direction.SLIGHT_RIGHT -> {
                    SpannableString(
                        context.getString(
                            when (guidanceStepModel.name.isBlank()) {
                                true -> R.string.turn_right
                                false -> R.string.turn_right_on
                            }
                        )
                    ).also { text ->
                        text.setSpan(regularSpan, 0, text.length, 0)
                        spannable.append(text)
                    }
                    SpannableString(" " + guidanceStepModel.name).also { text ->
                        text.setSpan(semiBoldSpan, 0, text.length, 0)
                        spannable.append(text)
                    }
                    SpannableString(
                        " " + context.getString(
                            R.string.in_meter,
                            guidanceStepModel.meters
                        )
                    ).also { text ->
                        text.setSpan(semiBoldSpan, 0, text.length, 0)
                        spannable.append(text)
                    }
                }
                // Straight steps use for_meter for the distance, unlike the in_meter used by the
                // turn branches.
                GuidanceStepModel.Direction.STRAIGHT -> {
                    SpannableString(
                        context.getString(
                            when (guidanceStepModel.name.isBlank()) {
                                true -> R.string.carry_straight_on
                                false -> R.string.continue_on
                            }
                        )
                    ).also { text ->
                        text.setSpan(regularSpan, 0, text.length, 0)
                        spannable.append(text)
                    }
                    SpannableString(" " + guidanceStepModel.name).also { text ->
                        text.setSpan(semiBoldSpan, 0, text.length, 0)
                        spannable.append(text)
                    }
                    SpannableString(
                        " " + context.getString(
                            R.string.for_meter,
                            guidanceStepModel.meters
                        )
                    ).also { text ->
                        text.setSpan(semiBoldSpan, 0, text.length, 0)
                        spannable.append(text)
                    }
                }
            }

            text = spannable
        }

        binding.textViewHolderGuidanceWalkingStepDuration.apply {
            typeface = config.font(context, FontType.NUMERIC, FontStyle.REGULAR)
            text = context.duration(guidanceStepModel.duration, true)
        }

        // A highlighted card is white, raised by 4, rounded by 16dp and scaled to 1.05. Other
        // cards are flat, square, use the f6 background and scale 1.0. The scale is applied
        // through a 100ms animation from the card's current scale.
        binding.root.run {
            val elevation: Float
            val cornerSize: Dp
            val backgroundColor: Int
            val scale: Float
            if (guidanceStepModel.isHighlighted) {
                elevation = 4.dp.value
                cornerSize = 16.dp
                backgroundColor = android.R.color.white
                scale = 1.05f
            } else {
                elevation = 0.dp.value
                cornerSize = 0.dp
                backgroundColor = com.garlato.navitia.sdk.engine.design.R.color.navitia_background_white_f6
                scale = 1.0f
            }

            // getColorCompat turns the chosen color resource id into a color value before it is
            // applied as the tint.
            backgroundTint(context.getColorCompat(backgroundColor))

            animate().scaleX(scale).scaleY(scale).setDuration(100).start()
            cardElevation = elevation
            cornerSize(cornerSize, cornerSize, cornerSize, cornerSize)
        }

        return binding.root
    }

    /**
     * The isArrival flag picks the phrase: false gives walk_to for the heading at the top, and
     * true gives arrive_at for the arrival line. Both calls in fillView pass the same model.
     */
    private fun setArrivalText(
        textView: TextView,
        regularSpan: TypefaceSpanCompat,
        semiBoldSpan: TypefaceSpanCompat,
        walkingGuidanceItemModel: WalkingGuidanceItemModel,
        isArrival: Boolean
    ) {
        // A plain two-part text is built when either the connection mode or the line is null; only
        // when both are set does the text go through instructionWithConnection.
        if (walkingGuidanceItemModel.publicTransportConnectionMode == null ||
            walkingGuidanceItemModel.publicTransportConnectionLine == null
        ) {
            // The regular phrase and the semi-bold arrival name are joined with a single space,
            // the same pattern used for the step sentences.
            val spannable = SpannableStringBuilder()

            SpannableString(
                textView.context.getString(
                    when (isArrival) {
                        true -> R.string.arrive_at
                        false -> R.string.walk_to
                    }
                )
            ).also { text ->
                text.setSpan(regularSpan, 0, text.length, 0)
                spannable.append(text)
            }
            SpannableString(" " + walkingGuidanceItemModel.arrival).also { text ->
                text.setSpan(semiBoldSpan, 0, text.length, 0)
                spannable.append(text)
            }

            textView.text = spannable
        } else {
            // The phrase, arrival name, mode, line and the TextView's lineHeight are passed
            // together, and the returned text replaces the whole content of the view.
            textView.text = textView.context.instructionWithConnection(
                textView.context.getString(
                    when (isArrival) {
                        true -> R.string.arrive_at
                        false -> R.string.walk_to
                    }
                ),
                walkingGuidanceItemModel.arrival,
                walkingGuidanceItemModel.publicTransportConnectionMode,
                walkingGuidanceItemModel.publicTransportConnectionLine,
                textView.lineHeight
            )
        }
    }
}
