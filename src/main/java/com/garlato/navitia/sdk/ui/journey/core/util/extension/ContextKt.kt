/*
 * Turns journey data (durations, prices, carbon amounts, departure times, line and mode details,
 * sections) into localized strings and styled spannables for the journey screens, using the
 * Context for string resources and identifier lookups. Some builders are composed from others:
 * instructionWithConnection chains modeSpan and lineSpan, and ridesharingOfferContentDescription
 * reuses departureTime and ridesharingPrice. lineSpan and modeSpan read the JourneyUI singleton
 * configuration, so that instance must be set up before they run. The content-description builders
 * return plain strings that join translated pieces with spaces and commas.
 */
package com.garlato.navitia.sdk.ui.journey.core.util.extension

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.ui.unit.Dp

import com.garlato.navitia.sdk.engine.design.component.RoundedBackgroundSpan
import com.garlato.navitia.sdk.engine.design.component.TypefaceSpanCompat
import com.garlato.navitia.sdk.engine.design.extension.sectionModeIcon
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.isFrench
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.presentation.model.LineModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.PriceModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.SectionModel

import java.text.DecimalFormat
import java.util.Locale

import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormatterBuilder

/**
 * Any count of zero or below, negatives included, gives the no-seats text; positive counts are
 * passed to the format string.
 */
internal fun Context.availableSeats(value: Int) = if (value > 0) getString(R.string.available_seats, value) else getString(R.string.no_available_seats)

/**
 * Values of 1000 or more switch to the kg unit after dividing by 1000. DecimalFormat("#.#") keeps
 * at most one decimal and drops a trailing zero, so 1530 prints "1.5 kg", 2000 prints "2 kg" and
 * 250 prints "250 g", each followed by the carbon label.
 */
internal fun Context.carbon(value: Float): SpannableStringBuilder {
    val carbon_unit: String
    var carbon = value

    if (carbon >= 1000.0F) {
        carbon = carbon / 1000
        carbon_unit = getString(R.string.units_kg)
    } else {
        carbon_unit = getString(R.string.units_g)
    }

    val carbon_text = getString(R.string.carbon)
    return SpannableStringBuilder()
            .append(DecimalFormat("#.#").format(carbon))
            .append(" $carbon_unit")
            .append(
                    SpannableString(carbon_text).apply {
                        // Only the label's last character is shrunk, to half the surrounding text
                        // size.
                        setSpan(
                                RelativeSizeSpan(0.5F),
                                carbon_text.length - 1,
                                carbon_text.length,
                                0
                        )
                    }
            )
}

/**
 * The label is sized at 14 and the time at 18, both in dip because the second AbsoluteSizeSpan
 * argument is true. The pattern HH'h'mm prints a departure at 8:05 as "08h05", with a leading
 * space that separates it from the label.
 */
internal fun Context.departureTime(departure: DateTime): SpannableStringBuilder {
    return SpannableStringBuilder()
            .append(
                    SpannableString(getString(R.string.departure)).apply {
                        setSpan(
                                AbsoluteSizeSpan(14, true),
                                0,
                                this.length,
                                0
                        )
                    }
            )
            .append(
                    SpannableString(
                            " ${departure.toString(DateTimeFormat.forPattern("HH'h'mm"))}"
                    ).apply {
                        setSpan(
                                AbsoluteSizeSpan(18, true),
                                0,
                                this.length,
                                0
                        )
                        setSpan(
                                StyleSpan(Typeface.BOLD),
                                0,
                                this.length,
                                0
                        )
                    }
            )
}

/**
 * The result depends on three ranges: under one minute, under one hour, and one hour or more.
 * useFullFormat picks the long wording over short units, and capitalizeFirstLetter is only read in
 * the under-a-minute full form.
 */
