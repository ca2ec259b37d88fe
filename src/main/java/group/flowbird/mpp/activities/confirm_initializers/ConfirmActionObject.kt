/*
 * Process-wide holder for the confirmation screen. Callers store the data here before they open
 * that screen, and each value stays until it is replaced, because nothing here clears it.
 */
package group.flowbird.mpp.activities.confirm_initializers

import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.model.productOrder.ProductOrderCartConfirmation

/**
 * Hands the confirmation screen its data (too large for an intent) and brings back the action to
 * run once that screen has closed with RESULT_OK (see ResultActivity.getConfirmationActivityResult).
 */
object ConfirmActionObject {
    /**
     * When this is null, nothing runs after the confirmation closes.
     */
    var finishAction: (() -> Unit)? = null

    private var currentConfirmationData: ConfirmationActivity.ConfirmationDataClass? = null
    private var currentOrderCartConfirmationData: ProductOrderCartConfirmation? = null

    val confirmationData: ConfirmationActivity.ConfirmationDataClass?
        get() = currentConfirmationData

    val oderCartConfirmationData: ProductOrderCartConfirmation?
        get() = currentOrderCartConfirmationData

    /**
     * Each setter replaces the previous value, and the getters above only read it back.
     */
    fun setConfirmationData(data: ConfirmationActivity.ConfirmationDataClass) {
        currentConfirmationData = data
    }

    fun setOderCartConfirmationData(data: ProductOrderCartConfirmation) {
        currentOrderCartConfirmationData = data
    }
}
