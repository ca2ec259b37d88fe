/*
 * Shows the summary and payment screen for reserving one off-street parking place. It has a map
 * header with the place's marker, a price breakdown, the chosen vehicle and add-ons, start and end
 * time pickers, and a cancellation notice. The parking place comes from the arguments in onCreate,
 * and the map helper is built in onViewCreated. Vehicle picks, applied add-ons and time changes
 * all lead to requestOrderConfirmation. Its result is stored in the account repository and drawn
 * by updateUI, which also rebuilds the time picker helper. A time change first asks the server
 * whether the new range can be reserved, and may swap the parking place before re-requesting the
 * order. Purchase sends the stored confirmation with the payment method and, on success, opens the
 * reservation confirmation activity.
 */
package group.flowbird.mpp.fragments.offstreet

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.MarkerOptions
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.confirm_initializers.ReservationConfirmInit
import group.flowbird.mpp.databinding.FragmentPayForParkingBinding
import group.flowbird.mpp.fragments.AddOnsObject
import group.flowbird.mpp.fragments.AddonsFragment
import group.flowbird.mpp.fragments.payment.offstreet.arrive.BaseArrivePayFragment
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment
import group.flowbird.mpp.helpers.GoogleMapHelper
import group.flowbird.mpp.helpers.MapActivityHelper
import group.flowbird.mpp.helpers.TimePikerDialogHelper
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.utils.utcToTimeZone
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorInt
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