@OptIn(ExperimentalTime::class)
internal fun Context.duration(
    seconds: Int,
    withoutPlural: Boolean = false,
    useFullFormat: Boolean = false,
    capitalizeFirstLetter: Boolean = false
): String {
    // Under 60 seconds, the full format joins less_than_a and units_minute and can uppercase the
    // first character. The short format prints the raw seconds with the short seconds unit.
    return if (seconds < 60) {
        if (useFullFormat) {
            (getString(R.string.less_than_a) + " " + getString(R.string.units_minute))
                .let { if (capitalizeFirstLetter && it.isNotEmpty()) it[0].titlecase() + it.substring(1) else it }
        } else {
            "$seconds ${getString(R.string.units_seconds_short)}"
        }
    } else if (seconds < 3600) {
        // The singular unit is used when seconds / 60 is exactly 1, meaning 60 to 119 seconds, or
        // when withoutPlural is set and the default locale's language is English.
        val unit =
            if (useFullFormat) {
                if (
                    seconds / 60 == 1 ||
                    (withoutPlural && Locale.ENGLISH.language == Locale.getDefault().language)
                ) {
                    getString(R.string.units_minute)
                } else {
                    getString(R.string.units_minutes)
                }
            } else {
                getString(R.string.units_minutes_short)
            }
        // With no decimals requested, Duration prints minutes with an "m" suffix, so 300 seconds
        // gives "5m". dropLast(1) strips that suffix before the localized unit is added, giving
        // "5" plus the unit.
        seconds.toDuration(DurationUnit.SECONDS)
            .toString(unit = DurationUnit.MINUTES)
            .dropLast(1)
            .let {
                "$it $unit"
            }
    } else {
        // Integer division splits the total: 3725 seconds gives hours = 1 and minutes = 62 - 60 =
        // 2. Leftover seconds are dropped.
        val hours = seconds / 3600
        val minutes = seconds / 60 - hours * 60

        // The full format chooses one of four resources by whether hours and minutes exceed 1, so
        // 0 and 1 both take the singular form. The short format pads minutes to two digits: 3725
        // seconds gives "1", the hour unit, then "02".
        if (useFullFormat) {
            if (hours > 1) {
                if (minutes > 1) {
                    getString(R.string.units_hours_and_minutes, hours, minutes)
                } else {
                    getString(R.string.units_hours_and_minute, hours, minutes)
                }
            } else {
                if (minutes > 1) {
                    getString(R.string.units_hour_and_minutes, hours, minutes)
                } else {
                    getString(R.string.units_hour_and_minute, hours, minutes)
                }
            }
        } else {
            "%d%s%s".format(hours, getString(R.string.units_h), if (minutes < 10) "0%d".format(minutes) else minutes.toString())
        }
    }
}

/**
 * The value is used as the name of a string resource in this package. An unknown name makes
 * getIdentifier return 0, and getString then throws Resources.NotFoundException.
 */
internal fun Context.gender(value: String): String {
    return getString(resources.getIdentifier(value, "string", packageName))
}

/**
 * Produces the prefix in normal style, then the bold arrival followed by two spaces, then the mode
 * icon, a space and the line badge.
 */
internal fun Context.instructionWithConnection(
    prefix: String,
    arrival: String,
    sectionMode: SectionMode,
    line: LineModel,
    textLineHeight: Int
): SpannableStringBuilder {
    return SpannableStringBuilder()
            .append(
                    SpannableString(prefix).apply {
                        setSpan(StyleSpan(Typeface.NORMAL), 0, prefix.length, 0)
                    }
            )
            .append(
                    SpannableString(" $arrival  ").apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, this.length, 0)
                    }
            )
            .append(modeSpan(line.commercialModeId, sectionMode, textLineHeight))
            .append(" ")
            .append(lineSpan(line, textLineHeight))
}

/**
 * Starts from the duration text, optionally prefixed with the about word for ridesharing, then
 * appends one label per section. All labels but a final one of several are joined with ", ", and
 * the final one with the and word. For example, "20 min" with Bus 12 and Metro gives "20 min, Bus
 * 12 and Metro".
 */
