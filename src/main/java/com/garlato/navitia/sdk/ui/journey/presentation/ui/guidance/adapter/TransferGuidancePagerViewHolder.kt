/*
 * Binds one transfer step into a page of a guidance ViewPager2. It places the content block once
 * layout is done and reports the block's offset to the caller. It then fills the duration, the
 * connection line (a mode icon, the line badge and the arrival stop) and the upcoming departures.
 * Views without data are hidden, and the others are forced visible. Because holders are reused,
 * every call sets both the visible and the gone state of each optional view.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.ui.unit.Dp
import androidx.viewpager2.widget.ViewPager2
import com.garlato.navitia.sdk.engine.design.component.CircleIndicator
import com.garlato.navitia.sdk.engine.design.component.TypefaceSpanCompat
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.post
import com.garlato.navitia.sdk.engine.design.extension.realTimeAnimation
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.lineSpan
import com.garlato.navitia.sdk.ui.journey.core.util.extension.modeSpan
import com.garlato.navitia.sdk.ui.journey.core.util.extension.nextDepartures
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceTransferBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.TransferGuidanceItemModel

/**
 * Holds the transfer page binding. Colours and fonts come through `colors` and `config` from the
 * base holder.
 */
internal class TransferGuidancePagerViewHolder(
    private val binding: NavitiaJourneyHolderGuidanceTransferBinding
) : GuidancePagerViewHolder(binding.root) {

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    fun fillView(
        transferGuidanceItemModel: TransferGuidanceItemModel,
        viewPager2: ViewPager2,
        updateMap: (Int) -> Unit
    ) {
        // Posting delays the check until the content has been measured; before layout its height
        // would read 0. Example: a 600px pager at 2x density gives 144dp = 288px. A 400px block is
        // moved to y = 312, while a 200px block keeps its current y.
        binding.linearLayoutHolderGuidanceTransferContent.post {
            // Content taller than 144dp is moved down so only its top 144dp stays above the pager's bottom
            if (binding.linearLayoutHolderGuidanceTransferContent.height >=
                Dp(144f).toPx
            ) {
                binding.linearLayoutHolderGuidanceTransferContent.y =
                    (viewPager2.height - Dp(144f).toPx).toFloat()
            }
            // Runs in both cases, so the caller always gets the block's final top offset in
            // pixels. This is the edge the map can use.
            updateMap(binding.linearLayoutHolderGuidanceTransferContent.y.toInt())
        }

        // Clears indicator children left from an earlier bind of this reused holder before the
        // indicator is configured again.
        binding.circleIndicatorHolderGuidanceTransfer.removeAllViews()
        binding.circleIndicatorHolderGuidanceTransfer.configure(
            viewPager2,
            colors.primary.value
        )

        binding.textViewHolderGuidanceTransferChangeLine.typeface =
            config.font(
                binding.textViewHolderGuidanceTransferChangeLine.context,
                FontType.NUMERIC,
                FontStyle.REGULAR
            )

        binding.textViewHolderGuidanceTransferDuration.setTextColor(colors.primary.value)

        binding.textViewHolderGuidanceTransferDuration.typeface =
            config.font(
                binding.textViewHolderGuidanceTransferDuration.context,
                FontType.NUMERIC,
                FontStyle.SEMI_BOLD
            )
        // Formats the model's duration with the text view's own context.
        binding.textViewHolderGuidanceTransferDuration.text =
            binding.textViewHolderGuidanceTransferDuration.context.duration(
                transferGuidanceItemModel.duration,
                true
            )

        binding.textViewHolderGuidanceTransferConnection.apply {
            // The mode span needs the line's commercial mode id, so the row is shown only when
            // both mode and line are present.
            if (transferGuidanceItemModel.publicTransportConnectionMode == null ||
                transferGuidanceItemModel.publicTransportConnectionLine == null
            ) {
                forceGone()
            } else {
                // The leading space keeps the arrival text apart from the line badge.
                val arrival = SpannableString(" ${transferGuidanceItemModel.arrival}")

                val spannable = SpannableStringBuilder().apply {
                    append(
                        context.modeSpan(
                            transferGuidanceItemModel.publicTransportConnectionLine.commercialModeId,
                            transferGuidanceItemModel.publicTransportConnectionMode,
                            lineHeight
                        )
                    )

                    append(" ")

                    append(
                        context.lineSpan(
                            transferGuidanceItemModel.publicTransportConnectionLine,
                            lineHeight
                        )
                    )

                    // The typeface span covers the whole arrival string, including its leading
                    // space, so only the arrival text uses the alphanumeric font.
                    arrival.setSpan(
                        TypefaceSpanCompat(
                            config.font(
                                context,
                                FontType.ALPHANUMERIC,
                                FontStyle.REGULAR
                            )
                        ),
                        0,
                        arrival.length,
                        0
                    )

                    append(arrival)
                }

                text = spannable

                // Black is applied to the whole row, while the mode and line spans carry their own
                // content.
                setTextColor(Color.BLACK)

                forceVisible()
            }
        }

        // The safe call treats missing departures the same as an empty list, so both hide the icon
        // and the text together.
        if (transferGuidanceItemModel.publicTransportConnectionDepartures?.nextDepartures.isNullOrEmpty()) {
            binding.imageViewHolderGuidanceTransferArrivalNextDepartures.forceGone()
            binding.textViewHolderGuidanceTransferArrivalNextDepartures.forceGone()
        } else {
            // A null real-time flag counts as false, so the animated icon appears only for
            // confirmed real-time data.
            if (transferGuidanceItemModel.publicTransportConnectionDepartures?.isRealTime == true) {
                binding.imageViewHolderGuidanceTransferArrivalNextDepartures.forceVisible()
                binding.imageViewHolderGuidanceTransferArrivalNextDepartures.realTimeAnimation()
            } else {
                binding.imageViewHolderGuidanceTransferArrivalNextDepartures.forceGone()
            }

            binding.textViewHolderGuidanceTransferArrivalNextDepartures.apply {
                typeface = config.font(
                    context,
                    FontType.NUMERIC,
                    FontStyle.SEMI_BOLD
                )
                // Inside this branch the departures object cannot be null, because a non-empty
                // list was found above. So the result is real departure text, not the string
                // "null".
                text =
                    transferGuidanceItemModel.publicTransportConnectionDepartures?.nextDepartures(
                        context,
                        true
                    ).toString()
                forceVisible()
            }
        }
    }

    companion object {
        const val ID = 3
    }
}
