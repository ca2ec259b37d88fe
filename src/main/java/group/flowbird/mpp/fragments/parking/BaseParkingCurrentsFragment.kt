/*
 * Shows the user's active parking sessions and lets them extend a session, cancel a connection, or
 * act on requests coming from the home-screen widget. A one-minute refresh timer is started on
 * resume and restarted after every refresh, and it is cancelled on pause and destroy. Widget
 * actions passed in the arguments are tried when the view is created and again after the first
 * item loads, and each one is consumed once it matches a session. Notifications either reload the
 * list or patch auto-renewal in place. The cancel-connection request uses the shared response
 * callback and is identified by comparing against the stored call.
 */
package group.flowbird.mpp.fragments.parking

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.AbstractParkingsFragment
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.ticketActions.longTerm.OrderAutoRenewUpdateData
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.widget.FlowbirdWidget
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

abstract class BaseParkingCurrentsFragment : AbstractParkingsFragment() {
    /**
     * Kept so the shared response handlers can tell the cancel-connection response apart from
     * other calls that use the same callback.
     */
    private var cancelConnectionCall: Call<Void>? = null
    /**
     * The pending delayed refresh, if any; scheduleAutoUpdate cancels it before starting another,
     * so at most one is pending.
     */
    private var refreshJob: Job? = null
    override val mode: ParkingSessionMode = ParkingSessionMode.ACTIVE
    private val accountRepository = repository.accountRepository
    override val trackScreenNameResId: Int = R.string.firebase_analytics_screen_user_profile_ongoing_parking_session_screen

    /**
     * Builds a fresh current order in the repository with the ticket's start time, then opens the
     * circular payment screen with this ticket as the one to extend; if the end time string does
     * not parse, the paid end time falls back to now in UTC.
     */
    private fun goToExtendFlow(parkingOrder: ParkingSessionRespModel) {
        trackEvent(getString(R.string.firebase_analytics_categpry_user), getString(R.string.firebase_analytics_action_extend_parking_session))
        val parkingTicket = parkingOrder.parkingTicket
        // Because of ?.apply, a null result from initNewOrder leaves currentOrder null and no
        // start time is set.
        accountRepository.currentOrder = InitUtils.initNewOrder(context?.resources, accountRepository.getCurrentCustomer(), null)?.apply {
            updateStartTime(parkingTicket.startTime)
        }
        val orderExtendData = with(parkingTicket) {
            OrderExtendData(
                orderId = parkingOrder.id,
                pos = pos,
                userType = userType,
                vehiclePlate = vehiclePlate,
                startTime = startTime,
                duration = duration,
                parkingAmount = parkingAmount,
                paidEndTime = DateUtils.getDateFromString(endTime, null) ?: Date().toUTC(),
                freeDuration = freeDuration,
                isBookmarked = isBookmarked
            )
        }
        (activity as MainActivity?)?.goToFragment(CircularPaymentFragment::class.java.canonicalName, bundleOf(
            "com.parkeon-mpp.androidapp.sis_theme" to parkingTicket.theme,
            "com.parkeon-mpp.androidapp.ticket_to_extend" to orderExtendData
        ), false)
    }

    /**
     * For each widget key present in the arguments, looks up the cached active session whose
     * ticket number equals the key's value; if sessions are not loaded yet or nothing matches, the
     * key stays so afterFirstItemLoaded can retry it.
     */
    private fun handleWidgetActions() {
        val act = activity as AbstractActivity? ?: return
        val args = arguments ?: return
        for (key in FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET) {
            val parkingTicketNumber = args.getString(key) ?: continue
            val responseForTicket = accountRepository.getParkingSessions()?.listOfResponses?.firstOrNull { it.parkingTicket.pndNumber == parkingTicketNumber }
            if (responseForTicket != null) {
                when (key) {
                    "qrButtonClickFromWidget" -> responseForTicket.getBookingModel(act)?.let { bookingModel ->
                        bookingModel.showQRCode(act)
                    }
                    "goButtonClickFromWidget" -> with(responseForTicket.orderDetails) {
                        // The route opens only when both coordinates are non-zero and pedestrian
                        // navigation is enabled on both the order and the UI params; area is
                        // dereferenced with !!, so it must be set for this action.
                        if ((area!!.latitude != 0.0 && area!!.longitude != 0.0) && pedestrianNavigationActive && uiParams.isPedestrianNavigationEnabled) {
                            NavigationUtils.showGoogleMapsWithRouteTo(act, area!!.latitude, area!!.longitude)
                        }
                    }
                    "extendButtonClickFromWidget" -> goToExtendFlow(responseForTicket)
                }
                // Removing the key makes each widget action run once, so a later call from
                // afterFirstItemLoaded does not repeat it.
                args.remove(key)
            }
        }
    }

    /**
     * Sets the new auto-renewal flag on both the ticket and the order details of the matching
     * loaded item instead of reloading from the server, then redraws every row; each item is cast
     * to ParkingSessionRespModel.
     */
    private fun applyAutoRenewUpdate(orderAutoRenewUpdateData: OrderAutoRenewUpdateData) {
        pagingAdapter.currentList?.forEach {
            val model = it as ParkingSessionRespModel
            if (model.id == orderAutoRenewUpdateData.orderId) {
                model.parkingTicket.autoRenewal = orderAutoRenewUpdateData.autoRenewal
                model.orderDetails.isAutoRenewal = orderAutoRenewUpdateData.autoRenewal
            }
        }
        pagingAdapter.notifyDataSetChanged()
    }

