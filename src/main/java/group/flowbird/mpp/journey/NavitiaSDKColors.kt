/*
 * Converts white-branding UiParams colors into the Navitia SDK's JourneyColors as "#RRGGBB"
 * strings.
 */
package group.flowbird.mpp.journey

import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * accent100 feeds both the secondary color and the destination icon.
 */
fun UiParams.toJourneyColors() = JourneyColors(
    primary = toHexColor(primary100),
    secondary = toHexColor(accent100)
).apply {
    originIcon(toHexColor(success100))
    destinationIcon(toHexColor(accent100))
}

/**
 * The mask drops the alpha byte, so 0x80FF0000 becomes "#FF0000".
 */
private fun toHexColor(color: Int) = String.format("#%06X", 0xFFFFFF and color)
