// Stand-in for RxFingerprint's FingerprintAuthenticationException (com.mtramin.rxfingerprint.data),
// which no registry serves: fingerprint authentication could not be done.
package com.mtramin.rxfingerprint.data;

public class FingerprintAuthenticationException extends Exception {
    public FingerprintAuthenticationException(String message) {
        super(message);
    }
}
