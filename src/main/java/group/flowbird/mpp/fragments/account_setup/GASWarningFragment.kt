/*
 * Shows a warning screen that offers the current customer up to three follow-up actions: finishing
 * account setup, verifying email and verifying phone. onViewCreated reads the customer from the
 * account repository and shows each button only when its condition holds. Each button's handler
 * presses back and then starts the matching activity. The bottom message only presses back.
 */
package group.flowbird.mpp.fragments.account_setup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.databinding.GasWarningFragmentLayoutBinding
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.views.ManagedAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.GASWarningFragmentSetter

class GASWarningFragment : ManagedAbstractFragment() {

    /**
     * The cast holds because initViewBinding inflates this binding type into the base class's
     * binding.
     */
    private val gasWarningBinding: GasWarningFragmentLayoutBinding
        get() = binding as GasWarningFragmentLayoutBinding

    private fun onOpenAccountSetupClick(view: View?) {
        // Like the other action handlers, this presses back before the target activity is started.
        activity?.onBackPressed()
        openAccountSetup()
    }

    private fun onVerifyEmailClick(view: View?) {
        activity?.onBackPressed()
        openResendEmailVerification()
    }

    private fun onVerifyPhoneClick(view: View?) {
        activity?.onBackPressed()
        openVerifyNewPhone()
    }

    private fun onCloseClick(view: View?) {
        activity?.onBackPressed()
    }

    private fun openAccountSetup() {
        val intent = Intent(activity, AccountSetupActivity::class.java)
        // Marks this launch as coming from outside the registration flow.
        intent.putExtra("is_from_registration_flow", false)
        startActivity(intent)
    }

    private fun openResendEmailVerification() {
        val intent = Intent(context, MessageSentActivity::class.java)
        intent.putExtra("fragment_registration_id_bundle", 108)
        intent.putExtra("resend_email_verification", true)
        startActivity(intent)
    }

    private fun openVerifyNewPhone() {
        // If there is no current customer, the "identifier" extra below is put as null.
        val currentCustomer = repository.accountRepository.currentCustomer
        val intent = Intent(activity, VerifyNewPhoneActivity::class.java)
        intent.putExtra("identifier", currentCustomer?.phone)
        intent.putExtra("phone_verification_later", true)
        intent.putExtra("is_from_registration_flow", false)
        startActivity(intent)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return GasWarningFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Styling from uiParams is applied before the visibility and listeners are set below.
        GASWarningFragmentSetter().setParams(binding, uiParams)

        val currentCustomer = repository.accountRepository.currentCustomer
        with(gasWarningBinding) {
            with(btnOpenGAS) {
                // Hidden when setup is completed or when completion state is unknown
                visibility =
                    if (currentCustomer?.person?.accountCompletion?.isAccountSetupCompleted() != false) View.GONE else View.VISIBLE
                setOnClickListener {
                    onOpenAccountSetupClick(it)
                }
            }

            val deploymentCountry =
                TrademarkSingleton.getDeploymentCountry(currentCustomer?.favouriteCountryCode)
            // The email button shows only if isBrandVerificationActive is true for the country's
            // email flag and the customer category, and emailStatus is not exactly "verified". A
            // null customer or status makes the second test true. For example, a customer with
            // emailStatus "pending" in a country where the check passes sees the button.
            if (MigrationUtils.isBrandVerificationActive(
                    deploymentCountry?.emailVerificationActive,
                    currentCustomer?.category
                ) && currentCustomer?.person?.emailStatus != "verified"
            ) {
                btnVerifyEmail.visibility = View.VISIBLE
                btnVerifyEmail.setOnClickListener { onVerifyEmailClick(it) }
            } else {
                btnVerifyEmail.visibility = View.GONE
            }

            // This applies the same rule to the phone button, using the country's telephone flag
            // and telephoneStatus.
            if (MigrationUtils.isBrandVerificationActive(
                    deploymentCountry?.telephoneVerificationActive,
                    currentCustomer?.category
                ) && currentCustomer?.person?.telephoneStatus != "verified"
            ) {
                btnVerifyPhone.visibility = View.VISIBLE
                btnVerifyPhone.setOnClickListener { onVerifyPhoneClick(it) }
            } else {
                btnVerifyPhone.visibility = View.GONE
            }

            // The bottom message acts as the close control and only presses back.
            tvBottomMessage.setOnClickListener { onCloseClick(it) }
        }
    }
}
