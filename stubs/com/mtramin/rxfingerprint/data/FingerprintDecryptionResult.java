// Stand-in for RxFingerprint's FingerprintDecryptionResult (com.mtramin.rxfingerprint.data), which no
// registry serves: the outcome of a scan, with the decrypted value once authenticated.
package com.mtramin.rxfingerprint.data;

public class FingerprintDecryptionResult {
    private final FingerprintResult result;
    private final String message;
    private final String decrypted;

    public FingerprintDecryptionResult(FingerprintResult result, String message, String decrypted) {
        this.result = result;
        this.message = message;
        this.decrypted = decrypted;
    }

    public FingerprintResult getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns it whatever the result; the public class throws unless AUTHENTICATED.
     */
    public String getDecrypted() {
        return decrypted;
    }
}
