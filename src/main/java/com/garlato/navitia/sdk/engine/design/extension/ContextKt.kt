/*
 * Context extensions that turn transit values (occupancy levels, physical mode ids, section modes,
 * disruption levels, free-floating types) into this module's colors, drawables, strings and fonts.
 * They also provide checks that throw when a configured resource can't be resolved. Each mapper is
 * a stateless when expression that picks a resource id and loads it through getColorCompat,
 * getDrawableCompat or getString. Some groups must be kept aligned by hand: the physical mode icon
 * and name tables use the same id strings, and the three disruption helpers share the codes 101 to
 * 103. The font helpers pair a caller-supplied font with a bundled default for each FontStyle.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.garlato.navitia.sdk.engine.design.R
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.TransportOccupancy
import com.garlato.navitia.sdk.engine.toolbox.util.MissingStringResException

/**
 * Occupancy collapses into four colors: NONE is gray, and the other five levels fall into low,
 * medium and high crowd colors. The medium and high buckets each hold two levels, so
 * STANDING_ROOM_ONLY gets the same medium color as FEW_SEATS_AVAILABLE.
 */
@ColorInt
internal fun Context.occupancyColor(occupancy: TransportOccupancy): Int {
    val colorResId = when(occupancy) {
        TransportOccupancy.NONE -> R.color.navitia_gray_80
        TransportOccupancy.MANY_SEATS_AVAILABLE -> R.color.navitia_crowd_low_level
        TransportOccupancy.FEW_SEATS_AVAILABLE, TransportOccupancy.STANDING_ROOM_ONLY -> R.color.navitia_crowd_medium_level
        TransportOccupancy.CRUSHED_STANDING_ROOM_ONLY, TransportOccupancy.FULL -> R.color.navitia_crowd_high_level
    }

    return getColorCompat(colorResId)
}

/**
 * Levels are grouped exactly as in occupancyColor, so a level's icon and its color always come
 * from the same bucket.
 */
internal fun Context.occupancyIcon(occupancy: TransportOccupancy): Drawable? {
    val iconDrawableResId = when (occupancy) {
        TransportOccupancy.NONE -> -1 /* nothing to display */
        TransportOccupancy.MANY_SEATS_AVAILABLE -> R.drawable.navitia_ic_crowd_low
        TransportOccupancy.FEW_SEATS_AVAILABLE, TransportOccupancy.STANDING_ROOM_ONLY -> R.drawable.navitia_ic_crowd_medium
        TransportOccupancy.CRUSHED_STANDING_ROOM_ONLY, TransportOccupancy.FULL -> R.drawable.navitia_ic_crowd_high
    }

    return getDrawableCompat(iconDrawableResId)
}

/**
 * The full id string is matched case-sensitively, prefix included, so "physical_mode:bus" falls to
 * the unknown icon. Several ids share a drawable: Boat uses the ferry icon, CheckIn and CheckOut
 * use the air icon, and RailShuttle, RapidTransit, LocalTrain and LongDistanceTrain use the train
 * icon.
 */
