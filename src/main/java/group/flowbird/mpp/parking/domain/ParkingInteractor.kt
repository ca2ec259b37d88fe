/*
 * Declares the parking-domain contract: two flows publish the available and the selected parking
 * options, and suspend operations start parking, arrive, duplicate-ticket and EV-charging orders,
 * load tariffs and filter user types. Order-starting calls report their outcome as a
 * ParkingOrderResult, while network-backed lookups return an HttpResult wrapping the parsed
 * payload. Option-related calls take flags such as isForce and noParkingRightsCheck that are
 * passed along as plain booleans.
 */
package group.flowbird.mpp.parking.domain

import android.location.Location

import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import group.flowbird.mpp.parking.data.repository.model.UserType
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData

import kotlinx.coroutines.flow.Flow

/**
 * Top-level constant, so it can be read without any ParkingInteractor instance.
 */
const val EXISTING_PERMIT_WORDING_KEY_PREFIX = "stockholm.existing_permit.pop_up"

interface ParkingInteractor {
    /**
     * Emitted values are nullable, so collectors must handle a null ParkingOptions as well as a
     * populated one.
     */
    fun subscribeParkingOptions(): Flow<ParkingOptions?>
    fun subscribeSelectedParkingOptions(): Flow<ParkingOptions?>
    /**
     * Returns a nullable Order, so callers must handle the case where no order is produced.
     */
    suspend fun createArriveOrder(currentPos: Pos, vehicle: IdentifiedVehicle, currentLocation: Location?): Order?
    suspend fun initParkingOrderConfirmation(
        order: Order,
        isForce: Boolean = false,
        noParkingRightsCheck: Boolean = false
    ): ParkingOrderResult
    /**
     * Unlike initParkingOrderConfirmation, noParkingRightsCheck has no default here, so every
     * caller must pass it explicitly.
     */
    suspend fun initParkingOptions(
        order: Order,
        startTime: String? = null,
        space: String? = null,
        noParkingRightsCheck: Boolean
    ): HttpResult<ParkingOptions>

    suspend fun initArriveParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean
    ): ParkingOrderResult

    /**
     * The vehicle is nullable here, while the arrive, duplicate-ticket and EV variants require a
     * non-null IdentifiedVehicle.
     */
    suspend fun initParking(
        pos: Pos,
        vehicle: IdentifiedVehicle?,
        currentLocation: Location?,
        isForce: Boolean = false
    ): ParkingOrderResult

    suspend fun initDuplicateTicketParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean=false
    ): ParkingOrderResult

    suspend fun handleParkingOptions(
        isForce: Boolean = false,
        noParkingRightsCheck: Boolean = false,
        pos: Pos? = null
    ): ParkingOrderResult
    suspend fun selectUserType(userType: UserType)
    /**
     * The plate defaults to an empty string rather than null, and startTime has no default even
     * though it is nullable.
     */
    suspend fun getTariffs(
        facilityId: String,
        posId: String,
        userType: String,
        plate: String? = "",
        startTime: String?
    ): HttpResult<TariffGeneralInfo>
    /**
     * The evChargingPoint and className parameters follow parameters that have defaults, so a
     * caller that skips those defaults must pass these two by name.
     */
    suspend fun initEvCharging(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        currentDuration: String? = null,
        isForce: Boolean = false,
        evChargingPoint: ChargingPoint,
        className: String
    ): HttpResult<OrderConfirmationJson>

    suspend fun initEvOrderConfirmation(
        order: Order,
        isForce: Boolean,
        evOrderDataRequest: EvOrderDataRequest,
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?
    ): HttpResult<OrderConfirmationJson>

    suspend fun getExtendedTariffs(
        parkFacilityId: String,
        posNumber: String,
        extendData: OrderExtendData
    ): HttpResult<TariffGeneralInfo>

    suspend fun filterUserType(id: String, name: String)
    suspend fun filterUserTypeByOrder(order: Order)
}
