package group.flowbird.mpp.fragments.registration

import android.content.Context
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.validation.fieldsValidator.BaseRegistrationFieldValidator
import group.flowbird.mpp.validation.fieldsValidator.BusinessRegistrationFieldValidator

abstract class BaseBusinessRegistrationFragment : AbstractSocialRegistrationFragment() {

    private var pendingCustomer: CustomerModel? = null
    private var fingerprintAuthentic: FingerprintAuthentic? = null

    override fun initValidator(context: Context): BaseRegistrationFieldValidator = BusinessRegistrationFieldValidator(
        context,
        mailTextInputField,
        phoneSelectionInputField,
        lifecycleScope,
        passwordTextInputField,
        null
    )

    /**
     * Without a context the method returns early and the parent callback is never reached, so
     * registration does not continue.
     */
    override fun onCustomerSuccessCreated(customer: CustomerModel) {
        val activity = context ?: return
        fingerprintAuthentic = FingerprintAuthentic(activity as AbstractActivity)

        // Social registrations skip the fingerprint offer because no typed password exists to
        // store.
        if (fingerprintAuthentic?.isFingerprintAvailable == true && !viewModel.isSocialRegistration) {
            val loginRequest = if (uiParams.isAuthViaPhoneNumber) viewModel.newCustomer?.phone else viewModel.newCustomer?.email
            val passwordRequest = viewModel.newCustomer?.password

            // If either credential is blank, neither branch calls the parent, so the flow stops
            // here.
            if (loginRequest != null && loginRequest.isNotNullOrBlank() &&
                passwordRequest != null && passwordRequest.isNotNullOrBlank()
            ) {

                // Kept so both dialog callbacks can resume with the same customer after the
                // asynchronous answer.
                pendingCustomer = customer
                credentialsKeeper.saveLogin(loginRequest)

                // Whatever the user answers, the registration flow continues afterwards
                fingerprintAuthentic?.showSuggestFingerprintUsageDialog(
                    passwordRequest,
                    { pendingCustomer?.let { super.onCustomerSuccessCreated(it) } },
                    { _ -> pendingCustomer?.let { super.onCustomerSuccessCreated(it) } },
                    BiometricErrorLogger.instance,
                )
            }
        } else {
            super.onCustomerSuccessCreated(customer)
        }
    }

    /**
     * Blank passwords are ignored so an empty field never overwrites a previously set password.
     */
    override fun updateNewCustomer() {
        super.updateNewCustomer()
        val password = passwordTextInputField?.editText?.text.toString().let { if (it.isNotNullOrBlank()) it else null }
        password?.apply { viewModel.newCustomer?.updatePassword(password) }
    }

}
