/*
 * Wraps RxFingerprint to protect a password behind a fingerprint. On the encrypt path the password
 * is encrypted under a fixed key name and stored through credentialsKeeper. On the decrypt path a
 * stored value is decrypted and the clear text is passed to the listener.
 * showSuggestFingerprintUsageDialog records the user and, on OK, calls showFingerprintDialog,
 * which shows a popup that cannot be cancelled and then starts encrypt or decrypt. Each run keeps
 * its Disposable in the shared subscription field, which the cancel buttons, onStop and the error
 * path dispose.
 */
package group.flowbird.mpp.fingerprint

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView

import com.mtramin.rxfingerprint.RxFingerprint
import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException
import com.mtramin.rxfingerprint.data.FingerprintDecryptionResult
import com.mtramin.rxfingerprint.data.FingerprintEncryptionResult
import com.mtramin.rxfingerprint.data.FingerprintResult

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import javax.inject.Inject

/**
 * Used by both encrypt and decrypt, so a value can only be decrypted under the same key name that
 * encrypted it.
 */
private const val KEY_NAME = "Fingerprint_Key"

class FingerprintAuthentic(private val context: Context,
                           private val listener: OnFingerprintEncryptListener? = null) {

    init {
        // If rootComponent is null, injection is skipped and credentialsKeeper stays
        // uninitialised, so any method that reads it throws.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    private val uiParamsPresenter: UiParamsPresenter = UiParamsPresenter()

    /**
     * Starts empty so that dispose calls made before any encrypt or decrypt run do nothing
     * harmful.
     */
    private var subscription: Disposable = Disposables.empty()

    /**
     * Read once at construction, so enrolment changes after that are not seen here.
     */
    val isFingerprintAvailable: Boolean = RxFingerprint.isAvailable(context)

    @Inject
    lateinit var credentialsKeeper: CredentialsKeeper

    fun isNeedSuggestFingerprintUsage(user: String): Boolean {
        return credentialsKeeper.isNeedSuggestFingerprintUsage(user)
    }

    fun onStop() {
        subscription.dispose()
    }

    fun removeSuggestFingerprintUser() {
        val user = credentialsKeeper.getLogin()
        // Nothing is removed when no login is stored.
        if (user != null)
            credentialsKeeper.removeSuggestFingerprintUser(user)
    }

    /**
     * password holds the clear text when forEncryption is true and the encrypted value otherwise.
     * The dialog is shown before the crypt run so the status view can receive results.
     */
    fun showFingerprintDialog(password: String, forEncryption: Boolean) {
        val dialogView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.fingerprint_dialog_content, null)
        val status = dialogView.findViewById<TextView>(R.id.fingerprint_status)

        val dialog = Popup(context, uiParamsPresenter.getUiParams())

        dialog.setCancelable(false)
        dialog.setView(dialogView)

        // Cancelling during encryption also notifies the listener through CancelClickListener. The
        // decrypt button only disposes and dismisses, so the listener is not told.
        if (forEncryption)
            dialog.setNegativeButton(R.string.general_cancel, CancelClickListener())
        else
            dialog.setNegativeButton(dialog.getContext().getString(R.string.authent_authent_fingerprint_info_negative_action)
            ) { dialogInterface: DialogInterface, i: Int ->
                subscription.dispose()
                dialogInterface.dismiss()
            }

        dialog.show()

        startCrypt(password, forEncryption, dialog, status)

    }

    private fun startCrypt(password: String, forEncryption: Boolean, dialog: Popup, status: TextView) {
        if (forEncryption)
            encrypt(dialog, status, password)
        else decrypt(dialog, status, password)
    }

    fun showSuggestFingerprintUsageDialog(user: String, password: String) {
        // The user is recorded before the dialog appears, whichever button they then press.
        credentialsKeeper.addSuggestFingerprintUser(user)

        val builder = Popup(context, uiParamsPresenter.getUiParams())
        builder.setCancelable(false)
        builder.setMessage(R.string.authent_alert_fingerprint_first_use_message)
        builder.setNegativeButton(R.string.general_cancel, CancelClickListener())
        builder.setPositiveButton(R.string.general_ok
        ) { dialog, which ->
            dialog.dismiss()
            showFingerprintDialog(password, true)
        }
        builder.show()
    }

    private inner class CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            listener?.onCancelSuggestFingerprintUsage()
            // The dispose call is guarded by isDisposed, so cancelling after the run has already
            // ended is harmless.
            if (!subscription.isDisposed)
                subscription.dispose()
        }
    }

    private fun decrypt(fingerPrintInputDialog: Popup, statusTextView: TextView, encrypted: String) {
        // Results can arrive several times. FAILED and HELP only update the status text and leave
        // the dialog open for another try. AUTHENTICATED passes the clear text on only when the
        // listener also implements OnFingerprintListener.
        subscription = RxFingerprint.decrypt(context, KEY_NAME, encrypted)
            .subscribe(
                { fingerprintDecryptionResult: FingerprintDecryptionResult ->
                    when (fingerprintDecryptionResult.result) {
                        FingerprintResult.FAILED -> statusTextView.text = context.getString(R.string.authent_authent_fingerprint_info_not_recognized_message)
                        FingerprintResult.HELP -> statusTextView.text = fingerprintDecryptionResult.message
                        FingerprintResult.AUTHENTICATED -> {
                            if (listener is OnFingerprintListener)
                                listener.onSuccessDecrypt(fingerprintDecryptionResult.decrypted)

                            fingerPrintInputDialog.dismiss()
                        }
                    }
                },
                { throwable ->
                    // Stored keys are no longer valid (lock screen or enrolled fingerprints changed)
                    if (RxFingerprint.keyInvalidated(throwable)) {
                        // After the password is dropped, control falls through to the generic
                        // handler, so the dialog is dismissed twice.
                        onKeyInvalidated(fingerPrintInputDialog)
                    }

                    Log.e("ERROR", "decrypt", throwable)

                    onCryptThrowable(fingerPrintInputDialog, throwable)
                }
            )
    }

    private fun encrypt(fingerPrintInputDialog: Popup, statusTextView: TextView, toEncrypt: String) {
        // Returns without subscribing, so no result will ever update or dismiss the dialog that is
        // already shown.
        if (RxFingerprint.isUnavailable(context)) return

        subscription = RxFingerprint.encrypt(context, KEY_NAME, toEncrypt)
            .subscribe(
                { fingerprintEncryptionResult: FingerprintEncryptionResult ->
                    when (fingerprintEncryptionResult.result) {
                        FingerprintResult.FAILED -> statusTextView.text = context.getString(R.string.authent_authent_fingerprint_info_not_recognized_message)
                        FingerprintResult.HELP -> statusTextView.text = fingerprintEncryptionResult.message
                        FingerprintResult.AUTHENTICATED -> {
                            // The password is saved before the listener is told, so
                            // onSuccessEncrypt can already find it stored.
                            credentialsKeeper.saveEncryptedPassword(fingerprintEncryptionResult.encrypted)
                            fingerPrintInputDialog.dismiss()
                            listener?.onSuccessEncrypt()
                        }
                    }
                },
                { throwable ->
                    // Stored keys are no longer valid (lock screen or enrolled fingerprints changed)
                    if (RxFingerprint.keyInvalidated(throwable)) {
                        onKeyInvalidated(fingerPrintInputDialog)
                    }
                    Log.e("ERROR", "encrypt", throwable)

                    onCryptThrowable(fingerPrintInputDialog, throwable)
                }
            )
    }

    private fun onCryptThrowable(fingerPrintInputDialog: Popup, throwable: Throwable) {
        fingerPrintInputDialog.dismiss()
        if (!subscription.isDisposed)
            subscription.dispose()

        // Only FingerprintAuthenticationException produces an alert, and only when the context is
        // an AbstractActivity, which is then cast to ScreenManager. When localizedMessage is null,
        // the alert uses the ParkeonApiError text instead.
        if (throwable is FingerprintAuthenticationException) {
            if (context is AbstractActivity)
                (context as ScreenManager).displayAlertDialog(throwable.localizedMessage ?: ParkeonApiError(throwable).clearMessage)
        }
    }

    private fun onKeyInvalidated(fingerPrintInputDialog: Popup?) {
        fingerPrintInputDialog?.dismiss()
        // Drops the stored password whose key no longer works, so a later decrypt has no stale
        // value to try.
        credentialsKeeper.dropEncryptedPassword()
    }
}
