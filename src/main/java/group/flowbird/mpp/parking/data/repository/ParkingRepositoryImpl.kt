/*
 * Fetches parking options, tariffs and order confirmations over REST, running every network call
 * on the IO dispatcher inside safeApiCall and returning an HttpResult. initParkingOptions maps the
 * response and pushes it into state flows: an unfiltered copy kept privately, a filtered copy
 * exposed to subscribers, and a selected copy that callers may later replace through
 * updateSelectedParkingOptions. Tariff responses go through the tariff mapper, while the
 * order-creation methods return the server confirmation without mapping it. resetOptions clears
 * the two exposed flows so subscribers see null until the next load.
 */
package group.flowbird.mpp.parking.data.repository

import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.offstreet.parkbee.ParkbeeOrderCreate
import group.flowbird.mpp.model.offstreet.parkbee.ParkbeeOrderVehicle
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.mapper.ParkingOptionsMapper
import group.flowbird.mpp.parking.data.repository.mapper.TariffGeneralInfoMapper
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.utils.isNotNullOrEmpty

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class ParkingRepositoryImpl @Inject internal constructor(
    private val optionsMapper: ParkingOptionsMapper,
    private val tariffMapper: TariffGeneralInfoMapper
) : BaseRepository(), ParkingRepository {

    /**
     * Latest unfiltered options from initParkingOptions; resetOptions leaves this value in place.
     */
    private val optionsState = MutableStateFlow<ParkingOptions?>(null)

    /**
     * Options as loaded, after the user-type filter; only initParkingOptions and resetOptions
     * change it.
     */
    private val parkingOptionsFlow = MutableStateFlow<ParkingOptions?>(null)
    /**
     * Starts equal to the loaded options and can then be replaced by the caller's choice; as a
     * StateFlow, a value equal to the current one does not notify collectors.
     */
    private val selectedOptionsFlow = MutableStateFlow<ParkingOptions?>(null)

    override suspend fun initParkingOptions(
        parkFacilityId: String,
        pndNumber: String,
        language: String,
        plate: String?,
        vehicleCategory: String?,
        defaultUserTypeFilter: String?,
        startTime: String?,
        space: String?,
        noParkingRightsCheck: Boolean,
    ): HttpResult<ParkingOptions> = withContext(Dispatchers.IO) {
        val result = safeApiCall {
            // defaultUserTypeFilter is not sent to the server; it only drives the local filtering below.
            Rest.getParkingOptions(
                parkFacilityId = parkFacilityId,
                pndNumber = pndNumber,
                language = language,
                plate = plate,
                vehicleCategory = vehicleCategory,
                startTime = startTime,
                space = space,
                noParkingRightsCheck = noParkingRightsCheck
            )
        }
        // On error no flow is touched, so subscribers keep whatever options they held before the
        // call.
        return@withContext when (result) {
            is HttpResult.Error -> {
                result
            }

            is HttpResult.Success -> {
                // A success with no body gives null options, which are then emitted to both flows
                // and returned as Success(null).
                val options = result.data?.let {
                    optionsMapper.map(it)
                }

                var filteredOptions = options

                // remove the selected user type if it's present
                if (defaultUserTypeFilter.isNotNullOrEmpty() && !options?.userTypes.isNullOrEmpty()) {
                    // Example: user types with categories [A, B] and filter A leave [B]; with only
                    // [A], the result is empty and the check below keeps the original list, so the
                    // filter never leaves zero user types.
                    val filteredUserTypes = options?.userTypes?.filter { userTypes ->
                        userTypes.category != defaultUserTypeFilter
                    }

                    if (!filteredUserTypes.isNullOrEmpty()) {
                        filteredOptions = filteredOptions?.copy(userTypes = filteredUserTypes)
                    }
                }

                // Order matters only for readers of several flows: the unfiltered state is set
                // before collectors of the two public flows are notified.
                optionsState.value = options
                parkingOptionsFlow.emit(filteredOptions)
                selectedOptionsFlow.emit(filteredOptions)
                // The returned result carries the unfiltered options, including the category
                // hidden from the flows.
                HttpResult.Success(options, result.code, result.headers)
            }
        }
    }

    override suspend fun initParkingOrderConfirmation(
        order: Order,
        isForce: Boolean,
        noParkingRightsCheck: Boolean
    ): HttpResult<OrderConfirmationJson> =
        withContext(
            Dispatchers.IO
        ) {
            // The order and both flags are forwarded unchanged; the confirmation JSON is returned
            // as received.
            return@withContext safeApiCall {
                Rest.orderCreateSuspend(
                    order,
                    isForce,
                    noParkingRightsCheck
                )
            }
        }


    override suspend fun getTariffs(
        facilityId: String,
        posId: String,
        userType: String,
        plate: String?,
        startTime: String?
    ): HttpResult<TariffGeneralInfo> = withContext(Dispatchers.IO) {
        when (val result =
            safeApiCall {
                Rest.getTariffsSuspend(
                    facilityId,
                    posId,
                    userType,
                    plate,
                    startTime
                )
            }) {
            is HttpResult.Error -> result
            is HttpResult.Success -> {
                // Code and headers are kept from the raw response; a missing body maps to
                // Success(null) instead of an error.
                HttpResult.Success(
                    result.data?.let { tariffMapper.mapTariff(it) },
                    result.code,
                    result.headers
                )
            }
        }
    }

    override suspend fun getExtendedTariffs(
        parkFacilityId: String,
        posNumber: String,
        extendData: OrderExtendData
    ): HttpResult<TariffGeneralInfo> = withContext(Dispatchers.IO) {
        when (val result =
            safeApiCall {
                Rest.getExtendedTariffsSuspend(
                    parkFacilityId,
                    posNumber,
                    extendData
                )
            }) {
            is HttpResult.Error -> result
            is HttpResult.Success -> {
                // Same handling as getTariffs, but the request is driven by the extension data
                // rather than user type and start time.
                HttpResult.Success(
                    result.data?.let { tariffMapper.mapTariff(it) },
                    result.code,
                    result.headers
                )
            }
        }
    }

    override suspend fun initArriveOrderConfirmationRequest(
        order: Order,
        trademark: String?,
        parkCode: Long?,
        platform: String?,
        isForce: Boolean
    ): HttpResult<OrderConfirmationJson> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            // trademark, parkCode and platform are nullable and passed through as given.
            Rest.orderCreateForPlatform(
                order,
                isForce,
                trademark,
                parkCode,
                platform
            )
        }
    }

    override suspend fun initEvOrderConfirmation(
        order: Order,
        isForce: Boolean,
        evOrderData: EvOrderDataRequest
    ): HttpResult<OrderConfirmationJson> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            // Uses the EV endpoint; the EV order data travels alongside the regular order.
            Rest.evOrderCreate(
                order,
                isForce,
                evOrderData
            )
        }
    }

    override suspend fun initParkBeeOrder(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        isForce: Boolean
    ): HttpResult<OrderConfirmationJson> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            // The request body is built inside the safeApiCall block from the pos category name, a
            // fixed "android" string, the pos id and the vehicle's plate, plate country and label;
            // pos.platform is sent separately with the call.
            val parkbeeOrderCreate = ParkbeeOrderCreate(
                pos.category.categoryName,
                "android",
                pos.id,
                ParkbeeOrderVehicle(
                    vehicle.plate,
                    vehicle.countryPlate,
                    vehicle.label
                )
            )
            Rest.createParkbeeOrder(
                parkbeeOrderCreate,
                pos.platform,
                isForce
            )
        }
    }

    override fun resetOptions() {
        // Not suspending, so it assigns values directly instead of emitting; optionsState is not
        // cleared.
        parkingOptionsFlow.value = null
        selectedOptionsFlow.value = null
    }

    override suspend fun updateSelectedParkingOptions(parkingOptions: ParkingOptions) {
        // Only the selection changes; parkingOptionsFlow still holds the loaded options for
        // comparison.
        selectedOptionsFlow.emit(parkingOptions)
    }

    override fun subscribeParkingOptions(): Flow<ParkingOptions?> {
        // Exposed as Flow so callers cannot write to it; a new collector receives the current
        // value at once, which is null before the first load or after a reset.
        return parkingOptionsFlow
    }

    override fun subscribeSelectedParkingOptions(): Flow<ParkingOptions?> {
        return selectedOptionsFlow
    }
}