    // Refreshes the active sessions once after the interval; a new refresh schedules the next one
    private fun scheduleAutoUpdate() {
        // Cancelling first keeps a single timer when onResume and refresh both schedule one; a
        // fragment that is not added gets no timer.
        refreshJob?.cancel()
        if (isAdded) {
            // This scope is not tied to the fragment lifecycle, so onPause and onDestroy have to
            // cancel the job explicitly.
            refreshJob = CoroutineScope(Dispatchers.IO).launch {
                delay(ACTIVE_TICKETS_AUTO_UPDATE_INTERVAL_IN_MILLIS)
                refreshData()
            }
        }
    }

    private fun initViews() {
        handleWidgetActions()
    }

    override fun afterFirstItemLoaded() {
        handleWidgetActions()
    }

    override fun getButtonTextId(): Int? = R.string.parkings_currents_new_ticket_label

    /**
     * ARRIVE tickets keep the parent's view type, while every other ticket, including a null item,
     * uses the parking_ticket layout.
     */
    override fun getItemViewType(position: Int): Int =
            if ((pagingAdapter.getItemByPosition(position) as ParkingSessionRespModel?)?.parkingTicket?.type == ProductType.ARRIVE)
                super.getItemViewType(position)
            else R.layout.parking_ticket

    override fun getNoResultIconId(): Int? = R.drawable.ic_no_sessions

    override fun getNoResultTextId(): Int? = R.string.my_sessions_ongoing_empty_list_content_title

    /**
     * Asks for confirmation first, and only the OK button sends the request; the progress dialog
     * stays up until a response handler runs.
     */
    protected fun onCancelConnectionOngoingSession(parkingOrderId: String) {
        val fragmentActivity = activity ?: return
        val popup =
                ParkeonUtils.createErrorDialog(
                        fragmentActivity,
                        R.string.my_sessions_ongoing_ticket_cancel_connection_confirmation_popup_message_label,
                        uiParams.themeColor,
                        uiParams.themeColor
                )
        popup.setNegativeButton(popup.getTranslatedString(R.string.my_sessions_ongoing_ticket_cancel_connection_confirmation_popup_keep_connection_button_label)) { _, _ -> popup.dismiss() }
        popup.setPositiveButton(popup.getTranslatedString(R.string.general_ok)) { _, _ ->
            popup.dismiss()
            displayProgressDialog()
            // Stored before enqueueing so the response handlers can compare the incoming call
            // against it.
            cancelConnectionCall = Rest.cancelConnectionOngoingSession(orderId = parkingOrderId)
            cancelConnectionCall?.enqueue(asCallback())
        }
        popup.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshJob?.cancel()
    }

    override fun onNotification(notificationId: Int, data: Any?) {
        super.onNotification(notificationId, data)
        when (notificationId) {
            // Reloads are deferred with launchWhenResumed, so a hidden fragment reloads only once
            // it is resumed.
            NotificationCenter.ON_NOTE_UPDATED, NotificationCenter.ON_TICKET_EXTENDED, NotificationCenter.ON_TICKET_STOPPED, NotificationCenter.ON_NOTE_CATEGORY_UPDATED, NotificationCenter.ON_VEHICLE_PLATE_UPDATED -> lifecycleScope.launchWhenResumed { refreshData() }

            NotificationCenter.ON_AUTO_RENEW_ACTION -> {
                // Auto-renewal changes are applied locally, and data must be an
                // OrderAutoRenewUpdateData.
                applyAutoRenewUpdate(data as OrderAutoRenewUpdateData)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        refreshJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (isUserAuthenticated) {
            val screenName = getString(R.string.stats_screen_my_tickets)
            // The metric is the number of cached active sessions, or 0 when none are loaded.
            trackScreenWithMetric(screenName, index = 15, metric = accountRepository.getParkingSessions()?.listOfResponses?.size?.toFloat() ?: 0f)
        }
        // Restarts the timer that onPause cancelled.
        scheduleAutoUpdate()
    }

    override fun onSuccessResponse(call: Call<Any>, successResponse: Response<Any>) {
        super.onSuccessResponse(call, successResponse)
        hideProgressDialog()
        // After a successful cancel, switches the bottom navigation to the parking tab.
        if (call == cancelConnectionCall) {
            NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(destinationId = R.id.parking))
        }
    }

    override fun onUnSuccessResponse(call: Call<Any>, unSuccessResponse: Response<Any>) {
        // A 406 on the cancel call is shown through the API-error overload; every other failure
        // goes to the parent's handling.
        if (call == cancelConnectionCall && unSuccessResponse.code() == 406) {
            onUnSuccessResponse(ParkeonApiError(unSuccessResponse))
        } else {
            super.onUnSuccessResponse(call, unSuccessResponse)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun refresh() {
        super.refresh()
        // Every manual or automatic refresh restarts the timer, so the next auto update comes 60
        // seconds after the latest refresh.
        scheduleAutoUpdate()
    }

    /**
     * The badge shows the count of cached active sessions; when none are loaded, the elvis return
     * leaves the badge unchanged.
     */
    override fun updateNumberOFActiveSessions() {
        (activity?.findViewById(R.id.bottomNavigationView) as CustomBottomNavigationView?)?.getItemLayoutById(R.id.sessions)?.setBadge(accountRepository.getParkingSessions()?.listOfResponses?.size
                ?: return, uiParams.error100)
    }

    companion object {
        const val TAG = "ParkingCurrentsFragment"
        /**
         * 60_000 ms, which is one minute between automatic refreshes.
         */
        const val ACTIVE_TICKETS_AUTO_UPDATE_INTERVAL_IN_MILLIS: Long = 60_000
    }
}