internal fun Context.journeyContentDescription(
    duration: String,
    sections: List<SectionModel>,
    isRidesharing: Boolean
): String {
    var journeyDescription = duration
    val usedModes = mutableListOf<String>()

    sections.forEach {
        val usedMode = when {
            it.commercialModeId.isNotBlank() -> {
                // The commercial mode id is used alone when the section has no code, otherwise
                // followed by a space and the code. A disruption level above 100 appends the
                // disrupted word.
                val resultMode = if (it.code.isEmpty()) {
                    it.commercialModeId
                } else {
                    "${it.commercialModeId} ${it.code}"
                }.let { commercialModeCode ->
                    if (it.disruptionLevel > 100) {
                        commercialModeCode + " ${getString(R.string.disrupted)}"
                    } else {
                        commercialModeCode
                    }
                }.let { commercialModeCode ->
                    if (it.type == SectionType.ON_DEMAND_TRANSPORT) {
                        // For on-demand transport sections, the mode text fills the placeholder of
                        // the dial_a_ride format string.
                        getString(R.string.dial_a_ride).format(commercialModeCode)
                    } else {
                        commercialModeCode
                    }
                }

                resultMode
            }
            else -> { when (it.mode) {
                    SectionMode.WALKING -> {
                        // Walking is named only when it is the journey's only section. Otherwise
                        // -1 is filtered out by takeIf and the section adds no label.
                        if (sections.size == 1) {
                            R.string.walking_noun
                        } else {
                            -1
                        }
                    }
                    else -> {
                        // When no "<modeName>_noun" resource exists, getIdentifier returns 0,
                        // which takeIf rejects, so the label becomes an empty string.
                        resources.getIdentifier("${it.mode.modeName}_noun", "string", packageName)
                    }
                }.takeIf { it > 0 }?.run { getString(this) }
                    ?: ""
            }
        }

        // Blank labels are skipped so that no empty entries appear between the commas.
        if (usedMode.isNotBlank()) {
            usedModes.add(usedMode)
        }
    }

    // The about word is prepended before modes are appended, so it sits right in front of the
    // duration.
    if (isRidesharing) {
        journeyDescription = getString(R.string.about) + " " + journeyDescription
    }

    if (usedModes.isNotEmpty()) {
        usedModes.forEachIndexed { index, mode ->
            journeyDescription = when {
                // The and word is used only for the last entry of two or more; a single mode is
                // joined with a comma.
                index == usedModes.lastIndex && usedModes.size > 1 -> {
                    "$journeyDescription ${getString(R.string.and)} $mode"
                }
                else -> {
                    "$journeyDescription, $mode"
                }
            }
        }
    }

    return journeyDescription
}

/**
 * When the configuration supplies a line icon, it is drawn over a one-character placeholder.
 * Otherwise the line code becomes a rounded, colored badge in the numeric semi-bold font.
 */
