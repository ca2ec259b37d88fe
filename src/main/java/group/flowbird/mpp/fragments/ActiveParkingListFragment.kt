/*
 * Shows the user's ongoing parking sessions as a list and keeps the sessions badge in the bottom
 * navigation in step with the repository's session count. Parking tickets are bound by
 * ParkingViewHolder; every other view type gets an ArriveViewHolder. Each ticket row shows its
 * vehicle, note and local start and end dates, then builds its actions (stop, update plate,
 * auto-renew, pedestrian door) from the order's channel, product type and flags. Taps launch
 * coroutines in the fragment's lifecycleScope that call Rest, then either navigate through
 * screenManager or pass the API error to onUnSuccessResponse.
 */
package group.flowbird.mpp.fragments

import android.net.Uri
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.offstreet.parkbee.PedestrianDoorSelectionFragment
import group.flowbird.mpp.fragments.parking.BaseParkingCurrentsFragment
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStopSessionFragment
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment
import group.flowbird.mpp.model.history.model.getShortId
import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.hourly.OrderStopData
import group.flowbird.mpp.ticketActions.hourly.StopTicketAction
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData
import group.flowbird.mpp.ticketActions.longTerm.AutoRenewSwitchTicketAction
import group.flowbird.mpp.ticketActions.longTerm.OrderAutoRenewUpdateData
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.ZoneId
import kotlinx.coroutines.launch

/**
 * Active-sessions screen built on BaseParkingCurrentsFragment; it supplies the holders, the
 * analytics screen name and the badge refresh, and the base class drives the list itself.
 */
class ActiveParkingListFragment : BaseParkingCurrentsFragment() {

    override val trackScreenNameResId = R.string.analytics_tag_mysessions_active

    /**
     * The view type is also the layout resource id that gets inflated, so the parking_ticket
     * layout selects ParkingViewHolder and any other layout id falls through to ArriveViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val viewHolder: ViewHolder =
            when (viewType) {
                R.layout.parking_ticket ->
                    ParkingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
                else -> ArriveViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            }
        return viewHolder
    }

    /**
     * Returns quietly when the fragment has no MainActivity, because the badge lives in that
     * activity's bottom navigation.
     */
    override fun updateNumberOFActiveSessions() {
        val mainActivity = (activity as MainActivity?) ?: return
        val navigationView = mainActivity.findViewById<CustomBottomNavigationView>(R.id.bottomNavigationView)
        val menuItem = navigationView?.getItemLayoutById(R.id.sessions)
        // When the repository has no sessions object yet, the count is null and the badge keeps
        // whatever value it showed before.
        val activeSessionCount = flowbirdRepository.accountRepository.parkingSessions?.totalCount
        if (activeSessionCount != null) {
            menuItem?.setBadge(activeSessionCount, uiParams.error100)
        }
    }

