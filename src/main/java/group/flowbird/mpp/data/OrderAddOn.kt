package group.flowbird.mpp.data

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

abstract class OrderAddOn {
	/**
	 * Gives the mail text for the order; each subclass builds its own body.
	 */
	abstract fun getEmailBody(context: Context, isOngoingTicket: Boolean? = false, uiParams: UiParams?): String

	/**
	 * Formats the string with the provided id and the texts as follows: "string resource for id : text1 text2 text3"
	 *
	 */
	protected fun appendEmailMsgFormatter(context: Context, @StringRes id: Int, text1: String? = null, text2: String? = null, text3: String? = null): String {
		val sb = StringBuilder()
		sb.append(context.getString(id))
		sb.append(" : ")
		// Null texts become empty, but the separating spaces stay, so "Label : a  " can end in
		// spaces.
		sb.append(if (text1 == null) "" else text1).append(' ')
			.append(if (text2 == null) "" else text2).append(' ')
			.append(if (text3 == null) "" else text3)
		return sb.toString()
	}

	/**
	 * Sends the order details through a mail client.
	 * If no appropriate mail client is found, the message provided in @param notAppErrMsg is shown in an error dialog,
	 * or as a Toast when uiParams is null.
	 */
	fun sendByEmail(context: Context?, notAppErrMsg: String, isOngoingTicket: Boolean? = false, uiParams: UiParams?) {
		// A null context sends nothing.
		if (context != null) {
			// ACTION_SENDTO with a "mailto:" URI limits the handlers to email apps.
			val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
				// data should be an URI
				data = Uri.parse("mailto:")
			}
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.mail_ticket_subject))
			emailIntent.putExtra(Intent.EXTRA_TEXT, getEmailBody(context, isOngoingTicket, uiParams))
			try {
				// This throws ActivityNotFoundException when no email app is installed.
				context.startActivity(emailIntent)
			} catch (e: ActivityNotFoundException) {
				// With uiParams the error is shown as a themed dialog; without it, a Toast is
				// used.
				if (uiParams != null) {
					try {
						ParkeonUtils.createErrorDialog(context, notAppErrMsg, uiParams.themeColor, uiParams.themeColor).show()
					} catch (ex: Exception) {
						// failures while showing the dialog are ignored
					}
				} else {
					Toast.makeText(context, notAppErrMsg, Toast.LENGTH_LONG).show()
				}
			}
		}
	}
}
