// Stand-in for RxFingerprint (com.mtramin.rxfingerprint), which no registry serves. Fingerprint
// hardware is not rebuilt: fingerprint authentication is reported as unavailable, and encryption
// and decryption end in an error.
package com.mtramin.rxfingerprint;

import android.content.Context;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException;
import com.mtramin.rxfingerprint.data.FingerprintDecryptionResult;
import com.mtramin.rxfingerprint.data.FingerprintEncryptionResult;

import io.reactivex.Observable;

public final class RxFingerprint {

    private RxFingerprint() {
    }

    public static boolean isAvailable(Context context) {
        return false;
    }

    public static boolean isUnavailable(Context context) {
        return !isAvailable(context);
    }

    public static Observable<FingerprintEncryptionResult> encrypt(Context context, String keyName, String toEncrypt) {
        // Arguments are ignored; the error reaches each subscriber as it subscribes, with no scan
        // started.
        return Observable.error(unavailable());
    }

    public static Observable<FingerprintDecryptionResult> decrypt(Context context, String keyName, String encrypted) {
        return Observable.error(unavailable());
    }

    /** True when the error says that the stored key was invalidated (lock screen or enrolled fingerprints changed). */
    public static boolean keyInvalidated(Throwable throwable) {
        return throwable instanceof KeyPermanentlyInvalidatedException;
    }

    private static FingerprintAuthenticationException unavailable() {
        return new FingerprintAuthenticationException("Fingerprint authentication is not available on this device");
    }
}
