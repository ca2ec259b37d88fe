/*
 * Builds the data for the confirmation screen after a parking order or fine payment, and then
 * launches that screen. showActivity is the entry point. For an OrderConfirmationJson it first
 * refreshes the current customer from the server, then asks the subclass's getDataClass for the
 * screen data and fills any field left null with a default taken from the confirmation model. It
 * then sets the bookmarked flag, stores the data in ConfirmActionObject and launches
 * ConfirmationActivity through the activity's result launcher. The bookmarked flag can be written
 * by an asynchronous database lookup, so it may change after the screen has been launched.
 */
package group.flowbird.mpp.activities.confirm_initializers

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility

import kotlinx.coroutines.launch

/**
 * Subclasses only supply getDataClass; the titles, the tracking id, the bookmark comparison and
 * the launch sequence are all shared here.
 */
abstract class ConfirmInitializer {

    internal fun getTitleString(
        context: AbstractActivity,
        confirmationModel: ConfirmationModel
    ): String {
        // This when is exhaustive over TicketMode, so adding a mode requires a branch here and in
        // the other two when blocks below. EXTEND and OFFSTREET_EXTEND deliberately share the
        // extension title.
        return when (confirmationModel.ticketMode) {
            TicketMode.CREATE -> context.getTranslatedString(R.string.parking_popup_confirmation_transaction_title)
            TicketMode.EXTEND -> context.getTranslatedString(R.string.parking_popup_confirmation_extension_title)
            TicketMode.STOP -> context.getTranslatedString(R.string.parking_popup_confirmation_stop_title)
            TicketMode.OFFSTREET_EXTEND -> context.getTranslatedString(R.string.parking_popup_confirmation_extension_title)
            TicketMode.PLATE_UPDATE -> context.getTranslatedString(R.string.parking_epermit_confirmation_alert_title)
        }
    }

    /**
     * Looks up the bookmark under the current customer's login. If there is no customer or login,
     * the callback is never invoked, and the caller's bookmarked flag keeps whatever value it
     * already had. The callback runs inside a coroutine on the activity's lifecycleScope, so it is
     * dropped if that scope is cancelled first.
     */
    private fun loadBookmark(
        context: AbstractActivity,
        bookmarkId: Int,
        doAfterAsync: (Bookmark?) -> Unit
    ) {
        val flowbirdRepository = context.flowbirdRepository
        val flowbirdDBRepository = context.flowbirdDBRepository
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        currentCustomer?.login?.let {
            context.lifecycleScope.launch {
                val bookmark =
                    flowbirdDBRepository.bookmarksRepo.getBookmarkById(
                        it,
                        bookmarkId
                    )
                doAfterAsync.invoke(bookmark)
            }
        }
    }

    internal fun createIntent(
        context: Context,
        ticketMode: TicketMode,
        paymentMethodModel: PaymentMethodModel?,
        confirmationModel: ConfirmationModel
    ): Intent =
        Intent(
            context,
            ConfirmationActivity::class.java
        ).apply {
            // Writes the order id into the caller's payment method object before it is packed into
            // the extras, so the caller's instance is modified. A null payment method is passed
            // through unchanged.
            paymentMethodModel?.orderId = confirmationModel.orderId
            putExtras(
                ConfirmationActivity.getExtras(ticketMode, paymentMethodModel, confirmationModel)
            )
        }

    /**
     * A null result means plate updates get no screen-tracking id from this default.
     */
    internal fun getTrackScreenStringId(confirmationModel: ConfirmationModel): Int? {
        return when (confirmationModel.ticketMode) {
            TicketMode.EXTEND, TicketMode.OFFSTREET_EXTEND -> R.string.stats_screen_ticket_extension_payment_confirmation
            TicketMode.CREATE -> R.string.stats_screen_ticket_creation_confirmation
            TicketMode.STOP -> R.string.stats_screen_ticket_stop_confirmation
            TicketMode.PLATE_UPDATE -> null
        }
    }

