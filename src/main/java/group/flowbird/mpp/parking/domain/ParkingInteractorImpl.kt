/*
 * Turns a chosen point of sale and vehicle into a parking order and drives the backend
 * confirmation, returning a ParkingOrderResult that tells the caller which screen, dialog or error
 * comes next. Orders start from XML templates in the assets. loadOrderFromAsset fills the template
 * and stores it as accountRepository.defaultParkingOrder. Later steps such as
 * handleParkingOptions, updateUserType and the duplicate-ticket retry read that shared order back,
 * so a template load must come first. initParking picks a path by PosCategory. The default path
 * fetches parking options, applies the wording and user-type rules, then routes to direct
 * confirmation, a user-type list, a dialog, or the time or product screens. A successful
 * confirmation is stored in accountRepository.orderConfirmation, and backend errors are mapped to
 * results by toErrorResult.
 */
package group.flowbird.mpp.parking.domain

import android.location.Location
import android.util.Log

import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fragments.AddOnsObject
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.initializers.OrderInitializer
import group.flowbird.mpp.initializers.OrderLongTermTicketInitializer
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.OrderLongTermTicket
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.arrive.Vehicle
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.ParkingRepository
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import group.flowbird.mpp.parking.data.repository.model.UserType
import group.flowbird.mpp.providers.ResourceProvider
import group.flowbird.mpp.reimpl.webservices.parser.ParserXml
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ParkFacilityProvider
import group.flowbird.mpp.utils.StartStopOrderUtils
import group.flowbird.mpp.utils.StreamUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.iso860DurationStringFromSeconds
import group.flowbird.mpp.utils.minus
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Keeps no state of its own: every order, LTT order and confirmation it produces is written to the
 * account repository, and the parking options live in the parking repository.
 */
