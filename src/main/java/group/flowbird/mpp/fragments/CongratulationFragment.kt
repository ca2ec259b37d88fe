package group.flowbird.mpp.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.CongratulationFragmentLayoutBinding
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.rateplan.RatePlanModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.views.ManagedAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.CongratulationFragmentSetter
import kotlinx.coroutines.launch

/**
 * A simple [Fragment] subclass to display steps of for the new user teh email conform and user profile creation
 */
class CongratulationFragment : ManagedAbstractFragment() {

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = CongratulationFragmentLayoutBinding.inflate(inflater, container, false)

    private val layoutBinding
        get() = binding as CongratulationFragmentLayoutBinding

    /**
     * Stays 0 when no arguments are given or the key is absent, which matches neither state
     * constant, so the screen keeps its layout defaults and the button does nothing.
     */
    private var registrationId = 0

    /**
     * Refreshes the account setup status from the server after email confirmation.
     *
     * Calls [Rest.getAccountSetupSteps] to fetch the latest [CustomerModel] and updates the
     * current customer with the new account-completion, email, and telephone status.
     * Only runs if there is a logged-in customer.
     */
    private fun refreshAccountSetup() {
        val customer = repository.accountRepository.currentCustomer ?: return
        displayProgressDialog()
        lifecycleScope.launch {
            // The request is made inside safeApiCall, so its exceptions are wrapped into an
            // HttpResult by that call.
            when (val response = BaseRepository.safeApiCall { Rest.getAccountSetupSteps(customer.login) }) {
                is HttpResult.Success -> {
                    // A null body or person leaves the customer unchanged; failures are ignored
                    // and only the progress dialog is hidden.
                    response.data?.person?.run {
                        customer.updateCustomer(accountCompletion, emailStatus, telephoneStatus)
                    }
                }

                else -> { /* silently ignore */
                }
            }
            // Runs on every outcome so the dialog opened before the launch is always closed.
            hideProgressDialog()
        }
    }

    /**
     * Fetches the current rate plans and updates the congratulation body with the registration fee amount.
     *
     * Calls [Rest.getRatePlans] and formats the [RatePlanModel.registrationFeeAmount] using the
     * currency from the first rate plan. The body text is replaced with a localized string containing
     * the formatted fee. Only executes if the fee amount is greater than 0.
     */
    private fun showRegistrationFee() {
        // Falls back to an empty language when there is no customer or the fragment is detached.
        val language = repository.accountRepository.currentCustomer?.let { customer ->
            activity?.let { customer.getLanguage(it) }
        }.orEmpty()
        displayProgressDialog()
        lifecycleScope.launch {
            when (val result = BaseRepository.safeApiCall { Rest.getRatePlans(language, null) }) {
                is HttpResult.Success -> {
                    val data: RatePlanModel? = result.data
                    val currency = data?.ratePlans?.firstOrNull()?.currency
                    // A missing or non-numeric fee becomes 0, which leaves the no-fee body text in
                    // place; for example "12.50" gives 12.5f and switches to the fee text.
                    val amount = data?.registrationFeeAmount?.toFloatOrNull() ?: 0f
                    if (amount > 0f) {
                        // Null when the first rate plan has no currency or the list is empty; the
                        // body text is still replaced in that case.
                        val formattedAmount =
                            currency?.let { CurrencyAmountFormatter(it, false) }?.getFormattedAmount(amount)
                        layoutBinding.tvBodyCongratulation.text = String.format(
                            getTranslatedString(R.string.account_setup_congratulations_body_text),
                            formattedAmount
                        )
                    }
                }

                is HttpResult.Error -> super.onUnSuccessResponse(result.parkeonApiError)
                else -> {}
            }
            hideProgressDialog()
        }
    }

    /**
     * Wires the "Get Started" button click listener to [onGetStartedClicked].
     *
     * The click is only forwarded when [registrationId] matches one of the known registration
     * state keys; unknown states are silently ignored.
     */
    private fun setupClickListeners() {
        layoutBinding.btnGetStarted.setOnClickListener {
            onGetStartedClicked(this, it)
        }
    }

    /**
     * Handles the "Get Started" button tap.
     *
     * Only forwards the tap when [CongratulationFragment.registrationId] equals
     * [CongratulationFragment.KEY_ACCOUNT_CREATED] or [CongratulationFragment.KEY_ACCOUNT_SETUP_FINISHED];
     * all other registration states are ignored. On a valid tap, navigates to the [MainActivity]
     * via [navigateToMain].
     */
    private fun onGetStartedClicked(fragment: CongratulationFragment, view: View) {
        // Any other registration id leaves the tap without effect.
        when (fragment.registrationId) {
            KEY_ACCOUNT_CREATED,
            KEY_ACCOUNT_SETUP_FINISHED ->
                fragment.navigateToMain()
        }
    }

    /**
     * Starts the [MainActivity] as a new task, clearing any existing back stack, then finishes the
     * current activity. Called when the user taps "Get Started" after email verification or
     * successful account setup.
     */
    private fun navigateToMain() {
        val current = activity ?: return
        Intent(current, MainActivity::class.java).apply {
            // Clearing the task means Back from the main screen cannot return to the registration
            // flow.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            current.startActivity(this)
            // Finishing after the start request keeps this activity out of the history even if the
            // flags are not honoured.
            current.finish()
        }
    }

    /**
     * Applies UI state based on registration id.
     */
    private fun updateUiForState() {
        val binding = layoutBinding
        when (registrationId) {
            KEY_ACCOUNT_CREATED -> {
                // The logo is skipped when detached, while the texts are still set.
                activity?.let { ctx ->
                    binding.ivCongratulationLogo.setImageDrawable(
                        AppCompatResources.getDrawable(
                            ctx,
                            R.drawable.ic_email_verified_confirm
                        )
                    )
                }
                binding.tvTitleCongratulation.text = getTranslatedString(R.string.email_verified_message_title)
                binding.tvBodyCongratulation.text = getTranslatedString(R.string.email_verified_message_body)
                binding.btnGetStarted.text = getTranslatedString(R.string.get_started_button)
                // Only the email-verified state refreshes the account setup steps from the server.
                refreshAccountSetup()
            }

            KEY_ACCOUNT_SETUP_FINISHED -> {
                // Called before the default no-fee texts are set, but the body is only replaced
                // inside the coroutine after the response arrives, so the fee text overwrites the
                // default rather than being overwritten by it.
                showRegistrationFee()
                activity?.let { ctx ->
                    binding.ivCongratulationLogo.setImageDrawable(
                        AppCompatResources.getDrawable(
                            ctx,
                            R.drawable.ic_horray_logo
                        )
                    )
                }
                binding.tvTitleCongratulation.text =
                    getTranslatedString(R.string.business_acc_registration_email_verified_success_tab)
                binding.tvBodyCongratulation.text =
                    getTranslatedString(R.string.account_setup_congratulations_no_fee_body_text)
                binding.btnGetStarted.text = getTranslatedString(R.string.parking_start_new_parking_button)
            }

            else -> return
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one used by whoever builds this fragment's arguments.
        arguments?.let { registrationId = it.getInt("fragment_registration_id_bundle", 0) }
        // Branding parameters are applied before the state texts so the state-specific texts take
        // precedence.
        CongratulationFragmentSetter().setParams(binding, uiParams)

        updateUiForState()
        setupClickListeners()
    }

    companion object {
        /**
         * Values must stay distinct and non-zero, since 0 is the default for a missing argument.
         */
        const val KEY_ACCOUNT_CREATED = 201
        const val KEY_ACCOUNT_SETUP_FINISHED = 202
    }

}