internal fun Context.physicalModeIcon(id: String): Drawable {
    val iconResource = when(id) {
        "physical_mode:Coach" -> R.drawable.navitia_ic_physical_mode_coach
        "physical_mode:Ferry" -> R.drawable.navitia_ic_physical_mode_ferry
        "physical_mode:Metro" -> R.drawable.navitia_ic_physical_mode_metro
        "physical_mode:Train" -> R.drawable.navitia_ic_physical_mode_train
        "physical_mode:Bike" -> R.drawable.navitia_ic_physical_mode_bike
        "physical_mode:Boat" -> R.drawable.navitia_ic_physical_mode_ferry
        "physical_mode:Taxi" -> R.drawable.navitia_ic_physical_mode_taxi
        "physical_mode:Funicular" -> R.drawable.navitia_ic_physical_mode_funicular
        "physical_mode:Tramway" -> R.drawable.navitia_ic_physical_mode_tramway
        "physical_mode:Air" -> R.drawable.navitia_ic_physical_mode_air
        "physical_mode:Bus" -> R.drawable.navitia_ic_physical_mode_bus
        "physical_mode:Car" -> R.drawable.navitia_ic_physical_mode_car
        "physical_mode:RailShuttle" -> R.drawable.navitia_ic_physical_mode_train
        "physical_mode:BikeSharingService" -> R.drawable.navitia_ic_physical_mode_bike_sharing_service
        "physical_mode:CheckIn" -> R.drawable.navitia_ic_physical_mode_air
        "physical_mode:RapidTransit" -> R.drawable.navitia_ic_physical_mode_train
        "physical_mode:CheckOut" -> R.drawable.navitia_ic_physical_mode_air
        "physical_mode:LocalTrain" -> R.drawable.navitia_ic_physical_mode_train
        "physical_mode:BusRapidTransit" -> R.drawable.navitia_ic_physical_mode_bus
        "physical_mode:SuspendedCableCar" -> R.drawable.navitia_ic_physical_mode_funicular
        "physical_mode:Shuttle" -> R.drawable.navitia_ic_physical_mode_shuttle
        "physical_mode:LongDistanceTrain" -> R.drawable.navitia_ic_physical_mode_train
        else -> R.drawable.navitia_ic_physical_mode_unknown
    }

    // mutate() gives the caller its own drawable state, so tinting the returned icon or changing
    // its alpha does not alter other drawables loaded from the same resource.
    return getDrawableCompat(iconResource)!!.mutate()
}

/**
 * Uses the same id strings as physicalModeIcon, so a new mode must be added to both tables. Any id
 * missing here yields an empty string rather than an error.
 */
internal fun Context.physicalModeName(id: String): String {
    return when(id) {
        "physical_mode:Coach" -> getString(R.string.physical_mode_coach)
        "physical_mode:Ferry" -> getString(R.string.physical_mode_ferry)
        "physical_mode:Metro" -> getString(R.string.physical_mode_metro)
        "physical_mode:Train" -> getString(R.string.physical_mode_train)
        "physical_mode:Bike" -> getString(R.string.physical_mode_bike)
        "physical_mode:Boat" -> getString(R.string.physical_mode_boat)
        "physical_mode:Taxi" -> getString(R.string.physical_mode_taxi)
        "physical_mode:Funicular" -> getString(R.string.physical_mode_funicular)
        "physical_mode:Tramway" -> getString(R.string.physical_mode_tramway)
        "physical_mode:Air" -> getString(R.string.physical_mode_air)
        "physical_mode:Bus" -> getString(R.string.physical_mode_bus)
        "physical_mode:Car" -> getString(R.string.physical_mode_bus_car)
        "physical_mode:RailShuttle" -> getString(R.string.physical_mode_rail_shuttle)
        "physical_mode:BikeSharingService" -> getString(R.string.physical_mode_bike_sharing_service)
        "physical_mode:CheckIn" -> getString(R.string.physical_mode_check_in)
        "physical_mode:RapidTransit" -> getString(R.string.physical_mode_rapid_transit)
        "physical_mode:CheckOut" -> getString(R.string.physical_mode_check_out)
        "physical_mode:LocalTrain" -> getString(R.string.physical_mode_local_train)
        "physical_mode:BusRapidTransit" -> getString(R.string.physical_mode_bus_rapid_transit)
        "physical_mode:SuspendedCableCar" -> getString(R.string.physical_mode_suspended_cable_car)
        "physical_mode:Shuttle" -> getString(R.string.physical_mode_shuttle)
        "physical_mode:LongDistanceTrain" -> getString(R.string.physical_mode_long_distance_train)
        else -> ""
    }
}

/**
 * The when has no else branch, so it must name every SectionMode constant, and a new enum constant
 * won't compile until it gets a branch here. Modes without a dedicated icon reuse one: CAR_NO_PARK
 * uses the car icon and NONE the unknown-mode icon.
 */
