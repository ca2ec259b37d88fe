/*
 * Runs the order flow that starts when a point of sale is picked on the map, and shows the dialogs
 * that flow needs. onPosPick replaces the account repository's current order with a fresh one and
 * branches on the POS type. Pay-by-space and varioflex POS go to their own fragments, and minipark
 * creates an order at once. Any other POS may ask the server for user types and then a product
 * catalog before an order is created. The singleton's fields carry the picked POS, preselected
 * time, user types and the pending orderCall and catalogCall across these asynchronous steps.
 * Calls enqueued with the activity as Callback come back through onSuccessResponse and
 * onUnSuccessResponse, which match them against those fields.
 */
package group.flowbird.mpp.helpers

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.AddOnsObject
import group.flowbird.mpp.fragments.InvalidsCardFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.account.productOrder.AccountSelectProductOrderFragment
import group.flowbird.mpp.fragments.parking.ParkingPayBySpaceFragment
import group.flowbird.mpp.fragments.parking.VarioflexFragment
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.UserTypes
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.BaseRest
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Currency

/**
 * A singleton, so its fields are shared by every caller. A new pick overwrites orderCall and
 * catalogCall, and a response to an older call then matches neither field, so it is left to the
 * caller.
 */
object MapActivityHelper {

    /**
     * Set by the minipark and generic branches of startPosFlow. handleUserTypes reads it to detect
     * start/stop POS, and the duplicate-ticket retry in onUnSuccessResponse reads it to rebuild
     * the minipark order.
     */
    private var selectedPos: Pos? = null

    /**
     * Stored by onPosPick and only read when handleProductList passes it to treatCatalog, so it
     * keeps its value until the next pick.
     */
    private var preselectedTime: String? = null
    /**
     * The order-creation call whose response this object handles. onSuccessResponse and
     * onUnSuccessResponse compare incoming calls with it.
     */
    private var orderCall: Call<OrderConfirmationJson>? = null
    /**
     * The pending catalog call. onSuccessResponse compares incoming calls with it and routes a
     * match to handleProductList.
     */
    private var catalogCall: Call<ProductList>? = null
    /**
     * Only assigned in handleUserTypes and never reset here, so handleProductList receives the
     * value from the latest handleUserTypes run, even on the catalog path that started without
     * user types.
     */
    var userTypes: UserTypes? = null
        private set

    /**
     * Runs the caller's cancel action and ignores the dialog and button index. Unlike
     * onCancelClick, it does not dismiss the dialog itself.
     */
    private fun onPermitCancel(onNegativeClick: () -> Unit, dialog: DialogInterface, which: Int) {
        onNegativeClick()
    }

    /**
     * Runs the caller's confirm action only. The dialog is not dismissed here.
     */
    private fun onPermitConfirm(onPositiveClick: () -> Unit, dialog: DialogInterface, which: Int) {
        onPositiveClick.invoke()
    }

    /**
     * Asks the user to confirm before continuing with a permit-type status. The wording depends on
     * whether a permit already exists, and each button forwards to the matching callback.
     */
    fun showPermitDialog(
        context: Context,
        uiParams: UiParams,
        isPermitExist: Boolean,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit
    ) {

        // Existing permit: no title (null) and the "found" text. No permit: both a title and the
        // "not found" text, as a pair destructured into the two ids.
        val (popUpTitleId, popUpMessageId) = if (isPermitExist) {
            null to R.string.stockholm_existing_permit_pop_up_found_text
        } else {
            R.string.stockholm_existing_permit_pop_up_not_found_title to R.string.stockholm_existing_permit_pop_up_not_found_text
        }

        // Popup takes a nullable title id, so the existing-permit case shows a message with no
        // title.
        val popup = Popup(context, uiParams, popUpTitleId)
        popup.setMessage(popUpMessageId)
        popup.setPositiveButton(R.string.parkings_create_ticket_confirmation_affirmative_button) { dialog, which ->
            onPermitConfirm(onPositiveClick, dialog, which)
        }
        popup.setNegativeButton(R.string.general_cancel) { dialog, which ->
            onPermitCancel(onNegativeClick, dialog, which)
        }
        popup.show()
    }


