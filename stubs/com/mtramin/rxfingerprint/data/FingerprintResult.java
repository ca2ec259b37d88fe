// Stand-in for RxFingerprint's FingerprintResult (com.mtramin.rxfingerprint.data), which no registry
// serves: the outcome of one fingerprint scan.
package com.mtramin.rxfingerprint.data;

public enum FingerprintResult {
    FAILED, HELP, AUTHENTICATED
}
