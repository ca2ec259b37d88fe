/*
 * Declares the parking data contract: two flows publish the current and the selected
 * ParkingOptions, and suspend calls load options, fetch tariffs and start several kinds of order
 * confirmation. Every network call returns an HttpResult, so callers must handle both success and
 * failure.
 */
package group.flowbird.mpp.parking.data.repository

import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import kotlinx.coroutines.flow.Flow

interface ParkingRepository {

    /**
     * Both flows emit a nullable ParkingOptions, so collectors must handle a null value.
     */
    fun subscribeParkingOptions(): Flow<ParkingOptions?>
    fun subscribeSelectedParkingOptions(): Flow<ParkingOptions?>

    /**
     * startTime and space default to null; noParkingRightsCheck has no default, so every caller
     * must choose it.
     */
    suspend fun initParkingOptions(
        parkFacilityId: String,
        pndNumber: String,
        language: String,
        plate: String?,
        vehicleCategory: String?,
        defaultUserTypeFilter: String?,
        startTime: String? = null,
        space: String? = null,
        noParkingRightsCheck: Boolean,
    ): HttpResult<ParkingOptions>

    suspend fun updateSelectedParkingOptions(parkingOptions: ParkingOptions)

    suspend fun getExtendedTariffs(
        parkFacilityId: String,
        posNumber: String,
        extendData: OrderExtendData
    ): HttpResult<TariffGeneralInfo>

    /**
     * plate defaults to an empty string, not null, so a caller that omits it sends "".
     */
    suspend fun getTariffs(
        facilityId: String,
        posId: String,
        userType: String,
        plate: String? = "",
        startTime: String?,
    ): HttpResult<TariffGeneralInfo>

    /**
     * noParkingRightsCheck defaults to false here, unlike in initParkingOptions, where it must be
     * passed.
     */
    suspend fun initParkingOrderConfirmation(
        order: Order,
        isForce: Boolean,
        noParkingRightsCheck: Boolean = false,
    ): HttpResult<OrderConfirmationJson>

    suspend fun initArriveOrderConfirmationRequest(
        order: Order,
        trademark: String?,
        parkCode: Long?,
        platform: String?,
        isForce: Boolean,
    ): HttpResult<OrderConfirmationJson>

    suspend fun initParkBeeOrder(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        isForce: Boolean
    ): HttpResult<OrderConfirmationJson>

    suspend fun initEvOrderConfirmation(
        order: Order,
        isForce: Boolean,
        evOrderData: EvOrderDataRequest,
    ): HttpResult<OrderConfirmationJson>

    /**
     * Not a suspend function and returns nothing, so it can be called outside a coroutine.
     */
    fun resetOptions()
}
