/*
 * View helpers for the journey screens. They fill line badges and mode icons from the shared
 * JourneyUI configuration, and build the row of small section views for a journey. They also tint
 * map markers, size map circles from the current camera, and mark quick-setting buttons. Every
 * helper reads JourneyUI.instance.config at call time, so a configuration change shows up on the
 * next draw.
 */
package com.garlato.navitia.sdk.ui.journey.core.util.extension

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.disruptionIcon
import com.garlato.navitia.sdk.engine.design.extension.physicalModeIcon
import com.garlato.navitia.sdk.engine.design.extension.sectionModeIcon
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyViewSectionBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.SectionModel
import com.google.android.gms.maps.GoogleMap
import kotlin.math.cos
import kotlin.math.pow

/**
 * Shows a line in a line view (an image and a text in a frame): the configured icon of the line
 * when there is one, otherwise its code on a badge of the line color.
 */
internal fun FrameLayout.drawLineIcon(
    code: String,
    commercialModeId: String,
    @ColorInt color: Int,
    @ColorInt textColor: Int,
    height: Dp,
    textSize: Float
) {
    // Uses the first ImageView and the first TextView child; if either is missing, the ?. calls
    // below skip it.
    val imageView = children.filterIsInstance<ImageView>().firstOrNull()
    val textView = children.filterIsInstance<TextView>().firstOrNull()
    val icon = JourneyUI.instance.config.lineIcon(context, code, commercialModeId)
    // A configured icon wins and the text badge is hidden; the else branch hides the image, so the
    // two are never both visible.
    if (icon != null) {
        imageView?.apply {
            visibility = View.VISIBLE
            setImageDrawable(icon)
            // Converts the Dp height to pixels and reassigns layoutParams so the view lays out
            // again with it; the width is left as it was.
            layoutParams = layoutParams.apply { this.height = height.toPx }
        }
        textView?.visibility = View.GONE
    } else {
        imageView?.visibility = View.GONE
        textView?.apply {
            visibility = View.VISIBLE
            text = code
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            // minHeight sets a floor: a longer code or larger text can grow the badge past this
            // height, but it never shrinks below it.
            minHeight = height.toPx
            backgroundTint(color)
        }
    }
}

/**
 * Adds one section view per section: its mode icon, its line badge for a transport section, and
 * its disruption and air-conditioning marks.
 */
internal fun ViewGroup.buildSectionFrieze(sections: List<SectionModel>) {
    val inflater = LayoutInflater.from(context)
    // Appends one inflated view per section after any children already present; nothing is removed
    // here.
    sections.forEach { section ->
        val binding = NavitiaJourneyViewSectionBinding.inflate(inflater, this, false)
        binding.imageViewViewSectionMode.setImageDrawable(context.sectionModeIcon(section.mode))
        // Only sections with a non-empty line code get a badge, tinted with the line color and
        // using the line text color; the others hide it.
        if (section.code.isNotEmpty()) {
            binding.frameLayoutViewSectionLine.visibility = View.VISIBLE
            binding.frameLayoutViewSectionLine.backgroundTint(section.color)
            binding.textViewViewSectionLine.text = section.code
            binding.textViewViewSectionLine.setTextColor(section.textColor)
        } else {
            binding.frameLayoutViewSectionLine.visibility = View.GONE
        }
        binding.imageViewViewSectionDisruption.apply {
            // The disruption icon shows only for levels above 100; at 100 or below the view is
            // hidden and its image is left untouched.
            visibility = if (section.disruptionLevel > 100) View.VISIBLE else View.GONE
            if (section.disruptionLevel > 100) setImageDrawable(context.disruptionIcon(section.disruptionLevel))
        }
        binding.imageViewViewSectionAc.visibility = if (section.hasAirConditioned) View.VISIBLE else View.GONE
        binding.textViewViewSectionIndice.apply {
            // Integer division: a duration of 150 gives 2 and 59 gives 0, which hides the label.
            val minutes = section.duration / 60
            // The minutes label shows only for walking sections lasting at least one whole minute.
            visibility = if (section.mode == SectionMode.WALKING && minutes > 0) View.VISIBLE else View.GONE
            text = minutes.toString()
        }
        // The binding was inflated without attaching, so adding its root here gives it this
        // group's layout params.
        addView(binding.root)
    }
}

/**
 * The configured icon of the commercial mode, otherwise the icon of the physical mode.
 */
internal fun ImageView.drawModeIcon(commercialModeId: String, physicalModeId: String) {
    // Falls back to the physical mode icon when the configuration has no icon for the commercial
    // mode.
    setImageDrawable(
        JourneyUI.instance.config.modeIcon(context, commercialModeId) ?: context.physicalModeIcon(physicalModeId)
    )
}

/**
 * Tints the drawable with the configured primary color.
 */
internal fun Drawable.tintMarkerBackground() = tint(JourneyUI.instance.config.colors.primary.value)

/**
 * Radius in meters of the section end circles, so that they keep about the same size on screen
 * (6 pixels) whatever the zoom.
 */
internal fun GoogleMap.circleRadius(): Double {
    val camera = cameraPosition
    // Worked example: at latitude 0 and zoom 10 this is 156543.03392 / 1024 ≈ 152.9 meters per
    // pixel, so the radius is about 917 meters. Each extra zoom level halves it, and the cosine
    // shrinks it away from the equator, to about half at latitude 60.
    val metersPerPixel = 156543.03392 * cos(Math.toRadians(camera.target.latitude)) / 2.0.pow(camera.zoom.toDouble())
    return metersPerPixel * 6
}

/**
 * A selected transport category is shown in full, an unselected one faded.
 */
internal fun ImageButton.toggleQuickSetting(isSelected: Boolean) {
    this.isSelected = isSelected
    // Unselected buttons stay on screen at 40% opacity rather than being hidden.
    alpha = if (isSelected) 1f else 0.4f
}
