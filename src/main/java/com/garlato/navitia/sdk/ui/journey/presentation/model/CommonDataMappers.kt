/*
 * Converts journey domain objects into presentation models, and presentation sections into
 * SharedData bookmarks. Coordinates, lines and prices map one to one. Section lists are walked in
 * order so that each section can look at the one before it when its mode is chosen. Colors arrive
 * as hex strings, are parsed through UIColor into int values, and are turned back into hex when
 * bookmarks are built.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.toHexColor
import com.garlato.navitia.sdk.engine.design.util.computeTextColor
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.journey.core.util.extractMode
import com.garlato.navitia.sdk.ui.journey.domain.CoordDomain
import com.garlato.navitia.sdk.ui.journey.domain.LineDomain
import com.garlato.navitia.sdk.ui.journey.domain.PriceDomain
import com.garlato.navitia.sdk.ui.journey.domain.SectionDomain

internal fun CoordDomain.toLatLng(): LatLng = LatLng(lat, lon)

internal fun LineDomain.toLineModel(): LineModel {
    // A blank text color falls back to black. A text color equal to the line color would blend
    // into it, so the line color's contrast is used instead. For example, color "FF0000" with
    // textColor "FF0000" gives the contrast of red. In every other case the given hex is parsed.
    val _textColor = when {
        textColor.isBlank() -> UIColor.black().value
        color == textColor -> UIColor.from(colorHex = color).contrast
        else -> UIColor.from(colorHex = textColor).value
    }

    // colorHex and textColorHex keep the raw strings, so textColorHex can stay blank or equal to
    // the line color even when textColor was replaced.
    return LineModel(
        id = id,
        code = code,
        color = UIColor.from(colorHex = color).value,
        colorHex = color,
        textColor = _textColor,
        textColorHex = textColor,
        commercialModeId = commercialModeId,
        physicalModeId = physicalModeId
    )

}

internal fun PriceDomain.toPriceModel(): PriceModel? {
    // A value of -1 or lower means no price and yields null, while 0 still produces a PriceModel.
    return if (value > -1f) {
        PriceModel(currency = currency, value = value)
    } else {
        null
    }
}

internal fun List<SectionModel>.toSectionBookmarks(): List<SharedData.SectionBookmark> {
    // One bookmark per section, in the same order; colors go back to hex.
    return map { section ->
        SharedData.SectionBookmark(
            code = section.code,
            color = section.color.toHexColor(),
            textColor = section.textColor.toHexColor(),
            commercialMode = section.commercialModeId,
            lineId = section.lineId,
            mode = section.mode.modeName,
            type = section.type.typeName,
            duration = when (section.mode) {
                // Only walking sections keep their duration; every other mode stores -1.
                SectionMode.WALKING -> section.duration
                else -> -1
            }
        )
    }
}

internal fun List<SectionDomain>.toSectionModels(): MutableList<SectionModel> {
    val sections = mutableListOf<SectionModel>()

    this.forEachIndexed { index: Int, current: SectionDomain ->

        val previous: SectionDomain? = if (index != 0) this[index - 1] else null
        // A bike street-network section directly after a BSS_RENT section is relabelled BSS. For
        // example, [BSS_RENT, STREET_NETWORK with mode BIKE] gives the second section mode BSS.
        // The first section has no previous section and always goes through extractMode.
        val mode: String = if (previous?.type == SectionType.BSS_RENT.typeName
            && current.type == SectionType.STREET_NETWORK.typeName
            && current.mode == SectionMode.BIKE.modeName) {
            SectionMode.BSS.modeName
        }
        else {
            extractMode(current.mode, current.type, current.physicalModeId, current.transferType)
        }

        val code: String = current.displayInformations.code
        val color: Int = UIColor.from(colorHex = current.displayInformations.color).value
        // The text color is derived from both raw hex strings rather than parsed directly.
        val textColor: Int = computeTextColor(current.displayInformations.color, current.displayInformations.textColor)
        val lineId: String = current.lineId
        // Only the first link of the matching type counts; with no such link the id is an empty
        // string, and networkId below follows the same rule.
        val commercialModeId: String = current.links.firstOrNull {
            it.type == LinkType.COMMERCIAL_MODE.typeName
        }?.id.orEmpty()

        val physicalModeId: String = current.physicalModeId

        val modeModel: SectionMode = SectionMode.fromName(mode)

        val networkId: String = current.links.firstOrNull {
            it.type == LinkType.NETWORK.typeName
        }?.id.orEmpty()

        val typeModel: SectionType = SectionType.fromName(current.type)
        val disruptionLevel: Int = current.disruptionLevel
        val duration: Int = current.duration
        val hasAirConditioned: Boolean = current.hasAirConditioned
        val hasLowEmissionZoneOnPath: Boolean = current.hasLowEmissionZoneOnPath
        val carParkingType: SectionDomain.CarParkingType = current.carParkingType
        val fromModel: FromToModel = current.from.toFromToModel()

        sections.add(
            SectionModel(
                code = code,
                color = color,
                textColor = textColor,
                carParkingType = carParkingType,
                commercialModeId = commercialModeId,
                disruptionLevel = disruptionLevel,
                duration = duration,
                fromToModel = fromModel,
                hasAirConditioned = hasAirConditioned,
                hasLowEmissionZoneOnPath = hasLowEmissionZoneOnPath,
                lineId = lineId,
                mode = modeModel,
                networkId = networkId,
                physicalModeId = physicalModeId,
                type = typeModel
            )
        )
    }

    // The result has the same length and order as the input list.
    return sections
}
