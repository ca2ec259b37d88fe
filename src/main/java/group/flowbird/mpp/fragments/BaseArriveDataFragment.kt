/*
 * Shows the details of one parking booking in a shared booking-details layout and runs its
 * cancellation with a refund. Once the view exists, it subscribes to the repository's current
 * transaction note and loads the order through Rest. The loaded model is published to the account
 * repository, bound section by section, and then handed to the subclass's initUI. Cancellation is
 * a fixed sequence: initCancel fetches and stores an order confirmation, then opens card
 * registration or the payment-method picker through one result launcher. A successful pick reaches
 * confirmCancel, which sends the stored confirmation with the chosen method.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.maps.model.LatLng
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.databinding.BookingDetailsBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the layout binding, the session mode and initUI. Loading, binding, note
 * editing, navigation and cancellation are shared here.
 */
abstract class BaseArriveDataFragment : ScreenTrackAbstractFragment() {
    /**
     * Read in onCreate from the "arriveOrderId" argument written by createArguments. Because it is
     * lateinit, reading it before onCreate throws.
     */
    protected lateinit var orderId: String
    abstract val bookingDetailsBinding: BookingDetailsBinding

    /**
     * These four views are found by id in onViewCreated and stay null if the layout lacks that id.
     * Every use goes through a safe call, so a missing view just skips its step.
     */
    private var navigateText: TextView? = null
    private var navigateIcon: AppCompatImageView? = null
    private var navigateButton: LinearLayout? = null
    private var cancelButton: Button? = null
    /**
     * Holds the note subscription opened in onViewCreated, which is disposed in onDestroyView.
     */
    private var transactionNoteDisposable: Disposable? = null
    /**
     * The raw note last given to bindNote, which may be null or empty. It is passed to the note
     * editor instead of the placeholder text shown on screen.
     */
    private var note: String? = null
    /**
     * Written by initCancel and later read by card registration, the bank progress dialog and
     * confirmCancel, so it carries state across the whole cancel sequence.
     */
    private var orderConfirmation:OrderConfirmationJson? = null
    /**
     * Copied from the loaded model in updateUI and sent with the cancel-init request.
     */
    protected var platform: String? = null