internal fun Context.sectionModeIcon(sectionMode: SectionMode): Drawable? {
    val iconResource = when(sectionMode) {
        SectionMode.AIR -> R.drawable.navitia_ic_physical_mode_air
        SectionMode.BIKE -> R.drawable.navitia_ic_physical_mode_bike
        SectionMode.BSS -> R.drawable.navitia_ic_physical_mode_bike_sharing_service
        SectionMode.BUS -> R.drawable.navitia_ic_physical_mode_bus
        SectionMode.BUS_TAD -> R.drawable.navitia_ic_mode_bus_tad
        SectionMode.BUS_RAPID_TRANSIT -> R.drawable.navitia_ic_physical_mode_bus
        SectionMode.CAR -> R.drawable.navitia_ic_physical_mode_car
        SectionMode.CAR_NO_PARK -> R.drawable.navitia_ic_physical_mode_car
        SectionMode.CAR_TAD -> R.drawable.navitia_ic_mode_car_tad
        SectionMode.COACH -> R.drawable.navitia_ic_physical_mode_coach
        SectionMode.CROW_FLY -> R.drawable.navitia_ic_crow_fly
        SectionMode.FERRY -> R.drawable.navitia_ic_physical_mode_ferry
        SectionMode.FUNICULAR -> R.drawable.navitia_ic_physical_mode_funicular
        SectionMode.LOCAL_TRAIN -> R.drawable.navitia_ic_physical_mode_train
        SectionMode.LOCAL_DISTANCE_TRAIN -> R.drawable.navitia_ic_physical_mode_train
        SectionMode.METRO -> R.drawable.navitia_ic_physical_mode_metro
        SectionMode.NONE -> R.drawable.navitia_ic_physical_mode_unknown
        SectionMode.RAIL_SHUTTLE -> R.drawable.navitia_ic_physical_mode_train
        SectionMode.RAPID_TRANSIT -> R.drawable.navitia_ic_physical_mode_train
        SectionMode.RIDESHARING -> R.drawable.navitia_ic_mode_ridesharing
        SectionMode.SHUTTLE -> R.drawable.navitia_ic_physical_mode_shuttle
        SectionMode.TAXI -> R.drawable.navitia_ic_physical_mode_taxi
        SectionMode.TAXI_TAD -> R.drawable.navitia_ic_mode_taxi_tad
        SectionMode.TRAIN -> R.drawable.navitia_ic_physical_mode_train
        SectionMode.TRAMWAY -> R.drawable.navitia_ic_physical_mode_tramway
        SectionMode.WALKING -> R.drawable.navitia_ic_mode_walking
    }

    // The safe call means mutate() runs only when a drawable was loaded; a null from
    // getDrawableCompat is returned as is.
    return getDrawableCompat(iconResource)?.mutate()
}

internal fun Context.getDrawableOrNull(resId: Int?): Drawable? {
    return if (resId != null && resId != 0)
            // A zero or null id returns null without loading anything; any other id is passed
            // on.
            getDrawableCompat(resId) as Drawable
        else
            null
}

/**
 * Unlike most helpers here, this one is public. A failure inside getString and an empty resolved
 * string both become MissingStringResException carrying reason. The empty case throws inside the
 * try, so the same catch converts it.
 */
fun Context.getStringOrThrow(@StringRes stringRes: Int, reason: String): String {
    return try {
        val string = getString(stringRes)

        if (string.isEmpty()) {
            throw Exception()
        }

        string
    } catch (ex: Exception) {
        throw MissingStringResException(reason)
    }
}

/**
 * typeId is compared case-sensitively against upper-case names, so "scooter" gets the unknown-mode
 * icon. The nullable result of whichever branch runs is cast to a non-null Drawable.
 */
internal fun Context.freeFloatingSubcategoryIcon(typeId: String): Drawable {
    return when (typeId) {
        "SCOOTER" ->
            getDrawableCompat(R.drawable.navitia_ic_free_floating_scooter)
        "CAR" ->
            getDrawableCompat(R.drawable.navitia_ic_free_floating_car)
        "BIKE" ->
            getDrawableCompat(R.drawable.navitia_ic_free_floating_bike)
        "MOTORSCOOTER" ->
            getDrawableCompat(R.drawable.navitia_ic_free_floating_motorscooter)
        else ->
            getDrawableCompat(R.drawable.navitia_ic_physical_mode_unknown)
    } as Drawable
}

/**
 * Levels 101, 102 and 103 pick the information, non-blocking and blocking icons. disruptionString
 * and disruptionAccessibilityString use the same three codes and must be kept in step. Any other
 * level maps to -1.
 */
