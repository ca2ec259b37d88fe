/*
 * Shows the AVS error prompt for a summary fragment. Employees get a simple alert that only
 * dismisses. Every other category, including null, gets a dialog of the given type whose positive
 * button opens the billing address screen.
 */
package group.flowbird.mpp.fragments

import android.content.DialogInterface
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.account.BaseAddressFragment
import group.flowbird.mpp.fragments.account.BillingAddressFragment

internal fun showAvsErrorDialog(abstractFragmentInstance: AbstractSummaryFragment, customerCategory: CustomerCategory?, dialogType: Int) {
    // Only the exact EMPLOYEE category takes this branch; a null category falls through to the
    // else branch.
    if (customerCategory == CustomerCategory.EMPLOYEE) {
        abstractFragmentInstance.showAlertDialog(
            R.string.payment_avs_popup_title,
            R.string.payment_avs_employee_address_missing_popup_text,
            positiveOnClick = { dialog, _ -> dialog.dismiss() }
        )
    } else {
        // The safe call means that nothing is shown while screenManager is null.
        abstractFragmentInstance.screenManager?.displayAlertDialog(
            dialogType,
            R.string.payment_avs_popup_title,
            R.string.account_setup_payment_method_direct_debit_quit_flow_secondary_button_text,
            R.string.general_cancel,
            { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    abstractFragmentInstance.screenManager?.goToFragment(
                        BillingAddressFragment::class.java.canonicalName,
                        BaseAddressFragment.createArguments(true),
                        false
                    )
                }
            }
        )
    }
}
