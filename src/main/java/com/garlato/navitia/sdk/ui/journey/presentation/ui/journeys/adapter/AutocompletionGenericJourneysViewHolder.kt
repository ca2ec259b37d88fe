/*
 * Binds one autocompletion suggestion into a list row: an accessibility description, an icon, the
 * name, an optional address, the distance from the last known location, the modes and line badges
 * serving a stop, an optional menu button and a warning when the place lies outside the configured
 * region. All of this happens in fillView, which is meant to run on every bind. Each optional view
 * is explicitly shown or hidden on each call, so a reused row keeps nothing from its previous
 * item. Fonts, mode icons and region data come from config. The row and menu clicks are forwarded
 * to the caller's lambdas.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.formatDistance
import com.garlato.navitia.sdk.engine.design.extension.physicalModeIcon
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.distanceTo
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.toLatLng
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.drawLineIcon
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysAutocompletionBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyViewLineBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel

/**
 * Shared by the history and result holders, which add only an ID constant.
 */
open class AutocompletionGenericJourneysViewHolder(
    private val binding: NavitiaJourneyHolderJourneysAutocompletionBinding
) : JourneysViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun fillView(
        model: AutoCompletionItemModel,
        lastKnownLocation: Location?,
        onClick: () -> Unit,
        onMenuClick: () -> Unit
    ) {
        binding.root.apply {
            // Prefixes the name with a category word for screen readers. For example, a stop area
            // named Gare reads as the stations string followed by " Gare". For any other type the
            // prefix is blank, so only the name is used and no leading space appears.
            contentDescription = when (model.type) {
                AutoCompletionType.POI -> context.getString(R.string.places)
                AutoCompletionType.STOP_AREA,
                AutoCompletionType.STOP_POINT -> context.getString(R.string.stations)
                else -> ""
            }.run {
                if (isBlank()) {
                    model.name
                } else {
                    "$this ${model.name}"
                }
            }
        }
        binding.imageViewHolderJourneysAutocompletionIcon.apply {
            setImageDrawable(context.getDrawableCompat(model.iconRes) as Drawable)
        }
        binding.textViewHolderJourneysAutocompletionName.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            text = model.name
        }
        binding.textViewHolderJourneysAutocompletionAddress.apply {
            // The address line is shown only for items that are not of ADDRESS type and that have
            // a non-empty address.
            if (model.type != AutoCompletionType.ADDRESS && model.address.isNotEmpty()) {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
                text = model.address
                forceVisible()
            } else {
                forceGone()
            }
        }
        binding.textViewHolderJourneysAutocompletionDistance.apply {
            // Distance needs both the item's coordinates and a known device location. If either is
            // missing, the view is hidden instead of showing a stale value.
            if (model.coords != null && lastKnownLocation != null) {
                typeface = config.font(context, FontType.NUMERIC, FontStyle.BOLD)
                text = lastKnownLocation.toLatLng().distanceTo(model.coords).formatDistance()
                forceVisible()
            } else {
                forceGone()
            }
        }
        binding.flexboxLayoutHolderJourneysAutocompletionLines.apply lines@{
            // Mode and line badges are shown only for stops, and only when at least one mode line
            // exists.
            if ((model.type == AutoCompletionType.STOP_AREA || model.type == AutoCompletionType.STOP_POINT) && model.modeLines.isNotEmpty()) {
                // The same holder is bound to different items over time. Clearing first keeps
                // badges from earlier binds from piling up.
                removeAllViews()
                model.modeLines.forEachIndexed { modeLineItemModelPosition, modeLineItemModel ->
                    ImageView(context).apply {
                        // The physical mode icon is resolved up front because it is the fallback
                        // in both branches below.
                        val physicalModeResId = context.physicalModeIcon(modeLineItemModel.physicalMode)

                        // The configured commercial mode icon replaces the physical one only when custom mode resources are set
                        config.modeIcon(context, modeLineItemModel.commercialMode)?.let { commercialModeResId ->
                            if (config.modesResources.isNotEmpty()) {
                                setImageDrawable(commercialModeResId)
                            } else {
                                setImageDrawable(physicalModeResId)
                            }
                        } ?: kotlin.run {
                            setImageDrawable(physicalModeResId)
                        }

                        // Mode icons are fixed at 16dp squares to match the 16dp line badge height
                        // set below.
                        layoutParams = ViewGroup.LayoutParams(16.dp.toPx, 16.dp.toPx)

                        this@lines.addView(this)
                    }
                    // Passing itemView as the parent with attachToRoot false gives the badge root
                    // parent-generated layout params without attaching it. The MarginLayoutParams
                    // cast below relies on those params.
                    modeLineItemModel.lines.forEachIndexed { lineItemModelPosition, lineItemModel ->
                        NavitiaJourneyViewLineBinding.inflate(
                            LayoutInflater.from(context),
                            itemView as ViewGroup,
                            false
                        ).apply {
                            root.drawLineIcon(
                                lineItemModel.code,
                                lineItemModel.commercialModeId,
                                lineItemModel.color,
                                lineItemModel.textColor,
                                16.dp,
                                11f
                            )
                            (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                if (modeLineItemModelPosition < model.modeLines.lastIndex
                                    && lineItemModelPosition == modeLineItemModel.lines.lastIndex
                                ) {
                                    marginEnd = 8.dp.toPx
                                }
                                marginStart = 2.dp.toPx
                                height = 16.dp.toPx
                                // The params are assigned back so the margin and height changes
                                // take effect.
                                root.layoutParams = this
                            }
                            this@lines.addView(root)
                        }
                    }
                }
                forceVisible()
            } else {
                forceGone()
            }
        }

        binding.imageButtonHolderJourneysAutocompletionMenu.apply {
            // The listener is set only when the menu is visible. A hidden button keeps whatever
            // listener it had before.
            if (model.showMenu) {
                setOnClickListener { onMenuClick() }
                forceVisible()
            } else {
                forceGone()
            }
        }
        // Reassigned on every bind, so each click reaches the callback of the item currently
        // shown.
        itemView.setOnClickListener { onClick() }
        binding.textViewHolderJourneysAutocompletionOutsideSim.apply {
            // The warning applies only when a region is configured, meaning its id is non-empty,
            // and the item belongs to a different region id.
            if (config.osmRegion.id.isNotEmpty()
                && model.osmRegionId != config.osmRegion.id
            ) {
                val nameRes = config.osmRegion.nameRes
                // A nameRes of -1 or less counts as no name. The text is then just the
                // outside-region string; otherwise " " plus the region name is appended.
                val osmRegionName = (if (nameRes > -1) " ${context.getString(nameRes)}" else "")
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                text = context.getText(R.string.outside_region).toString() + osmRegionName
                setTextColor(
                    context.getColorCompat(
                        com.google.android.material.R.color.design_default_color_error
                    )
                )
                forceVisible()
            } else {
                forceGone()
            }
        }
    }
}
