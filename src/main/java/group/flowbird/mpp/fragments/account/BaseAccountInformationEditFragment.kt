/*
 * Lets the user edit their phone and email, then saves the change. Saving first validates the
 * inputs and snapshots the old phone and email into a backup. It then writes the new values into
 * the customer and either opens phone verification or submits at once. When verification ends, the
 * notification handler closes that screen and submits. The view model's updatedCustomer result
 * drives the rest: success stores the customer, saves the phone region code and tracks analytics,
 * and an error shows a message and restores the backup.
 */
package group.flowbird.mpp.fragments.account

import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountInfoData
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getParkeonSharedPreference

/**
 * The abstract base adds save behaviour to the account view. canUserEditInputFields is backed by a
 * private flag that defaults to true.
 */
open abstract class BaseAccountInformationEditFragment : AccountInformationViewFragment() {
    /**
     * Holds the phone and email from before the edit, and null means there is no backup. An error
     * restores it and clears it. On success it is kept so trackUpdateEvents can compare old and
     * new values.
     */
    private var backupAccountInfo: AccountInfoData? = null
    private var userEditEnabled: Boolean = true
    override var canUserEditInputFields: Boolean
        get() {
            return userEditEnabled
        }
        set(value) {
            userEditEnabled = value
        }


    private fun updateCustomerFromInputs() {
        // Runs first so the snapshot holds the values from before the updates below.
        saveAccountInfoBackup()
        updatePhoneFromValidator(customer)
        // If the field has no EditText, the ?. chain is null and toString() produces the text
        // "null".
        customer.updateEmail(accountInfoBinding.mailInputField.editText?.text.toString())

    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        if (id == NotificationCenter.ON_VERIFICATION_CODE_COMPLETE) {
            var activity = activity
            if (activity != null) {
                // Going back first closes the verification screen, then the update is submitted.
                // Both steps are skipped if the fragment is detached.
                activity.onBackPressed()
                submitCustomerUpdate()
            }
        }
    }

    private fun onSaveClicked(view: View) {
        validateAndSave()
    }

