/*
 * Screen that confirms and pays for extending an existing off-street arrive ticket. It reuses the
 * base class flow to show times, then adds the address, the extension duration, the price and a
 * toolbar from its own view binding. The purchase button label combines a translated extend label
 * with the amount. performPayment sends the extension request with the chosen payment method,
 * stores the returned confirmation in the account repository, and opens the reservation
 * confirmation screen.
 */
package group.flowbird.mpp.fragments.payment.offstreet.arrive

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.confirm_initializers.ReservationConfirmInit
import group.flowbird.mpp.databinding.ExtendArriveTicketBinding
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.launch
import java.util.Locale

class ExtendArriveTicket : BaseArrivePayFragment() {

	override var ticketMode: TicketMode = TicketMode.OFFSTREET_EXTEND

	/**
	 * Casts the base binding, which initViewBinding below creates as an ExtendArriveTicketBinding.
	 */
	private val extendBinding get() = binding as ExtendArriveTicketBinding

	override fun initViewBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): ExtendArriveTicketBinding {
		return ExtendArriveTicketBinding.inflate(inflater, container, false)
	}

	/**
	 * Left empty, so this screen relies on the inherited orderConfirmation value instead of
	 * preparing one.
	 */
	override fun prepareOrderConfirmation() {
		// no op
	}

	private fun getTotalPriceString(orderConfirmation: OrderConfirmationJson): String {
		val freeOrAmountLabel = ParkeonUtils.getFreeOrAmountLabel(activity, orderConfirmation.amount, orderConfirmation.currency)

		// Produces "<extend label> (<amount or free label>)", formatted with the default locale.
		return "%s (%s)".format(
			Locale.getDefault(),
			getTranslatedString(R.string.parking_extend_button_label),
			freeOrAmountLabel
		)
	}

	/**
	 * Runs from the base updateUI, after the base colours are applied, and also tints the
	 * extension views and the purchase button.
	 */
	override fun initUIColors() {
		super.initUIColors()

		val binding = extendBinding

		val secondaryThemeColor = uiParams.secondaryThemeColor

		binding.totalPrice.applyTextColor(secondaryThemeColor)
		binding.totalPriceLabel.applyTextColor(secondaryThemeColor)
		binding.extendIcon.applyTintColorOnImageView(secondaryThemeColor)
		binding.extendTitle.applyTextColor(uiParams.mainTextColor)
		binding.extendDuration.applyTextColor(uiParams.inputHintTextColor)
		getButtonPurchase().applyColorOnButton(uiParams.success100)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Super already ran updateUI, so this only fills the views that are specific to the
		// extension layout.
		super.onViewCreated(view, savedInstanceState)

		val orderConfirmation =
			orderConfirmation as OrderConfirmationJson? ?: return
		val activity = this.activity as MainActivity? ?: return

		address?.text = orderConfirmation.parkingTicket?.posAddress
		val freeOrAmountLabel = ParkeonUtils.getFreeOrAmountLabel(activity, orderConfirmation.amount, orderConfirmation.currency)
		extendBinding.apply {
			extendDuration.applyTextColor(uiParams.inputHintTextColor)
			extendDuration.text =
				orderConfirmation.paidAndFreeDurationDateHolder.getShortMode(activity)
			totalPrice.text = freeOrAmountLabel
			activity.setDefaultToolbar(toolbar.root)
		}
	}

	override fun getButtonPurchase(): Button =
		extendBinding.purchaseLayout.btnPurchase

	override fun getButtonLabel(): String {
		val orderConfirmationJson =
			orderConfirmation as OrderConfirmationJson

		return getTotalPriceString(orderConfirmationJson)
	}

	override fun performPayment() {
		// Does nothing when no payment method is chosen.
		paymentMethodModel?.let { method ->
			lifecycleScope.launch {
				try {
					displayBankProgressDialog()
					// Read inside the coroutine, so it uses the value current when the request
					// starts.
					val orderConfirmation = this@ExtendArriveTicket.orderConfirmation as OrderConfirmationJson
					val response = Rest.confirmExtendReservation(
						orderConfirmation,
						method,
						secureV2Params
					)

					if (response.isSuccessful) {
						// A successful response with an empty body ends the coroutine without an
						// error dialog; the finally block still hides the progress dialog.
						val confirmationJson = (response.body() ?: return@launch)
							.also {
								// Tags the returned confirmation with OFFSTREET_EXTEND before
								// storing it, so later readers of the repository see the extension
								// mode.
								it.ticketMode = ticketMode
								repository.accountRepository.orderConfirmation = it
							}

						val activity = this@ExtendArriveTicket.activity as MainActivity? ?: return@launch
						ReservationConfirmInit.showActivity(
							activity,
							confirmationJson,
							method
						)
					} else {
						// Any non-2xx status and any thrown exception end in the same generic
						// error dialog.
						showGeneralError()
					}
				} catch (e: Exception) {
					Log.e("ExtendArriveTicket", e.message, e)
					showGeneralError()
				} finally {
					// Runs on every path, including the early return@launch exits.
					hideProgressDialog()
				}
			}
		}
	}

	private fun showGeneralError() {
		this.showAlertDialog(
			R.string.general_error_title,
			R.string.general_api_error_message_text,
			positiveOnClick = { dialog, which ->
				dialog.dismiss()
			}
		)
	}

	companion object
}
