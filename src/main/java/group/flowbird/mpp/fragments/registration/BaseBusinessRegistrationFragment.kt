/*
 * Runs business registration that, after a customer is created, may offer to store the credentials
 * for fingerprint login before continuing the normal flow. onCustomerSuccessCreated either hands
 * off to the parent at once, or parks the customer in pendingCustomer and shows a dialog whose
 * listener resumes the parent flow. updateNewCustomer copies a non-blank password into
 * newCustomer.
 */
package group.flowbird.mpp.fragments.registration

import android.content.Context

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.fingerprint.OnFingerprintEncryptListener
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.validation.fieldsValidator.BaseRegistrationFieldValidator
import group.flowbird.mpp.validation.fieldsValidator.BusinessRegistrationFieldValidator

abstract class BaseBusinessRegistrationFragment : AbstractSocialRegistrationFragment() {

    /**
     * Set only just before the fingerprint dialog is shown; both listener callbacks resume with it
     * and do nothing while it is null.
     */
    private var pendingCustomer: CustomerModel? = null
    private var fingerprintAuthentic: FingerprintAuthentic? = null

    override fun initValidator(context: Context): BaseRegistrationFieldValidator = BusinessRegistrationFieldValidator(
        context,
        getMailTextInputField(),
        getPhoneSelectionInputField(),
        null,
        getPasswordTextInputField()
    )

    override fun onCustomerSuccessCreated(customer: CustomerModel) {
        val activity = context ?: return
        // The context is cast to AbstractActivity, so the hosting activity must be one.
        fingerprintAuthentic = FingerprintAuthentic(activity as AbstractActivity, object : OnFingerprintEncryptListener {
            override fun onSuccessEncrypt() { pendingCustomer?.let { super@BaseBusinessRegistrationFragment.onCustomerSuccessCreated(it) } }
            override fun onCancelSuggestFingerprintUsage() { pendingCustomer?.let { super@BaseBusinessRegistrationFragment.onCustomerSuccessCreated(it) } }
        })

        // Social registrations and devices without fingerprint support skip the offer entirely.
        if (fingerprintAuthentic?.isFingerprintAvailable == true && !isSocialRegistration) {
            // The login is the phone or the email, matching how uiParams says the app
            // authenticates.
            val loginRequest = if (uiParams.isAuthViaPhoneNumber) newCustomer.phone else newCustomer.email
            val passwordRequest = newCustomer.password

            // If either credential is blank, the fingerprint offer is skipped and the flow
            // continues directly.
            if (loginRequest != null && loginRequest.isNotNullOrBlank() &&
                passwordRequest != null && passwordRequest.isNotNullOrBlank()
            ) {

                // Stored before the dialog opens, so either callback can finish creating this
                // customer.
                pendingCustomer = customer
                credentialsKeeper.saveLogin(loginRequest)

                // Whatever the user answers, the registration flow continues afterwards
                fingerprintAuthentic?.showSuggestFingerprintUsageDialog(loginRequest, passwordRequest)
            } else {
                super.onCustomerSuccessCreated(customer)
            }
        } else {
            super.onCustomerSuccessCreated(customer)
        }
    }

    override fun updateNewCustomer() {
        super.updateNewCustomer()
        // Blank input leaves newCustomer's existing password untouched.
        val password = getPasswordTextInputField().editText?.text.toString().let { if (it.isNotNullOrBlank()) it else null }
        password?.apply { newCustomer.updatePassword(password) }
    }

}