internal fun Context.disruptionIcon(disruptionLevel: Int): Drawable? {
    val iconRes = when (disruptionLevel) {
        101 -> R.drawable.navitia_ic_disruption_information
        102 -> R.drawable.navitia_ic_disruption_non_blocking
        103 -> R.drawable.navitia_ic_disruption_blocking
        else -> -1
    }

    return getDrawableCompat(iconRes)
}

/**
 * Any level outside 101 to 103 returns an empty string, so callers get no label instead of an
 * exception.
 */
internal fun Context.disruptionString(disruptionLevel: Int): String {
    return when (disruptionLevel) {
        101 -> getString(R.string.disruption_information)
        102 -> getString(R.string.disruption_non_blocking)
        103 -> getString(R.string.disruption_blocking)
        else -> ""
    }
}

internal fun Context.disruptionAccessibilityString(disruptionLevel: Int): String {
    return when (disruptionLevel) {
        101 -> getString(R.string.accessibility_information_disruption)
        102 -> getString(R.string.accessibility_non_blocking_disruption)
        103 -> getString(R.string.accessibility_blocking_disruption)
        else -> ""
    }
}

/**
 * Throws RuntimeException both when getDrawableCompat returns null and when it throws. The null
 * case throws inside the try, so one catch builds the message for both.
 */
internal fun Context.verifyDrawableRes(@DrawableRes drawableRes: Int, drawableResId: String = "") {
    try {
        if (getDrawableCompat(drawableRes) == null) {
            throw Exception()
        }
    } catch (ex: Exception) {
        // The readable name passed by the caller is preferred; without one, the message falls back
        // to the numeric resource id.
        val drawableIdentifierInErrorMsg = if (drawableResId.isNotEmpty()) drawableResId else "0x$drawableRes"
        throw RuntimeException("Drawable $drawableIdentifierInErrorMsg does not exist. Verify your drawable resources.")
    }
}

/**
 * Only checks that the color resolves and discards the value. When both missingItem and className
 * are given, the message names the setting that was not configured; otherwise a generic message
 * with the numeric id is thrown.
 */
internal fun Context.verifyColorRes(@ColorRes colorRes: Int, missingItem: String = "", className: String = "") {
    try {
        getColorCompat(colorRes)
    } catch (ex: Exception) {
        if (missingItem.isNotEmpty() && className.isNotEmpty()) {
            throw RuntimeException("You forgot to set '$missingItem' from $className class")
        }

        throw RuntimeException("Color $colorRes does not exist. Verify your color resources.")
    }
}

/**
 * A colorRes of -1 means no resource was given, which leads to three cases. With colorRes -1 and
 * an empty colorString the result is transparent. With colorRes -1 and colorString set, the string
 * is parsed by UIColor.from. Any other colorRes is verified and then resolved, so a resource id
 * takes priority over a string.
 */
internal fun Context.generateUIColor(
    @ColorRes colorRes: Int,
    colorString: String,
    label: String,
    className: String
): UIColor {
    return if (colorRes == -1 && colorString.isEmpty())
        UIColor.from(Color.TRANSPARENT)
    else if (colorRes == -1)
        UIColor.from(colorString)
    else {
        // label gets the suffix " color", so label "primary" with className "Config" yields "You
        // forgot to set 'primary color' from Config class" when the resource is missing.
        verifyColorRes(colorRes, "$label color", className)
        UIColor.from(getColorCompat(colorRes))
    }
}

/**
 * Looks up res by name among the drawables of the app's own package. getIdentifier returns 0 when
 * no such resource exists, so a null, blank or unknown name all end in fallbackRes. For example,
 * res "ic_missing" with no matching drawable returns fallbackRes.
 */
internal fun Context.computeIconRes(res: String?, @DrawableRes fallbackRes: Int): Int {
    val iconRes = if (res.isNullOrBlank()) fallbackRes else resources.getIdentifier(res, "drawable", packageName)
    return if (iconRes == 0) fallbackRes else iconRes
}

