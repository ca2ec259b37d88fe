/*
 * Extends the automatic-password screen so a signed-in user can change their own password, with
 * the current-password field shown and a fingerprint checkbox added. The validator checks the
 * current password against the customer's stored password, or against the one held by
 * credentialsKeeper when there is no customer password. The checkbox is rebuilt on every resume
 * from two things: whether an encrypted password is stored and whether fingerprint is available. A
 * click while it reads checked drops the stored encrypted password. A click while it reads
 * unchecked asks for confirmation, then removes the fingerprint suggestion and logs out. A
 * successful password update also drops the encrypted password.
 */
package group.flowbird.mpp.fragments.account.passwordModifying

import android.content.DialogInterface
import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.ModifyPasswordBinding
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.validation.fieldsValidator.PasswordCreatingFieldValidator
import group.flowbird.mpp.validation.fieldsValidator.PasswordModifyingFieldValidator
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.ProgrammaticallyChangeCheckbox

class ModifyUserPasswordFragment : ModifyAutoPasswordFragment() {

    private fun showFingerprintOptOutPopup(
        fingerprintAuthentic: FingerprintAuthentic,
        v: View
    ) {
        // Cancel only closes the dialog, and the fingerprint state is left as it was.
        val popUp = Popup(v.context, uiParams).apply {
            setMessage(getTranslatedString(R.string.my_account_password_alert_turn_on_fingerprint_message))
            setNegativeButton(R.string.general_cancel)
            setPositiveButton(R.string.general_ok) { dialog, _ ->
                onFingerprintOptOutConfirmed(fingerprintAuthentic, dialog)
            }
        }
        popUp.show()
    }

    private fun onFingerprintOptOutConfirmed(
        fingerprintAuthentic: FingerprintAuthentic,
        dialog: DialogInterface
    ) {
        val activity = activity
        fingerprintAuthentic.removeSuggestFingerprintUser()
        // Logging out happens only when the host is an AuthenticatedActivity; any other host just
        // gets the dialog dismissed.
        if (activity is AuthenticatedActivity) {
            activity.logOut()
        }
        dialog.dismiss()
    }

    private fun getModifyPasswordBinding(): ModifyPasswordBinding {
        // Relies on the base class inflating a ModifyPasswordBinding; any other binding type
        // throws ClassCastException here.
        return binding as ModifyPasswordBinding
    }

    private fun clearFingerprintCredentials() {
        credentialsKeeper.dropEncryptedPassword()
        // Unticks the box so it agrees with the stored password having just been dropped.
        getModifyPasswordBinding().useFingerprintCheckbox.setCheckedProgrammatically(false)
    }

    private fun setupFingerprintCheckbox() {
        // A stored encrypted password is what counts as being a fingerprint user, so it decides
        // the box's initial tick.
        val isFingerprintUser = credentialsKeeper.isEncryptedPasswordAvailable()
        val fingerprintAuthentic = FingerprintAuthentic(requireContext())
        val isFingerprintAvailable = fingerprintAuthentic.isFingerprintAvailable
        val useFingerprintCheckbox = getModifyPasswordBinding().useFingerprintCheckbox


        if (isFingerprintAvailable) {
            useFingerprintCheckbox.apply {
                visibility = View.VISIBLE
                setCheckedProgrammatically(isFingerprintUser)
                // The listener captures this same FingerprintAuthentic instance for the opt-out
                // popup.
                setOnClickListener { v -> onFingerprintCheckboxClicked(useFingerprintCheckbox, fingerprintAuthentic, v) }
            }
        } else {
            useFingerprintCheckbox.visibility = View.GONE
        }
    }

    private fun onFingerprintCheckboxClicked(
        thisRun: ProgrammaticallyChangeCheckbox,
        fingerprintAuthentic: FingerprintAuthentic,
        v: View
    ) {
        // The state is read when the click arrives. If it is checked, the credentials are cleared
        // and the box is set back to unchecked. If it is unchecked, the decision is handed to the
        // confirmation popup.
        if (thisRun.isChecked) {
            clearFingerprintCredentials()
        } else {
            showFingerprintOptOutPopup(fingerprintAuthentic, v)
        }

    }

    override val validator: PasswordCreatingFieldValidator get() {
        // A fresh validator is built on every access, so it compares against whichever password is
        // current at that moment.
        val compareValue = repository.accountRepository.currentCustomer?.password ?: credentialsKeeper.getPassword()
        return PasswordModifyingFieldValidator(
            context,
            compareValue,
            getModifyPasswordBinding().currentPasswordTextInputField,
            getModifyPasswordBinding().newPasswordTextInputField
        )
    }

    override fun initViews() {
        super.initViews()
        getModifyPasswordBinding().currentPasswordTextInputField.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Done on every resume rather than once, so a stored password dropped or fingerprint
        // support changed elsewhere shows up when the user returns.
        setupFingerprintCheckbox()
    }

    override fun onSuccessPasswordUpdating(newPassword: String) {
        super.onSuccessPasswordUpdating(newPassword)
        // After the change, no encrypted copy of the previous password is kept, and the box is
        // unticked.
        clearFingerprintCredentials()
    }
    override fun setEmptyFields() {
        super.setEmptyFields()
        getModifyPasswordBinding().currentPasswordTextInputField.editText?.setText("")
    }
}
