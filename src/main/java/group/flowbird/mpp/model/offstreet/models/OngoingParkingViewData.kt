/*
 * Carries the display values for one parking order as a plain Kotlin data class: amounts and times
 * stay strings, alongside vehicle, point-of-sale details, doors and action flags. It holds no
 * logic beyond the equals, hashCode and copy that Kotlin generates.
 */
package group.flowbird.mpp.model.offstreet.models

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle

import java.util.ArrayList

/**
 * Only isAutoRenewal and isBookmarked are var, and changing either one changes equals and
 * hashCode. The Boolean? flags default to false but still accept null, so readers must handle null
 * as a third state. copy() shares the same mutable doors list rather than duplicating it.
 */
data class OngoingParkingViewData (
    val platform: String?,
    val orderId: String,
    val type: ProductType,
    val pndNumber: String,
    val pndLabel: String,
    val parkFacility: String? = null,
    val consumedTime: DateHolder? = null,
    val currencyCode: String? = null,
    val parkingAmount: String,
    val totalAmount: String? = null,
    val startTime: String,
    val endTime: String? = null,
    val timezone: String? = null,
    val freeDuration: String? = null,
    val duration: String,
    val pos: String?,
    val userType: String,
    val posAlternateName: String? = null,
    val channel: String? = null,
    val isExtendable: Boolean? = false,
    val isStoppable: Boolean? = false,
    val isRenewable: Boolean? = false,
    var isAutoRenewal: Boolean? = false,
    var isBookmarked: Boolean? = false,
    val note: String? = null,
    val interParkingTheme: String? = null,
    val vehicle: OrderVehicle,
    val isVehicleEditable: Boolean? = false,
    val pedestrianNavigationActive: Boolean,
    val targetLatitude: Double? = null,
    val targetLongitude: Double? = null,
    val space: String? = null,
    val noteCategory: NoteCategory,
    val isPedestrianDoorAvailable: Boolean = false,
    val doors: ArrayList<Doors>? = null,
    val posAddress: String?,
    val posPostalCode: String?,
    val operatorName: String?,
    val posClass: String?
)
