/*
 * The screen sets a new password by one of three REST paths, chosen at submit time: updating the
 * signed-in customer's password, resetting with an identifier and code, or resetting with a token.
 * onViewCreated applies the setter params, wires the button and the fields in initViews, and then
 * caches the validator. The button stays disabled until updateConfirmButtonState finds the
 * required fields filled. Each request runs in lifecycleScope through BaseRepository.safeApiCall,
 * hides the progress dialog shown at submit, and maps the HttpResult to a popup or to error
 * handling. A successful customer update also fetches and stores a fresh JWT.
 */
package group.flowbird.mpp.fragments.account.passwordModifying

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.databinding.ModifyPasswordBinding
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.UiUtils
import group.flowbird.mpp.validation.fieldsValidator.PasswordCreatingFieldValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ModifyAutoPasswordFragmentSetter
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Screen letting the user set a new password, either for the signed-in customer
 * or through a reset token or a reset code.
 */
open class ModifyAutoPasswordFragment : HeaderAbstractFragment() {

    /**
     * Assigned once in onViewCreated, after initViews. submitPasswordChange uses this cached
     * instance, while the validator getter builds a new one on each access.
     */
    private lateinit var passwordCreatingFieldValidator: PasswordCreatingFieldValidator

    /**
     * Read only on the reset path, when no customer is signed in. platform is passed to
     * Rest.initLocalizedBaseUrl before either reset request.
     */
    protected var token = ""
    protected var platform = ""

