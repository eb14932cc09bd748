package notificationhistory.notisaver.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Entry after the splash screen and from the ongoing notification: hands over to the lock screen,
 * which sets a PIN when none is set.
 */
public class ChooserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LockScreenActivity.start(this, false, false, "ChooserActivity");
        finish();
    }
}
