/*
 * Maps each parameter icon type to a drawable resource id for display.
 */
package group.flowbird.transit.utils

import lordeno.response.model.TypeIconParameter
import group.flowbird.mpp.R

/**
 * Convert [TypeIconParameter] to `drawable`
 */
fun TypeIconParameter.getIcon(): Int {
    // The when has no else branch, so adding a TypeIconParameter constant fails to compile until
    // it gets a drawable.
    return when (this) {
        TypeIconParameter.DATE -> R.drawable.ic_calendar
        TypeIconParameter.ORIGIN -> R.drawable.ic_transit_parameter_origin
        TypeIconParameter.DESTINATION -> R.drawable.ic_transit_parameter_destination
        TypeIconParameter.TIME -> R.drawable.ic_transit_parameter_time
        TypeIconParameter.NAME -> R.drawable.ic_transit_user
        TypeIconParameter.EMAIL -> R.drawable.ic_transit_parameter_email
        TypeIconParameter.PASSWORD -> R.drawable.ic_transit_parameter_password
        TypeIconParameter.PHONE -> R.drawable.ic_transit_parameter_phone
        // CLIENT and ID share one drawable.
        TypeIconParameter.CLIENT, TypeIconParameter.ID -> R.drawable.ic_transit_parameter_client_no
        TypeIconParameter.PHOTO -> R.drawable.ic_transit_parameter_photo
        TypeIconParameter.CATEGORY -> R.drawable.ic_transit_category
        TypeIconParameter.LABEL -> R.drawable.ic_transit_label_import
        // FARES and UNDEFINED fall back to the same blue info drawable.
        TypeIconParameter.FARES,
        TypeIconParameter.UNDEFINED -> R.drawable.ic_transit_ticket_param_info_blue
    }
}
