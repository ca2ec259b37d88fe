/*
 * Shows every popup of the activity through one tracked dialog, translates string resources into
 * dialog text, and turns API failures into the right kind of alert. `displayDialog` is the funnel
 * that all the builders end in. It hides the progress dialog, dismisses the previously shown
 * popup, then shows the new one and stores it in `alertDialog`, so only the latest popup is
 * remembered. The `displayAlertDialog` overloads chain from a resource id, to translated text, to
 * either a titled `Popup` or an error dialog with a styled title. `onUnSuccessResponse` sorts
 * errors into network, maintenance, blocked-account or plain-message cases, and back-press
 * messages are moved to the main thread before any dialog is built.
 */
package group.flowbird.mpp.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan

import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import java.net.HttpURLConnection

import kotlinx.coroutines.launch

abstract class AlertDialogActivity : TranslationsActivity() {
    /**
     * The popup most recently shown through `displayDialog`. It is replaced on each successful
     * show and is what `dismissAlertDialog` closes.
     */
    private var alertDialog: Popup? = null

    fun dismissAlertDialog() {
        // Dismisses only while that popup is on screen and the activity is not finishing.
        // Otherwise nothing happens.
        if (alertDialog?.isShowing == true && !isFinishing) {
            alertDialog?.dismiss()
        }
    }

    override fun displayAlertDialog(
        @StringRes messageResId: Int,
        @StringRes titleResId: Int?,
        positiveBtnTitleId: Int?,
        negativeBtnTitleId: Int?,
        clickListener: DialogInterface.OnClickListener?,
    ) {
        // Translates the resource, then hands off to the `CharSequence` overload, which picks the
        // layout by whether `titleResId` is null.
        val message = getTranslatedString(messageResId)
        displayAlertDialog(
            message,
            titleResId,
            positiveBtnTitleId,
            negativeBtnTitleId,
            clickListener,
        )
    }

    override fun displayBackPressedMessage(
        msgResId: Int,
        beforeBack: Runnable?,
    ) {
        // A zero resource id means there is no message, so nothing is shown and `beforeBack` never
        // runs.
        if (msgResId != 0) {
            displayBackPressedMessage(getTranslatedString(msgResId), beforeBack)
        }
    }

