/*
 * Shows the booking details of an active arrive reservation, lists its past extensions and lets
 * the user extend it. The base class inflates the binding through initViewBinding and later calls
 * initUI with the loaded model. initUI shows the extend button only for extendable reservations
 * and rebuilds the extension rows. Pressing the button opens a date-time picker seeded with the
 * current end time; a later pick leads to requestExtension. That method builds an extend order,
 * posts it, stores the returned confirmation and opens the ExtendArriveTicket payment screen;
 * failures show an error dialog.
 */
package group.flowbird.mpp.fragments.tickets.arrive.active

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.ActiveArriveDetailsFragmentBinding
import group.flowbird.mpp.databinding.BookingDetailsBinding
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.BaseArriveDataFragment
import group.flowbird.mpp.fragments.payment.offstreet.arrive.BaseArrivePayFragment
import group.flowbird.mpp.fragments.payment.offstreet.arrive.ExtendArriveTicket
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.model.pojo.arrive.ArriveExtension
import group.flowbird.mpp.model.pojo.arrive.Transactions
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Date

class ActiveArriveTicketDetails : BaseArriveDataFragment() {

    companion object {}

    /**
     * Fixed to ACTIVE whatever mode the pager received, since this screen only handles running
     * sessions.
     */
    override val mode: ParkingSessionMode
        get() = ParkingSessionMode.ACTIVE

