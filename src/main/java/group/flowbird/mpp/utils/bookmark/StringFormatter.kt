/*
 * Builds display strings for bookmark details: a vehicle name from label and plate, a billing
 * duration from one of two date holders, and a location line. getLocation wraps the area label in
 * html tags through formatLocation, then appendSpace adds a formatted space line on a new line
 * when a space is given.
 */
package group.flowbird.mpp.utils.bookmark

import android.content.Context
import group.flowbird.mpp.R
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.DateHolder

object StringFormatter {

    private fun formatLocation(
        city: String?,
        posAlternateName: String?,
        area: Area?,
        isShowPosNumber: Boolean
    ): String {
        // With isShowPosNumber the label is followed by the alternate name in parentheses, falling
        // back to zoneNumber; e.g. label North and zone 12 give "North (12)".
        val areaLabel = area?.run {
            when {
                isShowPosNumber -> {
                    label +
                            " (" +
                            (posAlternateName ?: zoneNumber) +
                            ')'
                }
                else -> label
            }
        }

        // Guards against a null area turning into the text "null" inside the tags.
        if (area == null) return "<html></html>"

        return "<html>$areaLabel</html>"
    }

    private fun appendSpace(space: String?, locationString: String, context: Context): String {
        return if (space.isNullOrEmpty()) {
            locationString
        } else {
            locationString +
            '\n' +
            String.format(
                context.getString(R.string.billing_space),
                context.getString(R.string.parking_create_ticket_space),
                space
            )

        }
    }

    fun getBillingDuration(
        paidAndFreeDateHolder: DateHolder?,
        durationDateHolder: DateHolder?,
        context: Context
    ): String? {

        // paidAndFreeDateHolder wins when present; durationDateHolder is used only when it is
        // null, and null comes back when both are.
        return (paidAndFreeDateHolder ?: durationDateHolder)?.getShortMode(context = context)
    }

    fun getCarName(carLabel: String?, carPlate: String?, context: Context): String {
        // When either part is null or empty, the plate is returned whenever it is non-null,
        // otherwise the label, otherwise empty text.
        return if (carLabel.isNullOrEmpty() || carPlate.isNullOrEmpty())
            carPlate
                ?: carLabel
                ?: ""
        else
            String.format(context.getString(R.string.vehicle_format), carPlate, carLabel)
    }

    /**
     * Joins plate and label with a space and trims, so a missing part leaves no stray space; e.g.
     * plate AB-123 and null label give "AB-123".
     */
    fun getCarName(carLabel: String?, carPlate: String?): String =
        "${carPlate ?: ""} ${carLabel ?: ""}".trim()

    fun getLocation(
        hidePos: Boolean?,
        city: String?,
        posAlternateName: String?,
        area: Area?,
        space: String?,
        isShowPosNumber: Boolean,
        context: Context?
    ): String? {
        // A null hidePos acts like true: only an explicit false together with a context yields a
        // location.
        return if (hidePos == false && context != null) {
            appendSpace(space, formatLocation(city, posAlternateName, area, isShowPosNumber), context)
        } else null
    }
}
