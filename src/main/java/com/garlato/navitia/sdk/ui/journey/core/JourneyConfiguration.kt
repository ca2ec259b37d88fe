/*
 * Holds the settings the journey UI is built from (coverage, timezone, environment, server URL,
 * colors, fonts, line, mode and provider resources, icons, titles and features) and turns them
 * into Android values when asked. Each accessor takes a Context where it needs resources and first
 * tries the value the host app configured. If that is missing or blank, it falls back to a bundled
 * drawable, string or default font, or to black for disruption colors. Line, mode and provider
 * icons are found by matching ids in plain lists, and the first match wins.
 */
package com.garlato.navitia.sdk.ui.journey.core

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.garlato.navitia.sdk.engine.design.extension.alphanumericFontOrDefault
import com.garlato.navitia.sdk.engine.design.extension.defaultAlphanumericFont
import com.garlato.navitia.sdk.engine.design.extension.defaultNumericFont
import com.garlato.navitia.sdk.engine.design.extension.getDrawableOrNull
import com.garlato.navitia.sdk.engine.design.extension.numericFontOrDefault
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.Constants
import com.garlato.navitia.sdk.ui.journey.core.util.Title

/**
 * The default for baseUrl reads env, so env must stay declared before baseUrl, because a Kotlin
 * default can only refer to parameters that come earlier.
 */