    protected abstract val mode: ParkingSessionMode

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created. Card registration and the payment-method picker both launch through it, and both
     * results go to onCardPickResult.
     */
    private val cardPickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCardPickResult(it)
        }

    protected fun startCardPickActivityForCancel(intent: Intent) {
        cardPickLauncher.launch(intent)
    }

    /**
     * The add-ons section is only made visible when the model has add-ons; otherwise those views
     * keep their layout state.
     */
    private fun bindAddOns(arriveModel: ArriveBaseInfoModel) {
        arriveModel.addons?.let { addOn ->
            with(bookingDetailsBinding) {
                addOnsTitle.visibility = View.VISIBLE
                addOnsTitle.applyTextColor(uiParams.mainTextColor)
                addOnsName.apply {
                    visibility = View.VISIBLE
                    text = addOn
                    applyTextColor(uiParams.mainTextColor)
                }
            }
        }
    }

    /**
     * The card section is hidden when there is no masked PAN. The card-type icon is only set while
     * an activity is attached.
     */
    private fun bindCard(arriveModel: ArriveBaseInfoModel) {
        with(bookingDetailsBinding) {
            cardRoot.visibility =
                if (arriveModel.cardMaskedPanNumber != null) View.VISIBLE else View.GONE
            arriveModel.cardMaskedPanNumber?.let { masked ->
                cardTitle.applyTextColor(uiParams.mainTextColor)
                activity?.let {
                    cardIcon.setImageDrawable(
                        AppCompatResources.getDrawable(it, arriveModel.cardTypeResId)
                    )
                }
                cardData.text = masked
                cardData.applyTextColor(uiParams.mainTextColor)
            }
        }
    }

    /**
     * Returns without touching any view when the fragment is detached, because date formatting
     * needs the activity as context.
     */
    private fun bindDates(arriveModel: ArriveBaseInfoModel) {
        val currentActivity = activity ?: return
        with(bookingDetailsBinding) {
            startTitle.applyTextColor(uiParams.mainTextColor)
            startDate.apply {
                applyTextColor(uiParams.mainTextColor)
                text = arriveModel.startTime.getCustomDateTypeOne(context = currentActivity)
            }

            endTitle.applyTextColor(uiParams.mainTextColor)
            endDate.apply {
                applyTextColor(uiParams.mainTextColor)
                text = arriveModel.endTime.getCustomDateTypeOne(context = currentActivity)
            }
        }
    }

    /**
     * The event section stays in its layout state unless the model has an event name and an
     * activity is attached. A null eventStartTime leaves the start-date text null.
     */
    private fun bindEvent(arriveModel: ArriveBaseInfoModel) {
        val eventName = arriveModel.eventName ?: return
        val currentActivity = activity ?: return
        with(bookingDetailsBinding) {
            eventRoot.visibility = View.VISIBLE
            eventTitle.applyTextColor(uiParams.mainTextColor)

            eventNameTxt.text = eventName
            eventNameTxt.applyTextColor(uiParams.mainTextColor)

            eventPlace.text = arriveModel.eventLocationName
            eventPlace.applyTextColor(uiParams.mainTextColor)

            eventStartDate.text = arriveModel.eventStartTime?.getCustomDateTypeFive(context = currentActivity)
            eventStartDate.applyTextColor(uiParams.mainTextColor)
        }
    }

    private fun bindLocation(arriveModel: ArriveBaseInfoModel) {
        with(bookingDetailsBinding) {
            locationTitle.applyTextColor(uiParams.mainTextColor)

            locationName.text = arriveModel.parkingName
            locationName.applyTextColor(uiParams.mainTextColor)

            locationAddress.text = arriveModel.parkingAddress
            locationAddress.applyTextColor(uiParams.mainTextColor)
        }
    }

    /**
     * The click listener is set only when a position exists. Visibility follows this rule: with no
     * position the button is hidden. With a position and UPCOMING mode it is always shown. In any
     * other mode it is shown only if both the model's pedestrianNavigationActive and
     * uiParams.isPedestrianNavigationEnabled are true. For example, a non-UPCOMING session with
     * the model flag true but the UI flag false gets GONE.
     */
    private fun bindNavigation(arriveModel: ArriveBaseInfoModel) {
        val posLocation = arriveModel.posLocation
        if (posLocation != null) {
            (activity as AbstractActivity?)?.let { abstractActivity ->
                navigateButton?.setOnClickListener {
                    navigateToParking(abstractActivity, posLocation, it)
                }
            }
            navigateText?.applyTextColor(uiParams.themeColor)
            navigateIcon?.applyTintColorOnImageView(uiParams.primaryIcon100)
        }
        val isPedestrianNavigationHidden =
            (posLocation == null) ||
                    (mode != ParkingSessionMode.UPCOMING &&
                            (!arriveModel.pedestrianNavigationActive || !uiParams.isPedestrianNavigationEnabled))

        navigateButton?.visibility =
            if (isPedestrianNavigationHidden) View.GONE else View.VISIBLE
    }

    /**
     * Upcoming bookings get a driving route to the position. Every other mode gets a walking
     * route.
     */
    private fun navigateToParking(
        abstractActivity: AbstractActivity,
        pos: LatLng,
        view: View
    ) {
        val navigationMode =
            if (mode == ParkingSessionMode.UPCOMING) {
                NavigationUtils.NavigationMode.DRIVING
            } else {
                NavigationUtils.NavigationMode.WALKING
            }
        NavigationUtils.showGoogleMapsWithRouteTo(
            abstractActivity,
            pos.latitude,
            pos.longitude,
            navigationMode
        )
    }

    /**
     * The raw value is stored before the placeholder replaces it, so the editor never receives the
     * placeholder text. For example, "" is stored as "" but displayed as note_empty_field_message
     * in the hint color.
     */
    private fun bindNote(newNote: String?) {
        var finalNote = newNote
        note = finalNote

        var color: Int
        if (finalNote.isNullOrEmpty()) {
            finalNote = getTranslatedString(R.string.note_empty_field_message)
            color = uiParams.inputHintTextColor
        } else {
            color = uiParams.mainTextColor
        }

        with(bookingDetailsBinding) {
            addNote.text = finalNote
            addNote.applyTextColor(color)
        }
    }

    private fun bindPass(arriveModel: ArriveBaseInfoModel) {
        with(bookingDetailsBinding) {
            passTitle.applyTextColor(uiParams.mainTextColor)
            passNumber.apply {
                applyTextColor(uiParams.mainTextColor)
                text = arriveModel.passNo
            }
        }
    }

    private fun bindPurchase(arriveModel: ArriveBaseInfoModel) {
        with(bookingDetailsBinding) {
            purchaseTitle.applyTextColor(uiParams.mainTextColor)

            purchaseDateTxt.apply {
                text = arriveModel.purchaseDate
                applyTextColor(uiParams.mainTextColor)
            }

            priceTitle.applyTextColor(uiParams.mainTextColor)

            totalPrice.apply {
                text = arriveModel.totalPriceData
                applyTextColor(uiParams.mainTextColor)
            }
        }
    }

    /**
     * Builds "plate - label" only when the label is non-null and non-empty. For example, plate
     * "AB123" with label "Car" gives "AB123 - Car", while an empty label gives "AB123". Without a
     * plate the section keeps its layout state.
     */
    private fun bindVehicle(arriveModel: ArriveBaseInfoModel) {
        arriveModel.vehiclePlate?.let { vp ->
            val name = StringBuilder(vp).apply {
                arriveModel.vehicleLabel?.run {
                    if (isNotEmpty()) {
                        append(" - ").append(arriveModel.vehicleLabel)
                    }
                }
            }.toString()
            with(bookingDetailsBinding) {
                vehicleRoot.visibility = View.VISIBLE
                vehicleTitle.applyTextColor(uiParams.mainTextColor)

                vehicleName.text = name
                vehicleName.applyTextColor(uiParams.mainTextColor)
            }
        }
    }

    /**
     * Runs on the main thread after each successful load, including reloads after a ticket
     * extension. The platform is stored first so a later cancel sends it. initUI runs last, so
     * subclasses see every shared section already bound.
     */
    protected open fun updateUI(arriveModel: ArriveBaseInfoModel) {
        platform = arriveModel.platform
        bindPass(arriveModel)
        bindLocation(arriveModel)
        bindEvent(arriveModel)
        bindDates(arriveModel)
        bindVehicle(arriveModel)
        bindAddOns(arriveModel)
        bindPurchase(arriveModel)
        bindCard(arriveModel)

        with(bookingDetailsBinding) {
            bindNavigation(arriveModel)
            // The server's note overwrites whatever the note observer last showed, and a later
            // emission from the observer overwrites it again.
            bindNote(arriveModel.noteToTransaction)
            addNote.applyColorOnButton(uiParams.mainBGColor)
            addNote.setOnClickListener { onAddNoteClicked(it) }
            // isCancellable is compared with true, so both null and false hide the button. The
            // listener keeps the activity that was attached when the button was bound.
            cancelButton?.let { btn ->
                val currentActivity = activity ?: return@let
                btn.visibility =
                    if (arriveModel.isCancellable == true) View.VISIBLE else View.GONE
                if (arriveModel.isCancellable == true) {
                    btn.applyColorOnButton(uiParams.warningColor)
                    btn.setTextColor(uiParams.warningColor)
                    btn.setOnClickListener { onCancelClicked(currentActivity, it) }
                }
            }
        }

        initUI(arriveModel)
    }

    protected abstract fun initUI(arriveModel: ArriveBaseInfoModel)

    /**
     * Shown both when cancel-init fails and when the confirmation is rejected or throws.
     * Dismissing it only closes the dialog.
     */
    private fun showCancelError() {
        showAlertDialog(R.string.general_error_title, R.string.my_sessions_reservation_details_cancel_refund_error_message_text,
            positiveOnClick = { dialog, _ -> dismissDialog(dialog, 0) })
    }

    private fun dismissDialog(dialog: DialogInterface, i:Int){
        dialog.dismiss()
    }

    /**
     * Unlike the cancel error, dismissing this dialog also navigates back, leaving a screen whose
     * data could not load.
     */
    private fun showNetworkError() = showAlertDialog(
        getTranslatedString(R.string.general_error_title),
        getTranslatedString(R.string.general_network_error_message_text),
        positiveOnClick = { dialog, _ -> onNetworkErrorDismissed(dialog, 0) })

    private fun onNetworkErrorDismissed(dialog: DialogInterface, i:Int) {
        dialog.dismiss()
        activity?.onBackPressed()
    }

    /**
     * Opens the note editor with the order id and the raw stored note. The edited note returns
     * through the repository's note stream.
     */
    private fun onAddNoteClicked(view: View) {
        screenManager?.goToFragment(EditNoteToTransactionFragment::class.java.canonicalName,
            EditNoteToTransactionFragment.createArguments(orderId, note), false)
    }

    private fun onCancelClicked(activity: FragmentActivity, view: View) {
        initCancel(activity)
    }

    /**
     * The payment system comes from the first payment method of the last order. When called from
     * initCancel that list is null or empty, so paymentSystemName is null there.
     */
    private fun startCreditCardRegistration( orderConfirmation: OrderConfirmationJson?) {
        (activity as NoTitleActivity?)?.let {
            cardPickLauncher.launch(
                CreditCardRegistrationActivity.getIntent(
                    it,
                    CreditCardAction.GET_UNSAVED_PAYMENT_METHOD,
                    paymentSystemName = orderConfirmation?.orders?.lastOrNull()?.parkingTicketResponse?.paymentMethods?.firstOrNull()?.pspId,
                    orderId = orderConfirmation?.orderId,
                    productType = orderConfirmation?.productType.toString()
                )
            )
        }
    }

    /**
     * Throws when the arguments bundle or the order id is missing. This keeps every later use of
     * orderId valid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = requireArguments().getString("arriveOrderId") ?: throw IllegalArgumentException("No Order ID")
    }

    /**
     * A ticket extension triggers a full reload, so dates and prices are rebound from fresh data.
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            NotificationCenter.ON_TICKET_EXTENDED -> loadArriveData()
        }
    }

    /**
     * The view lookups must come before loading, because updateUI binds the navigate and cancel
     * views through these fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigateText = view.findViewById(R.id.navigateText)
        navigateIcon = view.findViewById(R.id.navigateIcon)
        navigateButton = view.findViewById(R.id.navigateButton)
        cancelButton = view.findViewById(R.id.cancelButton)
        observeTransactionNote()
        loadArriveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        transactionNoteDisposable?.dispose()
    }

    /**
     * Note changes are delivered on the main thread, and each one rebinds the note view.
     */
    private fun observeTransactionNote() {
        transactionNoteDisposable = repository.accountRepository.currentTransactionNote
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe { onTransactionNoteChanged(it) }
    }

    private fun onTransactionNoteChanged(note: String) {
        bindNote(note)
    }

    /**
     * launchWhenResumed suspends the block while the fragment is not resumed. Analytics events are
     * tracked only after a successful fetch. If the activity is gone or the model cannot be built,
     * the block returns without binding. The finally block still hides the progress dialog in that
     * case. Any exception shows the network error, which backs out of the screen.
     */
    private fun loadArriveData() {
        lifecycleScope.launchWhenResumed {
            displayProgressDialog()
            try {
                val arriveData = Rest.getArriveData(orderId)
                trackEvent(
                        getString(R.string.stats_category_feature),
                        getString(R.string.stats_action_request),
                        getString(R.string.stats_label_ticket_details)
                )
                trackEvent(
                        getString(R.string.firebase_analytics_categpry_user),
                        getString(R.string.firebase_analytics_action_open_parking_session_detail)
                )
                val currentActivity = activity ?: return@launchWhenResumed
                val arriveModel =
                    arriveData.createBaseInfoModel(currentActivity) ?: return@launchWhenResumed
                // The model is published to the shared repository before binding, so other
                // observers get it even if binding fails.
                repository.accountRepository.arriveData.onNext(arriveModel)
                updateUI(arriveModel)
            } catch (e: Exception) {
                Log.e("BaseArriveDataFragment", "Getting arrive data failed", e)
                showNetworkError()
            } finally {
                hideProgressDialog()
            }
        }
    }

    /**
     * Handles results from both launched activities. A cancelled result or a missing
     * "chosen_payment_method" extra ends the cancel flow silently.
     */
    private fun onCardPickResult(activityResult: ActivityResult) {
        if (activityResult.resultCode != Activity.RESULT_OK) {
            return
        }

        val paymentMethodModel =
            activityResult.data?.getParcelableExtra<PaymentMethodModel>("chosen_payment_method")
                ?: return

        confirmCancel(paymentMethodModel)
    }

    /**
     * Depends on orderConfirmation having been stored by initCancel earlier in the same flow. On
     * success it sends ON_RESERVATION_CANCELED, navigates back, and then shows the success dialog.
     * On a failed response or an exception it shows the cancel error.
     */
    private fun confirmCancel(paymentMethodModel: PaymentMethodModel) {
        lifecycleScope.launch {
            try {
                displayBankProgressDialog(paymentMethodModel)
                val result = Rest.confirmCancelReservation(orderConfirmation!!, paymentMethodModel, secureV2Params)
                if (result.isSuccessful) {
                    NotificationCenter.notify(NotificationCenter.ON_RESERVATION_CANCELED, null)
                    activity?.onBackPressed()
                    showAlertDialog(getTranslatedString(R.string.general_success_label),
                        getTranslatedString(R.string.my_sessions_reservation_details_cancel_refund_ok_message_text),
                        positiveOnClick = { dialog, _ -> dismissDialog(dialog, 0) })
                }else{
                    showCancelError()
                }
            } catch (e: Exception) {
                Log.e("BaseArriveDataFragment", "Can't confirm CancelReservation", e)
                showCancelError()
            } finally {
                hideProgressDialog()
            }
        }
    }

    /**
     * The bank message is used only when three conditions hold: it is enabled, the last confirmed
     * amount is positive, and the method is not an e-purse. For example, "12.50" parses to 12.5
     * and can show it. A missing or unparsable amount becomes 0 and always gets the default
     * dialog.
     */
    protected fun displayBankProgressDialog(paymentMethodModel: PaymentMethodModel){
        val transaction = orderConfirmation?.lastConfirmedTransaction
        val amount = transaction?.amount?.toFloatOrNull() ?: 0.0f
        val isCancelPost = amount > 0.0f
        if (uiParams.isPaymentLoadingMessageEnabled &&
            isCancelPost &&
            PaymentMethodType.findForPaymentMethod(paymentMethodModel) != PaymentMethodType.EPURSE) {
            displayProgressDialog(false, R.string.progress_bar_bank_message)
        } else  {
            displayProgressDialog()
        }
    }
    /**
     * Reads the asset template and calls the cancel-init request off the main thread, then
     * switches to Main to launch an activity. A null or empty list of payment methods leads to
     * card registration. Otherwise the picker opens in ADD_N_PICK mode. Either way the result
     * returns to onCardPickResult.
     */
    protected fun initCancel(context: Context) {
        lifecycleScope.launch {
            try {
                displayProgressDialog()
                withContext(Dispatchers.IO) {
                    // Request body template for the cancellation, bundled in the assets
                    val xmlString = context.resources.assets.open("newcancel.xml").bufferedReader().use { it.readText() }
                    orderConfirmation = Rest.initCancelReservation(orderId, xmlString, platform)
                    val paymentMethods =
                        orderConfirmation?.orders?.lastOrNull()?.parkingTicketResponse?.paymentMethods
                    withContext(Dispatchers.Main) {
                        if (paymentMethods.isNullOrEmpty()) {
                            startCreditCardRegistration(orderConfirmation)
                        } else {
                            activity?.let {
                                startCardPickActivityForCancel(
                                    PaymentMethodsActivity.getIntent(
                                        it,
                                        paymentMethods,
                                        PaymentMethodInteractionMode.ADD_N_PICK
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w("BaseArriveDataFragment", "Can't get cancelOrderConfirmation", e)
                showCancelError()
            } finally {
                hideProgressDialog()
            }
        }
    }
    /**
     * The bundle key must match the one read in onCreate, or creating the fragment throws.
     */
    companion object {
        fun createArguments(orderId: String) = bundleOf("arriveOrderId" to orderId)
    }
}
