/*
 * Holds the details of one ongoing parking order in a single record: identifiers, product type,
 * amounts and times already held as strings, capability flags, vehicle, note category, and
 * location fields such as coordinates, address and postal code.
 */
package group.flowbird.mpp.model.offstreet.models

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import java.util.ArrayList

/**
 * As a data class, equals, hashCode and copy use every constructor field. isAutoRenewal and
 * isBookmarked are var, so changing one changes the instance's hash. The capability flags are
 * nullable and default to false, so callers must handle null separately from false.
 */
data class OngoingParkingViewModel(

    val platform: String?,
    val orderId: String,
    val type: ProductType,
    val pndNumber: String,
    val pndLabel: String,
    val parkFacility: String? = null,
    val consumedTime: DateHolder? = null,
    val remainingTime: DateHolder? = null,
    val currencyCode: String? = null,
    val parkingAmount: String,
    val totalAmount: String? = null,
    val startTime: String,
    val endTime: String? = null,
    val timezone: String? = null,
    val freeDuration: String? = null,
    val duration : String,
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
    val posClass: String? = null
)