    override fun displayBackPressedMessageWithContactUs(
        @StringRes message: Int,
        beforeBack: Runnable?,
    ) {
        val backPressedContactUsTask = Runnable { showContactUsDialog(message, beforeBack) }
        // From a background thread the task is posted with `runOnUiThread`; on the main thread it
        // runs at once. Either way the dialog is built on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            runOnUiThread(backPressedContactUsTask)
        } else {
            backPressedContactUsTask.run()
        }
    }

    fun displayDialog(dialog: Popup) {
        // Hiding the progress dialog and dismissing the old popup first makes the new popup
        // replace the old one rather than stack on it. If the activity is finishing, nothing is
        // shown and `alertDialog` keeps its old reference.
        hideProgressDialog()
        dismissAlertDialog()
        if (!isFinishing) {
            dialog.show()
            alertDialog = dialog
        }
    }

    @CallSuper
    fun displayProgressDialog(isShadowed: Boolean = false, specificMessageId: Int?) {
        // A null `specificMessageId` passes null text on to the other overload, with no
        // translation.
        displayProgressDialog(isShadowed, specificMessageId?.let { getTranslatedString(it) })
    }

    fun getBlockedUserAlertDialog(
        context: Context,
        apiError: ParkeonApiError,
        hasEmployeeHeader: Boolean = false,
        uiParams: UiParams,
        supportPhoneNumber: String?,
        onOkButtonClickedAction: (dialog: DialogInterface) -> Unit,
    ): Popup {
        val isBlocked: Boolean
        // An account counts as employee if the caller passes the header flag or the error's
        // category maps to `EMPLOYEE`.
        val isEmployee = hasEmployeeHeader || CustomerCategory.getCategory(apiError.category) == CustomerCategory.EMPLOYEE

        // Unsuccessful-payment messages mark the account as blocked; employees get their own wording
        val messageRes =
            when (apiError.messageId) {
                R.string.parkings_blocked_account_unsuccessful_payments,
                R.string.parkings_blocked_account_unsuccessful_payments_employee,
                -> {
                    // For example, the unsuccessful-payments id with an employee header gives
                    // `isBlocked` true and the employee wording. Any other id is shown as is, with
                    // `isBlocked` false.
                    isBlocked = true
                    if (isEmployee) {
                        R.string.parkings_blocked_account_unsuccessful_payments_employee
                    } else {
                        apiError.messageId
                    }
                }

                else -> {
                    isBlocked = false
                    apiError.messageId
                }
            }

        // `context` must be an `AbstractActivity`, or this cast throws `ClassCastException`. The
        // blocked flag is written on every call, so a non-blocking message also resets it to
        // false.
        val activity = context as AbstractActivity
        activity.flowbirdRepository.accountRepository.isUserBlocked.value = isBlocked
        val popup = Popup(context, uiParams, R.string.general_warning)
        // The popup cannot be cancelled, so it closes only through its buttons.
        popup.setCancelable(false)
        popup.setMessage(messageRes)
        popup.setPositiveButton(R.string.general_ok) { dialog, _ ->
            onOkButtonClickedAction(dialog)
        }

        // Only blocked customers who are not employees get a call-support button. With a null
        // phone number, that button dials nothing.
        if (!isEmployee && isBlocked) {
            popup.setNegativeButton(R.string.more_call_support_call_us) { dialog, which ->
                onCallClicked(context, supportPhoneNumber, dialog, which)
            }
        }
        return popup
    }

    fun onUnSuccessResponse(apiError: ParkeonApiError) {
        // Network failures are recognised by text, not by status code: the raw message is exactly
        // `UNAVAILABLE_HOST` or contains the no-connection wording. This check runs first, so it
        // wins over the maintenance and blocked cases.
        if (apiError.rawMessage == "UNAVAILABLE_HOST" || apiError.rawMessage.contains(ErrorWording.NO_CONNECTION_MESSAGE.message)) {
            displayAlertDialog(getTranslatedString(R.string.general_network_error_message_text))
        } else if (uiParams.isMaintenancePeriodMessageEnabled && apiError.errorCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            // An HTTP 503 shows the maintenance dialog only when `uiParams` enables it. Without
            // that flag, 503 falls through to the generic handling below.
            displayDialog(
                ParkeonUtils.createMaintenanceDialog(
                    this,
                    getTranslatedString(R.string.general_maintenance_error_message_call_text),
                    uiParams.textActionColor,
                    uiParams.error100,
                    flowbirdRepository,
                ),
            )
        } else {
            // A `blocked` status takes the blocked-user popup path, whatever the error code.
            if (apiError.status == "blocked") {
                showBlockedUserAlert(apiError)
            } else {
                // A 406 whose raw message does not contain the text `http(s)?` (ignoring case)
                // gets its wording from `UserErrorProvider` with the order-error table. Every
                // other error uses its own `messageId`.
                val errorMessage =
                    if (apiError.errorCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE && !apiError.rawMessage.contains("http(s)?", true)) {
                        getTranslatedString(
                            UserErrorProvider.getUserErrorMessageResID(apiError, Constants.ORDER_ERRORS),
                        )
                    } else {
                        getTranslatedString(
                            apiError.messageId,
                        )
                    }
                displayAlertDialog(errorMessage)
            }
        }
    }

    override fun openStoreIfAppNotInstalled(
        appPackage: String,
        notInstalledMessage: CharSequence?,
    ) {
        // With a message, the user first confirms in an upgrade popup. With null, the store opens
        // directly.
        if (notInstalledMessage != null) {
            showAppUpgradeDialog(appPackage, notInstalledMessage)
        } else {
            goToPlayMarket(appPackage)
        }
    }

    fun showBlockedUserAlert(
        apiError: ParkeonApiError,
        hasEmployeeHeader: Boolean = false,
    ) {
        val uiParams = uiParams
        // The support number comes from the deployment country of the default favourite country.
        // It is null if that country or its contact is missing.
        val supportPhoneNumber =
            TrademarkSingleton.getDeploymentCountry(uiParams.defaultFavouriteCountry)
                ?.contact?.phoneNumber
        val popup =
            getBlockedUserAlertDialog(this, apiError, hasEmployeeHeader, uiParams, supportPhoneNumber) {
                it.dismiss()
            }
        // Showing runs inside the activity's lifecycle coroutine scope, so it does not run once
        // that scope is cancelled.
        lifecycleScope.launch {
            displayDialog(popup)
        }
    }

    override fun showCriticalErrorDialog() {
        val popup = Popup(this, uiParams)
        popup.setCancelable(false)
        popup.setMessage(R.string.general_api_error_message_text)
        // The popup's only button, and it is not cancelable. Pressing it dismisses the popup and
        // restarts the launch flow.
        popup.setNegativeButton(R.string.general_ok) { dialog, _ ->
            dialog.dismiss()
            ParkeonUtils.abortLaunchAndRestart(this)
        }
        displayDialog(popup)
    }

    override fun displayBackPressedMessage(
        message: String,
        beforeBack: Runnable?,
    ) {
        val backPressedTask = Runnable { showMessageWithOk(message, beforeBack) }
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            runOnUiThread(backPressedTask)
        } else {
            backPressedTask.run()
        }
    }

    override fun displayAlertDialog(
        message: CharSequence,
        @StringRes titleResId: Int?,
        positiveBtnTitleId: Int?,
        negativeBtnTitleId: Int?,
        clickListener: DialogInterface.OnClickListener?,
    ) {
        // The titled path defaults the buttons to confirm and cancel. For `negativeBtnTitleId`,
        // null means the default cancel label, and 0 means no negative button. For example, 0
        // leaves only the positive button.
        if (titleResId != null) {
            val popup = Popup(this, uiParams, titleResId)
            popup.setMessage(message)
            popup.setPositiveButton(positiveBtnTitleId ?: R.string.general_confirm, clickListener)
            if (negativeBtnTitleId == null || negativeBtnTitleId != 0) {
                popup.setNegativeButton(negativeBtnTitleId ?: R.string.general_cancel)
            }
            // Colours are applied each time the popup is shown: `black50` for the negative button
            // and `primary100` for the positive one.
            popup.setOnShowListener { dialog ->
                applyButtonColors(popup, this, dialog)
            }
            displayDialog(popup)
        } else {
            // Without a title resource, this falls back to the overload with a null title and a
            // null title colour.
            displayAlertDialog(
                message,
                null,
                null,
                positiveBtnTitleId,
                negativeBtnTitleId,
                clickListener,
            )
        }
    }

    override fun displayAlertDialog(
        message: CharSequence,
        title: CharSequence?,
        titleColor: Int?,
        positiveBtnTitleId: Int?,
        negativeBtnTitleId: Int?,
        clickListener: DialogInterface.OnClickListener?,
    ) {
        // A title becomes a bold, left-aligned, coloured heading above the message. For example,
        // title "Error" and message "Try again" give a bold "Error", then two newlines, "Try
        // again" and a trailing newline.
        val errorMessage = if (title != null) {
            val errorTitle = "<b>$title</b>"
            SpannableStringBuilder().apply {
                append(
                    SpannableString(ApplicationUtils.formatHtmlString(errorTitle))
                        .apply {
                            setSpan(
                                AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
                                0,
                                length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )

                            val foregroundTitleColor = titleColor ?: uiParams.primary100
                            // The colour falls back to `primary100` when `titleColor` is null. A
                            // resolved value of 0 leaves the title without a colour span.
                            if (foregroundTitleColor != 0) {
                                setSpan(
                                    ForegroundColorSpan(foregroundTitleColor),
                                    0,
                                    length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                            }
                        },
                )
                append('\n')
                append('\n')
                append(message)
                append('\n')
            }
        } else {
            message
        }

        // The composed text and listener go to `createErrorDialog` with a null second argument,
        // and the result goes through the usual funnel.
        val dialog =
            ParkeonUtils.createErrorDialog(this, null, errorMessage, clickListener, uiParams)
        displayDialog(dialog)
    }

    private fun showAppUpgradeDialog(appPackage: String, message: CharSequence) {
        val clickListener =
            DialogInterface.OnClickListener { dialog, which ->
                onPlayMarketClicked(this, appPackage, dialog, which)
            }

        // This popup is built from the action text colour and 0, not from the full `uiParams`.
        val dialog =
            Popup(this, uiParams.textActionColor, 0)
        dialog.setMessage(message)
        // Both buttons share one listener. `onPlayMarketClicked` opens the store only for the
        // positive button.
        dialog.setNegativeButton(group.flowbird.mpp.R.string.general_cancel, clickListener)
        dialog.setPositiveButton(
            group.flowbird.mpp.R.string.version_upgrade_dialog_button_title,
            clickListener,
        )

        this.displayDialog(dialog)
    }

    private fun showMessageWithOk(
        message: String,
        onOkButtonClickedAction: Runnable?,
    ) {
        val dialog = Popup(this, uiParams)
        dialog.setCancelable(false)
        dialog.setMessage(message)
        // OK dismisses the popup, runs the caller's action, then calls `onBackPressed`, so the
        // action always runs before navigating back.
        dialog.setPositiveButton(R.string.general_ok) { dialogInterface, _ ->
            dialogInterface.dismiss()
            onOkButtonClickedAction?.run()
            onBackPressed()
        }

        displayDialog(dialog)
    }

    private fun showContactUsDialog(
        @StringRes message: Int,
        onOkButtonClickedAction: Runnable?,
    ) {
        // The support email comes from the current customer's favourite country. When it is null,
        // no contact button is added.
        val email =
            TrademarkSingleton.getDeploymentCountry(
                flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode,
            )
                ?.contact
                ?.email

        val dialog = Popup(this, uiParams)
        dialog.setCancelable(false)
        dialog.setMessage(message)
        dialog.setPositiveButton(R.string.general_ok) { dialogInterface, _ ->
            dialogInterface.dismiss()
            onOkButtonClickedAction?.run()
            onBackPressed()
        }
        email?.let {
            dialog.setNegativeButton(R.string.more_contact_us) { dialog, which ->
                onContactUsClicked(it, dialog, which)
            }
        }

        displayDialog(dialog)
    }

    private fun onContactUsClicked(
        email: String,
        dialog: DialogInterface,
        which: Int,
    ) {
        sendSupportEmail(email)
        dialog.dismiss()
    }

    private fun sendSupportEmail(email: String) {
        // `ACTION_SENDTO` with a bare `mailto:` URI targets email apps, and the recipient goes in
        // `EXTRA_EMAIL`.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            displayAlertDialog(R.string.more_call_support_email_app_not_installed_message)
        }
    }

    companion object {

        private fun onPlayMarketClicked(
            activity: AlertDialogActivity,
            appPackage: String,
            dialog: DialogInterface,
            which: Int,
        ) {
            // The store opens only for the positive button. Every button dismisses the dialog.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                activity.goToPlayMarket(appPackage)
            }
            dialog.dismiss()
        }

        /**
         * Both lookups use safe calls, so a button that is absent is skipped without error.
         */
        private fun applyButtonColors(
            popup: Popup,
            activity: AlertDialogActivity,
            dialog: DialogInterface,
        ) {
            popup.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
                activity.uiParams.black50,
            )
            popup.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                activity.uiParams.primary100,
            )
        }

        private fun onCallClicked(
            context: Context,
            phoneNumber: String?,
            dialog: DialogInterface,
            which: Int,
        ) {
            // Without a number nothing is dialled, and a missing dialer app is ignored.
            if (phoneNumber == null) return
            // `ACTION_VIEW` with a `tel:` URI opens a dialer with the number filled in, rather
            // than placing the call.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("tel:" + phoneNumber)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
