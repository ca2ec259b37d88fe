/*
 * Lets a signed-in customer edit the phone number on their account. The field is prefilled from
 * the cached customer and checked by a PhoneValidator bound to the input field. onViewCreated
 * wires the input, the country picker and the confirm button, and each text change or returned
 * activity result calls updateConfirmButton, which compares the typed number with the stored
 * phoneNumber to set the button label and enabled state. Confirming runs checkPhoneAvailability,
 * which on a 204 reply calls saveNewPhone to push the change and update the cached customer and
 * the saved login. When the telephone verification and post-payment country flags are both set,
 * the flow goes to VerifyNewPhoneActivity instead of showing a success snackbar.
 */
package group.flowbird.mpp.fragments.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.i18n.phonenumbers.Phonenumber
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.PrivateLocalizationPickerActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.databinding.ModifyPhoneNumberFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.getRegionCodeForCountryCode
import group.flowbird.mpp.utils.parsePhoneNumber
import group.flowbird.mpp.validation.validator.PhoneValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ModifyPhoneNumberFragmentSetter
import kotlinx.coroutines.launch

class ModifyPhoneNumberFragment : ScreenTrackAbstractFragment() {

    /**
     * Built in onViewCreated. Its phoneNumber is what onConfirmClick, checkPhoneAvailability and
     * saveNewPhone treat as the new number, which is separate from the phoneNumber field below.
     */
    protected var phoneValidator: PhoneValidator? = null

    /**
     * Number the account holds, parsed from the cached customer's telephone. saveNewPhone
     * reassigns it after a successful save, so later comparisons in updateConfirmButton use the
     * saved value.
     */
    protected var phoneNumber: Phonenumber.PhoneNumber? = null

    /**
     * Cached customer's phone, taken just before saveNewPhone overwrites it, so a failed update
     * can put it back through updateCachedPhone.
     */
    var previousPhone: String? = null

    /**
     * Set in onViewCreated from MigrationUtils together with postPaymentCountry. Confirming routes
     * to phone verification only when both are true.
     */
    var telephoneVerificationActive: Boolean = false

    var postPaymentCountry: Boolean = false

    /**
     * Nullable because the fragment may have no arguments, in which case it becomes null; it is
     * therefore compared with == true.
     */
    private var phoneVerificationLater: Boolean? = false

