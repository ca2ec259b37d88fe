/*
 * Groups the fields of a parking ticket result in one Kotlin data class, so equals, hashCode, copy
 * and toString all come from the listed properties.
 */
package group.flowbird.mpp.model.models

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.pojo.map.pos.Doors
import java.util.ArrayList

/**
 * Only type and externalId must be passed when constructing; externalId may still be null. Times,
 * durations and amounts are kept as strings, so nothing is parsed here. Most flags default to
 * false, but pedestrianNavigationActive and isPRDBFailure default to null, which keeps "not set"
 * apart from false, and isPedestrianDoorAvailable can never be null.
 */
data class ParkingTicketResponse(
    val type: ProductType,
    val proposalId: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val duration: String? = null,
    val paidDuration: String? = null,
    val paidAndFreeDuration: String? = null,
    val freeDuration: String? = null,
    val timezone: String? = null,
    val currency: String? = null,
    val parkingAmount: String? = null,
    val totalAmount: String? = null,
    val isExtendable: Boolean? = false,
    val isStoppable: Boolean? = false,
    val isCancellable: Boolean? = false,
    val timestamp: String? = null,
    val confirmationAmount:String? = null,
    val remindersAmount:String? = null,
    val reminderAmount:String? = null,
    val serviceFeeAmount:String? = null,
    val taxAmount:String? = null,
    val suggestTokenization:Boolean? = false,
    val externalId : String?,
    val externalAuthCode : String? = null,
    val scanCodeLink: String? = null,
    val pedestrianNavigationActive: Boolean? = null,
    val isPRDBFailure : Boolean? = null,
    val isPedestrianDoorAvailable: Boolean = false,
    val doors: ArrayList<Doors>? = null,
)
