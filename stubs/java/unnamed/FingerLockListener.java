// Stand-in for the fingerprint library's listener (no fingerprint device here).
package unnamed;

public interface FingerLockListener {

    void onFingerLockScanning(boolean isScanning);

    void onFingerLockAuthenticationSucceeded();

    void onFingerLockError(int exceptionCode, Exception exception);

    void onFingerLockReady();
}