    /**
     * Both launchers are registered as field initializers, before the fragment is started, as the
     * Activity Result API requires. Their results go to onCountryPicked and
     * onCustomerUpdatedResult.
     */
    private val countryPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onCountryPicked(result)
        }

    private val verifyPhoneLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onCustomerUpdatedResult(result)
        }

    /**
     * The base class holds the binding as a general ViewBinding, so this cast relies on it having
     * been produced by initViewBinding below.
     */
    private fun requireViewBinding(): ModifyPhoneNumberFragmentBinding = binding as ModifyPhoneNumberFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ModifyPhoneNumberFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without wiring anything if the fragment is no longer attached to an activity.
        val activity = activity ?: return
        phoneVerificationLater = arguments?.getBoolean("phone_verification_later", false)

        (activity as? AuthenticatedActivity)?.let {
            it.setDefaultToolbar(requireViewBinding().toolbar.root)
        }

        ModifyPhoneNumberFragmentSetter().setParams(binding, uiParams)

        val currentCustomer = repository.accountRepository.currentCustomer

        val viewBinding = requireViewBinding()

        telephoneVerificationActive = MigrationUtils.isTelephoneVerificationActive(currentCustomer)
        postPaymentCountry = MigrationUtils.isPostPaymentCountry(activity)

        // Seeds the button state and the reference number from the cached customer. With no cached
        // customer, both stay unset.
        currentCustomer?.let {
            updateConfirmButton(it)
            phoneNumber = parsePhoneNumber(it.person.telephone)
        }

        // The region starts as the configured favourite country and is replaced by the region of
        // the stored number's country code when one was parsed.
        var countryISOCode = uiParams.defaultFavouriteCountry
        phoneNumber?.let { phone ->
            viewBinding.phoneSelectionInputField.editText?.setText(phone.nationalNumber.toString())
            countryISOCode = getRegionCodeForCountryCode(phone.countryCode)
            viewBinding.phoneSelectionInputField.setRegionCode(countryISOCode)
        }

        // Without a stored number the field still needs a region, so the favourite country is
        // applied.
        if (phoneNumber == null) {
            viewBinding.phoneSelectionInputField.setRegionCode(countryISOCode)
        }

        phoneValidator = PhoneValidator(
            viewBinding.phoneSelectionInputField,
            uiParams,
            true
        )

        // When the favourite country is "HK", compared ignoring case, the start icon gets no
        // picker, so the region stays as set above.
        if (!uiParams.defaultFavouriteCountry.equals("HK", true)) {
            viewBinding.phoneSelectionInputField.setStartIconOnClickListener { widget ->
                openCountryPicker(
                    activity = activity,
                    view = widget
                )
            }
        }
        // currentCustomer is captured once here, so the click handler and the text watcher keep
        // that same reference for the life of this view.
        viewBinding.btnComfirm.setOnClickListener {
            onConfirmClick(currentCustomer, it)
        }
        viewBinding.phoneSelectionInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clears the previous validation error on each edit before the button state is
                // recomputed.
                viewBinding.phoneSelectionInputField.setError(null)
                updateConfirmButton(currentCustomer)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //do nothing
            }
        })

        // When the fragment is opened with phone_verification_later set to true, the toolbar is
        // hidden.
        if (phoneVerificationLater == true) {
            viewBinding.toolbar.root.visibility = View.GONE
        }
    }

    private fun onConfirmClick(model: CustomerModel?, view: View) {
        // Nothing happens unless the validator accepts the input.
        if (phoneValidator?.validate() == true) {
            hideSoftKeyboard()

            if (postPaymentCountry && telephoneVerificationActive) {
                val phone = formatPhoneNumber(phoneValidator?.phoneNumber)
                val telephoneStatus = model?.person?.telephoneStatus
                // A verified number, or one that differs from the stored number, goes through the
                // warning dialog and then the availability check. An unchanged, unverified number
                // skips saving and goes straight to verification.
                if (telephoneStatus == "verified" || formatPhoneNumber(phoneNumber) != phone) {
                    showConfirmationDialog()
                } else {
                    phone?.let { openVerifyNewPhone(it) }
                }
            } else {
                checkPhoneAvailability()
            }
        }
    }

    private fun openCountryPicker(activity: FragmentActivity, view: View) {
        val activityIntent = Intent(
            activity,
            PrivateLocalizationPickerActivity::class.java
        )
        // The extra asks the picker for phone prefixes, and the choice comes back to
        // onCountryPicked.
        activityIntent.putExtra("group.flowbird.mpp.country_picker_phone_prefixes_key", true)
        countryPickerLauncher.launch(activityIntent)
    }

    /**
     * The button can end in three states. A number that differs from phoneNumber gives an enabled
     * Update button. An unchanged number in a verification-active, post-payment setup gives an
     * enabled verify label unless the status is "verified". Any other case shows Update, disabled.
     * The typed text is parsed with the field's current region, so changing only the country also
     * counts as a change.
     */
    fun updateConfirmButton(currentCustomer: CustomerModel?) {
        with(requireViewBinding().phoneSelectionInputField) {
            editText?.let {
                val phone = parsePhoneNumber(it.text.toString(), regionCode)
                // Both sides are reduced to the "(code)national" string, so two null parses
                // compare equal and take the unchanged branch.
                if (formatPhoneNumber(phoneNumber) != formatPhoneNumber(phone)) {
                    setConfirmButtonText(R.string.general_update)
                    requireViewBinding().btnComfirm.isEnabled = true
                } else {
                    if (postPaymentCountry && telephoneVerificationActive) {
                        val telephoneStatus = currentCustomer?.person?.telephoneStatus
                        if (telephoneStatus != "verified") {
                            setConfirmButtonText(R.string.my_account_personal_information_login_credentials_email_not_verified_button_text)
                            requireViewBinding().btnComfirm.isEnabled = true
                        } else {
                            setConfirmButtonText(R.string.general_update)
                            requireViewBinding().btnComfirm.isEnabled = false
                        }
                    } else {
                        setConfirmButtonText(R.string.general_update)
                        requireViewBinding().btnComfirm.isEnabled = false
                    }
                }
            }
        }
    }

    private fun setConfirmButtonText(@StringRes id: Int) {
        requireViewBinding().btnComfirm.text = getTranslatedString(id)
    }

    /**
     * Builds the compact form used for comparisons and requests. For example, country code 33 with
     * national number 612345678 gives "(33)612345678". A null input gives null.
     */
    private fun formatPhoneNumber(phoneNumber: Phonenumber.PhoneNumber?): String? {
        if (phoneNumber == null) return null
        return "(%s)%s".format(phoneNumber.countryCode, phoneNumber.nationalNumber)
    }

    /**
     * Does nothing when the validator has no number. The HEAD request runs in lifecycleScope, so
     * it is tied to the fragment's lifecycle, and ProgressBarJobUtils receives the job to drive
     * the progress bar.
     */
    fun checkPhoneAvailability() {
        val phone = formatPhoneNumber(phoneValidator?.phoneNumber)
        phone?.let {
            ProgressBarJobUtils.manageProgressbarVisibility(
                job = lifecycleScope.launch {
                    val result = BaseRepository.safeApiCall {
                        Rest.headCustomerSuspend(it)
                    }
                    when (result) {
                        is HttpResult.Success -> {
                            // 204 No Content means the phone is not used by another account
                            if (result.code == 204) {
                                saveNewPhone()
                            } else {
                                // Any success code other than 204 is treated as the number being
                                // taken by another account.
                                displayDuplicatePhone()
                            }
                        }
                        is HttpResult.Error -> {
                            // API errors are mapped to a user message through the user-updating
                            // error table.
                            displayMessage(
                                UserErrorProvider.getUserErrorMessageResID(
                                    result.parkeonApiError,
                                    Constants.USER_UPDATING_ERRORS
                                )
                            )
                        }
                        else -> {}
                    }
                }
            )
        }
    }

    fun saveNewPhone() {
        // Stops if there is no cached customer to modify.
        val modifiedCustomer = repository.accountRepository.currentCustomer ?: return
        val phoneNumber = formatPhoneNumber(phoneValidator?.phoneNumber)
        // The customer from the repository is edited before the request, so the object sent
        // carries the new number. previousPhone is stored first so that an error can restore it.
        phoneNumber?.let {
            previousPhone = modifiedCustomer.phone
            modifiedCustomer.updatePhone(it)
        }

        ProgressBarJobUtils.manageProgressbarVisibility(
            job = lifecycleScope.launch {
                val result = BaseRepository.safeApiCall {
                    Rest.updateFacebookCustomer(modifiedCustomer, null)
                }
                when (result) {
                    is HttpResult.Success -> {
                        result.data?.let {
                            // Only a 2xx reply that has a body replaces the cached customer. Other
                            // successes leave the local edit in place.
                            if (result.code in 200..299) {
                                repository.accountRepository.currentCustomer = it
                                // rewrite credentials keeper login
                                credentialsKeeper.login?.let { login ->
                                    if (ParkeonUtils.isCorrectPhoneOfFavouriteCountry(activity, login)) {
                                        // The saved login is switched to the phone returned by the
                                        // server, and the stored encrypted password is discarded.
                                        // This happens only when the old login passed the
                                        // favourite-country phone check.
                                        it.phone?.let { customerPhone ->
                                            credentialsKeeper.saveLogin(customerPhone)
                                            credentialsKeeper.dropEncryptedPassword()
                                        }
                                    }
                                }
                                trackPhoneUpdateEvents()
                                // phoneNumber is refreshed from the saved value, so
                                // updateConfirmButton at the end compares against the new number.
                                modifiedCustomer.phone?.let { phoneNumber ->
                                    this@ModifyPhoneNumberFragment.phoneNumber = parsePhoneNumber(phoneNumber)
                                    if (telephoneVerificationActive && postPaymentCountry) {
                                        openVerifyNewPhone(phoneNumber)
                                    } else {
                                        IosStyleSnackBar.showSnackBar(
                                            activity = activity,
                                            containerId = R.id.snackbarContainer,
                                            uiParams = uiParams,
                                            message = getTranslatedString(R.string.my_account_personal_information_login_credentials_phone_verified_success_snackbar_text)
                                        ) {
                                            // When the snackbar callback fires, the screen is
                                            // closed with a back press.
                                            activity?.onBackPressed()
                                        }
                                    }
                                }
                                updateConfirmButton(modifiedCustomer)
                            }
                        }
                    }
                    is HttpResult.Error -> {
                        // On failure, the cached customer's phone is set back to previousPhone
                        // before the base class's shared error handling runs.
                        updateCachedPhone(previousPhone)
                        super.onUserErrorResponse(result.parkeonApiError)
                    }
                    else -> {}
                }
            }
        )
    }

    /**
     * Does nothing if the fragment is detached. The number is passed as the "identifier" extra
     * with CLEAR_TOP, and a RESULT_OK return triggers onCustomerUpdatedResult.
     */
    fun openVerifyNewPhone(phone: String) {
        val context = activity ?: return
        val intent = Intent(context, VerifyNewPhoneActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("identifier", phone)
        verifyPhoneLauncher.launch(intent)
    }

    private fun showConfirmationDialog() {
        activity?.let {
            val popup = Popup(it, uiParams, R.string.general_warning)
            popup.setMessage(R.string.my_account_phone_number_update_confirmation_body_text)
            popup.setNegativeButton(R.string.general_cancel)
            // Only the positive button continues, into checkPhoneAvailability; cancel just closes
            // the popup.
            popup.setPositiveButton(R.string.account_setup_payment_method_direct_debit_quit_flow_secondary_button_text) { dialog, which ->
                onConfirmDialogPositive(dialog, which)
            }
            popup.show()
        }
    }

    private fun onConfirmDialogPositive(dialog: DialogInterface, which: Int) {
        checkPhoneAvailability()
    }

    private fun onCountryPicked(result: ActivityResult) {
        // A cancelled or failed pick leaves the region unchanged.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val holder =
            result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key") as CountryHolder
        val countryCode = holder.isoLocale

        // Applying the new region, then revalidating and refreshing the button, lets a
        // country-only change enable Update.
        requireViewBinding().phoneSelectionInputField.setRegionCode(countryCode)
        phoneValidator?.validate()
        updateConfirmButton(repository.accountRepository.currentCustomer)
    }

    /**
     * After verification returns OK, the button is recomputed from the cached customer, so any
     * change in telephone status is reflected.
     */
    private fun onCustomerUpdatedResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val modifiedCustomer = repository.accountRepository.currentCustomer
        updateConfirmButton(modifiedCustomer)
    }

    private fun displayDuplicatePhone() {
        displayMessage(R.string.authent_create_account_step_one_unavailable_phone_message_text)
    }

    /**
     * Null or empty values are ignored, and the cached phone is left as it is.
     */
    private fun updateCachedPhone(cachedPhoneNumber: String?) {
        cachedPhoneNumber?.let {
            if (it.isNotEmpty()) {
                val currentCustomer = repository.accountRepository.currentCustomer
                currentCustomer?.updatePhone(it)
            }
        }
    }

    /**
     * Sends two events: one with category, action and label, and a second with only category and
     * action.
     */
    fun trackPhoneUpdateEvents() {
        trackEvent(
            category = getString(R.string.stats_category_general_modification),
            action = getString(R.string.stats_action_adjust),
            label = getString(R.string.stats_label_profile)
        )

        // Firebase
        trackEvent(
            category = getString(R.string.firebase_analytics_categpry_user),
            action = getString(R.string.firebase_analytics_action_update_personal_data)
        )
    }

}
