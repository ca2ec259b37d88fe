/*
 * Shows the signed-in customer's account screen: the login, email and phone fields, and a list of
 * rows that open the password, personal data and language screens. onViewCreated takes the current
 * customer from the account repository, builds the UI and validator, then observes language-update
 * results from the view model. The country and language pickers run through activity-result
 * launchers. A picked country sets the phone field's region and revalidates it. A picked language
 * is stored on the customer and sent through the view model, whose success result restarts the
 * activity. Subclasses change behaviour through canUserEditInputFields and the open init methods.
 */
package group.flowbird.mpp.fragments.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AccountInformationsNavigation
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.PrivateLocalizationPickerActivity
import group.flowbird.mpp.adapters.NestedDetailsAdapter
import group.flowbird.mpp.databinding.AccountInfoBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyAutoPasswordFragment
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyUserPasswordFragment
import group.flowbird.mpp.fragments.account.personalData.PersonalDataEditFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.getRegionCodeForCountryCode
import group.flowbird.mpp.utils.parsePhoneNumber
import group.flowbird.mpp.validation.form.AccountInformationValidator
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountInformationViewFragmentSetter
import java.util.Locale

open class AccountInformationViewFragment : HeaderAbstractFragment(),
    AccountInformationsNavigation {

    override val trackScreenNameResId: Int = R.string.firebase_analytics_screen_user_profile_info_screen

    override val headerStringResId: Int = R.string.my_account_informations_title

    /**
     * False here, so initUI disables the email and phone fields unless a subclass overrides this.
     */
    protected open var canUserEditInputFields = false

    /**
     * Casts the base class binding to the layout produced by initViewBinding.
     */
    protected val accountInfoBinding get() = binding as AccountInfoBinding

    /**
     * Created by initUI; the country picker result uses it, so it must exist before that result
     * arrives.
     */
    protected lateinit var accountInformationValidator: AccountInformationValidator

    /**
     * Set in onViewCreated with a non-null assertion, so a missing current customer throws there.
     */
    protected lateinit var customer: CustomerModel

    protected val viewModel: AccountInformationViewModel by viewModels { viewModelFactory }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): AccountInfoBinding =
        AccountInfoBinding.inflate(inflater, container, false)

    /**
     * Observes with viewLifecycleOwner, so it must run after the view exists; onViewCreated calls
     * it after initUI.
     */
    protected open fun initViewModel(){
        viewModel.updatedCustomerLanguage.observe(viewLifecycleOwner) { onCustomerLanguageUpdated(it) }
    }

    /**
     * Reads the telephone through the customer field, shows its national number, then picks the
     * region from a per-user preference, the number's own country code, or the favourite country,
     * in that order.
     */
    protected open fun initPhoneInputField(customer: CustomerModel) {
        accountInfoBinding.phoneNumberInputField.apply {
            getCustomerTelephone()?.run {
                parsePhoneNumber(this)?.let { phoneNumber ->
                    editText?.setText(phoneNumber.nationalNumber.toString())
                    val preferences = this@AccountInformationViewFragment.activity?.getParkeonSharedPreference()
                    // A missing username gives an empty string, so the lookup key is the prefix
                    // alone.
                    val username = preferences?.getString("com.parkeon-mpp.androidapp.preferences_username", "")
                    var phoneRegion: String? = preferences?.getString("com.parkeon-mpp.androidapp.phone_code" + username, null)
                    if (phoneRegion == null) {
                        // Used only when no region was stored for this user; if the number's
                        // country code cannot be mapped, the favourite country preference is used.
                        phoneRegion = (parsePhoneNumber(getCustomerTelephone())?.countryCode?.let { getRegionCodeForCountryCode(it) }
                            ?: preferences?.getString("com.parkeon-mpp.androidapp.favourite_country", null))
                    }
                    // When all three sources are null the field keeps its current region.
                    phoneRegion?.let { currentReagionCode -> setRegionCode(currentReagionCode) }
                }
            }
            // Set outside the telephone block, so the picker opens even when the customer has no
            // number.
            setStartIconOnClickListener { view -> launchCountryPicker(view)}
        }
    }

    /**
     * Runs from onViewCreated and again from onViewStateRestored, and each run rebuilds the
     * validator and the details adapter.
     */
    protected open fun initUI(customer: CustomerModel) {
        createAccountInformationValidator()
        accountInfoBinding.apply {
            // The login row is hidden for 32-character logins
            loginLinearLayout.visibility = if (customer.login.length == 32) View.GONE else View.VISIBLE
            // For example, a 31-character login keeps the row visible and shows the full login
            // here.
            loginTextView.text = customer.login

            // buildDetailItems reads the customer field, not this method's parameter.
            recyclerView.adapter = NestedDetailsAdapter(buildDetailItems(), uiParams)

            if (uiParams.isEmailVisibilityEnabled) {
                mailInputField.editText?.setText(customer.email)
            } else {
                mailInputField.visibility = View.GONE
            }
            if (uiParams.isPhoneNumberVisibilityEnabled) {
                initPhoneInputField(customer)
            } else {
                phoneNumberInputField.visibility = View.GONE
            }

            // The email field's enabled state is set again at the next statement, so only the
            // phone field keeps this result.
            if (!canUserEditInputFields) {
                mailInputField.isEnabled = false
                phoneNumberInputField.isEnabled = false
            }

            // The email field ends up enabled exactly when the social auth type is NONE.
            mailInputField.isEnabled = credentialsKeeper.socialAuthType == CredentialsKeeper.SocialAuthType.NONE
            floatingBottomButton.root.text = getTranslatedString(R.string.general_save)
            applyColorOnButton(floatingBottomButton.root, uiParams.themeColor)
        }
    }

    /**
     * Builds up to three rows in a fixed order: password, personal data, language.
     */
    private fun buildDetailItems() = ArrayList<NestedDetailsAdapter.DetailDataModel>().apply {
        // A missing login_type preference gives null, which is not in the list, so no password row
        // is shown.
        val isNotLoggedWithSocialAuth = activity?.getParkeonSharedPreference()?.getString("login_type", null) in listOf(
            LoginActivity.LogInType.EMAIL.type,
            LoginActivity.LogInType.PHONE.type)
        if (isNotLoggedWithSocialAuth) {
            add(
                NestedDetailsAdapter.DetailDataModel(
                    getTranslatedString(R.string.authent_authent_password_field_label),
                    iconResId = R.drawable.ic_password,
                    rightImageId = R.drawable.ic_arrow_right,
                    onClickAction = { goToChangePassword() },
                    actionImageViewColor = uiParams.primaryIcon100,
                )
            )
        }
        // Employees never get the personal data row, even when the feature is enabled.
        if (uiParams.isPersonalInfoVisibilityEnabled
            && customer.category != CustomerCategory.EMPLOYEE) {
            add(
                NestedDetailsAdapter.DetailDataModel(
                    getTranslatedString(R.string.my_account_personal_data_title),
                    iconResId = R.drawable.ic_user_my_acc,
                    rightImageId = R.drawable.ic_arrow_right,
                    onClickAction = { goToPersonalData() },
                    actionImageViewColor = uiParams.primaryIcon100
                )
            )
        }
        if (uiParams.isLanguageSelectionFeatureEnabled) {
            add(
                NestedDetailsAdapter.DetailDataModel(
                    Locale(customer.person.language ?: uiParams.defaultLanguage).displayName,
                    iconResId = R.drawable.ic_language_cover,
                    rightImageId = R.drawable.ic_arrow_right,
                    onClickAction = { goToLanguageSelection() },
                    actionImageViewColor = uiParams.primaryIcon100
                )
            )
        }
    }

    private fun getCustomerTelephone() = customer.person.telephone

    /**
     * Returns null when the telephone cannot be parsed or its country code has no region.
     */
    protected fun getPhoneCode(): String? =
        parsePhoneNumber(getCustomerTelephone())?.countryCode?.let { getRegionCodeForCountryCode(it) }

    /**
     * A customer whose password status is "auto" goes to the auto-password screen; any other
     * status, or no customer, goes to the user-password screen.
     */
    override fun goToChangePassword() {
        screenManager?.goToFragment((if (isAutoPasswordCustomer()) ModifyAutoPasswordFragment::class.java
        else ModifyUserPasswordFragment::class.java).canonicalName, null, false)
    }

    /**
     * Navigates only when the repository holds a current customer.
     */
    override fun goToPersonalData() {
        repository.accountRepository.currentCustomer?.let {
            screenManager?.goToFragment(PersonalDataEditFragment::class.java.canonicalName, null, false)
        }
    }

    override fun goToLanguageSelection() {
        val intent = Intent(activity, PrivateLocalizationPickerActivity::class.java)
        // Flag that opens the shared picker activity in language mode.
        intent.putExtra("group.flowbird.mpp.language_selection", true)
        languageResultLauncher.launch(intent)
    }

    /**
     * Registered as property initializers so registration happens when the fragment is
     * constructed, before it is created.
     */
    private val countryResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCountryLabelResult(it) }

    private val languageResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onLanguageLabelResult(it) }

    private fun onCountryLabelResult(result: ActivityResult) {
        // A cancelled or failed pick leaves the phone field unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key")?.let { data ->
            if (data is CountryHolder) {
                accountInfoBinding.phoneNumberInputField.setRegionCode(data.isoLocale)
                // Revalidates because the existing number may not fit the newly chosen region.
                accountInformationValidator.validatePhone()
            }
        }
    }

    private fun onLanguageLabelResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.language_label_bundle_key") as CountryHolder
        // Redraws the details list before the customer is updated.
        accountInfoBinding.recyclerView.adapter?.notifyDataSetChanged()
        activity?.let {
            // The language change is applied and sent only when hosted by an AbstractActivity.
            if (it is AbstractActivity) {
                customer.setLanguage(data.locale?.language)
                // The server reply arrives in onCustomerLanguageUpdated through the observer set
                // in initViewModel.
                viewModel.updateFacebookCustomer(customer, isLanguageChange = true)
            }
        }
    }

    private fun launchCountryPicker(view: View) {
        countryResultLauncher.launch(Intent(activity, PrivateLocalizationPickerActivity::class.java).apply {
            // Flag that opens the same picker activity in phone-prefix mode.
            putExtra("group.flowbird.mpp.country_picker_phone_prefixes_key", true)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The customer must be set before initUI, which reads it through buildDetailItems and the
        // phone field.
        customer = repository.accountRepository.currentCustomer!!
        initUI(customer)
        initViewModel()

        // Applies the dynamic styling after initUI has filled the views.
        AccountInformationViewFragmentSetter().setParams(binding, uiParams)

        (activity as? NoTitleActivity)?.setDefaultToolbar(accountInfoBinding.toolbar.root)
    }

    private fun createAccountInformationValidator() {
        accountInformationValidator = AccountInformationValidator(
            requireActivity(),
            accountInfoBinding.phoneNumberInputField,
            accountInfoBinding.mailInputField,
            uiParams
        )
    }

    /**
     * Handles the view model's reply to a language change.
     */
    private fun onCustomerLanguageUpdated(result: HttpResult<*>) {
        when (result) {
            is HttpResult.Success -> {
                val context = requireContext()
                // Copies the new language to the repository's customer so other screens see it.
                repository.accountRepository.currentCustomer?.setLanguage(customer.getLanguage(context))
                ApplicationParkeon.setLanguage(context, customer.getLanguage(context))
                // Finishing the activity and starting its own intent recreates the screens in the
                // new language.
                this.activity?.let { activity ->
                    activity.finish()
                    startActivity(activity.intent)
                }
            }
            is HttpResult.Error -> {
                // Error replies go to the shared error handler, and the activity is not restarted.
                onUnSuccessResponse(result.parkeonApiError)
            }
        }
    }

    /**
     * A null customer, person or password status counts as not auto.
     */
    private fun isAutoPasswordCustomer(): Boolean = repository.accountRepository.currentCustomer?.person?.passwordStatus?.equals("auto") ?: false

    /**
     * Android restores saved field contents at this point after onViewCreated, so initUI runs
     * again to put the customer's values back.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        repository.accountRepository.currentCustomer?.run {
            initUI(this)
        }
    }

}