    /**
     * Runs the action before dismissing, so the action still sees the dialog open; the order of
     * these two steps is what distinguishes it from onPermitConfirm.
     */
    private fun onConfirmClick(
        positiveButtonAction: () -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        positiveButtonAction.invoke()
        dialog.dismiss()
    }

    /**
     * A no-op click handler, used as the OK button of the eligibility popup.
     */
    private fun ignoreClick(dialog: DialogInterface, which: Int) {

    }

    /**
     * The cancel action is optional and skipped when null; the dialog is dismissed either way.
     */
    private fun onCancelClick(
        negativeButtonAction: (() -> Unit)?,
        dialog: DialogInterface,
        which: Int
    ) {
        negativeButtonAction?.invoke()
        dialog.dismiss()
    }

    /**
     * Shows the accessibility/user-type confirmation popup. Its title and message come from
     * resources named after the user type's wordingKeyPrefix, and the FPS amount may be appended.
     * Confirm runs the action and dismisses, and cancel runs the optional action and dismisses.
     */
    fun showCmiDialog(
        activity: AbstractActivity,
        userType: UserType,
        userTypes: UserTypes,
        positiveButtonAction: () -> Unit,
        negativeButtonAction: (() -> Unit)? = null
    ) {
        val popup = Popup(
            activity,
            R.drawable.ic_logo_cmi_circle,
            activity.uiParams.themeColor,
            activity.uiParams.inputHintTextColor,
            activity.uiParams.listItemHeaderColor
        )

        // Fall back to the PMR labels if the resources are not found
        val titleKey = userType.wordingKeyPrefix + ".title"
        // getIdentifier returns 0 when no string resource has that name. For a prefix "abc", this
        // looks up the resource named "abc.title".
        val titleResId = activity.resources.getIdentifier(titleKey, "string", activity.packageName)
        BkLog.d("WORDING", String.format("Prefix = %s, key = %s, id = %d", userType.wordingKeyPrefix, titleKey, titleResId))
        val popupTitle: CharSequence? = if (titleResId != 0) {
            activity.getTranslatedString(titleResId)
        } else {
            // With no packaged resource, the key is translated with the general PMR category label
            // passed as its second argument. A null result falls back to the PMR pop-up title.
            activity.getTranslatedString(titleKey, activity.getTranslatedString(R.string.general_category_pmr_label))
                ?: activity.getTranslatedString(R.string.parking_pmr_pop_up_title)
        }

        val messageKey = userType.wordingKeyPrefix + ".message"
        val messageResId = activity.resources.getIdentifier(messageKey, "string", activity.packageName)
        BkLog.d("WORDING", String.format("Prefix = %s, key = %s, id = %d", userType.wordingKeyPrefix, messageKey, messageResId))
        // Same lookup as the title, with the key "<prefix>.message" and the PMR pop-up message as
        // both fallbacks.
        val popupMessage: CharSequence? = if (messageResId != 0) {
            activity.getTranslatedString(messageResId)
        } else {
            activity.getTranslatedString(messageKey, activity.getTranslatedString(R.string.parking_pmr_pop_up_message))
                ?: activity.getTranslatedString(R.string.parking_pmr_pop_up_message)
        }
        // Message layout: the title in bold coloured HTML, a blank line, the message, a line
        // break, then optionally the FPS amount.
        val finalString = SpannableStringBuilder()
        finalString.append(ApplicationUtils.formatHtmlString("<b><font color='#10346c'>$popupTitle</font></b>"))
        finalString.append('\n')
        finalString.append('\n')
        finalString.append(popupMessage)
        finalString.appendLine()
        // The FPS amount is added only when FPS is enabled in the UI params and active for these
        // user types. A missing amount is shown as "0", and Currency.getInstance throws for a
        // currency code it does not recognise.
        if (activity.uiParams.isFPSEnabled && userTypes.isFpsActive) {
            val sanitizedFpsAmount = userTypes.fpsAmount ?: "0"
            val currency = Currency.getInstance(userTypes.currency)
            finalString.append(ParkeonUtils.adaptCurrencyPositionToSymbol(sanitizedFpsAmount, currency))
        }

        popup.setMessage(finalString)
        popup.setPositiveButton(R.string.general_confirm) { dialog, which -> onConfirmClick(positiveButtonAction, dialog, which) }
        popup.setNegativeButton(R.string.general_cancel) { dialog, which -> onCancelClick(negativeButtonAction, dialog, which) }
        // The popup is only shown while the activity is not finishing. The message is centred
        // after show(), and the safe call skips this if no message view is found.
        if (!activity.isFinishing) {
            popup.show()
            popup.findViewById<TextView>(android.R.id.message)?.gravity = Gravity.CENTER
        }
    }