    fun getConfirmationSecondaryTitleString(
        context: AbstractActivity,
        confirmationModel: ConfirmationModel
    ): String? {

        return when (confirmationModel.ticketMode) {
            TicketMode.CREATE ->
                if (confirmationModel is OrderConfirmationJson) {
                    // The theme of the last ticket response decides whether the combined message
                    // is used. That message is the start-time text with the formatted end date of
                    // the model, then a newline, then a second label.
                    if (InterParkingOperator.getByName(confirmationModel.lastParkingTicketResponse?.confirmationTheme) == InterParkingOperator.THINPARK) {
                        val endTime = confirmationModel.firstParkingTicketResponse?.let {
                            DateUtils.getDateFromString(
                                it.endTime,
                                it.timezone
                            )
                        }
                        "${
                            context.getTranslatedString(
                                R.string.parking_start_ticket_time_confirmation_message
                            )
                        } ${DateUtils.getUntilDateStr(context, confirmationModel.endDate)}\n${
                            context.getTranslatedString(
                                R.string.parking_start_stop_think_pink_label
                            )
                        }"
                    } else if ((confirmationModel.ticketMode == TicketMode.CREATE) && (confirmationModel.totalAmount.toFloat() == 0.0f)) {
                        context.getTranslatedString(R.string.parking_popup_confirmation_transaction_message_free_ticket)
                    } else {
                        context.getTranslatedString(R.string.parking_popup_confirmation_transaction_message)
                    }
                } else
                    context.getTranslatedString(R.string.parking_popup_confirmation_transaction_message)
            TicketMode.EXTEND, TicketMode.OFFSTREET_EXTEND -> context.getTranslatedString(R.string.parking_popup_confirmation_extension_message)
            // The STOP branch requires an OrderConfirmationJson because the cast throws for any
            // other model type. The warning text is shown only when the ticket reports
            // isPRDBFailure as true; a null ticket or flag gives the normal stopped message.
            TicketMode.STOP -> if ((confirmationModel as OrderConfirmationJson).parkingTicket?.isPRDBFailure == true)
                context.getTranslatedString(R.string.parking_stop_session_prdb_down_price_unknown_warning_message) else
                context.getTranslatedString(R.string.parking_session_parking_stopped_popup_subtittle_text)
            TicketMode.PLATE_UPDATE -> null
        }
    }

    /**
     * Returns true when the confirmed order no longer matches the stored bookmark, and the caller
     * then shows it as not bookmarked. A null bookmark counts as unchanged. The customer's
     * reminder delay, or 0 seconds if absent, is converted to an ISO-8601 duration string and
     * compared with the bookmark's string. The ticket duration is compared only for
     * OrderConfirmationJson models.
     */
    internal fun hasBookmarkChanged(
        bookmark: Bookmark?,
        customer: CustomerModel?,
        confirmation: ConfirmationModel
    ): Boolean {
        bookmark ?: return false
        val longDuration: Long =
            customer?.reminderDelayHourlyPush?.durationInSeconds ?: 0
        val storedReminderDelay = DateUtils.iso860DurationStringFromSeconds(longDuration)
        var isDurationChanged = false
        if (confirmation is OrderConfirmationJson) {
            val vehicleCategory = confirmation.parkingTicket?.vehicleCategory
            val carVehicleCategory = vehicleCategory?.let { Car.VehicleCategory.getByIdentifier(it) }
            // The duration is not compared for PMR vehicles
            val isMachineIntrusive =
                confirmation.parkingTicket == null || vehicleCategory == null || carVehicleCategory != Car.VehicleCategory.PMR
            // As an example, suppose the paid-plus-free duration is 3600 seconds and the
            // bookmark's duration parses to 7200 seconds on a non-PMR vehicle. The bookmark then
            // counts as changed. For a PMR vehicle only the reminder delay is compared.
            isDurationChanged = (isMachineIntrusive &&
                    confirmation.paidAndFreeDurationDateHolder.durationInSeconds !=
                    IsoUtils.formatDate(bookmark.duration).durationInSeconds)
        }

        return isDurationChanged || (storedReminderDelay != bookmark.reminderDelay)
    }

    fun showActivity(
        context: ResultActivity,
        confirmationModel: ConfirmationModel,
        paymentMethod: PaymentMethodModel?,
        bookmarkId: Int? = null
    ) {
        if (confirmationModel is OrderConfirmationJson) {
            context.lifecycleScope.launch {
                val baseRepository = BaseRepository
                val currentCustomer = context.flowbirdRepository.accountRepository.currentCustomer
                val login = currentCustomer?.login ?: ""
                // The order path waits for this customer refresh. On failure no confirmation
                // screen is opened.
                val result = baseRepository.safeApiCall { Rest.getCustomerAfterLogin(login) }

                when (result) {
                    is HttpResult.Success -> {
                        // The cached customer is replaced before getDataClass and
                        // updateBookmarkedState run, so both see the refreshed customer, including
                        // its reminder delay.
                        context.flowbirdRepository.accountRepository.currentCustomer = result.data
                        val dataClass = getDataClass(context, confirmationModel, paymentMethod)
                        // Each default below applies only when the subclass left the field null,
                        // so any value the subclass set takes precedence.
                        if (dataClass.confirmationTitleString == null)
                            dataClass.confirmationTitleString =
                                getTitleString(context, confirmationModel)
                        if (dataClass.confirmationSecondaryTitleString == null)
                            dataClass.confirmationSecondaryTitleString =
                                getConfirmationSecondaryTitleString(context, confirmationModel)
                        if (dataClass.trackScreenStringId == null)
                            dataClass.trackScreenStringId = getTrackScreenStringId(confirmationModel)
                        if (dataClass.country == null) {
                            // Country and point-of-sale label come from the first order only. An
                            // empty order list leaves both null.
                            dataClass.country = confirmationModel.orders.firstOrNull()?.parkingTicketOrder?.country
                        }
                        if (dataClass.city == null) {
                            dataClass.city = confirmationModel.city
                        }
                        if (dataClass.posLabel == null) {
                            dataClass.posLabel =
                                confirmationModel.orders.firstOrNull()?.parkingTicketOrder?.posLabel
                        }
                        // An id of 0 marks the order as bookmarked straight away. A null id clears
                        // the flag inside updateBookmarkedState. Any other id triggers an
                        // asynchronous lookup whose result can arrive after the intent below has
                        // been launched.
                        if (bookmarkId == 0) {
                            dataClass.bookmarked = true
                        } else {
                            updateBookmarkedState(
                                context,
                                dataClass,
                                confirmationModel,
                                bookmarkId
                            )
                        }
                        if (dataClass.productType == null) {
                            confirmationModel.productType?.let {
                                dataClass.productType = it
                            }
                        }
                        // The data is stored before the intent is launched.
                        ConfirmActionObject.setConfirmationData(dataClass)

                        context.getConfirmationActivityResult.launch(
                            createIntent(
                                context,
                                confirmationModel.ticketMode,
                                paymentMethod,
                                confirmationModel
                            )
                        )
                    }
                    is HttpResult.Error -> {
                        // The raw API message is logged, and the user sees the alert for the
                        // error's message id.
                        Log.e(this@ConfirmInitializer::class.java.name, result.parkeonApiError.rawMessage)
                        context.displayAlertDialog(result.parkeonApiError.messageId)

                    }
                }
            }.manageProgressbarVisibility()
        } else if (confirmationModel is FineOrderConfirmation) {
            // Fine payments skip the customer refresh, the null defaults and the bookmark
            // handling. They are always launched in CREATE mode, whatever ticketMode the model
            // carries.
            ConfirmActionObject.setConfirmationData(getDataClass(context, confirmationModel, paymentMethod))
            context.getConfirmationActivityResult.launch(
                createIntent(
                    context,
                    TicketMode.CREATE,
                    paymentMethod,
                    confirmationModel
                )
            )
        }
    }

    /**
     * The customer is read at call time, before the bookmark lookup, and is compared once the
     * lookup finishes. The result inverts hasBookmarkChanged: an unchanged bookmark means
     * bookmarked is true.
     */
    internal fun updateBookmarkedState(
        context: AbstractActivity,
        dataClass: ConfirmationActivity.ConfirmationDataClass,
        confirmation: ConfirmationModel,
        bookmarkId: Int?
    ) {
        val currentCustomer =
            context.flowbirdRepository.accountRepository.currentCustomer

        if (bookmarkId == null) {
            dataClass.bookmarked = false
        } else if (bookmarkId == 0) {
            dataClass.bookmarked = true
        } else {
            loadBookmark(
                context,
                bookmarkId
            ) { bookmark ->
                dataClass.bookmarked =
                    !hasBookmarkChanged(
                        bookmark,
                        currentCustomer,
                        confirmation
                    )
            }
        }
    }

    /**
     * Prefers the card type and falls back to the method. For example, a transaction with no card
     * type and a method value returns the method. The result is null when there is no confirmed
     * transaction.
     */
    protected fun getPaymentKind(confirmationModel: ConfirmationModel): String? {
        return confirmationModel.lastConfirmedTransaction?.let {
            it.cardType ?: it.method
        }
    }

    /**
     * Returns the screen data for one confirmation. For order confirmations, any of title,
     * secondary title, tracking id, country, city, point-of-sale label or product type left null
     * is filled in by showActivity.
     */
    abstract fun getDataClass(
        context: ResultActivity,
        confirmation: ConfirmationModel,
        paymentMethod: PaymentMethodModel?
    ): ConfirmationActivity.ConfirmationDataClass
}
