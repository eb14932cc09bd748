// Stand-in for the FingerLock library's result callback (no fingerprint device here).
package com.aitorvs.android.fingerlock;

public interface FingerLockResultCallback {

    void onFingerLockScanning(boolean isScanning);

    void onFingerLockAuthenticationSucceeded();

    void onFingerLockError(int exceptionCode, Exception exception);

    void onFingerLockReady();
}
