// Stand-in for the entry point of the FingerLock library (com.github.aitorvs.fingerlock, not served
// here; no fingerprint device either). A context that is a FingerLockResultCallback is told
// onFingerLockReady() on the main thread after initialize returns, so the caller has stored the
// manager by then.
package com.aitorvs.android.fingerlock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FingerLock {

    public static FingerLockManager initialize(Context context, String keyName) {
        FingerLockManager manager = new FingerLockManager();
        if (context instanceof FingerLockResultCallback) {
            final FingerLockResultCallback listener = (FingerLockResultCallback) context;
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
