package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.HashSHA256Salt
import group.flowbird.mpp.utils.ParkeonUtils

/**
 * Compares the typed password with a stored value that may be salted SHA-256, plain SHA, or
 * unprefixed text.
 */
class CurrentPasswordInputLayoutValidator : PasswordInputLayoutValidator {

    private val saltHasher: HashSHA256Salt = HashSHA256Salt()

    private val storedPassword: String?

    constructor(
        context: Context,
        storedPassword: String?,
        textInputLayout: TextInputLayout?,
        afterFocusChangeValidation: Boolean
    ) : super(context, textInputLayout, afterFocusChangeValidation) {
        this.storedPassword = storedPassword
    }

    /**
     * Extract [ByteArray] containing the salt from [storedPassw] (stored password),
     * reading what follows its "{SSHA256}" prefix
     *
     * @param storedPassw
     * @return the ByteArray Salt of [storedPassw] or null
     * @see CurrentPasswordInputLayoutValidator.checkPassword for the main use case
     */
    private fun extractSalt(storedPassw: String?): ByteArray? {
        // Skips the 9 characters of "{SSHA256}", so this only makes sense on a value already known
        // to carry that prefix.
        return storedPassw?.substring(
            9
        )?.let { saltHasher.getSaltOfBase(it) }
    }

    /**
     * Checking if [storedPassword] (stored password) starts with '{SSHA256}'
     * if it does then it extracts its salt.
     * So this way, [password] (user password) is being salted and encoded in the same way as [storedPassword] (server password)
     * and if [password] and [storedPassword] encoded match, the user
     * password given by the user is considered to be the same as the server. Otherwise the user password is wrong.
     *
     * if [storedPassword] starts with '{SHA}'
     * then the [password] only needs to be encoded via [ParkeonUtils.getEncryptedPassword]
     * so it can be compared with [storedPassword].
     *
     * Otherwise [password] is compared as is with [storedPassword].
     *
     * @return true if the [password] entered in the [textInputLayout] matches the [storedPassword]
     *
     * @see CurrentPasswordInputLayoutValidator.extractSalt
     */
    private fun checkPassword(): Boolean {
        var encodedPassword: String? = null

        // With no editText the check is skipped and the method returns true.
        textInputLayout?.editText?.let { editText ->

            val password = editText.text.toString()
            // method must be used only if password is not empty
            if (password.isEmpty()) {
                // An empty entry returns false without setting an error on the layout.
                return false
            }

            when {
                storedPassword?.startsWith("{SSHA256}") == true -> {
                    val salt = extractSalt(storedPassword)
                    // If no salt can be extracted the encoded value stays null and the comparison
                    // below fails.
                    if (salt != null) {
                        // The prefix is added back so the result compares with the full stored
                        // string, prefix included.
                        encodedPassword = "{SSHA256}" + (saltHasher.getEncodeBase64(password, salt))
                    }
                }
                storedPassword?.startsWith("{SHA}") == true -> {
                    encodedPassword = ParkeonUtils.getEncryptedPassword(password)
                }
                else -> {
                    // With a null stored value this never matches, so any non-empty entry is
                    // reported incorrect.
                    encodedPassword = password
                }
            }

            if ((encodedPassword != storedPassword)) {
                textInputLayout?.error =
                    getResourceString(R.string.authent_change_password_incorrect_password_message_text)
                return false
            }
        }
        return true
    }

    override fun validate(): Boolean {
        return checkPassword()
    }
}