    /**
     * Row holder for one parking ticket. Its views are looked up once at construction and reused
     * across bindings, so every update method sets visibility in both directions to clear state
     * left by an earlier item.
     */
    inner class ParkingViewHolder(itemView: View) : AbstractParkingViewHolder(itemView) {
        private val buttonActionLayout = itemView.findViewById<LinearLayout>(R.id.buttonsActionLl)
        private val stopButton = buttonActionLayout.findViewById<Button>(R.id.stopButton)
        private val autoRenewSwitch = itemView.findViewById<SwitchCompat>(R.id.autoRenewSwitch)
        private val pedestrianDoorButton = itemView.findViewById<MaterialButton>(R.id.pedestrianDoor)
        private val autoRenewDivider = itemView.findViewById<View>(R.id.autoRenewDivider)
        private val updatePlateButton = buttonActionLayout.findViewById<Button>(R.id.updatePlateButton)
        private val firstSpace = buttonActionLayout.findViewById<View>(R.id.firstSpace)
        private val secondSpace = buttonActionLayout.findViewById<View>(R.id.secondSpace)
        private val vehicleLabelTextView = itemView.findViewById<TextView>(R.id.vehicleLabelTextView)
        private val vehicleIcon = itemView.findViewById<AppCompatImageView>(R.id.vehicleIcon)
        private val startTimeTextView = itemView.findViewById<TextView>(R.id.startTimeTextView)
        private val startDateTextView = itemView.findViewById<TextView>(R.id.startDateTextView)
        private val endDateTextView = itemView.findViewById<TextView>(R.id.endDateTextView)
        private val noteIcon = itemView.findViewById<AppCompatImageView>(R.id.noteIcon)
        private val noteText = itemView.findViewById<TextView>(R.id.tvNote)
        private val remainingTimeTextView = itemView.findViewById<TextView>(R.id.timeLeftTextView)

        /**
         * The getter builds a new lambda on each read. Only EV orders react to a tap, and only
         * when the pnd number and a numeric pos id are both present; any other tap does nothing.
         */
        override val onClickAction:
                    ((
                    ParkingSessionRespModel?,
                ) -> Unit)?
            get() = { model ->
                val posId = model?.parkingTicketOrder?.parkFacility?.let { Uri.parse(it).lastPathSegment }?.toIntOrNull()
                val pndNumber = model?.parkingTicket?.pndNumber

                if (model != null && model.orderDetails?.isEvOrder() == true && pndNumber != null && posId != null) {
                    // The job runs in the fragment's lifecycleScope, so it is cancelled with the
                    // fragment; the launched job is handed to ProgressBarJobUtils together with
                    // its progress bar handling.
                    ProgressBarJobUtils.manageProgressbarVisibility(lifecycleScope.launch {
                        val posResponse = BaseRepository.safeApiCall {
                            // requireContext throws if the fragment is already detached when the
                            // request block runs.
                            val language = (requireContext().applicationContext as ApplicationParkeon).language
                            Rest.getPos(posId.toString(), pndNumber, language)
                        }

                        when (posResponse) {
                            is HttpResult.Success -> {
                                // The pos is matched by label against the order's posLabel. If
                                // it does not match, a successful response leads nowhere and no
                                // error is shown.
                                posResponse.data?.takeIf {
                                    it.label == model.parkingTicketOrder.posLabel
                                }?.let { pos ->
                                    val evChargingPoint = pos.getChargingPointById(model.parkingTicketOrder.evChargingPointId)

                                    // The next screen receives the pos, the charging point, the
                                    // parking ticket and the order's short id under these four
                                    // bundle keys.
                                    screenManager?.goToFragment(EvCircularPaymentFragment::class.java.canonicalName, bundleOf(
                                        Pair("group.flowbird_current_parking", pos),
                                        Pair("group.flowbird_current_charging_point", evChargingPoint),
                                        Pair("group.flowbird_current_parking_session", model.parkingTicket),
                                        Pair("group.flowbird_current_order_id", model.id.getShortId())))
                                }
                            }

                            is HttpResult.Error -> {
                                // Failures are not handled here; the API error goes to the
                                // fragment's shared error handling.
                                onUnSuccessResponse(posResponse.parkeonApiError)
                            }
                        }
                    })
                }
            }

        /**
         * The super call runs first, so the visibility set here overrides anything the base class
         * set: start/stop and Parkbee sessions never show a remaining time.
         */
        override fun initTimeLeftTextView(order: OngoingParkingViewModel) {
            super.initTimeLeftTextView(order)
            if (order.type == ProductType.START_STOP || order.type == ProductType.PARKBEE) {
                remainingTimeTextView.visibility = View.GONE
            } else {
                remainingTimeTextView.visibility = View.VISIBLE
            }
        }

        /**
         * Base binding runs first, and then the row-specific parts are layered on top.
         */
        override fun updateUI(prevItem: ParkingSessionRespModel?, item: ParkingSessionRespModel?) {
            super.updateUI(prevItem, item)
            // A null blocked flag leaves the stop button's enabled state as the previous binding
            // left it.
            flowbirdRepository.accountRepository.isUserBlocked.value?.let {
                stopButton.isEnabled = !it
            }

            if (item != null) {
                item.ongoingModel?.apply {
                    updateVehicleLabel(this)
                    updateNote(this.note)
                    // Without an attached activity, the dates and buttons are left untouched,
                    // while the vehicle label and note are still refreshed.
                    activity?.let { activity ->
                        updateStartTime(this, activity)
                        updateEndDate(this, activity)
                        updateButtons(this, this@ActiveParkingListFragment)
                    }
                }
            }
        }

        /**
         * Builds "plate" or "plate - label" and adds the label only when it is not blank; for
         * example, plate AB123 with label Work gives "AB123 - Work".
         */
        private fun updateVehicleLabel(order: OngoingParkingViewModel) {
            val vehicleLabel = StringBuilder()
            vehicleLabel.append(order.vehicle.plate)
            if (!order.vehicle.label.isNullOrBlank()) {
                vehicleLabel.append(" - ${order.vehicle.label}")
            }
            // Show or hide label, based on whether it has text or not
            val hasVehicleInfo = vehicleLabel.isNotEmpty()
            vehicleLabelTextView.isVisible = hasVehicleInfo
            vehicleIcon.isVisible = hasVehicleInfo
            if (hasVehicleInfo) {
                vehicleIcon.setImageDrawable(resourceHelper.getVehicleIcon(order.vehicle.category))
                vehicleIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
                vehicleLabelTextView.text = vehicleLabel.toString()
                // Text, icon and tint are all set together only when there is something to show,
                // so the icon and the label always appear or disappear as a pair.
                vehicleLabelTextView?.applyTextColor(uiParams.black100)
            }
        }

        /**
         * The end time string is parsed, moved from UTC into the order's own zone and shown as a
         * medium date; if either step yields null, the old text stays. ZoneId.of throws for a zone
         * id it cannot parse.
         */
        private fun updateEndDate(order: OngoingParkingViewModel, activity: Context) {
            getDateFromString(order.endTime)?.let {
                utcToOffset(it, ZoneId.of(order.timezone))?.let { matrixDate ->
                    endDateTextView.text = matrixDate.getMediumDate(context = activity)
                }
            }
        }

        /**
         * Same parse and zone shift as the end date, but the start fills two views: the short time
         * and the medium date.
         */
        private fun updateStartTime(order: OngoingParkingViewModel, activity: Context) {
            getDateFromString(order.startTime)?.let {
                utcToOffset(it, ZoneId.of(order.timezone))?.let { startDate ->
                    startTimeTextView?.text = startDate.getShortTime(context = activity)
                    startDateTextView.text = startDate.getMediumDate(context = activity)
                }
            }
        }

        /**
         * Meter-channel orders skip the per-action setup, and their action children are hidden
         * explicitly so a reused row does not show stale buttons.
         */
        private fun updateButtons(order: OngoingParkingViewModel, fragment: ActiveParkingListFragment) {
            if (order.channel == Constants.OrderChannels.METER) {
                // Meter orders skip the stop, plate, auto-renew and pedestrian door setup. Those
                // children are hidden so a reused holder shows none of an earlier binding's actions.
                buttonActionLayout.isVisible = order.isExtendable == false
                stopButton.isVisible = false
                updatePlateButton.isVisible = false
                autoRenewSwitch.isVisible = false
                autoRenewDivider.isVisible = false
                pedestrianDoorButton.isVisible = false
            } else {
                initStopTicketAction(order, fragment)
                initUpdatePlateAction(order)
                initAutoRenew(order)
                initPedestrianGateAction(order)
            }

            // Whatever visibility was set on the row in the meter branch is replaced below by the
            // outcome of this count.
            val visibleButtons = countVisibleButtons()

            // The spacers are used only when more than one child is visible. If the extend button
            // is among them, firstSpace is used; otherwise secondSpace is. With a single visible
            // child, both spacers are hidden.
            if (visibleButtons > 0) {
                buttonActionLayout.isVisible = true
                if (visibleButtons > 1) {
                    if (extendButton.isVisible) {
                        firstSpace.isVisible = true
                        secondSpace.isVisible = false
                    } else {
                        firstSpace.isVisible = false
                        secondSpace.isVisible = true
                    }
                } else {
                    firstSpace.isVisible = false
                    secondSpace.isVisible = false
                }
            } else {
                buttonActionLayout.isVisible = false
            }
        }

        /**
         * Counts every child of the action row, spacers included, whose own visibility is VISIBLE;
         * INVISIBLE and GONE children are both left out.
         */
        private fun countVisibleButtons(): Int {
            return (0..<buttonActionLayout.childCount).count { index ->
                buttonActionLayout.getChildAt(index).visibility == View.VISIBLE
            }
        }

        /**
         * The stop button appears only when isStoppable is true. Long-term products get the
         * warning colour and all other products get the primary colour, with primaryButton100 text
         * in both cases.
         */
        private fun initStopTicketAction(order: OngoingParkingViewModel, ticketActionFragment: TicketActionFragment) {
            stopButton?.apply {
                val fragment = this@ActiveParkingListFragment
                val hasAction = order.isStoppable == true
                isVisible = hasAction
                if (hasAction) {
                    val backgroundColor = when(order.type) {
                        ProductType.LONG_TERM -> with(fragment.uiParams) { warning100 }
                        else -> with(fragment.uiParams) { primary100 }
                    }
                    applyColorOnButton(backgroundColor)
                    applyTextColor(with(fragment.uiParams) { primaryButton100 })
                    when (order.type) {
                        // For Parkbee sessions, the label reads as exiting the garage and the
                        // click calls stopSession directly instead of going through
                        // StopTicketAction.
                        ProductType.PARKBEE -> {
                            stopButton.text =
                                fragment.getTranslatedString(R.string.parking_off_street_exit_garage_label)
                            stopButton.setOnClickListener {
                                fragment.stopSession(
                                    order
                                )
                            }
                        }

                        else -> {
                            // Only on-street pos classes replace the label with the stop text;
                            // other classes keep the button's current text.
                            if (order.posClass == PosClassType.ON_STREET.cls) {
                                text =
                                    fragment.getTranslatedString(R.string.parking_currents_stop_link)
                            }
                            // The generic stop flow is wired by StopTicketAction, which is given
                            // the order id and product type string along with this button.
                            StopTicketAction(
                                ticketActionFragment,
                                StopTicketActionsData(
                                    order.isStoppable,
                                    OrderStopData(
                                        order.orderId,
                                        order.type.type
                                    )
                                ),
                                this
                            ).initActionsViews()
                        }
                    }
                }
            }
        }

        /**
         * Declared as an extension on the fragment so it can use the fragment's lifecycleScope,
         * repository and screenManager from inside the holder.
         */
        private fun ActiveParkingListFragment.stopSession(order: OngoingParkingViewModel) {
            ProgressBarJobUtils.manageProgressbarVisibility(lifecycleScope.launch {
                val result = BaseRepository.safeApiCall {
                    // A null short id is replaced with an empty string instead of cancelling the
                    // request.
                    Rest.initStopOrder((order.orderId.getShortId() ?: ""), order.platform)
                }

                when (result) {
                    is HttpResult.Success -> {
                        // The confirmation is stored in the account repository before navigating,
                        // and the navigation itself passes no arguments.
                        flowbirdRepository.accountRepository.setOrderConfirmation(result.data)
                        screenManager?.goToFragment(ParkbeeStopSessionFragment::class.java.canonicalName)
                    }

                    is HttpResult.Error -> {
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                }
            })
        }

        /**
         * The plate button needs both an editable vehicle on the order and vehicle visibility
         * turned on in the branding parameters; colour and click listener are set only when it
         * will be shown. The !! throws if the layout lacks the button.
         */
        private fun initUpdatePlateAction(order: OngoingParkingViewModel) {
            val fragment = this@ActiveParkingListFragment
            updatePlateButton!!.apply {
                isVisible = when {
                    order.isVehicleEditable == true && fragment.uiParams.isVehicleVisibilityEnabled -> {
                        val backgroundColor = when(order.type) {
                            ProductType.LONG_TERM -> fragment.uiParams.warning100
                            else -> fragment.uiParams.primary100
                        }
                        applyColorOnButton(backgroundColor)
                        setOnClickListener { fragment.openUpdatePlate(order) }
                        true
                    }

                    else -> false
                }
            }
        }

        /**
         * Opens plate editing for this order's id, vehicle category and plate; the plate !! throws
         * at tap time if the order has no plate.
         */
        private fun ActiveParkingListFragment.openUpdatePlate(
            order: OngoingParkingViewModel,
        ) {
            screenManager?.goToFragment(UpdatePlateVehicleListFragment::class.java.canonicalName,
                UpdatePlateVehicleListFragment.createArguments(order.orderId,
                    order.vehicle.category, order.vehicle.plate!!)
            )
        }

        /**
         * Inside with(autoRenewSwitch), isVisible refers to the switch. The switch and its divider
         * are shown or hidden together, depending on isRenewable.
         */
        private fun initAutoRenew(order: OngoingParkingViewModel) {
            with(autoRenewSwitch) {
                val hasAutoRenew = order.isRenewable == true
                isVisible = hasAutoRenew
                autoRenewDivider.isVisible = hasAutoRenew
                if (hasAutoRenew) {
                    autoRenewSwitch?.let {
                        // The thumb colour follows the product type in the same way as the other
                        // actions (warning for long-term, primary otherwise), and the unchecked
                        // track uses black50.
                        val buttonColor = when(order.type) {
                            ProductType.LONG_TERM -> uiParams.warning100
                            else -> uiParams.primary100
                        }
                        val trackColor = uiParams.black50
                        it.applyColorOnSwitch(
                            uiParams.black100,
                            buttonColor,
                            unCheckedTrackColor = trackColor,
                        )
                    }

                    // isRenewable is known to be true in this branch, so the !! cannot throw; a
                    // null isAutoRenewal counts as off.
                    val orderAutoRenewUpdateData =
                        OrderAutoRenewUpdateData(order.orderId, order.isRenewable!!, order.isAutoRenewal ?: false)

                    (activity as AbstractActivity?)?.let { abstractActivity ->
                        AutoRenewSwitchTicketAction(
                            abstractActivity,
                            orderAutoRenewUpdateData,
                            autoRenewSwitch,
                            this@ActiveParkingListFragment
                        ).initActionsViews()
                    }
                }
            }
        }

        /**
         * Colour and text are applied only when a note exists, but both views have their
         * visibility set on every binding so that a reused row hides an old note.
         */
        private fun updateNote(note: String?) {
            val hasNote = note.isNotNullOrEmpty()
            if (hasNote) {
                noteText?.applyTextColor(uiParams.black100)
                noteIcon?.applyTintColorOnImageView(uiParams.primaryIcon100)
                noteText?.text = note
            }
            noteText?.isVisible = hasNote
            noteIcon?.isVisible = hasNote
        }

        /**
         * The outlined button gets its stroke from an outlined colour state list and its text from
         * textActionColor; it is shown and wired only when the order reports a pedestrian door.
         */
        private fun initPedestrianGateAction(order: OngoingParkingViewModel) {
            pedestrianDoorButton.apply {
                isVisible = order.isPedestrianDoorAvailable
                if (order.isPedestrianDoorAvailable) {
                    val color = uiParams.textActionColor
                    setStrokeColor(UiParamsSetter.getOutlinedColorStateList(uiParams.textActionColor))
                    UiParamsSetter.getOutlinedColorStateList(color)
                    setTextColor(color)
                    setOnClickListener { openPedestrianGate(order, this@ParkingViewHolder, it) }
                }
            }
        }

        /**
         * Several !! operators here throw at tap time: when no park facility id can be taken from
         * order.pos, or when the order has no platform.
         */
        private fun ActiveParkingListFragment.openPedestrianGate(
            order: OngoingParkingViewModel,
            fragment: ParkingViewHolder,
            view: View,
        ) {
            val parkFacilityId = ParkFacilityIdGrabber(order.pos).grabParkFacilityIdNumber()?.toInt()!!
            val pndNumber = order.pndNumber
            val orderId = order.orderId
            val platform = order.platform!!
            fragment.loadPedestrianDoors(parkFacilityId, pndNumber, orderId, platform)
        }

        /**
         * Uses the same pos lookup as the EV tap, this time keyed by the park facility id and the
         * pnd number, in the current app language.
         */
        private fun ParkingViewHolder.loadPedestrianDoors(
            parkFacilityId: Int,
            pndNumber: String,
            orderId: String,
            platform: String,
        ) {
            ProgressBarJobUtils.manageProgressbarVisibility(lifecycleScope.launch {
                val result = BaseRepository.safeApiCall {
                    val language = (requireContext().applicationContext as ApplicationParkeon).language
                    Rest.getPos(parkFacilityId.toString(),
                        pndNumber,
                        language)
                }
                // A successful response whose pos has no parking data or door list causes no
                // navigation and shows no error.
                when (result) {
                    is HttpResult.Success -> {
                        // Navigation happens only when the returned pos carries door data.
                        result.data?.let { pos ->
                            pos.parkingData?.doors?.let { doors ->
                                screenManager?.goToFragment(
                                    PedestrianDoorSelectionFragment::class.java.canonicalName,
                                    PedestrianDoorSelectionFragment.getArguments(orderId, doors, platform)
                                )
                            }
                        }
                    }

                    is HttpResult.Error -> {
                        // Request failures go to the fragment's shared error handler, just as they
                        // do for the EV and Parkbee stop calls.
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                }
            })
        }
    }
}
