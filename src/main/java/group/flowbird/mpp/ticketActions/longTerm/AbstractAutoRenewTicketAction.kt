/*
 * Handles switching auto-renewal on or off for a long-term parking order. A subclass opens the
 * confirmation dialog; on confirm, a modify order asking for the opposite state is sent in a
 * coroutine tied to the lifecycle owner. On success the returned state is stored in the shared
 * data object, passed to the subclass through onRenewalUpdate, broadcast to listeners and tracked
 * as an analytics event. On failure an alert shows the error message.
 */
package group.flowbird.mpp.ticketActions.longTerm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.XhtmlUtils
import group.flowbird.mpp.views.Popup

import kotlinx.coroutines.launch

abstract class AbstractAutoRenewTicketAction(
    protected val activity: AbstractActivity,
    protected val orderAutoRenewUpdateData: OrderAutoRenewUpdateData,
    private val lifecycleOwner: LifecycleOwner
) {

    private fun updateAutoRenewal(isAutoRenewal: Boolean, orderId: String) {
        activity.displayProgressDialog()
        // The order requests the opposite of the current auto-renewal state
        val orderXmlString = XhtmlUtils.documentToString(
            InitUtils.initEmptyOrderToModifyAutorenewal(activity, isAutoRenewal.not()).documentRef
        )

        lifecycleOwner.lifecycleScope.launch {
            // The call runs inside safeApiCall, which yields either Success or Error; the progress
            // dialog is hidden after either branch.
            when (val result = BaseRepository.safeApiCall {
                Rest.updateAutoRenew(orderId, orderXmlString)
            }) {
                is HttpResult.Success -> {
                    // If the response holds no auto-renew value, nothing is updated or announced.
                    result.data?.autoRenew?.let {
                        orderAutoRenewUpdateData.autoRenewal = it
                        onRenewalUpdate(it)
                        NotificationCenter.notify(
                            NotificationCenter.ON_AUTO_RENEW_ACTION, orderAutoRenewUpdateData
                        )
                        trackAutoRenewalEvent(it)
                    }
                }

                is HttpResult.Error -> activity.displayAlertDialog(messageResId = result.parkeonApiError.messageId)
            }
            activity.hideProgressDialog()
        }

    }

    /**
     * The event value is 1 when auto-renewal is now on and 0 when it is off.
     */
    private fun trackAutoRenewalEvent(isAutoRenewal: Boolean) {
        activity.trackEvent(
            activity.getString(R.string.stats_category_conditioned_feature),
            activity.getString(R.string.stats_action_select),
            activity.getString(R.string.stats_label_enable_autorenewal),
            if (isAutoRenewal) 1L else 0L
        )
    }

    /**
     * The state is read once when the dialog opens: if it is true, the disable message shows and
     * confirming requests false.
     */
    protected fun displayConfirmSwitchAutoRenewalDialog(orderAutoRenewUpdateData: OrderAutoRenewUpdateData) {
        val autoRenewal = orderAutoRenewUpdateData.autoRenewal
        val popup = Popup(activity, activity.uiParams)
        if (autoRenewal) {
            popup.setMessage(R.string.parking_auto_renewal_disable_alert_message)
        } else {
            popup.setMessage(R.string.parking_auto_renewal_enable_alert_message)
        }
        popup.setPositiveButton(R.string.general_confirm) { dialog, _ ->
            dialog.dismiss()
            updateAutoRenewal(autoRenewal, orderAutoRenewUpdateData.orderId)
        }
        popup.setNegativeButton(R.string.general_cancel)
        if (!activity.isFinishing) {
            popup.show()
        }
    }

    abstract fun initActionsViews()

    /**
     * Called after a successful update with the state the server returned.
     */
    abstract fun onRenewalUpdate(newAutoRenewalValue: Boolean)

}
