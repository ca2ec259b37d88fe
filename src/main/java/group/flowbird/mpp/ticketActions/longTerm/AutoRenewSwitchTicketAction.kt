/*
 * Drives a switch that shows and changes an order's auto-renewal setting, visible only for
 * renewable orders.
 */
package group.flowbird.mpp.ticketActions.longTerm

import android.view.View

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner

import group.flowbird.mpp.activities.AbstractActivity

class AutoRenewSwitchTicketAction(
    activity: AbstractActivity,
    orderAutoRenewUpdateData: OrderAutoRenewUpdateData,
    private val autoRenewalSwitch: SwitchCompat,
    lifecycleOwner: LifecycleOwner
) : AbstractAutoRenewTicketAction(activity, orderAutoRenewUpdateData, lifecycleOwner) {

    /**
     * Detaching the listener first keeps the programmatic change from counting as a user toggle.
     * After a toggle, the switch goes back to the stored state until the server confirms the new
     * one and onRenewalUpdate sets it.
     */
    private fun updateSwitchState(checked: Boolean) {
        autoRenewalSwitch.setOnCheckedChangeListener(null)
        autoRenewalSwitch.isChecked = checked
        autoRenewalSwitch.setOnCheckedChangeListener { _, _ ->
            updateSwitchState(orderAutoRenewUpdateData.autoRenewal)
            displayConfirmSwitchAutoRenewalDialog(orderAutoRenewUpdateData)
        }
    }

    override fun initActionsViews() {
        autoRenewalSwitch.visibility = if (orderAutoRenewUpdateData.isRenewable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        updateSwitchState(orderAutoRenewUpdateData.autoRenewal)
    }

    override fun onRenewalUpdate(newAutoRenewalValue: Boolean) {
        updateSwitchState(newAutoRenewalValue)
    }
}