    // Case of password was forgotten and is reset using "reset by code" functionality
    protected var identifier = ""
    /**
     * The code reset is chosen only when both identifier and code are non-empty. Otherwise the
     * token reset runs, even if the token is empty.
     */
    protected var code = ""


    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ModifyPasswordBinding.inflate(inflater, container, false)
    }

    /**
     * The safe cast yields null when binding is not a ModifyPasswordBinding, so the field getters
     * below return null and every use of them is null-guarded.
     */
    private val modifyPasswordBinding: ModifyPasswordBinding?
        get() = binding as? ModifyPasswordBinding

    open val currentPasswordInputField: PasswordTextInputLayout?
        get() = modifyPasswordBinding?.currentPasswordTextInputField

    open val newPasswordInputField: PasswordTextInputLayout?
        get() = modifyPasswordBinding?.newPasswordTextInputField

    open val floatingBottomButton: Button?
        get() = modifyPasswordBinding?.floatingBottomButton?.root

    /**
     * Builds a fresh validator bound to the current new-password field. It is read once, in
     * onViewCreated.
     */
    protected open val validator: PasswordCreatingFieldValidator
        get() = PasswordCreatingFieldValidator(context, newPasswordInputField)

    override val headerStringResId: Int
        get() = headerTitleResId

    private val headerTitleResId: Int
        get() = R.string.my_account_information_password_modification_title


    /**
     * Holds the new-password field's text, or "" when the field, its EditText or its text is
     * missing. No separate confirmation field is read.
     */
    protected open val newPasswordConfirmText: String
        get() = newPasswordInputField?.editText?.text?.toString() ?: ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity is not an AbstractActivity, setup stops here: the button gets no
        // listener and the validator is never assigned.
        val parentActivity = activity as AbstractActivity? ?: return

        val myToolbar = view.findViewById<Toolbar>(R.id.toolbar)
        ModifyAutoPasswordFragmentSetter().setParams(binding, uiParams)
        initViews()
        passwordCreatingFieldValidator = validator
        parentActivity.setDefaultToolbar(myToolbar, false)

    }

    protected open fun initViews() {
        floatingBottomButton?.let { button ->
            button.text = getTranslatedString(R.string.general_update)
            // The button stays disabled until updateConfirmButtonState sees the required fields
            // filled.
            button.isEnabled = false
            button.setOnClickListener {
                submitPasswordChange()
            }
        }

        currentPasswordInputField?.let { textInputLayout ->
            with(UiUtils) {
                // The callback re-evaluates the button state for this field. The new-password
                // field below uses the same callback.
                textInputLayout.setCustomPasswordMode(uiParams) {
                    updateConfirmButtonState()
                }
            }
        }

        newPasswordInputField?.let { textInputLayout ->
            with(UiUtils) {
                textInputLayout.setCustomPasswordMode(uiParams) {
                    updateConfirmButtonState()
                }
            }
        }
    }

    private fun updatePasswordForCustomer(customer: CustomerModel, newPassword: String) {
        lifecycleScope.launch {
            val result = BaseRepository.safeApiCall {
                // The login is lowercased with the default locale, and the !! requires the cached
                // customer to have a login.
                val login = customer.login!!.lowercase(Locale.getDefault())
                // Falls back to the password held by credentialsKeeper when the customer model
                // carries none.
                val lastCurrentPassword = customer.password ?: credentialsKeeper.getPassword()
                Rest.updatePassword(login, lastCurrentPassword, newPassword)
            }
            hideProgressDialog()

            when (result) {
                is HttpResult.Success -> {
                    // The response's customer replaces the cached one, so
                    // onSuccessPasswordUpdating reads the email from the updated record.
                    repository.accountRepository.currentCustomer = result.data
                    onSuccessPasswordUpdating(newPassword)
                }

                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }
    }

    private fun resetPasswordWithCode(
        identifier: String,
        code: String,
        newPassword: String
    ) {
        lifecycleScope.launch {
            val result = BaseRepository.safeApiCall {
                Rest.resetNewPasswordWithCode(identifier, code, newPassword)
            }
            hideProgressDialog()

            when (result) {
                is HttpResult.Success -> {
                    showPasswordChangedPopup()
                }

                is HttpResult.Error -> {
                    val error = result.parkeonApiError
                    // Only errors that came from an HTTP response have their status mapped: 404
                    // shows the expired-code message and 406 the invalid-code message. Other
                    // codes, and errors raised from exceptions, go to generic handling.
                    if (!error.isFromException) {
                        when (error.responseErrorCode) {
                            404 -> displayMessage(R.string.authent_create_account_code_verification_error_popup_expired_text)
                            406 -> displayMessage(R.string.authent_create_account_code_verification_invalid_code_label)
                            else -> onUnSuccessResponse(error)
                        }
                    } else {
                        onUnSuccessResponse(error)
                    }
                }
            }
        }
    }

    private fun resetPassword(newPassword: String, token: String) {
        lifecycleScope.launch {
            val result = BaseRepository.safeApiCall {
                Rest.resetNewPassword(token, newPassword)
            }
            hideProgressDialog()

            when (result) {
                is HttpResult.Success -> {
                    showPasswordChangedPopup()
                }

                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }
    }


    protected open fun setEmptyFields() {
        // Clears only the new-password field; the current-password field keeps its text.
        newPasswordInputField?.let { textInputLayout -> textInputLayout.editText?.setText(null) }
    }

    private fun submitPasswordChange() {
        hideSoftKeyboard()
        // When validation fails, nothing is sent and no progress dialog appears.
        if (passwordCreatingFieldValidator.validate()) {
            displayProgressDialog()
            // A cached customer means the user is signed in, so the update path runs. Otherwise
            // this is a forgotten-password reset.
            val currentCustomer = repository.accountRepository.currentCustomer
            currentCustomer?.let {
                updatePasswordForCustomer(it, newPasswordConfirmText)
            } ?: run {
                Rest.initLocalizedBaseUrl(platform)
                val newPassword = newPasswordConfirmText
                if (code.isNotEmpty() && identifier.isNotEmpty()) {
                    resetPasswordWithCode(identifier, code, newPassword)
                } else {
                    resetPassword(newPassword, token)
                }
            }

            // Fires right after the request is launched, before its result is known, so failed
            // attempts are tracked too.
            trackPasswordModificationEvent()
        }

    }

    protected open fun onSuccessPasswordUpdating(newPassword: String) {
        // Stores the new password unconditionally. The save in the JWT success branch below also
        // depends on remember-me.
        savePassword(newPassword)

        val category = getString(R.string.firebase_analytics_categpry_user)
        val action = getString(R.string.firebase_analytics_action_update_password)
        trackEvent(category, action, null, null)

        // With no customer, person or email, nothing below runs: no JWT is fetched and no popup is
        // shown.
        repository.accountRepository.currentCustomer?.let { currentCustomer ->
            currentCustomer.person?.let { person ->
                person.email?.let { email ->
                    lifecycleScope.launch {
                        // Re-reads the field text instead of using newPassword. Both match unless
                        // the field changed in between.
                        val confirmedPassword = newPasswordConfirmText
                        val result = BaseRepository.safeApiCall {
                            Rest.getJwt("password", email, confirmedPassword, "android", "CLIENT_SECRET")
                        }

                        when (result) {
                            is HttpResult.Success -> result.data?.let {
                                credentialsKeeper.saveLogin(email)
                                credentialsKeeper.saveJwtAccessToken(it.accessToken)
                                credentialsKeeper.saveJwtRefreshToken(it.refreshToken)

                                if (uiParams.isRememberMeEnabled) {
                                    credentialsKeeper.savePassword(confirmedPassword)
                                }
                                setEmptyFields()
                                showPasswordChangedPopup()
                            }

                            is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                        }
                        // Runs after either branch, hiding the progress dialog again after
                        // updatePasswordForCustomer already hid it.
                        hideProgressDialog()
                    }
                }
            }
        }
    }

    private fun savePassword(newPassword: String) {
        credentialsKeeper.savePassword(newPassword)
    }

    protected open fun showPasswordChangedPopup() {

        activity?.let { parentActivity ->
            IosStyleSnackBar.showSnackBar(
                parentActivity, R.id.snackbarContainer, uiParams,
                getTranslatedString(R.string.myaccount_information_confirmation_modification_password)
            ) {
                // Dismissing or acting on the snackbar leaves the screen through the activity's
                // back handling.
                activity?.onBackPressed()
            }

        }
    }

    private fun trackPasswordModificationEvent() {
        // The event is sent only when the application object is an ApplicationParkeon.
        val parkeon = context?.applicationContext as? ApplicationParkeon
        parkeon?.let {
            val category = getString(R.string.stats_category_general_modification)
            val action = getString(R.string.stats_action_adjust)
            val name = getString(R.string.stats_label_pincode)
            parkeon.sendGAEvent(category, action, name)
        }
    }

    protected open fun updateConfirmButtonState() {
        var canConfirm = true

        // The current-password field is required only while it is not GONE; an INVISIBLE field
        // still counts. For example, if it is GONE and the new password is "abc", the button is
        // enabled. If it is visible and blank, the button is disabled.
        currentPasswordInputField?.let { layout ->
            if (layout.visibility != View.GONE) {
                canConfirm = !layout.editText?.text.isNullOrBlank()
            }
        }

        // Both conditions must hold: canConfirm and a non-blank new password. Whitespace-only text
        // counts as blank.
        floatingBottomButton?.isEnabled = canConfirm && !newPasswordInputField?.editText?.text.isNullOrBlank()
    }
}