/**
 * Uses the same name lookup as computeIconRes, but for strings and with no fallback. A null, blank
 * or unresolved name returns null, and only a found id is loaded with getString.
 */
internal fun Context.computeTitle(res: String?): String? {
    val titleRes = if (res.isNullOrBlank()) null else resources.getIdentifier(res, "string", packageName)
    return if (titleRes == null || titleRes == 0) null else getString(titleRes)
}

/**
 * Maps each FontStyle to a bundled source_sans_pro font resource; the when has no else, so it
 * lists every constant. The result type is Typeface?, null when the font resource cannot be found.
 */
internal fun Context.defaultAlphanumericFont(style: FontStyle) = when(style) {
    FontStyle.BOLD -> R.font.source_sans_pro_bold
    FontStyle.BOLD_ITALIC -> R.font.source_sans_pro_bold_italic
    FontStyle.LIGHT -> R.font.source_sans_pro_light
    FontStyle.LIGHT_ITALIC -> R.font.source_sans_pro_light_italic
    FontStyle.REGULAR -> R.font.source_sans_pro_regular
    FontStyle.REGULAR_ITALIC -> R.font.source_sans_pro_regular_italic
    FontStyle.SEMI_BOLD -> R.font.source_sans_pro_semi_bold
    FontStyle.SEMI_BOLD_ITALIC -> R.font.source_sans_pro_semi_bold_italic
}.let {
    try {
        ResourcesCompat.getFont(this, it) as Typeface
    } catch (ex: Resources.NotFoundException) {
        null
    }
}

/**
 * The single branch names all eight FontStyle constants, the same set defaultAlphanumericFont
 * covers, so it runs for every style and tries styleRes first. Only Resources.NotFoundException
 * triggers the bundled default. A new FontStyle constant must be added here as well as in the
 * default mapping.
 */
internal fun Context.alphanumericFontOrDefault(@FontRes styleRes: Int, style: FontStyle) = when(style) {
    FontStyle.BOLD, FontStyle.BOLD_ITALIC, FontStyle.LIGHT, FontStyle.LIGHT_ITALIC, FontStyle.REGULAR, FontStyle.REGULAR_ITALIC, FontStyle.SEMI_BOLD, FontStyle.SEMI_BOLD_ITALIC -> {
        try {
            ResourcesCompat.getFont(this, styleRes) as Typeface
        } catch (e: Resources.NotFoundException) {
            defaultAlphanumericFont(style)
        }
    }
}

/**
 * The bundled lato defaults are one weight heavier than the style name: BOLD loads lato_black and
 * SEMI_BOLD loads lato_bold. Returns null when the font resource is not found.
 */
internal fun Context.defaultNumericFont(style: FontStyle) = when(style) {
    FontStyle.BOLD -> R.font.lato_black
    FontStyle.BOLD_ITALIC -> R.font.lato_black_italic
    FontStyle.LIGHT -> R.font.lato_light
    FontStyle.LIGHT_ITALIC -> R.font.lato_light_italic
    FontStyle.REGULAR -> R.font.lato_regular
    FontStyle.REGULAR_ITALIC -> R.font.lato_regular_italic
    FontStyle.SEMI_BOLD -> R.font.lato_bold
    FontStyle.SEMI_BOLD_ITALIC -> R.font.lato_bold_italic
}.let {
    try {
        ResourcesCompat.getFont(this, it) as Typeface
    } catch (ex: Resources.NotFoundException) {
        null
    }
}

/**
 * Follows the same fallback pattern as alphanumericFontOrDefault but with the lato defaults, so
 * the result can still be null if that default font is missing too.
 */
internal fun Context.numericFontOrDefault(@FontRes styleRes: Int, style: FontStyle) = when(style) {
    FontStyle.BOLD, FontStyle.BOLD_ITALIC, FontStyle.LIGHT, FontStyle.LIGHT_ITALIC, FontStyle.REGULAR, FontStyle.REGULAR_ITALIC, FontStyle.SEMI_BOLD, FontStyle.SEMI_BOLD_ITALIC -> {
        try {
            ResourcesCompat.getFont(this, styleRes) as Typeface
        } catch (e: Resources.NotFoundException) {
            defaultNumericFont(style)
        }
    }
}