    /**
     * Returns null when the repository holds no order or holds something other than an Order.
     */
    private fun getCurrentOrder(activity: AbstractActivity) =
        activity.repository.accountRepository.currentOrder as? Order

    /**
     * Replaces the current order with a new one built for the current customer, carrying the last
     * location, the POS data and either the chosen vehicle or no car with the default status.
     * Every step is safe-called, so if InitUtils returns null the current order becomes null and
     * later getCurrentOrder calls return null.
     */
    private fun applyPosToOrder(
        pos: Pos,
        resources: Resources,
        repository: FlowbirdRepository,
        uiParams: UiParams,
        vehicleToSelect: IdentifiedVehicle?,
        lastLocation: Location?
    ) {
        val initNewOrder = InitUtils.initNewOrder(
            resources,
            repository.accountRepository.currentCustomer,
            null
        )
        // With no last location, latitude and longitude are both set to null.
        initNewOrder?.updateLatitude(lastLocation?.latitude)
        initNewOrder?.updateLongitude(lastLocation?.longitude)
        initNewOrder?.updatePosData(pos)
        if (uiParams.isVehicleVisibilityEnabled.not()) {
            initNewOrder?.updateCar(null)
            initNewOrder?.updateStatus(UserType.getDefault())
        } else {
            initNewOrder?.updateVehicle(vehicleToSelect)
        }
        repository.accountRepository.currentOrder = initNewOrder
    }

    /**
     * Creates an off-street order in the owner's lifecycle scope, so the request is cancelled with
     * the owner. A success with data calls doOnCompleted, and a success without data calls neither
     * callback. A duplicate-ticket error shows a dialog whose submit repeats the request with
     * allowDuplicate true. Any other error goes to doOnError.
     */
    @JvmStatic
    fun initOffStreetOrderConfirmationRequest(
        activity: AbstractActivity,
        currentPos: Pos,
        order: Order,
        allowDuplicate: Boolean = false,
        doOnCompleted: ((OrderConfirmationJson) -> Unit),
        doOnError: (ParkeonApiError) -> Unit,
        lifecycleOwner: LifecycleOwner
    ) {
        val liveDataResult = lifecycleOwner.lifecycleScope.launch {
            val newOrderResult = BaseRepository.safeApiCall {
                Rest.orderCreateForPlatform(
                    order,
                    allowDuplicate,
                    currentPos.trademark,
                    BuildConfig.HARDCODED_PARK_FACILITY?.toLong()
                        ?: currentPos.parkCode,
                    currentPos.platform
                )
            }

            if (newOrderResult is HttpResult.Success) {
                newOrderResult.data?.let(doOnCompleted)
            } else if (newOrderResult is HttpResult.Error) {
                // Maps the API error to a user message resource using the order error table, so
                // the duplicate case can be recognised by its resource id.
                val errorResId =
                    UserErrorProvider.getUserErrorMessageResID(
                        newOrderResult.parkeonApiError,
                        Constants.ORDER_ERRORS
                    )

                if (errorResId == R.string.parkings_create_ticket_confirmation_duplicate_tickets_found) {
                    val dialog = DuplicateTicketDialog(activity,
                        object : DuplicateTicketDialog.OnSubmitDuplicateTicketListener {
                            override fun onSubmitDuplicateTicket() {
                                // The same request again with allowDuplicate set to true, and the
                                // same callbacks and owner, so the server accepts the duplicate on
                                // the second attempt.
                                initOffStreetOrderConfirmationRequest(
                                    activity,
                                    currentPos,
                                    order,
                                    true,
                                    doOnCompleted,
                                    doOnError,
                                    lifecycleOwner
                                )
                            }

                        }, activity.uiParams)
                    activity.displayDialog(dialog)
                } else {
                    doOnError(newOrderResult.parkeonApiError)
                }
            }
        }

        // with() brings the ProgressBarJobUtils extension into scope, which ties progress-bar
        // visibility to the launched job.
        with(ProgressBarJobUtils) {
            liveDataResult.manageProgressbarVisibility()
        }
    }


