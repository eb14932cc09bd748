// Stand-in for the fingerprint library's factory (no fingerprint device here). A context that is a
// FingerLockListener is told onFingerLockReady() on the main thread after create returns, so the
// caller has stored the manager by then.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FingerLockFactory {

    public static FingerLockManager create(Context context, String keyName) {
        FingerLockManager manager = new FingerLockManager();
        if (context instanceof FingerLockListener) {
            final FingerLockListener listener = (FingerLockListener) context;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onFingerLockReady();
                }
            });
        }
        return manager;
    }
}
