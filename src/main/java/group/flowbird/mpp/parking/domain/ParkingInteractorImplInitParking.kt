/*
 * Picks how a parking session starts for a POS, as an extension on ParkingInteractorImpl.
 * Pay-by-space points are checked first and always go through an order loaded from an asset. Any
 * other point is routed by its category to a specific initializer, and unmatched categories fall
 * through to processParkingOrder.
 */
package group.flowbird.mpp.parking.domain

import android.location.Location

import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

internal suspend fun ParkingInteractorImpl.initParkingOrder(
    pos: Pos,
    vehicle: IdentifiedVehicle?,
    location: Location?,
    isForce: Boolean
): ParkingOrderResult {
    // Check if this is a payBySpace POS first (before category-based routing)
    if (pos.payBySpace) {
        // Only whether an order comes back decides the result, and this check runs before the
        // category, so a pay-by-space point never reaches the category routing.
        val order = loadOrderFromAsset(
            fileName = "neworder.xml",
            pos = pos,
            vehicle = vehicle,
            location = location
        )

        if (order != null) {

            // Navigate to PayBySpace destination
            return ParkingOrderResult.GoToPayBySpaceParking
        } else {
            // Return error
            return ParkingOrderResult.ShowError(ParkeonApiError())
        }
    }

    // Normal flow for non-payBySpace POS
    return when (pos.category) {
        // The arrive, ParkBee, Varioflex and Minipark branches force-unwrap the vehicle and throw
        // if it is null. Only the final else branch accepts a null vehicle.
        PosCategory.ARRIVE -> initArriveParking(
            pos,
            vehicle!!,
            location,
            isForce
        )

        PosCategory.PARK_BEE -> initParkBeeParking(pos, vehicle!!, isForce)

        PosCategory.VARIOFLEX -> initVarioflexParking(pos, vehicle!!, location)

        PosCategory.MINIPARK -> initMiniparkOrder(pos, vehicle!!, location, isForce)

        else -> processParkingOrder(pos, vehicle, location, isForce)
    }
}
