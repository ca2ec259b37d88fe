/*
 * Lets the user change the email on the cached billing account and send it to the server. When the
 * view is created, the field is filled from the cached account. Two text watchers then set the
 * confirm button state as the user types. A click validates the field and shows a progress dialog.
 * It then sends the billing account and email through Rest.patchBillingAccount in the lifecycle
 * scope. On success the returned account is cached and the screen is closed; on error the failure
 * is reported.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.InvoiceEmailFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.InvoiceEmailFragmentSetter
import kotlinx.coroutines.launch

class InvoiceEmailFragment : HeaderAbstractFragment() {

    /**
     * Lazy, so requireContext and the binding are first read when the field is edited or
     * submitted, after the view exists.
     */
    private val mailValidator: MailInputLayoutValidator by lazy {
        MailInputLayoutValidator(
            requireContext(),
            requireBinding().mailTextInputField,
            true
        )
    }

    private fun requireBinding() = binding as InvoiceEmailFragmentBinding

    private fun onConfirmClick(view: View) {
        submitEmail()
    }

    private fun submitEmail() {
        // If validation fails or no billing account is cached, nothing happens: no dialog is shown
        // and no request is sent.
        if (mailValidator.validate()) {
            repository
                .accountRepository
                .getBillingAccount()
                ?.let { billingAccount ->
                    val email =
                        requireBinding().mailTextInputField.editText?.text?.toString()

                    displayProgressDialog()

                    lifecycleScope.launch {
                        when (
                            val response = BaseRepository.safeApiCall {
                                // A null field text is sent as an empty string.
                                Rest.patchBillingAccount(billingAccount, email ?: "")
                            }
                        ) {
                            is HttpResult.Success -> {
                                // Null data leaves the cached account as it was, but the screen
                                // still closes.
                                response.data?.let {
                                    repository.accountRepository.setBillingAccount(it)
                                }
                                activity?.onBackPressed()
                            }

                            is HttpResult.Error -> {
                                onUnSuccessResponse(response.parkeonApiError)
                            }
                        }
                        // Reached after either result branch, so the dialog opened above is hidden
                        // on success and on error alike.
                        hideProgressDialog()
                    }
                }
        }
    }
    override val headerStringResId get() =
        R.string.my_account_payment_section_invoice_settings_email_item_text

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = InvoiceEmailFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(requireBinding().toolbar.root)

        InvoiceEmailFragmentSetter().let {
            it.setParams(binding, uiParams)
        }

        // init UI with existing data
        requireBinding().also { b ->

            repository
                .accountRepository
                .getBillingAccount()
                ?.data
                ?.let {
                    // This runs before any watcher is attached, so prefilling does not trigger
                    // them.
                    b.mailTextInputField.editText?.setText(it.email)
                }

            b.mailTextInputField.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    b.btnComfirm.isEnabled =
                        mailValidator.validate()
                }
            })

            // The button stays disabled until the first edit, even when the prefilled email is
            // valid.
            b.btnComfirm.isEnabled = false
            // Watchers run in the order they were added, so on every edit this one overwrites the
            // button state set by the validator watcher. For example, typing "a" leaves the button
            // enabled, and full validation only happens again on click. It also clears any error
            // shown on the field.
            b.mailTextInputField.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // enable confirm button only when the field is not blank
                    b.btnComfirm.isEnabled = !b.mailTextInputField
                        .editText?.text?.toString().isNullOrBlank()

                    // clear error message
                    b.mailTextInputField.error = null
                }
            })

            // Routes the click through onConfirmClick, which ignores the view and calls
            // submitEmail.
            b.btnComfirm.setOnClickListener { onConfirmClick(it) }
        }
    }
}