class ParkingInteractorImpl @Inject constructor(
    private val parkingRepository: ParkingRepository,
    private val flowbirdRepository: FlowbirdRepository,
    private val resourceProvider: ResourceProvider,
    private val uiParamsManager: DynamicUiParamsManager,
    private val parkFacilityProvider: ParkFacilityProvider
) : ParkingInteractor {

    /**
     * Resolved through flowbirdRepository on every access instead of being cached in a field.
     */
    private val accountRepository: AccountRepository
        get() = flowbirdRepository.accountRepository

    /**
     * Returns null when the pos has no parkingData, when the template fails to load, or when
     * either time cannot be parsed. If null comes back after the template has loaded, the
     * populated template is still left as defaultParkingOrder.
     */
    override suspend fun createArriveOrder(
        currentPos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?
    ): Order? {
        val parkingData = currentPos.parkingData ?: return null
        val order = loadOrderFromAsset("new_arrive_order.xml", currentPos, vehicle, currentLocation)
            ?: return null

        // With no logged-in customer the author is set to null.
        val customer = accountRepository.currentCustomer
        order.updateAuthor(customer?.email)
        // Unlike populateOrder, this applies the vehicle whatever the vehicle-visibility UI
        // setting is.
        order.updateVehicle(vehicle)

        order.updatePos(currentPos.id)
        order.updatePosLabel(currentPos.label)
        order.updatePosHours(parkingData.hours)

        // Addition ids come from the shared AddOnsObject: the vehicle size first if it is set,
        // then each other add-on, joined with commas. For example, size "S1" and add-ons "A" and
        // "B" give "S1,A,B"; with no add-ons at all the value is an empty string.
        val ids = mutableListOf<String?>()
        AddOnsObject.vehicleSize?.id?.let(ids::add)
        AddOnsObject.otherAddons.forEach { ids.add(it.id) }
        order.updateAdditionsId(ids.joinToString(","))

        // Only the first image's url is used; with no images the image stays as the template left
        // it.
        parkingData.images?.firstOrNull()?.let { order.updatePosImage(it.url) }
        order.updatePosAddress(parkingData.address)

        // Both times must parse, or the whole order is dropped.
        val startTime =  getDateFromString(parkingData.startTime) ?: return null
        val endTime =  getDateFromString(parkingData.endTime) ?: return null

        order.updateStartTime(formatToServerPattern(startTime))
        order.updateEndTime(formatToServerPattern(endTime))
        // The gap between the two parsed times (for example 10:00 to 12:30) is formatted by
        // iso860DurationStringFromSeconds as the order's duration.
        order.updateDuration((endTime - startTime).iso860DurationStringFromSeconds())

        order.updateProposalId(parkingData.proposalId)
        return order
    }

    override suspend fun initArriveParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean
    ): ParkingOrderResult {
        // A missing order collapses into a generic ShowError with an empty ParkeonApiError.
        val order = createArriveOrder(pos, vehicle, currentLocation)
            ?: return ParkingOrderResult.ShowError(ParkeonApiError())
        return initArriveOrderConfirmation(order, pos, isForce, vehicle, currentLocation)
    }

    /**
     * Used after a duplicate-ticket warning. Arrive and the default branch reuse the order already
     * stored as defaultParkingOrder rather than building a new one, so an earlier init must have
     * stored it; the cast throws if it is null or not an Order.
     */
    override suspend fun initDuplicateTicketParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean
    ): ParkingOrderResult {
        return when (pos.category) {
            PosCategory.ARRIVE -> initArriveOrderConfirmation(
                order = accountRepository.defaultParkingOrder as Order,
                pos = pos,
                isForce = isForce,
                vehicle = vehicle,
                currentLocation = currentLocation
            )
            // Park Bee builds its request again from pos and vehicle, so it needs no stored order.
            PosCategory.PARK_BEE -> initParkBeeParking(pos, vehicle, isForce)
            else -> confirmOrder(
                accountRepository.defaultParkingOrder as Order,
                isForce,
                pos,
                vehicle,
                currentLocation
            )
        }
    }

    /**
     * The park facility id is parsed from area.pndUrl and must be present; requireNotNull throws
     * IllegalArgumentException otherwise.
     */
    override suspend fun initParkingOptions(
        order: Order,
        startTime: String?,
        space: String?,
        noParkingRightsCheck: Boolean
    ): HttpResult<ParkingOptions> {
        val area = order.area
        val car: Car? = order.car
        val pnd = requireNotNull(
            ParkFacilityIdGrabber(area.pndUrl).grabParkFacilityIdNumber()
        )

        val language = resourceProvider.getLanguage()
        // The value sent as countryCode is the car's plate; with no car, both it and the category
        // are null.
        val countryCode = car?.plate
        val vehicleCategory = car?.category

        // RESIDENT's category is sent only when parking preferences are enabled and the customer
        // has no default user-type category, which includes having no customer at all. In every
        // other case null is sent.
        val userTypeCategory = if (uiParamsManager.retrieveUiParams().isParkingPreferencesEnabled) {
            if (accountRepository.currentCustomer?.defaultUserTypeCategory.isNullOrEmpty()) {
                UserTypeCategory.RESIDENT.category
            } else null
        } else null
        return parkingRepository.initParkingOptions(
            pnd, area.id, language, countryCode, vehicleCategory, userTypeCategory, startTime, space,
            noParkingRightsCheck
        )
    }

    /**
     * Works on the first value of the selected-options flow, the narrowed copy written by
     * updateUserType, and on the shared defaultParkingOrder. The checks run in a fixed order:
     * valid fine, start time, stoppable, several user types, PMR, existing permit, then the first
     * user type.
     */
    override suspend fun handleParkingOptions(
        isForce: Boolean,
        noParkingRightsCheck: Boolean,
        pos: Pos?,
    ): ParkingOrderResult {
        val parkingOptions = subscribeSelectedParkingOptions().firstOrNull()
            ?: return ParkingOrderResult.ShowError(ParkeonApiError())
        val order = accountRepository.defaultParkingOrder as Order
        // A valid fine (FPS) blocks parking before any other check, and the result carries the
        // fine's end time.
        if(parkingOptions.isValidFine== true){
            val fpsErrorTypeError = ErrorWording.FPS_DETECTED
            return ParkingOrderResult.ShowValidFpsError(
                parkeonApiError = ParkeonApiError(
                    fpsErrorTypeError.message,
                    responseErrorCode = fpsErrorTypeError.code,
                    specMessageId = fpsErrorTypeError.messageId
                ),
                offsetDateTime = parkingOptions.fineEndTime
            )
        }
        // userTypes must not be empty here: first() throws NoSuchElementException, and it runs
        // before the stoppable branch.
        val userType = parkingOptions.userTypes.first()
        // The start time from the options overwrites the template's before any confirmation path
        // sends the order.
        order.updateStartTime(formatToServerPattern(parkingOptions.startTime))
        // Stoppable orders take their own branch, which never passes noParkingRightsCheck on.
        val isStoppable = order.isStoppable(order.area)
        if (isStoppable) {
            return selectUserTypeAndConfirm(parkingOptions, order, isForce)
        }
        // With more than one user type, the user chooses from the status list.
        if (parkingOptions.userTypes.size > 1) {
            return ParkingOrderResult.GoToParkingStatusList(noParkingRightsCheck)
        }

        // isForce is true when the caller re-enters after a dialog, so the PMR and existing-permit
        // dialogs are shown only once.
        if (order.car?.category.isPmrCategory() && !isForce) {
            return ParkingOrderResult.ShowCMIDialog(
                isRequestDetails = userType.isRequestDetails,
                userType = userType,
                currency = parkingOptions.currency,
                noParkingRightsCheck = noParkingRightsCheck
            )
        }

        if (userType.wordingKeyPrefix == "stockholm.existing_permit.pop_up" && !isForce) {
            return ParkingOrderResult.ShowExistingPermitFound(userType.isPermitExisting, noParkingRightsCheck)
        }
        return handleFirstUserType(parkingOptions, order, noParkingRightsCheck)
    }

    /**
     * When forced, it confirms without selecting a user type. Otherwise it auto-selects only when
     * there is exactly one user type and the car is not PMR, for example [A] with a standard car;
     * anything else goes to the status list.
     */
    private suspend fun selectUserTypeAndConfirm(
        options: ParkingOptions,
        order: Order,
        isForce: Boolean
    ): ParkingOrderResult {
        val userTypes = options.userTypes
        if (isForce) {
            StartStopOrderUtils.prepareStartStopOrder(order)
            return initParkingOrderConfirmation(order)
        }
        if (userTypes.size != 1 || order.car?.category.isPmrCategory()) {
            return ParkingOrderResult.GoToParkingStatusList()
        }

        // Selection narrows the stored options and updates the order statuses before the order is
        // prepared for start/stop.
        selectUserType(userTypes.first())
        StartStopOrderUtils.prepareStartStopOrder(order)
        return initParkingOrderConfirmation(order)
    }

    /**
     * selectUserType, filterUserType and filterUserTypeByOrder all end in updateUserType and
     * differ only in where the id and label come from.
     */
    override suspend fun selectUserType(userType: UserType) {
        updateUserType(userType.id, userType.label)
    }

    override suspend fun filterUserType(id: String, name: String) {
        updateUserType(id, name)
    }

    override suspend fun filterUserTypeByOrder(order: Order) {
        val status = order.status
        updateUserType(status.id, status.name)
    }

    /**
     * Writes the first user type as the order status, then routes. With tariff steps, it goes to
     * the circular time picker when there are no products, or to the product list when there are.
     * With no tariff steps, no pay-by-advance and exactly one product, it confirms the LTT order
     * with that product. Every other case goes to the product list.
     */
    private suspend fun handleFirstUserType(
        parkingOptions: ParkingOptions,
        order: Order,
        noParkingRightsCheck: Boolean
    ): ParkingOrderResult {
        val chosenUserType = parkingOptions.userTypes.firstOrNull()
            ?: return ParkingOrderResult.ShowError(ParkeonApiError())

        order.updateStatus(chosenUserType.id, chosenUserType.label)
        if (chosenUserType.products.isNotEmpty()) {
            // Needs a logged-in customer, since requireNotNull throws otherwise. The code relies
            // on the side effect that stores accountRepository.lttParkingOrder, not on the
            // returned value.
            loadLttOrder(order, requireNotNull(accountRepository.currentCustomer))
        }

        // The theme is null when the order has no area.
        val pointOfSaleTheme = order.area?.let(parkFacilityProvider::getParkFacilityByArea)?.theme
        val hasTariffGeneralInfo = chosenUserType.tariffGeneralInfo.tariffSteps.isNotEmpty()
        if (hasTariffGeneralInfo) {
            return if (chosenUserType.products.isEmpty()) {
                ParkingOrderResult.GoToSelectParkingTimeCircular(pointOfSaleTheme, noParkingRightsCheck)
            } else {
                ParkingOrderResult.GoToSelectParkingProducts(pointOfSaleTheme)
            }
        } else if (!chosenUserType.isPayByAdvanceActive && chosenUserType.products.size == 1) {
            // lttParkingOrder is null here when no products were present earlier or the LTT
            // template failed to parse.
            val parkingOrder = accountRepository.lttParkingOrder
                ?: return ParkingOrderResult.ShowError(ParkeonApiError())
            val product = chosenUserType.products.first()
            parkingOrder.updateProduct(product.productName, product.productLabel, product.startTime)
            return initParkingOrderConfirmation(parkingOrder)
        } else {
            return ParkingOrderResult.GoToSelectParkingProducts(pointOfSaleTheme)
        }
    }

    /**
     * On success the confirmation is stored for the next screen. DUPLICATE_TICKET_FOUND returns
     * the order with isForce = true so the caller can resend it, and ONGOING_LIMIT_EXCEEDED
     * becomes an eligibility result; RESERVATION_TIME_EXPIRED is not mapped here.
     */
    override suspend fun initParkingOrderConfirmation(
        order: Order,
        isForce: Boolean,
        noParkingRightsCheck: Boolean
    ): ParkingOrderResult {
        val result = parkingRepository.initParkingOrderConfirmation(order, isForce, noParkingRightsCheck)
        return when (result) {
            is HttpResult.Success -> {
                accountRepository.orderConfirmation = result.data
                ParkingOrderResult.OrderConfirmationStarted
            }

            is HttpResult.Error -> when (result.parkeonApiError.errorWording) {
                ErrorWording.DUPLICATE_TICKET_FOUND -> ParkingOrderResult
                    .ShowDuplicateTicketForParkingOrderConfirmationInit(
                        order = order,
                        isForce = true
                    )

                ErrorWording.ONGOING_LIMIT_EXCEEDED -> ParkingOrderResult
                    .ParkingEligibility(result.parkeonApiError.errorWording)

                else -> ParkingOrderResult.ShowError(result.parkeonApiError)
            }
        }
    }

    private suspend fun initArriveOrderConfirmation(
        order: Order,
        pos: Pos,
        isForce: Boolean,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?
    ): ParkingOrderResult {
        val manufacturerId = pos.trademark
        // A build-time HARDCODED_PARK_FACILITY, when set, replaces pos.parkCode; toLong throws if
        // that value is not numeric.
        val facilityId = BuildConfig.HARDCODED_PARK_FACILITY?.toLong() ?: pos.parkCode
        val result = parkingRepository.initArriveOrderConfirmationRequest(
            order = order,
            trademark = manufacturerId,
            parkCode = facilityId,
            platform = pos.platform,
            isForce = isForce
        )
        return when (result) {
            is HttpResult.Success -> {
                accountRepository.orderConfirmation = result.data
                // On success the pos is passed along so the Arrive screen can show it.
                ParkingOrderResult.GoToArriveParking(pos)
            }

            is HttpResult.Error -> pos.toErrorResult(vehicle, currentLocation, result)
        }
    }

    /**
     * No location is passed to the error mapping, so a duplicate-ticket result from Park Bee
     * carries a null location.
     */
    internal suspend fun initParkBeeParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        isForce: Boolean
    ): ParkingOrderResult {
        val result = parkingRepository.initParkBeeOrder(pos, vehicle, isForce)
        return when (result) {
            is HttpResult.Success -> {
                accountRepository.orderConfirmation = result.data
                ParkingOrderResult.GoToParkbeeParking(pos)
            }

            is HttpResult.Error -> pos.toErrorResult(vehicle, null, result)
        }
    }

    /**
     * Shared by the minipark path and the duplicate-ticket retry. Errors are mapped with pos,
     * vehicle and location so that a duplicate-ticket result carries everything needed to retry.
     */
    private suspend fun confirmOrder(
        order: Order,
        isForce: Boolean,
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?
    ): ParkingOrderResult {
        return when (val result = parkingRepository.initParkingOrderConfirmation(order, isForce)) {
            is HttpResult.Error -> pos.toErrorResult(vehicle, currentLocation, result)

            is HttpResult.Success -> {
                accountRepository.orderConfirmation = result.data
                ParkingOrderResult.OrderConfirmationStarted
            }
        }
    }

    /**
     * Runs on the IO dispatcher. Every category that creates an order needs a vehicle, because
     * `!!` throws on null. Unsupported categories return NotSupported without a network call, and
     * Park Bee is always started unforced from here.
     */
    override suspend fun initParking(
        pos: Pos,
        vehicle: IdentifiedVehicle?,
        currentLocation: Location?,
        isForce: Boolean,
    ): ParkingOrderResult = withContext(Dispatchers.IO) {
        return@withContext when (pos.category) {
            PosCategory.DEFAULT -> processParkingOrder(pos, vehicle!!, currentLocation, isForce)
            PosCategory.MINIPARK -> initMiniparkOrder(pos, vehicle!!, currentLocation, isForce)
            PosCategory.ARRIVE -> initArriveParking(pos, vehicle!!, currentLocation, isForce)
            PosCategory.ARRIVE_MINIPARK -> ParkingOrderResult.NotSupported
            PosCategory.VARIOFLEX -> initVarioflexParking(pos, vehicle!!, currentLocation)
            PosCategory.HOTEL -> ParkingOrderResult.NotSupported
            PosCategory.STATION -> ParkingOrderResult.NotSupported
            PosCategory.PARKING_AVAILABILITY -> ParkingOrderResult.NotSupported
            PosCategory.POI -> ParkingOrderResult.NotSupported
            PosCategory.PARK_BEE -> initParkBeeParking(pos, vehicle!!, false)
        }
    }

    /**
     * Minipark skips the parking-options step and confirms the template order directly.
     */
    internal suspend fun initMiniparkOrder(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean
    ): ParkingOrderResult {
        val order =
            loadOrderFromAsset("neworder_minipark.xml", pos, vehicle, currentLocation) ?: return ParkingOrderResult.ShowError(
                ParkeonApiError()
            )
        return confirmOrder(order, isForce, pos, vehicle, currentLocation)
    }

    /**
     * Only the template is loaded here; on success it is already stored as defaultParkingOrder for
     * the Varioflex screen, and a failed load returns ShowError.
     */
    internal suspend fun initVarioflexParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?
    ): ParkingOrderResult {
        val order =
            loadOrderFromAsset("neworder_varioflex.xml", pos, vehicle, currentLocation) ?: return ParkingOrderResult.ShowError(
                ParkeonApiError()
            )

        return ParkingOrderResult.GoToVarioflexParking
    }

    /**
     * The charging point must have a non-null, non-empty outlet list: `!!` and first() throw
     * otherwise, and only the first outlet's id is sent.
     */
    override suspend fun initEvCharging(
        pos: Pos, vehicle: IdentifiedVehicle, currentLocation: Location?,
        currentDuration: String?, isForce: Boolean, evChargingPoint: ChargingPoint, className: String,
    ): HttpResult<OrderConfirmationJson> {
        val order =
            loadOrderFromAsset("neworder.xml", pos, vehicle, currentLocation) ?: return HttpResult.Error(ParkeonApiError())
        val evOrderDataRequest = EvOrderDataRequest(
            className, currentDuration, pos.id, null, "1",
            Vehicle(vehicle.plate, vehicle.countryPlate, vehicle.label),
            evChargingPoint.id, evChargingPoint.outlets!!.first().id
        )
        return initEvOrderConfirmation(
            order, isForce, evOrderDataRequest,
            pos, vehicle, currentLocation
        )
    }

    /**
     * The caller gets the raw HttpResult; the lasting effect here is storing the confirmation on
     * success.
     */
    override suspend fun initEvOrderConfirmation(
        order: Order,
        isForce: Boolean,
        evOrderDataRequest: EvOrderDataRequest,
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
    ): HttpResult<OrderConfirmationJson> {
        val result = parkingRepository.initEvOrderConfirmation(
            order,
            isForce,
            evOrderDataRequest
        )
        when (result) {
            is HttpResult.Error -> pos.toErrorResult(vehicle, currentLocation, result)

            is HttpResult.Success -> {
                accountRepository.orderConfirmation = result.data
                ParkingOrderResult.EvOrderConfirmation
            }
        }
        return result
    }

    /**
     * The selected flow holds the options narrowed by updateUserType, while
     * subscribeParkingOptions holds the full list they are derived from.
     */
    override fun subscribeSelectedParkingOptions(): Flow<ParkingOptions?> {
        return parkingRepository.subscribeSelectedParkingOptions()
    }

    override fun subscribeParkingOptions(): Flow<ParkingOptions?> {
        return parkingRepository.subscribeParkingOptions()
    }

    /**
     * Pass-through to the repository with the arguments in the same order.
     */
    override suspend fun getTariffs(
        facilityId: String,
        posId: String,
        userType: String,
        plate: String?,
        startTime: String?
    ) : HttpResult<TariffGeneralInfo>{
        return parkingRepository.getTariffs(facilityId, posId, userType, plate, startTime)
    }

    override suspend fun getExtendedTariffs(
        parkFacilityId: String,
        posNumber: String,
        extendData: OrderExtendData
    ): HttpResult<TariffGeneralInfo> {
        return parkingRepository.getExtendedTariffs(
            parkFacilityId,
            posNumber,
            extendData
        )
    }

    /**
     * The default parking flow: load the template, fetch options with no start time or space and
     * noParkingRightsCheck false, then run the local userTypeCheck.
     */
    internal suspend fun processParkingOrder(
        pos: Pos,
        vehicle: IdentifiedVehicle?,
        currentLocation: Location?,
        isForce: Boolean,
    ): ParkingOrderResult {
        val order =
            loadOrderFromAsset("neworder.xml", pos, vehicle, currentLocation) ?: return ParkingOrderResult.ShowError(
                ParkeonApiError()
            )

        val area = order.area
        val car: Car? = order.car
        val pnd = requireNotNull(
            ParkFacilityIdGrabber(area.pndUrl).grabParkFacilityIdNumber()
        )

        val language = resourceProvider.getLanguage()
        val countryCode = car?.plate
        val vehicleCategory = car?.category

        val userTypeCategory = if (uiParamsManager.retrieveUiParams().isParkingPreferencesEnabled) {
            if (accountRepository.currentCustomer?.defaultUserTypeCategory.isNullOrEmpty()) {
                UserTypeCategory.RESIDENT.category
            } else null
        } else null

        val result = parkingRepository.initParkingOptions(
            pnd, area.id, language, countryCode, vehicleCategory, userTypeCategory,
            noParkingRightsCheck = false
        )

        // A network error returns at once, while a successful response may still carry null data,
        // which userTypeCheck treats as refused.
        val parkingOptions = when (result) {
            is HttpResult.Error -> return ParkingOrderResult.ShowError(result.parkeonApiError)
            is HttpResult.Success -> result.data
        }
        // A forced rotation refuses parking before any user-type logic runs.
        if (parkingOptions?.forcedRotation() == true) {
            return ParkingOrderResult.ParkingRefusedDueToForceRotation
        }
        val parkingUserType = parkingOptions?.userTypes?.firstOrNull()

        val parkingPreferencesEnabled = uiParamsManager.retrieveUiParams().isParkingPreferencesEnabled
        // With no customer or no default category, getByKey receives null.
        val defaultCategory = UserTypeCategory.getByKey(accountRepository.currentCustomer?.defaultUserTypeCategory)

        // Checks run in order. A non-empty wording on a non-PMR user type decides first: the
        // existing-permit key shows the permit dialog when there is a single user type and the
        // call is unforced, otherwise it continues; the Lyon pollution key continues; any other
        // key becomes ParkingMotorcycleRefused with that key. Null or empty options are refused. A
        // single user type with no tariff steps and no products is refused unless the vehicle is a
        // motorcycle or PMR, or the order is stoppable.
        suspend fun userTypeCheck(userType: UserType?): ParkingOrderResult {
            val isMotorcycle = vehicleCategory == VehicleCategory.MOTORCYCLE.identifier
            val isPmr = vehicleCategory == VehicleCategory.PMR.identifier

            val wordingFromBE = userType?.wordingKeyPrefix
            // PMR vehicles skip the wording checks here
            if (wordingFromBE.isNotNullOrEmpty() && !isPmr) {
                if (wordingFromBE == "stockholm.existing_permit.pop_up") {
                    // handleParkingOptions reads the selected options from the repository flow,
                    // not this local parkingOptions.
                    return if (parkingOptions!!.userTypes.size == 1 && !isForce) {
                        ParkingOrderResult.ShowExistingPermitFound(parkingUserType!!.isPermitExisting, false)
                    } else handleParkingOptions(isForce = isForce)
                } else if (wordingFromBE == "lyon_resident.specific_period.pop_up.pollution") {
                    return handleParkingOptions()
                } else {
                    return ParkingOrderResult.ParkingMotorcycleRefused(wordingFromBE!!)
                }
            } else if (parkingOptions == null
                || parkingOptions.userTypes.isNullOrEmpty()
            ) {
                return ParkingOrderResult.ParkingRefused
            } else if (parkingOptions.userTypes.count() == 1
                && userType?.tariffGeneralInfo?.tariffSteps.isNullOrEmpty()
                && userType?.products.isNullOrEmpty()
                && !isMotorcycle
                && !isPmr
                && !order.isStoppable(order.area)
            ) {
                //user types exists but there are no parking options for this pos
                return ParkingOrderResult.ParkingRefused
            }
            // A null result means every user type is resident. With preferences enabled and a
            // default category other than RESIDENT (null included), the user must first declare
            // residency.
            val firstNonResidentCategory = parkingOptions.userTypes.firstOrNull {
                UserTypeCategory.getByKey(it.category) != UserTypeCategory.RESIDENT
            }

            return if (parkingPreferencesEnabled
                && firstNonResidentCategory == null
                && defaultCategory != UserTypeCategory.RESIDENT
            ) {
                ParkingOrderResult.ShowResidentRequired
            } else handleParkingOptions(pos = pos)
        }
        return userTypeCheck(parkingUserType)
    }

    /**
     * Shared error mapping for pos-based flows. A duplicate ticket returns this pos, vehicle and
     * location with isForce = true for the retry, and it also maps RESERVATION_TIME_EXPIRED, which
     * initParkingOrderConfirmation does not.
     */
    private fun Pos.toErrorResult(
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        result: HttpResult.Error
    ): ParkingOrderResult = when (result.parkeonApiError.errorWording) {
        ErrorWording.DUPLICATE_TICKET_FOUND -> ParkingOrderResult
            .ShowDuplicateTicketFound(this, vehicle, currentLocation, isForce = true)
        ErrorWording.ONGOING_LIMIT_EXCEEDED -> ParkingOrderResult
            .ParkingEligibility(result.parkeonApiError.errorWording)
        ErrorWording.RESERVATION_TIME_EXPIRED -> ParkingOrderResult
            .ShowCreationExpiredError(result.parkeonApiError.errorWording)
        else -> ParkingOrderResult.ShowError(result.parkeonApiError)
    }

    /**
     * True only when the identifier maps to PMR; null or unknown identifiers give false whenever
     * getByIdentifier does not return PMR for them.
     */
    private fun String?.isPmrCategory() =
        VehicleCategory.getByIdentifier(this) == VehicleCategory.PMR

    /**
     * Narrows the full options to the user types whose id matches and stores that as the selected
     * options. For example, [A, B] with id B stores [B], and an unknown id stores an empty list.
     * Nothing is stored when there are no options yet. Then it writes the status on both the
     * default and the LTT order when they exist.
     */
    private suspend fun updateUserType(userTypeId: String, userTypeLabel: String) {
        parkingRepository.subscribeParkingOptions().firstOrNull()?.let { parkingOptions ->
            parkingRepository.updateSelectedParkingOptions(
                parkingOptions.copy(
                    userTypes = parkingOptions.userTypes.filter { it.id == userTypeId }
                )
            )
        }

        (accountRepository.defaultParkingOrder as? Order)?.updateStatus(userTypeId, userTypeLabel)
        accountRepository.lttParkingOrder?.updateStatus(userTypeId, userTypeLabel)
    }

    /**
     * Runs on the IO dispatcher. Asset, parse and cast exceptions are caught, logged and reported,
     * and the call then returns null. defaultParkingOrder is overwritten on every call, set to
     * null when loading fails.
     */
    internal suspend fun loadOrderFromAsset(
        fileName: String,
        pos: Pos,
        vehicle: IdentifiedVehicle?,
        location: Location?
    ): Order? = withContext(Dispatchers.IO) {
        val result = runCatching {
            resourceProvider.getAsset(fileName).use { inputStream ->
                ParserXml<Order>().apply {
                    setInitializer(OrderInitializer::class.java)
                }.parse(StreamUtils.inputStreamToString(inputStream)) as Order
            }
        }
        result.exceptionOrNull()?.let { ex ->
            Log.e("Init parking order", fileName, ex)
            CrashlyticsManager.report(ex)
        }

        return@withContext result.getOrNull()
            .also { order -> accountRepository.defaultParkingOrder = order?.let { it.populateOrder(pos, vehicle, location) } }
    }

    /**
     * Without a location, latitude and longitude are null and the area distance is 0. With vehicle
     * visibility off, the car is cleared and the default user type becomes the status; otherwise
     * the vehicle is applied.
     */
    private fun Order.populateOrder(
        pos: Pos,
        vehicle: IdentifiedVehicle?,
        location: Location?
    ): Order = apply {
        updateLatitude(location?.latitude)
        updateLongitude(location?.longitude)
        updateArea(Area(pos, location?.distanceTo(pos.toLocation()) ?: 0F))

        if (!uiParamsManager.retrieveUiParams().isVehicleVisibilityEnabled) {
            updateCar(null)
            val defaultUserType = group.flowbird.mpp.model.UserType.getDefault()
            updateStatus(defaultUserType.id, defaultUserType.name)
        } else {
            updateVehicle(vehicle)
        }

        // The phone is set if either SMS reminders or SMS acknowledgement is on, and each flag
        // that is off removes its own part. For example, reminder off and acknowledgement on
        // removes the reminder but keeps the phone; both off removes both and clears the phone.
        accountRepository.currentCustomer?.let { customer ->
            if (customer.isSMSReminder) updatePhoneNumber(customer.phoneReminder)
            else removeReminder()

            if (customer.isAcknowledgeSMS) updatePhoneNumber(customer.phoneReminder)
            else {
                removeConfirmation()
                if (!customer.isSMSReminder) updatePhoneNumber(null)
            }

            // A push token is sent only when push reminders are on and the token is non-empty;
            // email is sent only when email reminders are on.
            if (customer.isReminderPush && !customer.pushToken.isNullOrEmpty()) {
                updateToken(customer.pushToken)
            } else
                updateToken(null)
            if (customer.isEmailReminder) {
                updateEmailReminder(customer.email)
            } else
                updateEmailReminder(null)
        }
    }

    /**
     * Builds the long-term-ticket order from its own template by copying car, status, area,
     * language, space, redeem code and product from the main order. lttParkingOrder is overwritten
     * even when parsing fails, and is then set to null.
     */
    private suspend fun loadLttOrder(order: Order, customer: CustomerModel): OrderLongTermTicket? = withContext(Dispatchers.IO) {
        val result = runCatching {
            resourceProvider.getAsset("newlttorder.xml").use { inputStream ->
                ParserXml<OrderLongTermTicket>().apply {
                    setInitializer(OrderLongTermTicketInitializer::class.java)
                }.parse(StreamUtils.inputStreamToString(inputStream)) as OrderLongTermTicket
            }
        }
        result.exceptionOrNull()?.let { ex ->
            Log.e("Init parking LTT order", "newlttorder.xml", ex)
            CrashlyticsManager.report(ex)
        }

        accountRepository.lttParkingOrder = result.getOrNull()?.apply {
            updateCar(order.car)
            updateStatus(order.status)

            updatePnd(order.area)
            updateLanguage(order.language)
            updateSpace(order.space)
            updateRedeemCode(order.redeemCode)
            updateProduct(order.productName, order.productRealName, order.startTime)

            // Applies the same push-token and email rules as populateOrder.
            updateToken(customer.pushToken.takeIf { customer.isReminderPush && it?.isNotEmpty() == true })
            updateEmailReminder(customer.email.takeIf { customer.isEmailReminder })
        }
        return@withContext result.getOrNull()
    }
}
