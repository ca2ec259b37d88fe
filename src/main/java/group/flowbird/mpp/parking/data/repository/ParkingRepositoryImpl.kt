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

/**
 * All network calls switch to Dispatchers.IO, so callers may invoke them from the main thread.
 */
class ParkingRepositoryImpl @Inject constructor(
    private val optionsMapper: ParkingOptionsMapper,
    private val tariffMapper: TariffGeneralInfoMapper
) : BaseRepository(), ParkingRepository {

    private val optionsState = MutableStateFlow<ParkingOptions?>(null)

    private val parkingOptionsFlow = MutableStateFlow<ParkingOptions?>(null)
    private val selectedOptionsFlow = MutableStateFlow<ParkingOptions?>(null)

    override suspend fun initParkingOptions(
        countryCode: String,
        zoneId: String,
        parkingId: String,
        from: String?,
        to: String?,
        userCategory: String?,
        locale: String?,
        iso4217: String?,
        registrationNotification: Boolean
    ): HttpResult<ParkingOptions?> = withContext(Dispatchers.IO) {
        val result = safeApiCall {
            // userCategory is not sent to the server; it only drives the local filtering below.
            Rest.getParkingOptions(
                countryCode = countryCode,
                zoneId = zoneId,
                parkingId = parkingId,
                from = from,
                to = to,
                locale = locale,
                iso4217 = iso4217,
                registrationNotification = registrationNotification
            )
        }
        return@withContext when (result) {
            is HttpResult.Error -> {
                // On error the flows are left untouched, so subscribers keep the previous options.
                result
            }

            is HttpResult.Success -> {
                // A null response body maps to null options, which are then emitted to both flows
                // as null.
                val options = result.data?.let {
                    optionsMapper.map(it)
                }

                var filteredOptions = options

                // remove the selected user type if it's present
                if (userCategory.isNotNullOrEmpty() && !options?.userTypes.isNullOrEmpty()) {
                    val filteredUserTypes = options?.userTypes?.filter { userTypes ->
                        userTypes.category != userCategory
                    }

                    // If filtering would leave no user types (every type matched the category),
                    // the original list is kept so the options never end up with an empty
                    // userTypes.
                    if (!filteredUserTypes.isNullOrEmpty()) {
                        filteredOptions = filteredOptions?.copy(userTypes = filteredUserTypes)
                    }
                }

                // optionsState keeps the unfiltered options, while both public flows get the
                // filtered copy; only the filtered copy is seen by subscribers.
                optionsState.value = options
                parkingOptionsFlow.emit(filteredOptions)
                // Both flows are reset to the same fresh value on every successful load,
                // discarding any earlier selection made through updateSelectedParkingOptions.
                selectedOptionsFlow.emit(filteredOptions)
                // The result carries the unfiltered options together with the original HTTP code
                // and headers, not the filtered copy that was emitted.
                HttpResult.Success(options, result.code, result.headers)
            }
        }
    }

    override suspend fun initParkingOrderConfirmation(
        order: Order,
        hungry: Boolean,
        orderFlag: Boolean
    ): HttpResult<OrderConfirmationJson?> =
        withContext(
            Dispatchers.IO
        ) {
            return@withContext safeApiCall {
                Rest.orderCreate(
                    order,
                    hungry,
                    orderFlag
                )
            }
        }


    override suspend fun getTariffs(
        countryCode: String,
        platform: String,
        platformRef: String,
        staticTariff: String?,
        date: String?
    ): HttpResult<TariffGeneralInfo?> = withContext(Dispatchers.IO) {
        when (val result =
            safeApiCall {
                Rest.getTariffs(
                    countryCode,
                    platform,
                    platformRef,
                    staticTariff,
                    date
                )
            }) {
            is HttpResult.Error -> result
            is HttpResult.Success -> {
                // Success is rebuilt to swap the raw body for the mapped tariff, keeping the code
                // and headers; a null body stays null.
                HttpResult.Success(
                    result.data?.let { tariffMapper.mapTariff(it) },
                    result.code,
                    result.headers
                )
            }
        }
    }

    override suspend fun getExtendedTariffs(
        countryCode: String,
        platform: String,
        extendData: OrderExtendData
    ): HttpResult<TariffGeneralInfo?> = withContext(Dispatchers.IO) {
        when (val result =
            safeApiCall {
                Rest.getExtendedTariffs(
                    countryCode,
                    platform,
                    extendData
                )
            }) {
            is HttpResult.Error -> result
            is HttpResult.Success -> {
                // Same mapping as getTariffs, applied to the extended-tariff response.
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
        orderId: String?,
        qrNumber: Long?,
        orderToken: String?,
        hungry: Boolean
    ): HttpResult<OrderConfirmationJson?> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            Rest.orderCreateForPlatform(
                order,
                hungry,
                orderId,
                qrNumber,
                orderToken
            )
        }
    }

    override suspend fun initEvOrderConfirmation(
        order: Order,
        hungry: Boolean,
        evOrderDataRequest: EvOrderDataRequest
    ): HttpResult<OrderConfirmationJson?> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            Rest.evOrderCreate(
                order,
                hungry,
                evOrderDataRequest
            )
        }
    }

    override suspend fun initParkBeeOrder(
        marker: Pos,
        licencePlate: IdentifiedVehicle,
        hungry: Boolean
    ): HttpResult<OrderConfirmationJson?> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            // The request object is built inside safeApiCall, so any exception thrown while
            // reading the marker or vehicle fields is handled like a failed call.
            val parkbeeOrderCreate = ParkbeeOrderCreate(
                marker.category.categoryName,
                "android",
                marker.id,
                ParkbeeOrderVehicle(
                    licencePlate.plate,
                    licencePlate.countryPlate,
                    licencePlate.label
                )
            )
            Rest.createParkbeeOrder(
                parkbeeOrderCreate,
                marker.platform,
                hungry
            )
        }
    }

    override fun resetOptions() {
        // Assigning value directly lets this non-suspending function clear both flows;
        // optionsState is not cleared here.
        parkingOptionsFlow.value = null
        selectedOptionsFlow.value = null
    }

    override suspend fun updateSelectedParkingOptions(parkingOptions: ParkingOptions) {
        // Overwrites only the selected options; parkingOptionsFlow keeps the last loaded set.
        selectedOptionsFlow.emit(parkingOptions)
    }

    override fun subscribeParkingOptions(): Flow<ParkingOptions?> {
        // The MutableStateFlow is returned as a read-only Flow, so new collectors immediately
        // receive the current value, which may be null.
        return parkingOptionsFlow
    }

    override fun subscribeSelectedParkingOptions(): Flow<ParkingOptions?> {
        return selectedOptionsFlow
    }
}
