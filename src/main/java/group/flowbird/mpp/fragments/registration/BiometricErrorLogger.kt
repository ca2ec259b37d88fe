/*
 * Logs biometric authentication errors as "code: message". The single shared instance is
 * function-typed, so it can be passed directly as an error callback.
 */
package group.flowbird.mpp.fragments.registration

import android.util.Log

internal class BiometricErrorLogger private constructor() : (Int, CharSequence) -> Unit {
    override operator fun invoke(errCode: Int, errString: CharSequence) {
        logError(errCode, errString)
    }

    private fun logError(errCode: Int, errString: CharSequence) {
        Log.e("Biometry authentication", "$errCode: $errString")
    }

    companion object {
        val instance = BiometricErrorLogger()
    }
}
