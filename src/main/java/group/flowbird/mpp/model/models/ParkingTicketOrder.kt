/*
 * Gathers a parking-ticket order's details, including point-of-sale, timing, event, location and
 * charging-point fields, and each stays null unless supplied.
 */
package group.flowbird.mpp.model.models

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle

/**
 * Only type and vehicle have no defaults, so callers must always pass both, though vehicle may be
 * null.
 */
data class ParkingTicketOrder(
    val type: ProductType,
    val vehicle: OrderVehicle?,
    val parkFacility: String? = null,
    val pos: String? = null,
    val posLabel: String? = null,
    val startTime: String? = null,
    val endTime: String?= null,
    val duration: String? = null,
    val proposalId: String? = null,
    val posImage: String? = null,
    val posAddress: String? = null,
    val eventName: String? = null,
    val eventLocationName: String? = null,
    val eventStartTime: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val evChargingPointId: String? = null,
    )