    /**
     * Picks a POS in a map.
     * Will decide what to do depending on POS type
     *
     * @param context Context activity
     * @param pos Selected POS
     * @param vehicleToSelect Vehicle to select
     * @param parkedTime Selected time for create ticket
     * @param lastLocation Current location
     */
    fun onPosPick(
        context: AbstractActivity,
        pos: Pos,
        vehicleToSelect: IdentifiedVehicle?,
        parkedTime: String? = null,
        lastLocation: Location? = null,
    ) {
        // The time is kept in the singleton because it is only used later, when the catalog
        // response reaches handleProductList.
        preselectedTime = parkedTime
        startPosFlow(context, pos, vehicleToSelect, lastLocation)
    }

    /**
     * Always rebuilds the current order from the POS first, then picks a branch in a fixed order.
     * payBySpace is tested before the category, so a pay-by-space POS never reaches the varioflex
     * or minipark branches.
     */
    private fun startPosFlow(
        context: AbstractActivity,
        pos: Pos,
        vehicleToSelect: IdentifiedVehicle?,
        lastLocation: Location?
    ) {
        applyPosToOrder(
            pos,
            context.resources,
            context.flowbirdRepository,
            context.uiParams,
            vehicleToSelect,
            lastLocation
        )
        if (pos.payBySpace) { // Is PBS?

            // The POS is handed to ParkingPayBySpaceFragment as a Parcelable under this key.
            val bundle = Bundle().apply {
                putParcelable("POS_BUNDLE_KEY", pos)
            }

            context.goToFragment(
                ParkingPayBySpaceFragment::class.java.canonicalName,
                bundle,
                false
            )

        } else if (pos.category == PosCategory.VARIOFLEX) {
            // The varioflex screen confirms the default parking order, made from its own template.
            context.repository.accountRepository.defaultParkingOrder =
                InitUtils.initEmptyOrderVarioflex(context, getCurrentOrder(context))?.apply { updatePosData(pos) }
            // Location.distanceTo gives metres, so a user 250 m away yields Area(pos, 250.0).
            // Without a last location the distance is 0.
            val area = Area(
                pos, lastLocation?.distanceTo(
                    pos.toLocation()
                ) ?: 0.0f
            )
            context.goToFragment(
                VarioflexFragment::class.java.name, Bundle().apply {
                    putSerializable("com.parkeon-mpp.androidapp.pbs_letter", area)
                }, false
            )
        } else if (pos.category == PosCategory.MINIPARK) {
            // Remembered so that a duplicate-ticket retry in onUnSuccessResponse can create the
            // minipark order again.
            selectedPos = pos
            callMiniParkOrderCreate(context, pos)
        } else { // Not PBS
            // Nothing happens if no order could be built for the current customer.
            val order = getCurrentOrder(context)
            if (order != null) {
                selectedPos = pos

                val car = order.car
                // A park facility id is only extracted when the order has a car. With no car or no
                // id, the catalog is requested without user types, which uses the default user
                // type.
                val parkFacilityId =
                    if (car != null) ParkFacilityIdGrabber(pos.id).grabParkFacilityIdNumber() else null
                if (car == null || parkFacilityId == null)
                    startCatalogRequest(context, null)
                else {
                    val posId = pos.posNumber
                    context.displayProgressDialog()
                    val application = context.applicationContext as ApplicationParkeon
                    val apiLanguage = application.language
                    // This call is enqueued with its own callback and is not stored in orderCall
                    // or catalogCall, so onSuccessResponse never sees it.
                    val call = Rest.getUserTypes(
                        parkFacilityId,
                        posId!!,
                        apiLanguage,
                        car.plate,
                        car.category
                    )
                    call.enqueue(object : Callback<UserTypes> {
                        override fun onResponse(
                            call: Call<UserTypes>,
                            response: Response<UserTypes>
                        ) {
                            context.hideProgressDialog()
                            // On success the order takes the server's start time. A null body ends
                            // the flow here, with the progress dialog already hidden.
                            if (response.isSuccessful) {
                                val userTypes = response.body()
                                if (userTypes != null) {
                                    order.updateStartTime(userTypes.startTime)
                                    // Only when exactly one status is returned and it carries the
                                    // permit wording prefix does the permit dialog come first.
                                    // Confirming continues to handleUserTypes, and cancelling ends
                                    // the flow.
                                    if (userTypes.statusList.size == 1 &&
                                        userTypes.statusList.first().wordingKeyPrefix == EXISTING_PERMIT_WORDING_KEY_PREFIX
                                    ) {
                                        showPermitDialog(
                                            context,
                                            context.uiParams,
                                            userTypes.statusList.first().isPermitExisting,
                                            onPositiveClick = {
                                                handleUserTypes(context, userTypes, car.category)
                                            },
                                            onNegativeClick = {
                                                // do nothing
                                            }
                                        )
                                    } else {
                                        handleUserTypes(context, userTypes, car.category)
                                    }
                                }
                            } else {
                                // An error response is only shown to the user when the car is in
                                // the accessible category and the error wording is "PMR not
                                // available". Any other error ends silently.
                                if (car.category == PosClassType.ACCESSIBLE.cls) {
                                    val error = ParkeonApiError(response)
                                    val pmrNotAvailable = ErrorWording.PARKING_PMR_NOT_AVAILABLE
                                    if (error.errorWording == pmrNotAvailable) {
                                        context.displayAlertDialog(
                                            pmrNotAvailable.messageId,
                                            pmrNotAvailable.titleId,
                                            null,
                                            null,
                                            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                                        )
                                    }
                                }
                            }
                        }

                        // A network failure only hides the progress dialog, and the flow stops.
                        override fun onFailure(call: Call<UserTypes>, t: Throwable) {
                            context.hideProgressDialog()
                        }
                    })
                }
            }
        }

    }

