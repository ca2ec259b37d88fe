/*
 * Adds a callback that receives the decrypted password after fingerprint authentication.
 */
package group.flowbird.mpp.fingerprint

interface OnFingerprintListener : OnFingerprintEncryptListener {
    fun onSuccessDecrypt(decryptedPassword: String)
}
