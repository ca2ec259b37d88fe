/*
 * Shows a screen where the user must accept the EULA and, for a deployment country with data
 * privacy active, the data privacy policy before continuing. When the view is created, it fetches
 * the favourite country from the API to learn the document URLs. It also builds tappable labels
 * that open those documents through activity-result launchers and hides the unrelated sign-up
 * options. A RESULT_OK from a document screen ticks the matching checkbox, and every checkbox
 * change re-evaluates whether Continue is enabled. Continue patches the current customer's service
 * condition and, on success, restarts the task at the login screen.
 */
package group.flowbird.mpp.fragments.terms_conditions_and_privacy_policy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.legal.DppActivity
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.databinding.TermsConditionsAndPrivacypolicyLayoutBinding
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.trademark.DeploymentCountry
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.views.ManagedAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.TermsConditionsAndPrivacyPolicyFragmentSetter
import kotlinx.coroutines.launch

class TermsConditionsAndPrivacyPolicyFragment : ManagedAbstractFragment(), CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * Sent as the service condition by onFinishButtonClicked, independent of eulaUrl or the
         * fetched country.
         */
        const val SERVICE_CONDITION_VALUE =
            "https://www.parking-operator.example/parking-operator/algemene-voorwaarden/"
    }

    /**
     * Set only by a successful fetchCountry; while it is null the data privacy link does nothing.
     */
    private var country: Country? = null
    /**
     * Read once in onCreate and used only for the deployment country lookup; fetchCountry reads
     * the favourite code again itself.
     */
    private var countryCode: String? = null
    /**
     * Null until a country response arrives, then either the country's terms URL or a translated
     * fallback.
     */
    protected var eulaUrl: String? = null

    /**
     * The cast holds because initViewBinding inflates exactly this binding type.
     */
    private val layoutBinding: TermsConditionsAndPrivacypolicyLayoutBinding
        get() = binding as TermsConditionsAndPrivacypolicyLayoutBinding

    private val floatingButton: Button
        get() = layoutBinding.floatingBottomButton.root

    /**
     * Registered as a property initialiser, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val eulaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onEulaResult(
                it
            )
        }

    private val dppLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onDppResult(
                it
            )
        }

    private val eulaLayoutBinding: EulaLayoutBinding
        get() = layoutBinding.eulaLayout

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = TermsConditionsAndPrivacypolicyLayoutBinding.inflate(inflater, container, false)

    /**
     * Both checkboxes share this listener, so a tick made by hand or by a document result
     * recomputes the button state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        updateFloatingButtonState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null if no activity is attached at this point.
        countryCode = activity?.let {
            ParkeonUtils.getFavouriteCountryCode(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TermsConditionsAndPrivacyPolicyFragmentSetter().setParams(binding, uiParams)
        fetchCountry()
        setupEulaText()
        setupDppText()
        var eulaLayoutBinding: EulaLayoutBinding = this.eulaLayoutBinding
        // Only the EULA checkbox always gets the listener; the DPP checkbox gets it only when its
        // group is shown.
        eulaLayoutBinding.eulaCheckbox.setOnCheckedChangeListener(this)
        val dppCheckboxLayout: Group = eulaLayoutBinding.dppCheckboxLayout
        val deploymentCountry: DeploymentCountry? =
            TrademarkSingleton.getDeploymentCountry(countryCode)
        // A hidden privacy group counts as accepted in updateFloatingButtonState, so with no
        // deployment country or inactive privacy only the EULA checkbox matters.
        if (deploymentCountry != null && deploymentCountry!!.dataPrivacyActive) {
            eulaLayoutBinding.dppCheckbox.setOnCheckedChangeListener(this)
            dppCheckboxLayout.setVisibility(View.VISIBLE)
        } else {
            dppCheckboxLayout.setVisibility(View.GONE)
        }
        var emailSubscriptionCheckbox: View = eulaLayoutBinding.emailSubscriptionCheckbox
        emailSubscriptionCheckbox.setVisibility(View.GONE)
        var turnOnNotificationLayout: View = eulaLayoutBinding.turnOnNotificationLayout
        turnOnNotificationLayout.setVisibility(View.GONE)
        var userTypePreferencesContainer: View = eulaLayoutBinding.userTypePreferencesContainer
        userTypePreferencesContainer.setVisibility(View.GONE)
        var floatingButton: Button = this.floatingButton
        // Starts disabled; only updateFloatingButtonState enables it once the required boxes are
        // ticked.
        floatingButton.setEnabled(false)
        applyColorOnButton(floatingButton, uiParams.themeColor)
        floatingButton.setOnClickListener { onFloatingButtonClick(it) }
        floatingButton.setText(getTranslatedString(R.string.general_continue))
    }

    private fun onFloatingButtonClick(view: View) {
        onFinishButtonClicked()
    }

    // Continue is allowed once the EULA and, when shown, the data privacy policy are accepted
    private fun updateFloatingButtonState() {
        // Example: EULA ticked and DPP group gone gives true; EULA ticked, group visible and DPP
        // unticked gives false.
        floatingButton.isEnabled =
            eulaLayoutBinding.eulaCheckbox.isChecked && (eulaLayoutBinding.dppCheckboxLayout.isGone || eulaLayoutBinding.dppCheckbox.isChecked)
    }

    private fun onDppResult(result: ActivityResult) {
        // A cancelled or failed document screen leaves the checkbox unchanged.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }

        // Changing isChecked fires onCheckedChanged, which refreshes the Continue button.
        eulaLayoutBinding.dppCheckbox.isChecked = true
    }

    private fun onEulaResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }

        eulaLayoutBinding.eulaCheckbox.isChecked = true
    }

    private fun setupDppText() {
        val dppTextView = eulaLayoutBinding.dppTextView
        val firstPart = getTranslatedString(
            R.string.authent_create_account_data_privacy_policy_field_first_label
        )
        // The helper's result is used as the buffer, and the first label plus a space is inserted
        // before it, giving the text "first second".
        val mandatoryPart = ParkeonUtils.getSpannableString(
            getTranslatedString(
                R.string.authent_create_account_data_privacy_policy_field_second_label
            )
        )
        mandatoryPart.insert(0, "$firstPart ")
        dppTextView.setText(
            mandatoryPart,
            TextView.BufferType.SPANNABLE
        )
        dppTextView.setOnClickListener {
            onDppTextClick(it)
        }
    }

    private fun setupEulaText() {
        val eulaTextView = eulaLayoutBinding.eulaTextView
        // Here the separating space is built into firstPart, whereas setupDppText adds it at
        // insertion; both produce the same layout.
        val firstPart = "${
            getTranslatedString(
                R.string.authent_create_account_step_six_terms_acceptation_field_first_label
            )
        } "
        val mandatoryPart = ParkeonUtils.getSpannableString(
            getTranslatedString(
                R.string.authent_create_account_step_six_terms_acceptation_field_second_label
            )
        )
        mandatoryPart.insert(0, firstPart)
        eulaTextView.setText(
            mandatoryPart,
            TextView.BufferType.SPANNABLE
        )
        eulaTextView.setOnClickListener {
            onEulaTextClick(it)
        }
    }

    private fun onEulaTextClick(view: View) {
        openTermsAndConditions()
    }

    private fun onDppTextClick(view: View) {
        openDataPrivacyPolicy()
    }

    private fun updateTermAndConditionsUrl() {
        // The country's termAndConditions wins when present; a null country or null field falls
        // back to the translated legal references string.
        eulaUrl = country?.run {
            termAndConditions
        }
            ?: getTranslatedString(R.string.general_optional_legal_references_url)
    }

    private fun openTermsAndConditions() {
        // Returns silently while no URL is known, that is, before fetchCountry succeeds.
        val privacyPolicyUrl = eulaUrl ?: return
        // The cast throws unless the host activity is an AbstractActivity; the document's result
        // returns through eulaLauncher to onEulaResult.
        ParkeonUtils.openDocumentUrl(
            requireActivity() as AbstractActivity, privacyPolicyUrl, activityResultLauncher = eulaLauncher
        )
    }

    private fun openDataPrivacyPolicy() {
        // Unlike the EULA there is no fallback, so a null country or personalDataPolicy makes the
        // tap a no-op.
        val privacyPolicyUrl = country?.personalDataPolicy ?: return
        ParkeonUtils.openDocumentUrl(
            requireActivity() as AbstractActivity,
            privacyPolicyUrl,
            DppActivity::class.java,
            dppLauncher
        )
    }

    private fun onFinishButtonClicked() {
        lifecycleScope.launch {
            // With no current customer the coroutine ends without a request or navigation.
            val customer = repository.accountRepository.currentCustomer ?: return@launch
            // The service condition is patched with the fixed SERVICE_CONDITION_VALUE, whatever
            // EULA URL was opened.
            // The patch call runs inside safeApiCall, so an exception it throws becomes an
            // HttpResult.Error.
            when (val customerResult = BaseRepository.safeApiCall {
                Rest.patchCustomerServiceCondition(customer.login, SERVICE_CONDITION_VALUE)
            }) {
                is HttpResult.Success -> {
                    navigateToLogin()
                }

                is HttpResult.Error -> {
                    // On failure the screen stays as it was, with both checkboxes still ticked, so
                    // Continue can be pressed again.
                    super.onUnSuccessResponse(customerResult.parkeonApiError)
                }
            }
        }.also { job ->
            with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
        }
    }

    private fun navigateToLogin() {
        activity?.also {
            Intent(it, LoginActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK removes this task's activities, so pressing
                // back on the login screen does not return here.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(this)
            }
        }
    }

    private fun fetchCountry() {
        // Without a context nothing is fetched, and both document links stay inert.
        context?.also {
            lifecycleScope.launch {
                val response = BaseRepository.safeApiCall {
                    // Reads the favourite country code again rather than using the countryCode
                    // stored in onCreate.
                    Rest.getCountry(ParkeonUtils.getFavouriteCountryCode(it))
                }
                when (response) {
                    is HttpResult.Success -> {
                        country = response.data
                        // The URL must be refreshed here, because eulaUrl is derived from country
                        // and is not recomputed anywhere else.
                        updateTermAndConditionsUrl()
                    }

                    is HttpResult.Error -> {
                        // On error both country and eulaUrl remain null, so neither document can
                        // be opened until the screen is recreated.
                        onUnSuccessResponse(response.parkeonApiError)
                    }
                }
            }.also { job ->
                with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
            }
        }
    }

}
