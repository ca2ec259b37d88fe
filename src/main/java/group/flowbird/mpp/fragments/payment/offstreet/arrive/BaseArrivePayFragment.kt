/*
 * Shared base for the off-street "arrive" payment screens that shows the parking order
 * confirmation: the start and end times, the ticket title, an optional free-time label and an
 * optional event block. On view creation it looks up the views, reads the chosen duration from the
 * fragment arguments, then runs updateUI. updateUI fills the views from the order confirmation
 * held in the account repository, then applies theme colours and event info. createArguments
 * builds the bundle whose keys showEventInfo and onViewCreated read back, so those key strings
 * must stay in sync.
 */
package group.flowbird.mpp.fragments.payment.offstreet.arrive

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.BasePayForParkingFragment
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import java.util.Date

abstract class BaseArrivePayFragment : BasePayForParkingFragment() {

	/**
	 * Duration picked by the user, read from the "parkingDurationTimeInSeconds" argument; it stays
	 * 0 when no arguments were given.
	 */
	protected var chosenParkingDurationInSeconds: Long = 0
	protected var title: TextView? = null
	protected var start_time: TextView? = null
	protected var end_time: TextView? = null
	protected var freeTimeLabel: TextView? = null
	protected var address: TextView? = null
	protected var time_frame_icon: ImageView? = null


	/**
	 * Shows the event block only when the arguments carry "eventCodeName"; without it, or without
	 * an attached activity, the block keeps its layout visibility.
	 */
	private fun showEventInfo() {
		arguments?.let {
			val eventName = it.getString("eventCodeName") ?: return
			val activity = this.activity ?: return

			view?.findViewById<ViewGroup>(R.id.ticketRoot)?.visibility = View.VISIBLE

			view?.findViewById<ImageView>(R.id.ticketIcon)?.applyColor(uiParams.secondaryThemeColor)

			view?.findViewById<TextView>(R.id.parkingEventName)?.apply {
				applyColor(uiParams.mainTextColor)
				text = eventName
			}

			view?.findViewById<TextView>(R.id.dateAndVenueText)?.apply {
				applyColor(uiParams.inputHintTextColor)

				// Builds "<formatted start date> | <venue>"; each part is added only when present.
				val eventDateAndVenueStringBuilder = StringBuilder()
				val eventStartDate = it.getLong("eventCodeStartDate")
				// Bundle.getLong returns 0 for a missing key, so a start date that was never
				// stored skips the date and its separator.
				if (eventStartDate > 0L) {
					val eventStartDateFormatted = Date(eventStartDate).getCustomDateTypeFive(
						context = activity
					)
					eventDateAndVenueStringBuilder.append(eventStartDateFormatted)
					eventDateAndVenueStringBuilder.append(" | ")
				}

				val eventVenueName = it.getString("eventCodeVenueName")
				eventVenueName?.let { venueName ->
					eventDateAndVenueStringBuilder.append(venueName)
				}

				text = eventDateAndVenueStringBuilder.toString()
			}
		}
	}

	override fun initTotalAmount() {
		// A missing confirmation or amount gives a total of 0.
		totalAmount = orderConfirmation?.amount?.toFloat() ?: 0f
	}

	protected open fun initUIColors() {
		val secondaryThemeColor = uiParams.secondaryThemeColor
		address?.applyTextColor(uiParams.inputHintTextColor)
		time_frame_icon?.applyTintColorOnImageView(secondaryThemeColor)
		start_time?.applyTextColor(secondaryThemeColor)
		end_time?.applyTextColor(secondaryThemeColor)
		title?.applyTextColor(secondaryThemeColor)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)

		// Clearing after super removes any items the parent added, so these screens show no
		// options menu.
		menu.clear()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Returns before any view lookup when no activity is attached, so the fields stay null.
		val mainActivity = this.activity as MainActivity? ?: return
		title = view.findViewById(R.id.title) as TextView?
		start_time = view.findViewById(R.id.start_time) as TextView?
		end_time = view.findViewById(R.id.end_time) as TextView?
		freeTimeLabel = view.findViewById(R.id.freeTimeLabel) as TextView?
		address = view.findViewById(R.id.address) as TextView?
		time_frame_icon = view.findViewById(R.id.time_frame_icon) as ImageView?

		chosenParkingDurationInSeconds = arguments?.getLong("parkingDurationTimeInSeconds") ?: 0

		// Called last, because updateUI and the colour setters read the view fields assigned
		// above.
		updateUI(mainActivity)
	}

	/**
	 * Reads the confirmation from the account repository rather than the fragment's own
	 * orderConfirmation field, then applies colours and event info after the texts are set.
	 */
	protected open fun updateUI(activity: MainActivity) {
		val orderConfirmation = repository.accountRepository.orderConfirmation as OrderConfirmationJson

		title?.setText(orderConfirmation.parkingTicket?.posLabel)
		start_time?.text =
			orderConfirmation.startDate?.getCustomDateTypeOne(context = activity)
		end_time?.text =
			orderConfirmation.endDate?.getCustomDateTypeOne(context = activity)

		freeTimeLabel?.apply {
			// The label shows when the confirmed duration exceeds the chosen one. For example, a
			// confirmed 3600 s against a chosen 1800 s shows it; an equal or shorter duration
			// hides it with GONE.
			val isFreeTimeSelected =
				orderConfirmation.paidAndFreeDurationDateHolder.durationInSeconds > chosenParkingDurationInSeconds
			if (isFreeTimeSelected) {
				applyTextColor(uiParams.freeTimeColor)
			}
			this.visibility = if (isFreeTimeSelected) View.VISIBLE else View.GONE
		}

		initUIColors()
		showEventInfo()
	}

	companion object {

		@JvmStatic
		fun createArguments(
			eventName: String?,
			venueName: String?,
			start: Date?,
			durationInSeconds: Long,
		): Bundle {
			val result = Bundle()
			result.putString("eventCodeName", eventName)
			result.putString("eventCodeVenueName", venueName)
			// The start time is stored as epoch milliseconds only when given, so a null start
			// leaves the key absent and showEventInfo reads 0.
			start?.let { result.putLong("eventCodeStartDate", it.time) }
			result.putLong("parkingDurationTimeInSeconds", durationInSeconds)
			return result
		}
	}
}