internal fun Context.lineSpan(line: LineModel, textLineHeight: Int): SpannableString {
    val configuration = JourneyUI.getInstance().config

    val lineIcon = configuration.lineIcon(this, line.code, line.commercialModeId)

    return if (lineIcon != null) {
        // A single placeholder character that the icon is drawn over
        SpannableString("z").also {
            // The width keeps the icon's aspect ratio at the text line height, using integer
            // division, and both dimensions are then scaled by 1.1. A 40×20 icon at line height 30
            // gives 40*30/20 = 60, so bounds of 66 by 33.
            lineIcon.setBounds(0, 0, ((lineIcon.intrinsicWidth * textLineHeight / lineIcon.intrinsicHeight) * 1.1).toInt(), (textLineHeight * 1.1).toInt())
            it.setSpan(ImageSpan(lineIcon, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1, 0)
        }
    } else {
        // The leading space stays unstyled because spans start at index 1, which leaves a gap
        // between the badge and the preceding text.
        val lineCode = " ${line.code}"
        val lineTextFont = TypefaceSpanCompat(configuration.font(this, FontType.NUMERIC, FontStyle.SEMI_BOLD))

        return SpannableString(lineCode).also {
            val spans = when {
                // On a white badge, white text is swapped to black so the code stays readable; any
                // other text color is kept.
                line.color == Color.WHITE -> {
                    listOf(
                        RoundedBackgroundSpan(line.color, if (line.textColor == Color.WHITE) Color.BLACK else line.textColor),
                        lineTextFont
                    )
                }
                else -> {
                    listOf(
                        RoundedBackgroundSpan(line.color, line.textColor),
                        lineTextFont
                    )
                }
            }
            spans.forEach { span ->
                it.setSpan(span, 1, lineCode.length, 0)
            }
        }
    }
}

/**
 * Returns null when no icon is found.
 */
internal fun Context.modeSpan(commercialModeId: String, sectionMode: SectionMode, textLineHeight: Int): SpannableString? {
    val configuration = JourneyUI.getInstance().config

    // The configured icon for the commercial mode is used only when modesResources is non-empty,
    // falling back to the section mode icon if it is null. With no mode resources configured, the
    // section mode icon is always used.
    val modeIcon = configuration.modeIcon(this, commercialModeId).let {
        when {
            configuration.modesResources.isNotEmpty() -> it ?: sectionModeIcon(sectionMode)
            else -> sectionModeIcon(sectionMode)
        }
    }

    return modeIcon?.let {
        SpannableString("z").also {
            // Uses the same aspect-preserving bounds and 1.1 scaling as lineSpan.
            modeIcon.setBounds(0, 0, ((modeIcon.intrinsicWidth * textLineHeight / modeIcon.intrinsicHeight) * 1.1).toInt(), (textLineHeight * 1.1).toInt())
            it.setSpan(ImageSpan(modeIcon, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1, 0)
        }
    }
}

/**
 * Symbols go after the amount when resources are French and before it otherwise. "%.2f" formats
 * with the default locale, so the decimal separator follows that locale.
 */
internal fun Context.price(priceModel: PriceModel, isCarParkingPrice: Boolean): String {
    val priceValue: String
    val currencyUnit: String

    when {
        priceModel.currency == "USD" -> {
            // USD amounts are divided by 100 only for car parking prices and shown with "$".
            priceValue = "%.2f".format(if (isCarParkingPrice) priceModel.value / 100 else priceModel.value)
            currencyUnit = "$"
        }
        priceModel.currency == "centime" -> {
            // Centime amounts are always divided by 100 and shown with the euro sign. A value of
            // 250 prints as 2.50 with the default locale's separator.
            priceValue = "%.2f".format(priceModel.value / 100)
            currencyUnit = "€"
        }
        else -> {
            // Any other currency keeps its value and gets no symbol.
            priceValue = "%.2f".format(priceModel.value)
            currencyUnit = ""
        }
    }

    return if (resources.isFrench()) "$priceValue$currencyUnit" else "$currencyUnit$priceValue"
}

/**
 * Produces one readable sentence sequence covering departure and driver, seats, price, rating and
 * a double-tap hint. The departure spannable is passed through %s, which keeps only its text, not
 * its styling.
 */
internal fun Context.ridesharingOfferContentDescription(
    departure: DateTime,
    driverAlias: String,
    availableSeats: Int,
    price: Float,
    currency: String,
    rating: Float
): String {
    return StringBuilder()
            .append(String.format(getString(R.string.ridesharing_departure_at), departureTime(departure), driverAlias))
            .append(" ")
            .append(String.format(getString(R.string.ridesharing_available_places), availableSeats))
            .append(" ")
            .append(ridesharingPrice(price, currency))
            .append(". ")
            .append(
                    if (rating > 0.0F) {
                        // Only a rating above zero is formatted into the out-of-five text; zero or
                        // below reads as no rating.
                        getString(R.string.rating_out_of_five)
                                .format(rating)
                    } else {
                        getString(R.string.no_rating)
                    }
            )
            .append(" ")
            .append(getString(R.string.double_tap_to) + " " + getString(R.string.view_on_the_map))
            .toString()
}

/**
 * -1 and 0 are treated as special values for "not available" and "free". Any other value is
 * printed with two decimals and a trailing euro sign, and is divided by 100 when the currency is
 * centime in any letter case, so 350 centime gives "3.50 €".
 */
internal fun Context.ridesharingPrice(value: Float, currency: String): String {
    return when {
        value == -1f -> getString(R.string.price_not_available)
        value == 0f -> getString(R.string.free)
        else -> {
            val euro = if (currency.equals("centime", true)) value / 100 else value
            "%.2f €".format(euro)
        }
    }
}

/**
 * Several modes share one resource: bus variants use bus, the train types use train, and the taxi
 * and car variants use taxi and car_noun. An unmapped mode maps to -1 and yields an empty string.
 */
internal fun Context.sectionModeString(sectionMode: SectionMode): String =
    when (sectionMode) {
        SectionMode.BIKE -> R.string.bike_noun
        SectionMode.BUS -> R.string.bus
        SectionMode.BUS_TAD -> R.string.bus
        SectionMode.BUS_RAPID_TRANSIT -> R.string.bus
        SectionMode.CAR -> R.string.car_noun
        SectionMode.CAR_TAD -> R.string.car_noun
        SectionMode.COACH -> R.string.coach
        SectionMode.FERRY -> R.string.ferry
        SectionMode.FUNICULAR -> R.string.funicular
        SectionMode.LOCAL_TRAIN -> R.string.train
        SectionMode.LOCAL_DISTANCE_TRAIN -> R.string.train
        SectionMode.METRO -> R.string.metro
        SectionMode.RAPID_TRANSIT -> R.string.train
        SectionMode.RIDESHARING -> R.string.ridesharing_noun
        SectionMode.SHUTTLE -> R.string.shuttle
        SectionMode.TRAIN -> R.string.train
        SectionMode.TRAMWAY -> R.string.tramway
        SectionMode.BSS -> R.string.bss_noun
        SectionMode.TAXI -> R.string.taxi
        SectionMode.TAXI_TAD -> R.string.taxi
        SectionMode.WALKING -> R.string.walking_noun
        else -> -1
    }.takeIf { it > 0 }?.run { getString(this) }
            ?: ""

/**
 * A negative duration returns an empty builder. Under an hour, it shows a bold minute count ("0"
 * below 60 seconds) plus the short minute unit in normal style. From one hour up, it shows a bold
 * hours-and-minutes value.
 */
internal fun Context.travelDuration(seconds: Int, isRidesharing: Boolean = false): SpannableStringBuilder {
    val stringBuilder = SpannableStringBuilder()

    if (seconds < 0) {
        return stringBuilder
    }

    if (isRidesharing) {
        stringBuilder.append(
                SpannableString("${getString(R.string.about)} ").apply {
                    setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            this.length,
                            0
                    )
                    // AbsoluteSizeSpan is given pixels here, so the 12 dp size is converted with
                    // toPx first.
                    setSpan(
                            AbsoluteSizeSpan(Dp(12F).toPx),
                            0,
                            this.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        )
    }

    if (seconds < 3600) {
        stringBuilder.append(
                SpannableString(
                        if (seconds < 60) {
                            "0"
                        } else {
                            "${seconds.toDuration(DurationUnit.SECONDS).toString(unit = DurationUnit.MINUTES).dropLast(1)}"
                        }
                ).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, this.length, 0)
                }
        ).append(
                SpannableString(" ${getString(R.string.units_minutes_short)}").apply {
                    setSpan(StyleSpan(Typeface.NORMAL), 0, this.length, 0)
                }
        )
    } else {
        // normalizedStandard splits 3725 seconds into 1 hour, 2 minutes and 5 seconds. The
        // formatter prints the hours, the hour unit as separator and two-digit minutes, giving
        // "1", the unit, then "02"; seconds are not printed.
        stringBuilder.append(
                SpannableString(
                        Period.seconds(seconds)
                                .normalizedStandard()
                                .toString(
                                        PeriodFormatterBuilder()
                                                .printZeroAlways()
                                                .appendHours()
                                                .appendSeparator(getString(R.string.units_h))
                                                .printZeroAlways()
                                                .minimumPrintedDigits(2)
                                                .appendMinutes()
                                                .toFormatter()
                                )
                ).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, this.length, 0)
                }
        )
    }

    return stringBuilder
}

/**
 * The price resource is formatted with the value. withLineBreak only takes effect together with
 * withFrom, where it puts the from word on its own line.
 */
internal fun Context.travelPrice(value: Float, withFrom: Boolean = false, withLineBreak: Boolean = false): String {
    return if (withFrom) {
        "${if (withLineBreak) getString(R.string.from) + "\n" else getString(R.string.from)} ${getString(R.string.price, value)}"
    } else {
        "${getString(R.string.price, value)}"
    }
}
