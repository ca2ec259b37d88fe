/*
 * Builds a popup that the user cannot cancel. Its title and message are looked up by string
 * resource name, built from the postfix, and the period's end date and time are filled into the
 * message. Both texts go through SharedPreferencesManager translations. A missing title resource
 * leaves the title null, while a missing message resource falls back to a generic message. The
 * caller's listener is attached to the OK button.
 */
package group.flowbird.mpp.dialogs

import android.content.Context
import android.content.DialogInterface
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.util.Date

/**
 * Alert window with information about a specific period, showing its end date and time.
 */
class SpecificDaysDialog(
	context: Context,
	messageWordingPostfix: String,
	endDate: Date,
	okButtonClickListener: DialogInterface.OnClickListener,
	uiParams: UiParams
) : Popup(context, uiParams) {

	private val preferences = SharedPreferencesManager.getInstance()

	init {
		// Set title of alert window
		setTitle(buildTitle(messageWordingPostfix))

		// Back presses and outside taps cannot close the popup, so the OK button is the only way
		// to dismiss it.
		setCancelable(false)

		// Set message content
		setMessage(buildMessage(messageWordingPostfix, endDate))

		// Add OK button
		setPositiveButton(R.string.general_ok, okButtonClickListener)
	}

	/**
	 * The translated text is a format string whose placeholder receives the end date and time, for
	 * example the date followed by a space and the time. A null translation yields an empty
	 * message.
	 */
	private fun buildMessage(messageWordingPostfix: String, endDate: Date): String =
		context.getStringResId("paris.specific_period.pop_up.message.$messageWordingPostfix")
			.let { messageId ->
				preferences.getTranslateString(if (messageId > 0) messageId else R.string.paris_specific_period_pop_up_message_sth)
					?.toString()?.format(formatEndDateTime(endDate)) ?: ""
			}

	private fun buildTitle(messageWordingPostfix: String) : String? = context.getStringResId(
		"paris.specific_period.pop_up.title.$messageWordingPostfix"
	).let {
		if (it > 0) preferences.getTranslateString(it)?.toString() else null
	}

	private fun formatEndDateTime(date: Date): String {
		return "${formatDate(date)} ${formatTime(date)}"
	}

	private fun formatDate(date: Date): String {
		return DateUtils.longTermTicketDateFormatDate(context, date)
	}

	private fun formatTime(date: Date): String {
		return DateUtils.formatDate(context, date, false)
	}

	/**
	 * getIdentifier returns 0 when no string of that name exists, which is why both builders test
	 * for a positive id.
	 */
	private fun Context.getStringResId(stringName: String): Int = resources.getIdentifier(stringName, "string", packageName)

	companion object

}
