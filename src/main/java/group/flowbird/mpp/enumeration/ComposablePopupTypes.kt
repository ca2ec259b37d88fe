/*
 * Ties each popup kind to one fixed NotificationData holding a title, a description, a drawable
 * icon and a named color token. Callers pick a constant and read its data to show the popup.
 */
package group.flowbird.mpp.enumeration

import group.flowbird.mpp.R
import group.flowbird.mpp.views.compose.NotificationData

/**
 * The texts are fixed English literals rather than string resources, so they stay the same
 * whatever the device locale.
 */
enum class ComposablePopupTypes(val data: NotificationData) {

    INFO_POPUP(NotificationData(
        title = "Park & Charge",
        description = "This is a combined park and charge session. We will reserve \u20ac100.00",
        icon = R.drawable.ic_info_more,
        color = "Secondary-100"
    )),

    /**
     * This is the one entry using the done drawable; the other three share ic_info_more.
     */
    CHARGING_STARTED_POPUP(NotificationData(
        title = "Charging started!",
        description = "Please make sure your vehicle is connected to the charging device.",
        icon = R.drawable.ic_composable_popap_done,
        color = "Success-100"
    )),

    EXTENDING_POPUP(NotificationData(
        title = "Extending",
        description = "Turn the Time weel at any time to extend your session.",
        icon = R.drawable.ic_info_more,
        color = "Secondary-100"
    )),

    FORCED_ROTATION_POPUP(NotificationData(
        title = "Forced Rotation is presumed",
        description = "Dear drivers, charging time is limited to 1.5 hours in order to respect other owners of e-vehicles. After this, higher prices might apply.",
        icon = R.drawable.ic_info_more,
        color = "Warning-100"
    ))
}
