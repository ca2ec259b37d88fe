/*
 * Builds display names from a vehicle label and plate. A null or blank label yields the plate
 * alone. Otherwise the combined string is rendered from HTML to plain text.
 */
@file:JvmName("VehicleUtilsKt")

package group.flowbird.mpp.utils

import android.content.Context
import group.flowbird.mpp.R

fun getFullDetailVehicleName(label: String?, plate: String) = run {
    if (label?.isNotBlank() == true) {
        ApplicationUtils.formatHtmlString("$label<br/>$plate").toString()
    } else {
        plate
    }
}

fun getFullVehicleName(context: Context, label: String?, plate: String) = run {
    // The resource template receives the label first, then the plate.
    val template = context.getString(R.string.vehicle_display)

    if (label?.isNotBlank() == true) {
        val name = String.format(template, label, plate)

        ApplicationUtils.formatHtmlString(name).toString()
    } else {
        plate
    }
}
