/*
 * Lets the user edit the first and last name on the cached billing account and send them to the
 * server. onViewCreated styles the screen, fills both fields from the cached account and adds text
 * watchers so the confirm button is enabled only while both fields hold non-blank text. A click on
 * confirm runs submitBillingAccount. It shows a progress dialog and patches the account in a
 * lifecycle coroutine. On success it stores the returned account in the repository and navigates
 * back; on failure it passes the API error to onUnSuccessResponse, and it hides the dialog after
 * either outcome.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.InvoiceFaoFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.InvoiceFAOFragmentSetter
import kotlinx.coroutines.launch

class InvoiceFAOFragment : HeaderAbstractFragment() {

    /**
     * Casts the base fragment's generic binding. This holds only because initViewBinding inflates
     * this binding type, and the binding is only available while the view exists.
     */
    private val faoBinding: InvoiceFaoFragmentBinding
        get() = binding as InvoiceFaoFragmentBinding

    override val headerStringResId: Int get() {
        return R.string.my_account_payment_section_invoice_settings_fao_title_text
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return InvoiceFaoFragmentBinding.inflate(inflater, container, false)
    }
    private fun onConfirmClicked(view: View) {
        submitBillingAccount()
    }

    private fun submitBillingAccount() {
        // With no cached billing account, nothing is sent and no dialog is shown. A missing edit
        // text is sent as an empty string.
        val billingAccount = repository.accountRepository.billingAccount ?: return
        val firstName = faoBinding.firstNameTextInputField.editText?.text?.toString() ?: ""
        val lastName = faoBinding.lastNameTextInputField.editText?.text?.toString() ?: ""
        displayProgressDialog()
        lifecycleScope.launch {
            // The request runs inside safeApiCall, so a failure, thrown or answered, becomes an
            // Error result for the branch below.
            val result = BaseRepository.safeApiCall { Rest.patchBillingAccount(billingAccount, firstName, lastName) }
            when (result) {
                is HttpResult.Success -> {
                    // A success with null data keeps the old cached account but still navigates
                    // back.
                    result.data?.let {
                        repository.accountRepository.billingAccount = it
                    }
                    activity?.onBackPressed()
                }
                is HttpResult.Error -> {
                    onUnSuccessResponse(result.parkeonApiError)
                }
            }
            // Runs after both branches, so the dialog opened before launch is closed whether the
            // request succeeded or failed.
            hideProgressDialog()
        }
    }

    private fun updateConfirmButton() {
        // Both fields must contain at least one non-whitespace character. For example, "Ann" and "
        // " leave the button disabled. A null edit text counts as blank.
        faoBinding.btnComfirm.isEnabled = !faoBinding.firstNameTextInputField.editText?.text.isNullOrBlank() &&
                !faoBinding.lastNameTextInputField.editText?.text.isNullOrBlank()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(faoBinding.toolbar.root)
        // Applies the uiParams styling to the inflated layout before the fields are filled.
        InvoiceFAOFragmentSetter().setParams(binding, uiParams)

        // Add text change listeners for button state
        faoBinding.firstNameTextInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { updateConfirmButton() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        faoBinding.lastNameTextInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { updateConfirmButton() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Populate fields from repository
        repository.accountRepository.billingAccount?.data?.let { data ->
            faoBinding.firstNameTextInputField.editText?.setText(data.givenName)
            faoBinding.lastNameTextInputField.editText?.setText(data.familyName)
        }

        // Listen for changes to enable/disable button
        faoBinding.firstNameTextInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { updateConfirmButton() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        faoBinding.lastNameTextInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { updateConfirmButton() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        faoBinding.btnComfirm.setOnClickListener { onConfirmClicked(it) }
    }
}
