/*
 * Base for two-button confirmation popups. Subclasses call openPopup with a title, a message, a
 * confirm label and a callback, and the popup reports the choice.
 */
package group.flowbird.transit.fragment.dialog

import androidx.annotation.StringRes
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Two-button popup of the transit screens: the callback gets true for the confirm button, false
 * for the cancel button.
 */
abstract class ConfirmationPopup {

    protected fun openPopup(
        context: AbstractActivity,
        uiParams: UiParams,
        @StringRes titleId: Int,
        message: String,
        @StringRes okLabel: Int,
        @StringRes cancelId: Int = group.flowbird.mpp.R.string.general_cancel,
        confirm: (Boolean) -> Unit
    ) {
        val popup = Popup(context, uiParams)
        popup.setTitle(titleId)
        popup.setMessage(message)
        // Each button dismisses the popup before calling confirm, so the callback runs with the
        // popup already closing.
        popup.setPositiveButton(okLabel) { dialog, _ ->
            dialog?.dismiss()
            confirm(true)
        }
        popup.setNegativeButton(cancelId) { dialog, _ ->
            dialog?.dismiss()
            confirm(false)
        }
        // Made non-cancelable, so the two buttons are left as the way to close it.
        popup.setCancelable(false)
        context.displayDialog(popup)
    }

    /**
     * Overload that looks up the message through the activity's translations, then uses the method
     * above; here cancelId has no default.
     */
    protected fun openPopup(
        context: AbstractActivity,
        uiParams: UiParams,
        @StringRes titleId: Int,
        @StringRes explainId: Int,
        @StringRes okLabel: Int,
        @StringRes cancelId: Int,
        showServices: (Boolean) -> Unit
    ) = openPopup(context, uiParams, titleId, context.getTranslatedString(explainId), okLabel, cancelId, showServices)
}