    /**
     * Stores the user types and then chooses the next step. An empty status list shows the
     * no-free-time dialog, and a start/stop POS goes to the start/stop flow. An accessible car
     * gets the CMI confirmation first, and every other case requests the catalog for these user
     * types.
     */
    private fun handleUserTypes(
        context: AbstractActivity,
        result: UserTypes,
        carCategory: String,
    ) {
        this.userTypes = result
        val remoteStatusItems = result.statusList

        if (remoteStatusItems.isEmpty()) {
            showNoFreetimeDialog(context)
        } else {
            val pos = selectedPos
            // The comparison with true treats a null selectedPos as not start/stop.
            if (pos?.startStop == true) {
                startStartStopFlow(context, result)
                context.hideProgressDialog()
            } else {
                when (carCategory) {
                    PosClassType.ACCESSIBLE.cls -> {
                        // Only an explicit true for request details goes to the invalids card
                        // screen. False or null requests the catalog instead.
                        val onConfirmClickAction: () -> Unit = if (remoteStatusItems.first().isRequestDetails == true) {
                            {
                                context.goToFragment(
                                    InvalidsCardFragment::class.java.canonicalName,
                                    Bundle().apply {
                                        putSerializable("com.parkeon-mpp.androidapp.user_type", remoteStatusItems.first())
                                        // The userTypes property here is the value assigned to
                                        // result at the top of this method, so both bundle entries
                                        // come from the same response.
                                        putSerializable("com.parkeon-mpp.androidapp.user_types", userTypes)
                                    },
                                    false
                                )
                            }
                        } else {
                            {
                                startCatalogRequest(context, result)
                            }
                        }
                        showCmiDialog(
                            activity = context,
                            userType = remoteStatusItems.first(),
                            userTypes = result,
                            positiveButtonAction = {
                                onConfirmClickAction()
                            }
                        )
                    }
                    else -> {
                        startCatalogRequest(context, result)
                    }
                }
            }
        }
    }

