/*
 * Callbacks for a finished encryption and for a cancelled fingerprint suggestion.
 */
package group.flowbird.mpp.fingerprint

interface OnFingerprintEncryptListener {
    fun onSuccessEncrypt()
    fun onCancelSuggestFingerprintUsage()
}
