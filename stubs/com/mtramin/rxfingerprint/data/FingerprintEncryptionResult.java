// Stand-in for RxFingerprint's FingerprintEncryptionResult (com.mtramin.rxfingerprint.data), which no
// registry serves: the outcome of a scan, with the encrypted value once authenticated.
package com.mtramin.rxfingerprint.data;

public class FingerprintEncryptionResult {
    private final FingerprintResult result;
    private final String message;
    private final String encrypted;

    public FingerprintEncryptionResult(FingerprintResult result, String message, String encrypted) {
        this.result = result;
        this.message = message;
        this.encrypted = encrypted;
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
    public String getEncrypted() {
        return encrypted;
    }
}
