/*
 * Shows one switch for preferring the resident user type category. It starts on when the current
 * customer has a non-empty default category. Only toggles the user presses show a progress dialog
 * and send a patch. The patch copies the customer's offer and notification fields and sets only
 * the category. Success hides the dialog; an error flips the switch back and reports through the
 * base class handler. Without a current customer, onViewCreated stops after base setup, so there
 * is no toolbar, styling or listener.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.UserPreferencesFragmentBinding
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PatchedCustomerResponse
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch

/**
 * Fragment hosting user preferences.
 */
class ParkingPreferencesFragment : HeaderAbstractFragment() {

    @StringRes
    private val headerTitleResId: Int = R.string.account_parking_preferences_label
    private val viewModel: AccountNotificationViewModel by viewModels { viewModelFactory }

    override val headerStringResId: Int get() {
        return headerTitleResId
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return UserPreferencesFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Clearing the menu leaves this screen with no option items.
     */
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    private fun getTypedBinding(): UserPreferencesFragmentBinding {
        return binding as UserPreferencesFragmentBinding
    }

    /**
     * For example, isPreferResident true sends UserTypeCategory.RESIDENT.category, and false sends
     * null. All other fields come unchanged from customerModel.
     */
    private fun buildNotificationData(
        customerModel: CustomerModel,
        isPreferResident: Boolean
    ): AccountNotificationData {
        return AccountNotificationData(
            customerModel.isAcceptOffersEmail,
            customerModel.isAcceptOffersPush,
            if (isPreferResident) UserTypeCategory.RESIDENT.category else null,
            customerModel.pushNotificationsChanges,
            customerModel.emailNotificationsChanges,
            customerModel.smsNotificationsChanges
        )
    }

    private fun onSwitchChanged(
        customer: CustomerModel,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // Changes made in code, such as the revert in onPatchError, are not pressed, so they
        // return here without sending another patch.
        if (!button.isPressed) {
            return
        }

        displayProgressDialog()
        val accountNotificationData = buildNotificationData(customer, isChecked)
        // The customer is the one captured in onViewCreated, so every toggle builds its data from
        // that same object.
        viewModel.patchCustomerReminders(customer, accountNotificationData)
    }

    /**
     * Closes the progress dialog opened in onSwitchChanged.
     */
    private fun onPatchCompleted(response: PatchedCustomerResponse) {
        hideProgressDialog()
    }

    private fun onPatchError(
        fragmentBinding: UserPreferencesFragmentBinding,
        error: ParkeonApiError
    ) {
        // Flips the switch back to its state before the failed toggle. Since that change is not
        // pressed, the listener does not send it again.
        fragmentBinding.userPreferencesSwitch.isChecked =
            !fragmentBinding.userPreferencesSwitch.isChecked
        super.onUnSuccessResponse(error)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val customer = repository.accountRepository.currentCustomer ?: return
        val fragmentBinding = getTypedBinding()

        (activity as? AuthenticatedActivity)?.let {
            it.setDefaultToolbar(fragmentBinding.toolbar.root)
        }

        fragmentBinding.userPreferencesSwitch.applyColorOnSwitch(uiParams)
        fragmentBinding.userPreferencesSwitch.setBackgroundColor(uiParams.subViewBGColor)
        // The switch is set before its listener is attached, so this initial state does not go
        // through onSwitchChanged.
        fragmentBinding.userPreferencesSwitch.isChecked =
            !customer.defaultUserTypeCategory.isNullOrEmpty()

        fragmentBinding.userPreferencesSwitch.setOnCheckedChangeListener { button, isChecked ->
            onSwitchChanged(customer, button, isChecked)
        }

        viewModel.patchCustomer.observe(viewLifecycleOwner) { response ->
            onPatchCompleted(response)
        }

        viewModel.requestError.observe(viewLifecycleOwner) { error ->
            error?.let { onPatchError(fragmentBinding, it) }
        }
    }

}
