// Stand-in for the FingerLock library's manager (no fingerprint device here): fingerprint
// authentication is not supported, no fingerprint is registered, and starting a scan does nothing.
package com.aitorvs.android.fingerlock;

public class FingerLockManager {

    public boolean isFingerprintAuthSupported() {
        return false;
    }

    public boolean isFingerprintRegistered() {
        return false;
    }

    public void start() {
    }
}
