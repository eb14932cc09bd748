/*
 * Covers launch (SplashScreen choosing the next screen, storing config, starting token
 * registration) and the PIN lock screen. Each test gets its own config server, and the app is
 * pointed at it in @Before and released in @After. Launch tests build SplashScreen and poll
 * nextStartedActivity() through waitFor(), because the decision arrives after background work. PIN
 * tests either start clean or write a saved lock with presetPin(), build LockScreenActivity
 * through lockScreen() with caller and remove-PIN extras, and type a PIN by clicking keypad
 * buttons whose text is the digit.
 */
package notificationhistory.notisaver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import notificationhistory.notisaver.activities.ChooserActivity;
import notificationhistory.notisaver.activities.LockScreenActivity;
import notificationhistory.notisaver.activities.MainActivity;
import notificationhistory.notisaver.activities.SplashScreen;
import notificationhistory.notisaver.app.PinLockConfig;
import notificationhistory.notisaver.server.ConfigServer;
import notificationhistory.notisaver.splace.Common;
import notificationhistory.notisaver.splace.TokenIntentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 (launch and config) and J2 (PIN lock). */
public class StartTest extends AppTestBase {

    /**
     * A fresh server per test, so registrations() counts only what this test caused.
     */
    private ConfigServer server;

    @Before
    public void startServer() {
        server = ConfigServer.start(0);
        ConfigServerSettings.pointAppAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launchStoresConfigRegistersOnceAndGoesToLockScreen() throws Exception {
        Robolectric.buildActivity(SplashScreen.class).setup();
        Class<?>[] next = new Class<?>[1];
        // waitFor() repeats the check until it holds; the one-element array lets the lambda hand
        // out the class, since a captured local must be effectively final.
        waitFor(() -> (next[0] = nextStartedActivity()) != null);
        assertEquals(ChooserActivity.class, next[0]);
        assertEquals("market://search?q=pub:Example", Common.accountLink);
        assertEquals("http://127.0.0.1/privacy", Common.privacyPolicy);
        // True for the app id the server knows; the unknown-id test below expects false.
        assertTrue(Common.isApproved);
        assertEquals("placeholder-admob-banner", Common.getPrefString(app, "admob_banner"));

        // The launch asked for TokenIntentService; getNextStartedService() takes that request off
        // Robolectric's queue.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TokenIntentService.class.getName(), service.getComponent().getClassName());
        // Robolectric records a started service without running it, so the test builds it and
        // delivers the recorded intent itself.
        Robolectric.buildIntentService(TokenIntentService.class, service).create().startCommand(0, 1);
        // The isToken preference is what a later launch checks to skip registering again.
        waitFor(() -> Common.getPrefBoolean(app, "isToken"));
        assertEquals(1, server.registrations().size());
        assertEquals("101", server.registrations().get(0)[0]);
        assertEquals(app.getPackageName(), server.registrations().get(0)[1]);

        // Registered once: the next launch starts no service.
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Waiting for the navigation means the splash has finished deciding before the service
        // queue is checked.
        waitFor(() -> nextStartedActivity() != null);
        // The queue was emptied above, so null means this second launch asked for no service.
        assertNull(shadowOf(app).getNextStartedService());

        // ChooserActivity sends the user on to the lock screen and names itself as the caller.
        Robolectric.buildActivity(ChooserActivity.class).setup();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("ChooserActivity", lock.getStringExtra(LockScreenActivity.CALLING_ACTIVITY));
    }

    @Test
    public void unknownAppStillGoesOnWithoutConfig() throws Exception {
        // The server has no config for id 999; the launch must still reach ChooserActivity with an
        // empty accountLink and isApproved false.
        System.setProperty("securekeys.app_id", "999");
        Robolectric.buildActivity(SplashScreen.class).setup();
        Class<?>[] next = new Class<?>[1];
        waitFor(() -> (next[0] = nextStartedActivity()) != null);
        assertEquals(ChooserActivity.class, next[0]);
        assertEquals("", Common.accountLink);
        assertFalse(Common.isApproved);
    }

    @Test
    public void offlineLaunchWaitsForTheNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network is kept so it can be restored later in the test.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Robolectric.buildActivity(SplashScreen.class).setup();
        // A fixed 300 ms plus an idle gives the splash time to move on; no started activity shows
        // it is waiting instead.
        Thread.sleep(300);
        idle();
        assertNull(nextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(connected);
        // The splash is expected to react to this connectivity broadcast and go on once the
        // network is back.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Class<?>[] next = new Class<?>[1];
        waitFor(() -> (next[0] = nextStartedActivity()) != null);
        assertEquals(ChooserActivity.class, next[0]);
        assertTrue(Common.isApproved);
    }

    /**
     * removePin and the caller name are passed as extras; the tests use "ChooserActivity" for the
     * unlock path and "Setting" with removePin true for the verify-and-return path.
     */
    private Activity lockScreen(boolean removePin, String caller) {
        Intent intent = new Intent(app, LockScreenActivity.class)
                .putExtra(LockScreenActivity.CALLING_ACTIVITY, caller)
                .putExtra(LockScreenActivity.REMOVE_PIN, removePin);
        return Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
    }

    private static void typePin(Activity activity, String pin) {
        for (char digit : pin.toCharArray()) {
            // Each digit is found by its visible text on the activity's window, so this relies on
            // keypad buttons labelled "0" to "9".
            click(root(activity), String.valueOf(digit));
        }
    }

    /**
     * Writes a saved lock directly: lock set, type "lock_type_pin", PIN, question and answer;
     * saveInfo() persists it so the next lock screen starts in enter-PIN mode.
     */
    private void presetPin(String pin, String question, String answer) {
        PinLockConfig config = PinLockConfig.getInstance(app);
        config.setLockSet(true);
        config.setPin(pin);
        config.setLockType("lock_type_pin");
        config.setSecurityQuestion(question);
        config.setSecurityAnswer(answer);
        config.saveInfo();
    }

    @Test
    public void firstRunAsksQuestionThenSetsPinTypedTwice() {
        // With no saved lock, a security-question dialog appears first and must pass its checks
        // before a PIN can be chosen.
        Activity activity = lockScreen(false, "ChooserActivity");
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.View form = dialog.getWindow().getDecorView();

        // Submitting without an answer shows the type-answer prompt; with an answer but no
        // question it shows select-question; with both the dialog closes.
        click(form, app.getString(R.string.submit));
        assertTrue(shows(form, app.getString(R.string.lock_view_dialog_please_type_answer)));
        ((EditText) dialog.findViewById(R.id.etAnswerDialog)).setText("Rex");
        click(form, app.getString(R.string.submit));
        assertTrue(shows(form, app.getString(R.string.lock_view_dialog_select_question)));
        ((RadioButton) dialog.findViewById(R.id.rbQuestion2DialogSecurityQuestion)).setChecked(true);
        click(form, app.getString(R.string.submit));
        assertFalse(dialog.isShowing());

        // The first entry only asks for re-entry; the matching second entry opens MainActivity.
        typePin(activity, "4826");
        assertTrue(shows(root(activity), app.getString(R.string.blur_lock_view_title_re_enter_pin)));
        assertNull(nextStartedActivity());
        typePin(activity, "4826");
        assertEquals(MainActivity.class, nextStartedActivity());

        // retrieveInfo() reloads from storage, so the asserts check what was saved rather than
        // in-memory values.
        PinLockConfig.getInstance(app).retrieveInfo();
        assertEquals("4826", PinLockConfig.getInstance(app).getPin());
        // "Rex" is stored lowercased as "rex".
        assertEquals("rex", PinLockConfig.getInstance(app).getSecurityAnswer());
        assertEquals(app.getString(R.string.security_question_2), PinLockConfig.getInstance(app).getSecurityQuestion());
    }

    @Test
    public void firstRunPinOf1111IsAlsoTypedTwiceAndSaved() {
        Activity activity = lockScreen(false, "ChooserActivity");
        // A repeated-digit PIN such as 1111 takes the same two-step path as any other.
        typePin(activity, "1111");
        assertNull(nextStartedActivity());
        typePin(activity, "1111");
        assertEquals(MainActivity.class, nextStartedActivity());
        PinLockConfig.getInstance(app).retrieveInfo();
        assertEquals("1111", PinLockConfig.getInstance(app).getPin());
    }

    @Test
    public void savedPinOpensOnlyWhenRight() {
        presetPin("2580", "Pet?", "rex");
        Activity activity = lockScreen(false, "ChooserActivity");
        assertTrue(shows(root(activity), app.getString(R.string.blur_lock_view_title_enter_pin)));
        // A wrong PIN shows the incorrect-password text and starts nothing; the right one opens
        // MainActivity.
        typePin(activity, "1111");
        assertTrue(shows(root(activity), app.getString(R.string.blur_lock_view_incorrect_password)));
        assertNull(nextStartedActivity());
        typePin(activity, "2580");
        assertEquals(MainActivity.class, nextStartedActivity());
    }

    @Test
    public void settingCallerGetsPinVerifiedResult() {
        presetPin("2580", "Pet?", "rex");
        Activity activity = lockScreen(true, "Setting");
        // With caller "Setting" and removePin true, a right PIN finishes the screen with
        // IS_PIN_VERIFIED true instead of opening MainActivity.
        typePin(activity, "2580");
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(LockScreenActivity.IS_PIN_VERIFIED, false));
    }

    @Test
    public void forgotPinShowsItForTheRightAnswer() {
        presetPin("2580", "Pet?", "rex");
        Activity activity = lockScreen(false, "ChooserActivity");
        // The left button opens the forgot-PIN dialog, which shows the saved question.
        click(root(activity), app.getString(R.string.blur_lock_view_left_btn_txt));
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.View form = dialog.getWindow().getDecorView();
        assertTrue(shows(form, "Pet?"));
        ((EditText) dialog.findViewById(R.id.etAnswerDialog)).setText("Max");
        click(form, app.getString(R.string.submit));
        // A wrong answer does not reveal the PIN.
        assertFalse(shows(form, app.getString(R.string.dialog_show_pin) + "2580"));
        ((EditText) dialog.findViewById(R.id.etAnswerDialog)).setText(" REX ");
        click(form, app.getString(R.string.submit));
        // " REX " is accepted for the stored "rex", so the check ignores case and surrounding
        // spaces.
        assertTrue(shows(form, app.getString(R.string.dialog_show_pin) + "2580"));
    }
}
