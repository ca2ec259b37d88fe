/*
 * Turns a bought product's parking options into ticket actions. Each function walks the same
 * nullable chain from the data block down to the options, and acts only when they are
 * MppParkingSpecificParams. Anything else, including a null link, gives null or false.
 * containsAction is the shared check behind isExtendable and isStoppable, while createExtendAction
 * and createStopAction build the data for the extend and stop actions.
 */
package group.flowbird.transit.utils

import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.options.MppParkingSpecificParams

import group.flowbird.mpp.ticketActions.hourly.ExtendTicketActionsData
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.ticketActions.hourly.OrderStopData
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.utils.utcToZoned

import java.time.ZoneId
import java.util.Date

/**
 * Returns the predicate's result only when the options are parking params; a null chain or any
 * other options type gives false without calling it.
 */
internal fun BoughtProduct.containsAction(func: (MppParkingSpecificParams) -> Boolean): Boolean {
    val options = dataBlock?.dataBlockContent?.dataBlockData?.options
    return (options as? MppParkingSpecificParams)?.let(func) ?: false
}

fun BoughtProduct.createExtendAction(): ExtendTicketActionsData? = with(dataBlock?.dataBlockContent?.dataBlockData?.options) {
    if (this is MppParkingSpecificParams) {
        val ticketNumber = this.ticketNumber
        with (this.extensionActionData) {
            // The fields are copied into locals so that the null check below smart-casts them to
            // non-null types for the constructor.
            val startTime = this.startTime
            val paidEndTime = this.paidEndTime
            val userType = this.userType
            val vehiclePlate = this.vehiclePlate
            val duration = this.duration
            val parkingAmount = this.parkingAmount
            if (ticketNumber == null
                || startTime == null
                || paidEndTime == null
                || userType == null
                || vehiclePlate == null
                || duration == null
                || parkingAmount == null) {
                // Any single missing extension field drops the whole extend action; this returns
                // from createExtendAction, since with is inline.
                return null
            }
            ExtendTicketActionsData(
                extendable = this.isExtendable,
                orderExtendData = OrderExtendData(
                    orderId = ticketNumber,
                    pos = this.posUrl,
                    userType = userType,
                    vehiclePlate = vehiclePlate,
                    // falls back to the current time when the paid end time cannot be parsed
                    paidEndTime = Date.from((getDateFromString(paidEndTime)?.run {
                        utcToZoned(this, ZoneId.systemDefault())?.toOffsetDateTime()
                    } ?: getCurrentTime(ZoneId.systemDefault())).toInstant()),
                    startTime = getDateFromString(startTime)?.run {
                        utcToOffset(this, ZoneId.systemDefault())
                    }!!.toString(),
                    duration = duration,
                    parkingAmount = parkingAmount,
                    freeDuration = this.freeDuration,
                ),
                interParkingTheme = null,
            )
        }
    } else {
        // Options of another type, or a null chain, give no extend action.
        null
    }
}

fun BoughtProduct.createStopAction(): StopTicketActionsData? = with(dataBlock?.dataBlockContent?.dataBlockData?.options) {
    if (this is MppParkingSpecificParams) {
        // A missing ticket number or ticket type name returns null from createStopAction itself,
        // because both with blocks are inline.
        val ticketNumber = this.ticketNumber ?: return null
        with (this.stopOrderActionData) {
            val parkingTicketTypeName = this.parkingTicketTypeName ?: return null
            StopTicketActionsData(
                stoppable = this.isStoppable,
                orderStopData = OrderStopData(
                    orderId = ticketNumber,
                    parkingTicketTypeName = parkingTicketTypeName,
                ),
            )
        }
    } else {
        null
    }
}

/**
 * Both checks defer to the params' own isExtendable or isStoppable, and are false whenever the
 * options are not parking params.
 */
fun BoughtProduct.isExtendable(): Boolean = containsAction { it.isExtendable() }

fun BoughtProduct.isStoppable(): Boolean = containsAction { it.isStoppable() }