    /**
     * The cast holds because initViewBinding inflates exactly this binding type.
     */
    private val activeBinding: ActiveArriveDetailsFragmentBinding get() = binding as ActiveArriveDetailsFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(activeBinding) {
            buttonWithBackground.button.applyMainThemeButtonBackground(uiParams)
            // The button area starts hidden; initUI shows it only once the model reports the
            // reservation as extendable.
            buttonWithBackground.buttonBackground.isVisible = false
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ActiveArriveDetailsFragmentBinding {
        return ActiveArriveDetailsFragmentBinding.inflate(inflater, container, false)
    }

    override val bookingDetailsBinding: BookingDetailsBinding get() {
        return activeBinding.bookingDetails
    }

    override fun initUI(arriveModel: ArriveBaseInfoModel) {
        // A null activity returns early, while a non-null activity of another type throws
        // ClassCastException on this cast.
        val activity = activity as MainActivity? ?: return

        with(activeBinding) {
            val buttonBackground = buttonWithBackground.buttonBackground
            // The if-expression does two things: it wires up the button and yields the visibility
            // flag for the button area.
            buttonBackground.isVisible = if (arriveModel.isExtendable) {
                buttonWithBackground.button.text = getTranslatedString(R.string.parking_extend_button_label)
                buttonWithBackground.button.setOnClickListener {
                    onExtendClicked(this@ActiveArriveTicketDetails, activity, arriveModel, it)
                }
                true
            } else {
                false
            }

            // The extension chain starts at the end time before any extension so the first row
            // begins where the original booking ended; endTime is the fallback when that value is
            // null.
            showExtensions(activity, arriveModel.extensionList, arriveModel.mainEndTimeBeforeExtension ?: arriveModel.endTime)
        }
    }

    private fun onExtendClicked(fragment: ActiveArriveTicketDetails, activity: MainActivity, model: ArriveBaseInfoModel, view: View) {
        fragment.showDateTimePicker(activity, object : DateTimePickerDialog.DateTimePickerCallback {
            override fun onDateTimePicked(timestamp: Long?) {
                // Null picks and picks at or before the current end time are ignored without any
                // message.
                if (timestamp != null && timestamp > model.endTime.time) {
                    fragment.requestExtension(model, activity, timestamp)
                }
            }
        }, model.endTime.time)
    }

    private fun requestExtension(model: ArriveBaseInfoModel, activity: MainActivity, extendTime: Long) {
        // Example: current end 10:00 and pick 11:30 give 5,400,000 ms, and dividing by 1000 gives
        // 5400 s. Integer division drops any leftover milliseconds.
        val extensionSeconds: Long = (extendTime - model.endTime.time) / 1000L

        // When no order can be built, the null result skips the whole block, so there is no
        // progress dialog and no request.
        InitUtils.initReservationExtendOrder(activity, DateUtils.iso860DurationStringFromSeconds(extensionSeconds))?.let {
            // The progress dialog is shown before the call is enqueued and is hidden first in both
            // the failure callback and the response callback.
            displayProgressDialog()

            val observer = object : Callback<OrderConfirmationJson> {
                override fun onFailure(call: Call<OrderConfirmationJson>, t: Throwable) {
                    hideProgressDialog()
                    Log.e("ActiveArriveTicket", t.message, t)
                    showExtendError()
                }

                override fun onResponse(
                    call: Call<OrderConfirmationJson>,
                    response: Response<OrderConfirmationJson>
                ) {
                    hideProgressDialog()
                    if (response.isSuccessful) {
                        // A successful response with a null body only hides the dialog; it neither
                        // navigates nor shows an error.
                        response.body()?.let {
                            // The confirmation is stored in the account repository before
                            // navigation.
                            repository.accountRepository.setOrderConfirmation(it)

                            // screenManager is nullable, so navigation is silently skipped when it
                            // is absent; the computed extension length goes to the payment screen
                            // in seconds.
                            screenManager?.goToFragment(
                                ExtendArriveTicket::class.java.canonicalName,
                                BaseArrivePayFragment.createArguments(
                                    model.eventName,
                                    model.eventLocationName,
                                    model.eventStartTime,
                                    extensionSeconds
                                )
                            )
                        }
                    } else {
                        showExtendError()
                    }
                }
            }

            // orderId comes from the base fragment arguments, and the model's platform goes along
            // with the built order.
            Rest.initExtendReservation(orderId, it, model.platform).enqueue(observer)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showExtensions(context: Context, extensions: ArrayList<ArriveExtension>, mainEndTime:Date?) {
        val extensionsContainer: LinearLayout = activeBinding.extensionsContainer
        // Clearing the container first keeps repeated initUI calls from stacking duplicate rows.
        extensionsContainer.removeAllViews()

        val count = extensions.size

        for (i in 0 until count) {
            val view = View.inflate(activity, R.layout.ticket_details_expansion, null)
            val fromInput = view.findViewById<TextView>(R.id.ticket_details_from_label)
            val toInput = view.findViewById<TextView>(R.id.ticket_details_to_label)
            val durationInput = view.findViewById<TextView>(R.id.ticket_details_duration_label)
            val feesInput = view.findViewById<TextView>(R.id.ticket_details_fares_label)
            val fromDate = view.findViewById<TextView>(R.id.from_date)
            val toDate = view.findViewById<TextView>(R.id.to_date)
            val fromTime = view.findViewById<TextView>(R.id.from_time)
            val toTime = view.findViewById<TextView>(R.id.to_time)
            val duration = view.findViewById<TextView>(R.id.ticketDurationTextView)
            val fees = view.findViewById<TextView>(R.id.priceTextView)
            val fromIcon = view.findViewById<AppCompatImageView>(R.id.from_icon)
            val toIcon = view.findViewById<AppCompatImageView>(R.id.to_icon)
            val durationIcon = view.findViewById<AppCompatImageView>(R.id.duration_icon)
            val feesIcon = view.findViewById<AppCompatImageView>(R.id.fares_icon)

            val icon = view.findViewById<ImageView>(R.id.card_icon)
            val number = view.findViewById<TextView>(R.id.card_number)
            val method = view.findViewById<TextView>(R.id.card_label)
            val divider = view.findViewById<View>(R.id.payment_divider)

            // Icon ids are read by index in the order from, to, duration, fares; a list shorter
            // than four throws IndexOutOfBoundsException.
            val icons = resHelper.getIconIdsForTable(null)
            setTintedIcon(context, fromIcon, icons[0])
            setTintedIcon(context, toIcon, icons[1])
            setTintedIcon(context, durationIcon, icons[2])
            setTintedIcon(context, feesIcon, icons[3])

            arrayListOf(fromDate, toDate, duration, fees).forEach {
                it.applyTextColor(uiParams.mainTextColor)
            }
            arrayListOf(fromInput, toInput, durationInput, feesInput).forEach {
                it.applyTextColor(uiParams.inputHintTextColor)
            }

            val extension = extensions[i]
            // Each row starts where the previous one ended. With a main end of 12:00 and
            // extensions ending at 13:00 and 14:00, the rows read 12:00–13:00 and 13:00–14:00.
            val prevEndTime: Date? = if (i == 0) mainEndTime else extensions[i-1].endTime

            fromDate.text = prevEndTime?.getCustomDateTypeOne(context = context)
            toDate.text = extension.endTime?.getCustomDateTypeOne(context = context)

            fromTime.setText(prevEndTime?.getShortTime(context = context))
            toTime.setText(extension.endTime?.getShortTime(context = context))

            view.findViewById<TextView>(R.id.ticket_details_extension_number).apply {
                setTextColor(uiParams.mainTextColor)
                // Rows are numbered from 1 to match what the user sees.
                text = "${getString(R.string.parkings_history_details_extension_label)} ${i+1}"
            }
            extension.duration?.let {
                duration.text = it.getShortMode(context)
            }
            fees.text = extension.totalPriceData

            // The current customer is looked up again for every row, though the result is the same
            // for all of them.
            val customer = repository.accountRepository.getCurrentCustomer()
            val isEmployee = customer?.category == CustomerCategory.EMPLOYEE
            // Payment details are shown only to non-employee customers
            val showPaymentMethod = extension.transaction?.method != null && !isEmployee

            divider.isVisible = showPaymentMethod
            icon.isVisible = showPaymentMethod
            number.isVisible = showPaymentMethod
            method.isVisible = showPaymentMethod

            if (showPaymentMethod) {
                // showPaymentMethod guarantees a non-null transaction method, so the lookup always
                // gets a key here.
                val info = getPaymentMethodInfo(extension.transaction)
                if (info != null) {
                    number.text = info.first
                    icon.setImageDrawable(info.second)
                }
            }
            extensionsContainer.addView(view)
        }
    }

    /**
     * cardType takes priority over method as the lookup key, and null is returned when the
     * transaction or both keys are null. PCARD and BANK_CARD show the masked PAN with the card
     * type as icon code. Other types show their translated display name with the raw method as
     * code. The third element carries a tint only for colorized types.
     */
    private fun getPaymentMethodInfo(transaction: Transactions?): Triple<String?, Drawable?, Int?>? {
        return transaction?.let { currentTransaction ->
            (currentTransaction.cardType ?: currentTransaction.method)?.let { method ->
                val paymentMethodType = PaymentMethodType.findByPSP(method)

                val (name, code) = when (paymentMethodType) {
                    PaymentMethodType.PCARD, PaymentMethodType.BANK_CARD -> {
                        Pair(currentTransaction.displayMaskedPAN, currentTransaction.cardType)
                    }
                    else -> {
                        Pair(getTranslatedString(paymentMethodType.displayNameId), method)
                    }
                }

                val icon = resourceHelper.getPspIcon(
                    code,
                    isEnabled = true,
                    uiParams.primaryIcon100,
                    uiParams.inputHintTextColor
                )

                val tint = if (paymentMethodType.isColorize) uiParams.primaryIcon100 else null

                Triple(name, icon, tint)
            }
        }
    }

    /**
     * A missing drawable passes through let as null, which clears the image.
     */
    private fun setTintedIcon(context: Context, imageView: AppCompatImageView, @DrawableRes resourceId: Int) {
        imageView.setImageDrawable(
            AppCompatResources.getDrawable(context, resourceId).let {
                it?.applyTintColorOnDrawable(uiParams.secondaryThemeColor)
            }
        )
    }

    @SuppressLint("InflateParams")
    private fun showDateTimePicker(
        activity: AbstractActivity,
        callback: DateTimePickerDialog.DateTimePickerCallback,
        currentTime: Long
    ) {
        // The picker opens at the reservation's current end time, so the user picks forward from
        // it.
        DateTimePickerDialog(
            callback = callback,
            currentTimeStamp = currentTime
        ).show(activity.supportFragmentManager, DateTimePickerDialog::class.java.name)
    }

    /**
     * The same message covers network failures and unsuccessful HTTP responses alike.
     */
    private fun showExtendError() {
        showAlertDialog(
            R.string.general_error_title,
            R.string.parkings_currents_extend_ticket_duration_choice_empty_message_text,
            positiveOnClick = ::dismissDialog
        )
    }

    /**
     * Matches the dialog click-listener signature so it can be passed as a function reference; the
     * button index is ignored.
     */
    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
