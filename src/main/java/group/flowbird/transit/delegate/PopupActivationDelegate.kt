/*
 * Asks whether bought tickets should be activated and reports the answer as an ActivationResult
 * through a callback. A single ticket gets the ConfirmTicketActivation dialog: confirming gives a
 * count of 1, while declining or pressing back gives a cancel. Several tickets get a
 * BottomSheetActivationDialog built with the available amount, and its choice returns as a
 * fragment result. Both paths take their texts from ActivationProductTextsProvider.
 */
package group.flowbird.transit.delegate

import androidx.lifecycle.LifecycleOwner
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.transit.fragment.dialog.BottomSheetActivationDialog
import group.flowbird.transit.fragment.dialog.ConfirmTicketActivation

/**
 * Asks, after a purchase, whether the bought tickets are to be activated now: a confirmation for
 * one ticket, a sheet choosing how many for several.
 */
class PopupActivationDelegate(
    private val activity: AbstractActivity?,
    private val lifecycleOwner: LifecycleOwner,
    private val uiParams: UiParams
) {

    /**
     * Sealed, so a when over the result needs only the confirmed-count case and the cancel case.
     */
    sealed class ActivationResult

    data class ConfirmedActivationResult(val amountOfTickets: Int) : ActivationResult()

    object CancelActivationResult : ActivationResult()

    fun getConfirmationPopupForSingleActivation(product: BoughtProduct, callback: (ActivationResult) -> Unit) {
        /**
         * With no activity the method returns at once, and the callback is never called.
         */
        val activity = activity ?: return
        ConfirmTicketActivation().open(
            ActivationProductTextsProvider(activity).getTexts(product),
            activity,
            uiParams,
            onBackPressedDialog = { callback(CancelActivationResult) }
        ) { confirmed ->
            callback(if (confirmed) ConfirmedActivationResult(1) else CancelActivationResult)
        }
    }

    fun getConfirmationForMultipleActivation(product: BoughtProduct, amount: Int, callback: (ActivationResult) -> Unit) {
        val activity = activity ?: return
        val texts = ActivationProductTextsProvider(activity).getTexts(product)
        val manager = activity.supportFragmentManager
        // The listener is registered before the sheet is shown, so no result can arrive unheard.
        // Because it is tied to lifecycleOwner, FragmentManager drops it when that owner is
        // destroyed, and a later registration for the same key replaces it.
        manager.setFragmentResultListener(
            BottomSheetActivationDialog.BOTTOM_SHEET_REQUEST_CODE_FOR_RESULT,
            lifecycleOwner
        ) { _, bundle ->
            val chosen = bundle.get(BottomSheetActivationDialog.BOTTOM_SHEET_ACTIVATE_TICKETS_RESULT) as? Int
            // A bundle with no Int under the result key counts as a cancel. Otherwise the chosen
            // number passes through, e.g. 3 gives ConfirmedActivationResult(3).
            callback(if (chosen != null) ConfirmedActivationResult(chosen) else CancelActivationResult)
        }
        // A missing title or message becomes an empty string. The class name is used as the
        // fragment tag.
        BottomSheetActivationDialog.getInstance(amount, texts.popUpTitle.orEmpty(), texts.popUpMessage.orEmpty())
            .show(manager, BottomSheetActivationDialog::class.java.name)
    }
}