    override fun initUI(customer: CustomerModel) {
        super.initUI(customer)

        accountInfoBinding.floatingBottomButton.root.setOnClickListener {
            onSaveClicked(it)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Observing with viewLifecycleOwner delivers results only while this fragment's view
        // exists.
        viewModel.updatedCustomer.observe(viewLifecycleOwner, {
            onCustomerUpdated(it)
        })
    }

    private fun onCustomerUpdated(result: HttpResult<*>) {
        hideProgressDialog()
        if (result is HttpResult.Success) {
            // Assumes a successful update carries the updated CustomerModel.
            repository.accountRepository.setCurrentCustomer(result.data as CustomerModel)
            context?.let {
                it.getParkeonSharedPreference()?.let { storage ->
                    val username =
                        storage.getString("com.parkeon-mpp.androidapp.preferences_username", null)
                    // The region code is stored under a key that ends with the saved username. If
                    // no username is stored, nothing is written.
                    username?.let {
                        storage.edit().run {
                            putString(
                                "com.parkeon-mpp.androidapp.phone_code" + username,
                                accountInfoBinding.phoneNumberInputField.regionCode
                            )
                            apply()
                        }
                    }

                }
            }
            hideProgressDialog()
            Toast.makeText(
                activity,
                getTranslatedString(R.string.account_information_save_success),
                Toast.LENGTH_SHORT
            ).show()

            // Runs after the repository is updated, because it reads currentCustomer and compares
            // it with the backup.
            trackUpdateEvents()

        } else if (result is HttpResult.Error) {
            val errorMessageResId = UserErrorProvider.getUserErrorMessageResID(
                result.parkeonApiError,
                Constants.USER_UPDATING_ERRORS
            )
            // The two known conflicts set an error on their field and focus it. Any other id is
            // shown as a general message.
            when (errorMessageResId) {
                R.string.authent_create_account_step_one_unavailable_phone_message_text -> displayDuplicatePhone()
                R.string.my_account_informations_edit_unavailable_email_message_text -> displayEmailUsed()
                else -> displayMessage(errorMessageResId)
            }
            // Reverts the in-memory customer to its pre-edit phone and email.
            restoreBackupAccountInfo()
        }
    }

    private fun restoreBackupAccountInfo() {
        if (backupAccountInfo != null) {
            // Phone and phone reminder are both restored from the one backed-up phone, as
            // updatePhoneFromValidator set both.
            customer.updatePhone(backupAccountInfo?.phone)
            customer.updatePhoneReminder(backupAccountInfo?.phone)
            customer.updateEmail(backupAccountInfo?.mail)
            backupAccountInfo = null
        }
    }

    private fun validateAndSave() {
        // If validation fails, nothing changes and nothing is sent.
        if (accountInformationValidator.validate()) {
            updateCustomerFromInputs()
            // With verification on, submission waits for ON_VERIFICATION_CODE_COMPLETE in
            // onNotification.
            if (uiParams.isPhoneNumberVerificationEnabled) {
                goToPhoneVerification()
            } else {
                submitCustomerUpdate()
            }
        }
    }

    private fun saveAccountInfoBackup() {
        val person = customer.person
        backupAccountInfo = AccountInfoData(person.telephone, person.email)
    }

    private fun goToPhoneVerification() {
        val screenManager = screenManager
        // The telephone passed here is already the new value, because updateCustomerFromInputs ran
        // first.
        screenManager?.goToFragment(
            VerificationCodeFragment::class.java.canonicalName,
            bundleOf(
                "identifier" to customer.person.telephone,
                "code" to 102
            ),
            false
        )
    }

    private fun trackUpdateEvents() {
        trackEvent(
            getString(R.string.stats_category_general_modification),
            getString(R.string.stats_action_adjust),
            getString(R.string.stats_label_profile)
        )
        // With no current customer, only the first event is tracked. The phone and email events
        // fire only when a backup exists and that value changed; for example, backup
        // "(33)612345678" against new "(33)698765432" fires update_phone. The personal-data event
        // fires whenever a person is present.
        val person = repository.accountRepository.currentCustomer?.person
        person?.let {
            backupAccountInfo?.let { backup ->
                if (backup.phone != it.telephone) {
                    trackEvent(
                        getString(R.string.firebase_analytics_categpry_user),
                        getString(R.string.firebase_analytics_action_update_phone)
                    )
                }
                if (backup.mail != it.email) {
                    trackEvent(
                        getString(R.string.firebase_analytics_categpry_user),
                        getString(R.string.firebase_analytics_action_update_email)
                    )
                }

            }
            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_action_update_personal_data)
            )
        }
    }

    private fun submitCustomerUpdate() {
        // The dialog is hidden in onCustomerUpdated when the result arrives.
        displayProgressDialog()
        viewModel.updateFacebookCustomer(customer)
    }

    private fun updatePhoneFromValidator(customer: CustomerModel) {
        val phoneNumber = accountInformationValidator.getPhoneNumber()
        // Country code 33 and national number 612345678 give "(33)612345678". If getPhoneNumber
        // returns null, both parts format as "null".
        val newPhoneNumber = String.format("(%s)%s", phoneNumber?.countryCode, phoneNumber?.nationalNumber)
        customer.updatePhone(newPhoneNumber)
        customer.updatePhoneReminder(newPhoneNumber)
    }

    private fun displayDuplicatePhone() {
        accountInfoBinding.run {
            phoneNumberInputField.error =
                getString(R.string.authent_create_account_step_one_unavailable_phone_message_text)
            phoneNumberInputField.requestFocus()
        }
    }

    private fun displayEmailUsed() {
        accountInfoBinding.run {
            mailInputField.error =
                getString(R.string.my_account_informations_edit_unavailable_email_message_text)
            mailInputField.requestFocus()
        }
    }
}