class OffStreetPayForParkingFragment : BaseArrivePayFragment(),
    GoogleMapHelper.GoogleMapHelperCallback {

    /**
     * Yields null when the fragment has no arguments or the key is absent, which is the case when
     * createArguments was given a null event.
     */
    private val reservationEventLazy = lazy { arguments?.getParcelable<Event>("group.flowbird.reservation_event") }
    private val event by reservationEventLazy

    /**
     * Set in onCreate from the arguments, then replaced by the first place the server returns when
     * a changed time range is accepted.
     */
    private lateinit var currentParking: Pos
    /**
     * Built in onViewCreated only when the host is MainActivity; onMapReady and
     * checkReservationAvailability use it afterwards.
     */
    private lateinit var googleMapHelper: GoogleMapHelper
    private lateinit var timePikerDialogHelper: TimePikerDialogHelper

    /**
     * Both start as "now" and are overwritten in updateUI from the order confirmation's dates, and
     * in the time picker callback.
     */
    private var startDateUtc = Date().toUTC()
    private var endDateUtc = Date().toUTC()
    /**
     * Holds the end time from before the latest picker change, so a rejected range can roll the
     * end back; the start time has no such copy and is not rolled back.
     */
    private var previousEndDateUtc = endDateUtc

    /**
     * The cast holds because initViewBinding always inflates FragmentPayForParkingBinding.
     */
    private val fragmentBinding: FragmentPayForParkingBinding
        get() = binding as FragmentPayForParkingBinding

    override fun getButtonPurchase(): Button = fragmentBinding.purchaseLayout.btnPurchase

    /**
     * Reads the stored confirmation, so it must only run after one is set. A translated label
     * "Pay" and an amount label "2.50 €" give "Pay (2.50 €)".
     */
    override fun getButtonLabel(): String = (orderConfirmation as OrderConfirmationJson).let {
        val freeOrAmountLabel = ParkeonUtils.getFreeOrAmountLabel(activity, it.amount, it.currency)
        String.format(
            Locale.getDefault(),
            "%s (%s)",
            getTranslatedString(R.string.reservation_summary_screen_purchase_button_label),
            freeOrAmountLabel
        )
    }

    /**
     * The header map carries only the main marker set in onMapReady, so the helper gets no bitmaps
     * or options for other objects, and clicks and moves are ignored.
     */
    override fun getMapBitmapForObject(obj: BaseGoogleMapObject): Bitmap? = null

    override fun getMarkerOptions(obj: BaseGoogleMapObject): MarkerOptions? = null

    override fun onMapClicked() {}

    override fun onMapMoved(isMovedFarEnough: Boolean, isZoomChanged: Boolean, latLng: LatLng?) {}

    override fun onMapObjectClicked(clickedObject: BaseGoogleMapObject) {}

    override fun onMarkerInfoClicked(clickedObject: BaseGoogleMapObject) {}

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPayForParkingBinding {
        // Not attached here; the fragment machinery adds the returned root to the container.
        return FragmentPayForParkingBinding.inflate(inflater, container, false)
    }

    override fun initUIColors() {
        super.initUIColors()
        val isGradientEnabled = uiParams.navBarGradientEnabled
        val headerLayout = fragmentBinding.offstreetHeader
        // A left-to-right two-colour gradient with square corners when branding enables it,
        // otherwise a flat navigation bar colour.
        if (isGradientEnabled) {
            headerLayout.decorateBg.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    uiParams.navBarGradientFirstColor,
                    uiParams.navBarGradientSecondColor
                )
            ).apply { cornerRadius = 0f }
        } else {
            headerLayout.decorateBg.setBackgroundColor(uiParams.navigationBarTintColor)
        }

        val buttonColor = uiParams.secondaryThemeColor
        val normalBlackColor = uiParams.mainTextColor
        val mediumColor = uiParams.inputHintTextColor
        val cancelableColor = uiParams.warning100

        val binding = fragmentBinding
        val totalPriceLabel = binding.totalPriceLabel
        val totalPrice = binding.totalPrice
        totalPrice.applyTextColorInt(buttonColor)
        totalPriceLabel.applyTextColorInt(buttonColor)

        val currentCar = binding.currentCar
        currentCar.applyTextColorInt(normalBlackColor)
        val currentAddOns = binding.currentAddons
        currentAddOns.applyTextColorInt(normalBlackColor)

        val basePriceLabel = binding.basePriceLabel
        basePriceLabel.applyTextColorInt(normalBlackColor)
        val basePrice = binding.basePrice
        basePrice.applyTextColorInt(normalBlackColor)

        val addOnsLabel = binding.addOnsLabel
        addOnsLabel.applyTextColorInt(normalBlackColor)
        val addOnsPrice = binding.addOnsPrice
        addOnsPrice.applyTextColorInt(normalBlackColor)

        val serviceFeeLabel = binding.parkingFeeLabel
        serviceFeeLabel.applyTextColorInt(normalBlackColor)
        val serviceFeePrice = binding.parkingFeePrice
        serviceFeePrice.applyTextColorInt(normalBlackColor)

        binding.carChevron.applyTintColorOnImageView(mediumColor)
        binding.addOnChevron.applyTintColorOnImageView(mediumColor)
        binding.currentCarIcon.applyTintColorOnImageView(buttonColor)
        binding.addOnIcon.applyTintColorOnImageView(buttonColor)

        // Building the border drawable needs a context, so the bordered background is skipped
        // while the fragment is detached, while the text colours below are still applied.
        context?.let { context ->
            binding.cancellationPolicyBackground.background =
                UiParamsSetter.getBorderBackgroundDrawable(
                    context,
                    cancelableColor,
                    uiParams.mainBGColor
                )
        }

        val cancellationPolicyTitle = binding.cancellationPolicyTitle
        cancellationPolicyTitle.applyTextColorInt(cancelableColor)
        val cancellationPolicyText = binding.cancellationPolicyText
        cancellationPolicyText.applyTextColorInt(cancelableColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws without arguments, and the !! throws if the parking key is
        // missing; createArguments always puts it.
        currentParking = requireArguments().getParcelable<Pos>("group.flowbird.reservation_current_parking")!!
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Does nothing unless hosted by MainActivity.
        val activity = activity as? MainActivity ?: return
        val latLng = LatLng(currentParking.objectLatitude, currentParking.objectLongitude)
        // The marker is placed only when the category produces a bitmap. anchorV 1.0 pins the
        // bottom edge of the bitmap to the coordinate, so the pin's tip sits on the place.
        currentParking.category.getPosBitmap(activity, currentParking, uiParams, true)?.let { posBitmap ->
            googleMapHelper.setMainLocationMarker(latLng, posBitmap, anchorV = 1.0f)
        }
        googleMapHelper.flyToMainLocation(0.8, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returning here also skips super.onViewCreated and every listener below, so none of this
        // screen's wiring exists outside MainActivity.
        val activity = activity as? MainActivity ?: return

        googleMapHelper = GoogleMapHelper(
            activity,
            fragmentBinding.offstreetHeader.mapView,
            this,
            savedInstanceState,
            lifecycleOwner = this
        )

        super.onViewCreated(view, savedInstanceState)
        fragmentBinding.apply {
            activity.setDefaultToolbar(toolbar.root)
            addOnsButton.setOnClickListener { openAddOnsScreen(it) }
            currentCarButton.setOnClickListener { openVehiclePicker(it) }
            // These views are nullable, so a listener is attached only when the layout provides
            // the view.
            start_time?.setOnClickListener { showStartTimePicker(it) }
            end_time?.setOnClickListener { showEndTimePicker(it) }
        }
    }

    private fun openAddOnsScreen(view: View) {
        // Nothing opens when screenManager is null. The choices made there are read back from
        // AddOnsObject in updateAddOnsSection, and ON_ADD_ONS_APPLIED re-requests the order.
        screenManager?.let {
            val fragClazz = AddonsFragment::class.java.canonicalName
            val args = Bundle().apply {
                putParcelable("group.flowbird.reservation_current_parking", currentParking)
            }
            it.goToFragment(fragClazz, args, false)
        }
    }

    private fun openVehiclePicker(view: View) {
        screenManager?.let {
            val fragClazz = AddPickVehicleListFragment::class.java.canonicalName
            // The picker offers an add button only when the current customer's person may edit
            // vehicles; a missing customer or person counts as false.
            val needAddButton =
                repository.accountRepository.currentCustomer?.person?.canEditVehicles == true
            it.goToFragment(
                fragClazz,
                AddPickVehicleListFragment.createArguments(needAddButton)
            )
        }
    }

    private fun showStartTimePicker(view: View) {
        // The helper is first assigned in updateUI. The chosen time goes to the helper, not to
        // startDateUtc; this fragment's date fields change only in the listener built in updateUI.
        if (!::timePikerDialogHelper.isInitialized) return
        timePikerDialogHelper.showDateTimePicker(
            parentFragmentManager,
            startDateUtc
        ) { selectedTime ->
            timePikerDialogHelper.setStartTime(selectedTime)
        }
    }

    private fun showEndTimePicker(view: View) {
        // Same as the start picker, seeded with the current end time.
        if (!::timePikerDialogHelper.isInitialized) return
        timePikerDialogHelper.showDateTimePicker(
            parentFragmentManager,
            endDateUtc
        ) { selectedTime ->
            timePikerDialogHelper.setEndTime(selectedTime)
        }
    }

    /**
     * Lists the vehicle size first, then the other add-on names, joined with ", ". For example, a
     * size "Large" and one other add-on "EV charge" show "Large, EV charge"; with nothing chosen,
     * the choose-add-ons title is shown.
     */
    private fun updateAddOnsSection() {
        val addonsData = mutableListOf<CharSequence?>()
        val vehicleSize = AddOnsObject.vehicleSize?.name ?: ""
        if (vehicleSize.isNotEmpty()) addonsData.add(vehicleSize)

        val otherAddons = AddOnsObject.otherAddons

        otherAddons.forEach { addonsData.add(it.name) }

        fragmentBinding.apply {
            // The whole section is hidden when the place offers no additions, and the purchase
            // button state is then left as it was.
            val isAddOns = (!currentParking.parkingData?.additions.isNullOrEmpty())
            addonsLayout.isVisible = isAddOns

            if (isAddOns) {
                currentAddons.text =
                    if (addonsData.isNotEmpty())
                        addonsData.joinToString()
                    else
                        getTranslatedString(R.string.reservation_choose_add_ons_screen_title)

                val hasRequired =
                    currentParking.parkingData?.additions?.any { it.required } ?: false
                val isAddOnsSelected = vehicleSize.isNotEmpty()
                // Purchase is blocked only when some addition is required and no vehicle size is
                // chosen; other add-ons do not satisfy the requirement.
                purchaseLayout.btnPurchase.isEnabled = !hasRequired || isAddOnsSelected
            }
        }
    }

    private fun updateChosenDuration() {
        // Integer millisecond difference over 1000, truncated. For example, 10:00 to 12:30 is
        // 9,000,000 ms, which gives 9000 seconds.
        chosenParkingDurationInSeconds = (endDateUtc.time - startDateUtc.time) / 1000
    }

    /**
     * Runs after every picker change. It is skipped when the host is not MainActivity or the
     * activity reports reservations unavailable, and the dates then stay changed without a server
     * check.
     */
    private fun checkReservationAvailability() {
        val activity = activity as MainActivity? ?: return
        if (!activity.isReservationAvailable()) return

        // launchWhenResumed holds the request until the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            try {
                // The search radius is the map's outer circle radius, or 50.0 when no circle is
                // shown. A null posNumber throws inside the try and ends in onError.
                val response = Rest.getReservationItem(
                    googleMapHelper.getCurrentCircleVision()?.outerCircleRadius
                        ?: 50.0,
                    currentParking.objectLatitude,
                    currentParking.objectLongitude,
                    formatToServerPattern(startDateUtc),
                    formatToServerPattern(endDateUtc),
                    currentParking.posNumber!!,
                    event?.id
                )

                when {
                    response.isSuccessful() -> {
                        val posList = response.body()!!
                        // No place is free for the new range, so only the end time and its label
                        // go back to the previous end, and a warning explains it.
                        if (posList.isEmpty()) {
                            endDateUtc = previousEndDateUtc
                            end_time?.text =
                                endDateUtc.utcToTimeZone(timePikerDialogHelper.timeZone)
                                    .getCustomDateTypeFive(context = requireActivity())
                            showAlertDialog(
                                message = getTranslatedString(R.string.reservation_summary_screen_change_terms_warning_message),
                                positiveOnClick = { dialog, _ -> dialog.dismiss() }
                            )
                        } else {
                            // The first returned place becomes current. Add-ons are cleared
                            // because they were chosen for the previous place, and the order is
                            // requested again with the event time marked as changed.
                            currentParking = posList.first()
                            AddOnsObject.reset()

                            fetchVehicleAndRequestOrderIfExist(activity, true)
                        }
                    }
                    else -> {
                        // A failed response rolls back the end time the same way before the error
                        // is shown.
                        endDateUtc = previousEndDateUtc
                        end_time?.text =
                            endDateUtc.utcToTimeZone(timePikerDialogHelper.timeZone)
                                .getCustomDateTypeFive(context = requireActivity())
                        displayUnSuccessResponseErrorMessage(response)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation is not reported to the user as an error.
                throw e
            } catch (e: Exception) {
                onError(e)
            }
        }.manageProgressbarVisibility()
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        val activity = activity as MainActivity? ?: return
        when (id) {
            // The payload is cast to IdentifiedVehicle?; a null payload is ignored. The event time
            // counts as unchanged.
            NotificationCenter.ON_VEHICLE_PICK -> {
                (obj as IdentifiedVehicle?)?.let {
                    requestOrderConfirmation(
                        activity = activity,
                        identifiedVehicle = it,
                        isEventTimeChanged = false
                    )
                }
            }

            // Applying add-ons re-requests the order with the stored vehicle so the prices include
            // them.
            NotificationCenter.ON_ADD_ONS_APPLIED -> {
                lifecycleScope.launch {
                    fetchVehicleAndRequestOrderIfExist(activity, false)
                }.manageProgressbarVisibility()
            }
        }
    }

    /**
     * The optional action runs before the dialog is dismissed; the time picker callback passes
     * none.
     */
    private fun showNoResultsDialog(onOkClickAction: (() -> Unit)? = null) {
        showAlertDialog(
            messageId = R.string.reservation_map_screen_no_results_popup_message,
            positiveOnClick = { dialog, which ->
                onOkClickAction?.invoke()
                dialog.dismiss()
            }
        )
    }

    private fun requestOrderConfirmation(
        activity: MainActivity,
        identifiedVehicle: IdentifiedVehicle,
        isEventTimeChanged: Boolean
    ) {
        // Nothing is requested when no empty order can be built for this place and vehicle. Null
        // confirmations are ignored. The duration is computed before updateUI replaces
        // startDateUtc and endDateUtc from the new confirmation, so it reflects the dates held at
        // the time of the call.
        MapActivityHelper.getEmptyOrder(activity, currentParking, identifiedVehicle)?.let { emptyOrder ->
            MapActivityHelper.initOffStreetOrderConfirmationRequest(
                activity,
                currentParking,
                emptyOrder,
                isEventTimeChanged,
                { orderConfirmationJson: OrderConfirmationJson? ->
                    orderConfirmationJson?.let {
                        repository.accountRepository.setOrderConfirmation(it)
                        updateChosenDuration()
                        updateUI(activity)
                    }
                },
                { onUnSuccessResponse(it) },
                this
            )
        }
    }

    private suspend fun fetchVehicleAndRequestOrderIfExist(
        activity: MainActivity,
        isEventTimeChanged: Boolean
    ) {

        // The database is read on the IO dispatcher; withContext returns to the caller's
        // dispatcher before requestOrderConfirmation updates views.
        val identifiedVehicle: IdentifiedVehicle? = withContext(Dispatchers.IO) {
            flowbirdDBRepository.vehicleDao.run {
                // A favorite vehicle wins over the default one. With neither, no order is
                // requested.
                getFavorite() ?: getDefault()
            }?.toIdentifiedVehicle()
        }

        identifiedVehicle?.let {
            requestOrderConfirmation(
                activity,
                it,
                isEventTimeChanged
            )
        }
    }

    /**
     * Left empty; orders are requested from onNotification and checkReservationAvailability
     * instead.
     */
    override fun prepareOrderConfirmation() {}

    override fun updateUI(activity: MainActivity) {
        super.updateUI(activity)
        // Throws if no OrderConfirmationJson is stored, so this runs only after a confirmation is
        // set.
        val oc = orderConfirmation as OrderConfirmationJson

        fragmentBinding.apply {
            // Only the first image of the place is loaded; with none, the header photo is left as
            // is.
            currentParking.parkingData?.images?.firstOrNull()?.let { image ->
                Glide.with(activity)
                    .load(image.url)
                    .placeholder(NoTitleActivity.getImagePlaceholder(activity, uiParams.themeColor))
                    .fitCenter()
                    .into(offstreetHeader.photoImageView)
            }

            val freeOrAmountLabel = ParkeonUtils.getFreeOrAmountLabel(activity, oc.amount, oc.currency)
            getButtonPurchase().text = getButtonLabel()

            basePrice.text =
                ParkeonUtils.getFreeOrAmountLabel(activity, oc.parkingAmount, oc.currency)

            // The add-ons line shows only the vehicle size price, "0" when none is chosen; other
            // add-ons add nothing here.
            val addOnsAmount =
                ParkeonUtils.getFreeOrAmountLabel(activity, AddOnsObject.vehicleSize?.amount ?: "0", oc.currency)
            addOnsPrice.text = addOnsAmount

            // The fee is shown only when it parses as an integer above zero. "150" gives 150 and
            // shows the fee, while "0", a missing value or "1.50" (which fails toIntOrNull) give 0
            // and hide both fee views.
            val serviceFeeAmountInt =
                oc.lastParkingTicketResponse?.serviceFeeAmount?.toIntOrNull() ?: 0
            val isFeeEnabled = serviceFeeAmountInt > 0
            if (isFeeEnabled) {
                val serviceFeePriceText = ParkeonUtils.getFreeOrAmountLabel(
                    activity,
                    oc.lastParkingTicketResponse?.serviceFeeAmount,
                    oc.currency
                )
                parkingFeePrice.text = serviceFeePriceText
            }

            parkingFeeLabel.isVisible = isFeeEnabled
            parkingFeePrice.isVisible = isFeeEnabled

            // For example, address "1 Main St", region "Springfield" and postal code "12345" give
            // "1 Main St, Springfield 12345".
            address?.text = String.format(
                "%s, %s %s",
                currentParking.parkingData?.address,
                currentParking.parkingData?.region,
                currentParking.parkingData?.postalCode
            )

            getButtonPurchase().applyColorOnButton(uiParams.buttonsAdditionalColor)

            totalPrice.text = freeOrAmountLabel
            // The label is preferred, and the plate is used when the label is null or blank.
            currentCar.text =
                if (oc.vehicle?.label.isNullOrBlank()) oc.vehicle?.plate else oc.vehicle?.label
            cancellationPolicyText.text = currentParking.parkingData?.cancellableMessage


            updateAddOnsSection()

            // Recreated on each update and handed to the new picker helper below.
            val timePickerCallback = object : TimePikerDialogHelper.OnTimeSelectedListener {
                override fun onTimeChanged(
                    newStartDateUTC: Date,
                    newStartDateWithTimeZone: Date,
                    newEndDateUTC: Date,
                    newEndDateWithTimeZone: Date
                ) {
                    startDateUtc = newStartDateUTC
                    newStartDateWithTimeZone.let {
                        start_time?.text =
                            it.getCustomDateTypeFive(context = requireActivity())
                    }

                    // Saved before the overwrite so checkReservationAvailability can restore it.
                    previousEndDateUtc = endDateUtc
                    endDateUtc = newEndDateUTC

                    newEndDateWithTimeZone.let {
                        end_time?.text =
                            it.getCustomDateTypeFive(context = requireActivity())
                    }

                    // check if new date range is not in conflict with other reservations
                    checkReservationAvailability()
                }

                override fun onNoParkingAvailable() = showNoResultsDialog()
            }

            // The ticket's time zone id is used when present, otherwise the device zone; Java's
            // TimeZone.getTimeZone maps an unknown id to GMT.
            val timezone = oc.lastParkingTicketResponse?.timezone?.let {
                TimeZone.getTimeZone(it)
            } ?: TimeZone.getDefault()

            // Both dates must be present in the confirmation, or the !! throws.
            startDateUtc = oc.startDate!!.toUTC(timezone)
            endDateUtc = oc.endDate!!.toUTC(timezone)

            // Rebuilt on every UI update so the picker starts from the dates of the latest
            // confirmation; a picker tapped before the first update does nothing, as the helper
            // is lateinit.
            timePikerDialogHelper = TimePikerDialogHelper(
                timePickerCallback,
                this@OffStreetPayForParkingFragment.event,
                startDateUtc,
                endDateUtc,
                timezone,
                uiParams
            )
        }
    }

    override fun performPayment() {
        // paymentMethodModel must be set by the time this runs, or the !! throws. safeApiCall
        // wraps the call into an HttpResult.
        lifecycleScope.launchWhenResumed {
            val oc = orderConfirmation as OrderConfirmationJson
            val request = BaseRepository.safeApiCall {
                Rest.orderConfirmation3DSecureCall(
                    paymentMethodModel!!,
                    oc,
                    null,
                    reminderDelay,
                    false,
                    secureV2Params
                )
            }

            // A success with a non-null body replaces the stored confirmation and opens the
            // confirmation activity when still hosted by MainActivity. An error shows the API
            // error; any other result does nothing.
            if (request is HttpResult.Success) {
                val retVal = request.data as OrderConfirmationJson?
                retVal?.let {
                    repository.accountRepository.setOrderConfirmation(it)
                    (activity as MainActivity?)?.let {
                        ReservationConfirmInit.showActivity(it, retVal, paymentMethodModel)
                    }
                }
            } else if (request is HttpResult.Error) {
                onUnSuccessResponse(request.parkeonApiError)
            }

        }.manageProgressbarVisibility(message = getBankProgressMessageId()?.let { getTranslatedString(it) })
    }

    companion object {

        /**
         * Extends the base arguments with the parking place and the event. A null event is stored
         * as null, so the event property later yields null.
         */
        @JvmStatic
        fun createArguments(
            pos: Pos,
            event: Event?,
            eventName: String?,
            venueName: String?,
            startDate: Date?,
            duration: Long
        ): Bundle = BaseArrivePayFragment.createArguments(
            eventName,
            venueName,
            startDate,
            duration
        ).apply {
            putParcelable("group.flowbird.reservation_current_parking", pos)
            putParcelable("group.flowbird.reservation_event", event)
        }
    }
}
