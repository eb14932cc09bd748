/*
 * Wraps the system Vibrator for one-shot buzzes, choosing the call by platform version.
 */
package notificationhistory.notisaver.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibrateUtils {

    /**
     * Durations in milliseconds for simpleVibration.
     */
    public static final long SHORT = 10;
    public static final long LONG = 100;
    private Context mContext;
    private Vibrator vibrator;

    public VibrateUtils(Context mContext) {
        this.mContext = mContext;
        vibrator = (Vibrator) this.mContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Vibrates once for length milliseconds at the default strength; length must be positive,
     * since createOneShot rejects zero.
     */
    public void simpleVibration(long length) {
        // API 26 and newer use VibrationEffect; older versions use the vibrate(long) call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(length, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(length);
        }
    }
}