data class JourneyConfiguration(
    // LOCATION MANDATORY PARAMETERS
    internal val coverage: String,
    internal val timezone: String,
    // ENVIRONMENT MANDATORY PARAMETERS
    internal val env: JourneyEnvironment,
    // The journey server's base URL (ending in "/v1/"); by default the environment's
    internal val baseUrl: String = env.navitiaEnvironment.url,
    // OSM OPTIONAL PARAMETERS
    internal val osmRegion: JourneyOsmRegion = JourneyOsmRegion(),
    // COLORS MANDATORY PARAMETERS
    internal val colors: JourneyColors,
    // DISRUPTION COLORS MANDATORY PARAMETERS
    internal val disruptionColors: JourneyDisruptionColors,
    // FONT OPTIONAL PARAMETERS
    internal val fonts: JourneyFonts = JourneyFonts(),
    // TRANSPORT PARAMETERS
    internal val linesResources: List<JourneyLine> = emptyList(),
    internal val modesResources: List<JourneyMode> = emptyList(),
    internal val transportCategories: List<JourneyTransportCategory>,
    // ICON OPTIONAL PARAMETERS
    internal val iconsResources: JourneyIcons = JourneyIcons(),
    // TITLE OPTIONAL PARAMETERS
    internal val titlesResources: JourneyTitles = JourneyTitles(),
    // PROVIDER OPTIONAL PARAMETERS
    internal val providersResources: List<JourneyProvider> = emptyList(),
    // FEATURE OPTIONAL PARAMETERS
    internal val features: JourneyFeatures = JourneyFeatures()
) {
    /**
     * The configured arrival resource is tried first, and the bundled default arrival drawable is
     * used only when that lookup gives null.
     */
    internal fun arrivalIcon(context: Context): Drawable? =
        context.getDrawableOrNull(iconsResources.arrivalRes)
            ?: context.getDrawableCompat(R.drawable.navitia_journey_ic_default_arrival)

    /**
     * This works like arrivalIcon, using the departure resource and its own bundled default.
     */
    internal fun departureIcon(context: Context): Drawable? =
        context.getDrawableOrNull(iconsResources.departureRes)
            ?: context.getDrawableCompat(R.drawable.navitia_journey_ic_default_departure)

    /**
     * Only the three level codes 101, 102 and 103 have colors. Any other value, such as 0, 100 or
     * 104, returns opaque black.
     */
    @ColorInt
    internal fun disruptionColor(disruptionLevel: Int): Int {
        return when (disruptionLevel) {
            101 -> disruptionColors.information.value
            102 -> disruptionColors.nonBlocking.value
            103 -> disruptionColors.blocking.value
            else -> Color.BLACK
        }
    }

    /**
     * A missing custom family for the requested type means the default font for that style. When a
     * family is set, the style picks one resource from it, and that resource is passed to the
     * OrDefault extension together with the style.
     */
    internal fun font(context: Context, type: FontType, style: FontStyle): Typeface? {
        return when (type) {
            FontType.ALPHANUMERIC -> {
                val alphanumeric = fonts.alphanumeric
                if (alphanumeric != null) {
                    context.alphanumericFontOrDefault(
                        when (style) {
                            FontStyle.BOLD -> alphanumeric.bold
                            FontStyle.BOLD_ITALIC -> alphanumeric.boldItalic
                            FontStyle.LIGHT -> alphanumeric.light
                            FontStyle.LIGHT_ITALIC -> alphanumeric.lightItalic
                            FontStyle.REGULAR -> alphanumeric.regular
                            // REGULAR_ITALIC reads the field named italic, since the family has no
                            // regularItalic member.
                            FontStyle.REGULAR_ITALIC -> alphanumeric.italic
                            FontStyle.SEMI_BOLD -> alphanumeric.semiBold
                            FontStyle.SEMI_BOLD_ITALIC -> alphanumeric.semiBoldItalic
                        },
                        style)
                } else {
                    context.defaultAlphanumericFont(style)
                }
            }

            // The numeric branch works the same way as the alphanumeric one, but reads
            // fonts.numeric and calls the numeric extensions.
            FontType.NUMERIC -> {
                val numeric = fonts.numeric
                if (numeric != null) {
                    context.numericFontOrDefault(
                        when (style) {
                            FontStyle.BOLD -> numeric.bold
                            FontStyle.BOLD_ITALIC -> numeric.boldItalic
                            FontStyle.LIGHT -> numeric.light
                            FontStyle.LIGHT_ITALIC -> numeric.lightItalic
                            FontStyle.REGULAR -> numeric.regular
                            FontStyle.REGULAR_ITALIC -> numeric.italic
                            FontStyle.SEMI_BOLD -> numeric.semiBold
                            FontStyle.SEMI_BOLD_ITALIC -> numeric.semiBoldItalic
                        },
                        style)
                } else {
                    context.defaultNumericFont(style)
                }
            }
        }
    }

    /**
     * Indoor and outdoor parking both fall back to the same bundled parking drawable when no
     * resource is configured.
     */
    internal fun indoorParkingIcon(context: Context): Drawable? =
        context.getDrawableOrNull(iconsResources.indoorParkingRes)
            ?: context.getDrawableCompat(R.drawable.navitia_nearby_ic_parking)

    /**
     * An entry matches only when both code and commercialModeId are equal, so a line code listed
     * under another mode is skipped. With no match, resource id 0 is passed on, and unlike the
     * arrival and parking icons there is no bundled fallback.
     */
    internal fun lineIcon(context: Context, code: String, commercialModeId: String): Drawable? =
        context.getDrawableOrNull(linesResources.firstOrNull {
            it.code == code && it.commercialModeId == commercialModeId
        }?.iconRes ?: 0)

    /**
     * The first mode entry with the given commercialModeId supplies the icon. With no entry, 0 is
     * passed to getDrawableOrNull.
     */
    internal fun modeIcon(context: Context, commercialModeId: String): Drawable? =
        context.getDrawableOrNull(
            modesResources.firstOrNull { it.commercialModeId == commercialModeId }?.iconRes ?: 0)

    // Frequency is configured in seconds; result is in milliseconds
    internal fun nextDeparturesFrequency(): Long =
        features.nextDepartures?.let { (it.frequency * 1000).toLong() } ?: Constants.DEPARTURES_PERIODIC_DELAY_MS

    internal fun outdoorParkingIcon(context: Context): Drawable? =
        context.getDrawableOrNull(iconsResources.outdoorParkingRes)
            ?: context.getDrawableCompat(R.drawable.navitia_nearby_ic_parking)

    /**
     * Providers are matched only by providerId. Duplicate ids resolve to the earliest entry in the
     * list.
     */
    internal fun providerIcon(context: Context, providerId: String): Drawable? =
        context.getDrawableOrNull(
            providersResources.firstOrNull { it.providerId == providerId }?.iconRes ?: 0)

    /**
     * A configured title that is empty or only whitespace counts as unset. For example, a
     * journeysTitle of "  " gives the bundled journeys string instead.
     */
    internal fun title(context: Context, title: Title): String {
        return when (title) {
            Title.JOURNEYS -> titlesResources.journeysTitle.ifBlank { context.getString(R.string.journeys) }
            Title.RIDESHARING -> titlesResources.ridesharingTitle.ifBlank { context.getString(R.string.ridesharing_noun) }
            Title.ROADMAP -> titlesResources.roadmapTitle.ifBlank { context.getString(R.string.journey_default_title) }
        }
    }
}
