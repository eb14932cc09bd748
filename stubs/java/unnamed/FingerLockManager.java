// Stand-in for the fingerprint library's manager (no fingerprint device here): no hardware, no
// enrolled fingerprints, listening does nothing.
package unnamed;

public class FingerLockManager {

    public boolean isHardwareAvailable() {
        return false;
    }

    public boolean hasEnrolledFingerprints() {
        return false;
    }

    public void startListening() {
    }
}