    /**
     * Stores whatever call treatStartStopStatusList returns and shows progress only when there is
     * one. This method does not enqueue the call itself.
     */
    private fun startStartStopFlow(context: AbstractActivity, userTypes: UserTypes) {
        orderCall = NavigationUtils.treatStartStopStatusList(
            context,
            userTypes,
            getCurrentOrder(context)
        )
        orderCall?.let {
            context.displayProgressDialog()
        }
    }

    /**
     * Requests the product catalog, and both paths enqueue with the activity as
     * Callback<ProductList>, whose response is expected back in onSuccessResponse. With user
     * types, treatStatus builds the call from the current order. Without them, the call is built
     * from identifiers parsed out of the order area's pndUrl.
     */
    internal fun startCatalogRequest(activity: AbstractActivity, userTypes: UserTypes?) {
        if (userTypes != null) {
            val order = getCurrentOrder(activity)
            order?.let {
                catalogCall = NavigationUtils.treatStatus(
                    activity, userTypes, null, order
                )
            }
            catalogCall?.let {
                activity.displayProgressDialog()
                // The unchecked cast requires the activity to implement Callback<ProductList>.
                // Otherwise it throws ClassCastException.
                it.enqueue(activity as Callback<ProductList>)
            }
        } else {
            val order = getCurrentOrder(activity)
            order?.let { order ->
                val parkFacilityIdGrabber = ParkFacilityIdGrabber(order.area.pndUrl)
                // If either the facility number or the POS number cannot be extracted from the
                // URL, nothing is requested and no progress is shown.
                val parkFacilityNumber = parkFacilityIdGrabber.grabParkFacilityIdNumber()
                if (parkFacilityNumber != null) {
                    val posNumber = parkFacilityIdGrabber.grabPosNumber()
                    if (posNumber != null) {
                        // Uses the default user type. The language is the customer's own when
                        // known, otherwise the application's, and the plate may be null.
                        catalogCall =
                            Rest.getCatalog(
                                parkFacilityNumber,
                                posNumber,
                                UserType.getDefault(),
                                activity.repository.accountRepository.currentCustomer?.person?.language
                                    ?: (activity.applicationContext as ApplicationParkeon).language,
                                null,
                                order.car?.plate
                            )
                        if (catalogCall != null) {
                            activity.displayProgressDialog()
                            catalogCall?.enqueue(activity as Callback<ProductList>)
                        } else {
                            // With no call to make, the catalog step is treated as having returned
                            // nothing, and handleProductList goes straight to treatCatalog.
                            handleProductList(activity, null)
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds a minipark order from the current order and the given POS, stores it as the current
     * order and enqueues its creation with the activity as Callback<OrderConfirmationJson>. If
     * InitUtils returns null nothing happens. It is also the duplicate-ticket retry path.
     */
    fun callMiniParkOrderCreate(context: AbstractActivity, selectedPos: Pos) {
        val currentOrder = getCurrentOrder(context)
        val order = InitUtils.initEmptyOrderMinipark(
            context,
            currentOrder
        )

        order?.let { // Create order
            order.updatePosData(selectedPos)
            context.repository.accountRepository.currentOrder = order
            context.displayProgressDialog()
            orderCall = Rest.orderCreate(order)
            orderCall?.enqueue(context as Callback<OrderConfirmationJson>)
        }
    }

    /**
     * A single-button error dialog stating that no free time is available, shown through the
     * activity.
     */
    private fun showNoFreetimeDialog(context: AbstractActivity) {
        val popup = ParkeonUtils.createErrorDialog(
            context,
            R.string.parkings_create_ticket_no_freetime_available_error,
            context.uiParams.themeColor,
            context.uiParams.themeColor
        )
        popup.setNegativeButton(android.R.string.ok)
        context.displayDialog(popup)
    }

    /**
     * Builds an off-street order from the POS parking data and the currently selected add-ons. It
     * returns null when there is no parking data, or when either the start or the end time cannot
     * be parsed.
     */
    fun getEmptyOrder(
        activity: AbstractActivity,
        currentPos: Pos,
        vehicleToSelect: IdentifiedVehicle
    ): Order? {
        return if (currentPos.parkingData == null) {
            null
        } else {

            val customer = activity.repository.accountRepository.currentCustomer

            val order = InitUtils.initEmptyOrderOffStreet(activity)
            order.updateAuthor(customer?.email)
            order.updateVehicle(vehicleToSelect)
            order.updatePos(currentPos.id)
            order.updatePosLabel(currentPos.label)
            order.updatePosHours(currentPos.parkingData.hours)

            // The vehicle size id, if any, comes first, then every other add-on id. For example
            // "vs1,a2,a3", or an empty string when nothing is selected.
            val productIds = mutableListOf<String>()
            val vs = AddOnsObject.vehicleSize
            if (vs?.id != null) {
                productIds.add(vs.id)
            }
            AddOnsObject.otherAddons.forEach { addonsObject ->
                productIds.add(addonsObject.id)
            }
            order.updateAdditionsId(productIds.joinToString(","))

            currentPos.parkingData.images?.firstOrNull()?.let {
                order.updatePosImage(it.url)
            }

            order.updatePosAddress(currentPos.parkingData.address)

            val localStartDate = currentPos.parkingData.startTime
            val localEndDate = currentPos.parkingData.endTime

            // Both dates are parsed before the order times are written. Returning null here
            // discards the partly filled order.
            val startDate = DateUtils.getDateFromString(localStartDate) ?: return null
            val endDate = DateUtils.getDateFromString(localEndDate) ?: return null

            order.updateStartTime(localStartDate)
            order.updateEndTime(localEndDate)

            // Duration in seconds between start and end
            var delta = endDate.time - startDate.time
            // Integer division drops the milliseconds. For example, 10:00 to 12:30 is 9,000,000 ms
            // and becomes 9000 seconds. An end before the start gives a negative value.
            delta /= 1000

            val durationText = DateUtils.iso860DurationStringFromSeconds(delta)
            order.updateDuration(durationText)
            order.updateProposalId(currentPos.parkingData.proposalId)

            order
        }

    }


    /**
     * The confirmation is stored in the repository before navigating, because the summary fragment
     * receives no bundle.
     */
    private fun goToPaymentSummary(
        context: AbstractActivity,
        orderConfirmation: OrderConfirmationJson
    ) {
        context.repository.accountRepository.orderConfirmation = orderConfirmation
        context.goToFragment(PaymentSummaryFragment::class.java.canonicalName, null, false)
    }

    /**
     * A missing or non-error catalog goes to treatCatalog with the stored user types and
     * preselected time. If that yields an order call, the call is enqueued with the activity as
     * Callback, otherwise progress is hidden. An error catalog shows the no-free-time alert.
     */
    private fun handleProductList(context: AbstractActivity, productList: ProductList?) {
        when {
            productList == null || !productList.isError() ->  {
                orderCall = NavigationUtils.treatCatalog(context,
                    productList,
                    userTypes,
                    context.repository.accountRepository,
                    preselectedTime
                )

                if (orderCall != null) {
                    orderCall?.enqueue(context as Callback<OrderConfirmationJson>)
                } else {
                    context.hideProgressDialog()
                }
            }

            else ->  {
                context.displayAlertDialog(
                    R.string.parkings_create_ticket_no_freetime_available_error
                )
            }


        }

    }

    /**
     * Compared with the wordingKeyPrefix of a lone status item to decide whether the permit dialog
     * is shown first.
     */
    const val EXISTING_PERMIT_WORDING_KEY_PREFIX = "stockholm.existing_permit.pop_up"

    /**
     * Explains why a parking session cannot start. Customers in a post-payment country with
     * product orders active get a link to the product order screen. Everyone else gets an OK-only
     * message. A null activity shows nothing.
     */
    private fun showEligibilityPopup(activity: AbstractActivity?) {
        activity?.let {
            val isPostPayCountry = MigrationUtils.isPostPaymentCountry(it)
            val customer = it.repository.accountRepository.currentCustomer

            val popup = Popup(it, it.uiParams)

            // Personal and business customers always count as active, and other categories use
            // their person flag. No customer means not active.
            val isProductOrderActive = customer?.let { cust ->
                when (cust.customerCategory) {
                    CustomerCategory.PERSONAL, CustomerCategory.BUSINESS -> true
                    else -> cust.person.isProductOrderManagementActive
                }
            } ?: false

            // An empty string stands in the message when the customer or the session limit is
            // unknown.
            val allowedParkingSessions = customer?.mpp?.ongoingParkingSessionsLimit ?: ""

            if (isPostPayCountry && isProductOrderActive) {
                popup.setMessage(
                    String.format(
                        popup.getTranslatedString(R.string.parking_eligibility_start_parking_error_message),
                        allowedParkingSessions
                    )
                )
                popup.setPositiveButton(R.string.my_account_products_and_services_product_order_subsection_title_text,
                    { dialog, which ->
                        it.goToFragment(
                            AccountSelectProductOrderFragment::class.java.canonicalName,
                            null,
                            false
                        )
                    })
                popup.setNegativeButton(R.string.general_cancel)
            } else {
                popup.setMessage(
                    String.format(
                        popup.getTranslatedString(R.string.parking_eligibility_no_product_order_permission_start_parking_error_message),
                        allowedParkingSessions
                    )
                )
                popup.setPositiveButton(R.string.general_ok, { dialog, which -> ignoreClick(dialog, which) })
            }
            popup.show()
        }
    }

    /**
     * Returns true when the call is this object's stored order or catalog call, and false
     * otherwise, so the caller can handle the response itself. A match always hides progress and
     * returns true, even when the body has an unexpected type and nothing else happens.
     */
    fun onSuccessResponse(context: AbstractActivity, call: Call<*>, successResponse: Response<*>): Boolean {
        val responseBody = successResponse.body()
        return when (call) {
            orderCall -> {
                context.hideProgressDialog()
                if (responseBody is OrderConfirmationJson) {
                    goToPaymentSummary(context, responseBody)
                }
                true
            }
            catalogCall -> {
                context.hideProgressDialog()
                if (responseBody is ProductList) {
                    // The body is read again with a safe cast. The is-check above already
                    // guarantees a ProductList here.
                    handleProductList(context, successResponse.body() as? ProductList)
                }
                true
            }
            else -> false
        }
    }

    /**
     * Only a failed orderCall is handled here, and then null is returned to mark it as consumed.
     * Every other call, catalogCall included, gets the parsed error back for the caller to show.
     */
    fun onUnSuccessResponse(context: AbstractActivity, call: Call<*>, unSuccessResponse: Response<*>, ): ParkeonApiError? {
        // Parsed before the match so it can be returned for calls this object does not own.
        val parkeonApiError = ParkeonApiError(unSuccessResponse)
        when (call) {
            orderCall -> {
                context.hideProgressDialog()
                // Maps the raw message and error code through the order error table to decide
                // which dialog follows.
                val userErrorMessageResID = UserErrorProvider.getUserErrorMessageResID(
                    parkeonApiError.rawMessage,
                    parkeonApiError.errorCode,
                    Constants.ORDER_ERRORS
                )
                if (parkeonApiError.messageId == R.string.parkings_create_ticket_confirmation_duplicate_tickets_found) {
                    context.displayDialog(
                        DuplicateTicketDialog(
                            context,
                            object : DuplicateTicketDialog.OnSubmitDuplicateTicketListener {
                                override fun onSubmitDuplicateTicket() {
                                    // The retry always rebuilds a minipark order from the
                                    // remembered POS. Without a selected POS the submit does
                                    // nothing.
                                    selectedPos?.let { selectedPos -> callMiniParkOrderCreate(context, selectedPos) }
                                }
                            }, context.uiParams
                        )
                    )
                } else {
                    // An eligibility error opens the explanatory popup. Any other mapped error is
                    // shown as a plain alert.
                    if (userErrorMessageResID == R.string.parking_eligibility_start_parking_error_message) {
                        showEligibilityPopup(context)
                    } else {
                        context.displayAlertDialog(userErrorMessageResID)
                    }
                }
                return null
            }
        }
        return parkeonApiError
    }
}
