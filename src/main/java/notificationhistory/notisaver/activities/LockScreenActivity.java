/*
 * Runs the app's 4-digit PIN lock screen, covering first-time PIN setup, unlocking, changing and
 * removing a PIN, with fingerprint unlock and a security-question dialog for setup and PIN
 * recovery. onCreate reads the launch extras and configures the lock view, whose correct/incorrect
 * callbacks then act on the mode flags; the flags change as PIN entries arrive. Every path that
 * saves a PIN goes through saveConfig, which writes to the shared PinLockConfig and then leaves
 * through nextActivity. Callers from settings get the outcome as an activity result under
 * IS_PIN_VERIFIED; other callers are sent on to MainActivity.
 */
package notificationhistory.notisaver.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.aitorvs.android.fingerlock.FingerLock;
import com.aitorvs.android.fingerlock.FingerLockManager;
import com.aitorvs.android.fingerlock.FingerLockResultCallback;
import com.nightonke.blurlockview.BlurLockView;
import com.nightonke.blurlockview.Directions.HideType;
import com.nightonke.blurlockview.Directions.ShowType;
import com.nightonke.blurlockview.Eases.EaseType;
import com.nightonke.blurlockview.Password;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.app.PinLockConfig;

public class LockScreenActivity extends BaseActivity implements BlurLockView.OnPasswordInputListener, FingerLockResultCallback {

    private static final String TAG = LockScreenActivity.class.getSimpleName();
    private static final String FINGER_LOCK_KEY = "finger_lock_key123321";
    /**
     * Used as the request code in start and also as the result code passed to every setResult
     * here, so a caller sees the same value on both sides.
     */
    public static final int REQUEST_CODE_LOCK = 1;
    private BlurLockView mBlurLockView;
    /**
     * Mode flags driven by the PIN callbacks: isChangePin and removePin come from the intent,
     * while isNewPinEnteredOnce and isPreviousPinMatched record how far the current multi-step
     * entry has got.
     */
    private boolean isChangePin = false;
    private boolean isNewPinEnteredOnce = false;
    private boolean isPreviousPinMatched = false;
    /**
     * Must be non-null once onCreate has run, because nextActivity and the fingerprint callback
     * call equalsIgnoreCase on it; start always supplies it.
     */
    private String mCallingActivity = "";
    private boolean removePin = false;
    private ImageView mImgBgBlurLock, mImgIcFingerPrint;
    private FingerLockManager mFingerLockManager;

    public static final String CALLING_ACTIVITY = "calling_activity";
    public static final String FLAG_FORGET_PIN = "flag_forget_pin";
    public static final String IS_CHANGE_PIN = "is_change_pin";
    public static final String REMOVE_PIN = "remove_pin";
    public static final String IS_PIN_VERIFIED = "is_pin_verified";


    /**
     * A "Setting" caller is cast to Activity so it can get the result back; any other caller
     * starts a fresh task, which clears the back stack behind the lock screen.
     */
    @SuppressLint("WrongConstant")
    public static void start(final Context context, final boolean isChangePin, final boolean removePin, final String callingActivity) {

        Intent intent = new Intent(context, LockScreenActivity.class);
        intent.putExtra(IS_CHANGE_PIN, isChangePin);
        intent.putExtra(CALLING_ACTIVITY, callingActivity);
        intent.putExtra(REMOVE_PIN, removePin);

        if (callingActivity.equalsIgnoreCase("Setting")) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_LOCK);

        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);

        // The views must be looked up before setUpBlurLockView uses them, and the extras are read
        // before it registers this activity as the listener.
        init();

        mFingerLockManager = FingerLock.initialize(this, FINGER_LOCK_KEY);

        isChangePin = getIntent().getBooleanExtra(IS_CHANGE_PIN, false);
        mCallingActivity = getIntent().getStringExtra(CALLING_ACTIVITY);
        removePin = getIntent().getBooleanExtra(REMOVE_PIN, false);

        setUpBlurLockView();

    }

    @Override
    public void correct(String pin) {

        // The order of the branches matters: the change-PIN checks come before the new-PIN check.
        // Changing a PIN works like this: the old PIN matches and goes to configureChangePin; the
        // next entry matches only if it equals the old PIN, so incorrect saves it too.
        if (isChangePin && isPreviousPinMatched) {
            isChangePin = false;
            isPreviousPinMatched = false;

            saveConfig(pin);

        } else if (isChangePin) {

            configureChangePin();

        } else if (removePin) {

            // Remove mode is the only path that reports IS_PIN_VERIFIED as true.
            Intent intent = new Intent();
            intent.putExtra(IS_PIN_VERIFIED, true);
            setResult(REQUEST_CODE_LOCK, intent);
            finish();

        } else if (isNewPinEnteredOnce) {
            // Second entry of a first-time setup matched the first, e.g. 1234 then 1234, so it is
            // stored.
            saveConfig(pin);
        } else if (!PinLockConfig.getInstance(this).isLockSet()) {
            // The first new PIN matched the 1111 placeholder; it is asked again like any other.
            incorrect(pin);
        } else {
            nextActivity();
        }
    }

    private void configureChangePin() {
        isPreviousPinMatched = true;

        mBlurLockView.setTitle(getResources().getString(R.string.blur_lock_view_title_set_pin));
        mBlurLockView.show(0, ShowType.FROM_RIGHT_TO_LEFT, EaseType.EaseInBack);
    }

    @Override
    public void incorrect(String pin) {

        // With no lock set, any entry that is not the current expected value becomes the new
        // expected value. Entering 1234 then 5678 makes 5678 the target and asks again; a matching
        // repeat then goes to correct and is saved.
        if (!PinLockConfig.getInstance(this).isLockSet()) {

            isNewPinEnteredOnce = true;
            mBlurLockView.setTitle(getResources().getString(R.string.blur_lock_view_title_re_enter_pin));
            mBlurLockView.show(0, ShowType.FROM_RIGHT_TO_LEFT, EaseType.EaseInBack);
            mBlurLockView.setCorrectPassword(pin);

        } else if (isChangePin && isPreviousPinMatched) {

            // Second step of a PIN change: any entry that differs from the old PIN is taken as the
            // new PIN.
            isChangePin = false;
            isPreviousPinMatched = false;
            saveConfig(pin);

        } else {
            showSnackBar(getResources().getString(R.string.blur_lock_view_incorrect_password),
                    Snackbar.LENGTH_LONG, mBlurLockView);
        }
    }

    @Override
    public void input(String pin) {
    }

    /**
     * Sets the lock flag, PIN, lock type and thumb flag on the shared config before saveInfo, then
     * navigates away. It is reached only after a setup confirmation or the second step of a
     * change.
     */
    private void saveConfig(String pin) {

        mBlurLockView.hide(500, HideType.FROM_TOP_TO_BOTTOM, EaseType.Linear);

        PinLockConfig.getInstance(this).setLockSet(true);
        PinLockConfig.getInstance(this).setPin(pin);
        PinLockConfig.getInstance(this).setLockType("lock_type_pin");
        PinLockConfig.getInstance(this).setThumbSupported(true);

        PinLockConfig.getInstance(this).saveInfo();

        nextActivity();
    }

    /**
     * Setting callers get IS_PIN_VERIFIED false here, which separates an unlock or save from the
     * remove-mode result in correct.
     */
    private void nextActivity() {

        if (mCallingActivity.equalsIgnoreCase("Setting")) {
            Intent intent = new Intent();
            intent.putExtra(IS_PIN_VERIFIED, false);
            setResult(REQUEST_CODE_LOCK, intent);
            finish();
        } else {

            MainActivity.start(this);
        }
    }


    private void setUpBlurLockView() {
        // Four digits, matching the number-only keypad set below.
        mBlurLockView.setPasswordLength(4);

        if (PinLockConfig.getInstance(this).isLockSet()) {
            mBlurLockView.setCorrectPassword(PinLockConfig.getInstance(this).getPin());

            mBlurLockView.setTitle(getResources().getString(R.string.blur_lock_view_title_enter_pin));
            mBlurLockView.setLeftButton(getResources().getString(R.string.blur_lock_view_left_btn_txt));

        } else {

            mBlurLockView.setCorrectPassword("1111");
            mBlurLockView.setTitle(getResources().getString(R.string.blur_lock_view_title_set_pin));
            mBlurLockView.setLeftButton("");
            // With no lock set, the user is also asked to pick a security question and answer,
            // with an empty reason that selects setup mode.
            showQuestionAnswerDialog("");

        }
        // The left button opens the dialog in recovery mode, showing the stored question.
        mBlurLockView.setOnLeftButtonClickListener(new BlurLockView.OnLeftButtonClickListener() {
            @Override
            public void onClick() {

                showQuestionAnswerDialog(FLAG_FORGET_PIN);

            }
        });
        mBlurLockView.setRightButton(getResources().getString(R.string.blur_lock_view_right_btn_txt));
        mBlurLockView.setOnPasswordInputListener(LockScreenActivity.this);
        mBlurLockView.setType(Password.NUMBER, true);
        mBlurLockView.setTypeface(Typeface.SANS_SERIF);
        mBlurLockView.setBlurredView(mImgBgBlurLock);

        mBlurLockView.show(500, ShowType.FROM_TOP_TO_BOTTOM, EaseType.Linear);

    }


    @SuppressLint("WrongConstant")
    private void showQuestionAnswerDialog(String reason) {

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_security_question);
        // Not cancelable, so the dialog closes only through onSubmitClicked calling dismiss.
        dialog.setCancelable(false);

        RadioGroup rgQuestionsListDialog = dialog.findViewById(R.id.rgQuestionsListDialog);
        Button btnSubmitDialogSecurityQuestion = dialog.findViewById(R.id.btnSubmitDialogSecurityQuestion);
        EditText etAnswerDialog = dialog.findViewById(R.id.etAnswerDialog);
        TextView tvLabelQuestionDialogSecurityQuestion = dialog.findViewById(R.id.tvLabelQuestionDialogSecurityQuestion);
        TextView tvQuestionTitleDialogSecurityQuestion = dialog.findViewById(R.id.tvQuestionTitleDialogSecurityQuestion);
        TextView tvPinSecurityQuestionDialog = dialog.findViewById(R.id.tvPinSecurityQuestionDialog);

        tvPinSecurityQuestionDialog.setVisibility(View.GONE);
        btnSubmitDialogSecurityQuestion.setText(getResources().getString(R.string.submit));

        if (reason.equalsIgnoreCase(FLAG_FORGET_PIN)) {
            rgQuestionsListDialog.setVisibility(View.GONE);
            tvLabelQuestionDialogSecurityQuestion.setVisibility(View.VISIBLE);
            tvQuestionTitleDialogSecurityQuestion.setVisibility(View.VISIBLE);
            tvQuestionTitleDialogSecurityQuestion.setText(PinLockConfig.getInstance(this).getSecurityQuestion());
        } else {
            rgQuestionsListDialog.setVisibility(View.VISIBLE);
            tvLabelQuestionDialogSecurityQuestion.setVisibility(View.GONE);
            tvQuestionTitleDialogSecurityQuestion.setVisibility(View.GONE);
        }


        // The listener gets this activity and every view onSubmitClicked needs, so the dialog
        // state is handled there rather than kept in fields.
        btnSubmitDialogSecurityQuestion.setOnClickListener(
                new SecurityDialogClickListener(this, etAnswerDialog, dialog, rgQuestionsListDialog,
                        reason, btnSubmitDialogSecurityQuestion,
                        tvPinSecurityQuestionDialog));

        dialog.show();
    }

    public final void onSubmitClicked(EditText etAnswerDialog, Dialog dialog, RadioGroup rgQuestionsListDialog,
                                String reason, Button btnSubmitDialogSecurityQuestion,
                                TextView tvPinSecurityQuestionDialog, View view) {

        // An empty answer is rejected in both modes before anything else is checked.
        if (TextUtils.isEmpty(etAnswerDialog.getText())) {
            showSnackBar(getResources().getString(R.string.lock_view_dialog_please_type_answer),
                    Snackbar.LENGTH_LONG, dialog.findViewById(R.id.dialogSecurityParentLayout));
        } else {

            // Only setup mode needs a chosen question; recovery mode hides the radio group.
            if ((rgQuestionsListDialog.getCheckedRadioButtonId() == View.NO_ID && !reason.equalsIgnoreCase(FLAG_FORGET_PIN))) {
                showSnackBar(getResources().getString(R.string.lock_view_dialog_select_question),
                        Snackbar.LENGTH_LONG, dialog.findViewById(R.id.dialogSecurityParentLayout));

            } else if (reason.equalsIgnoreCase(FLAG_FORGET_PIN)) {

                // After a correct recovery answer the button reads OK, so the next press closes
                // the dialog.
                if (btnSubmitDialogSecurityQuestion.getText().toString().equalsIgnoreCase(getResources().getString(R.string.ok))) {
                    dialog.dismiss();
                }

                // Answers are stored lowercased and trimmed, and the typed text gets the same
                // treatment, so " Rex " matches a stored "rex". A wrong answer leaves the dialog
                // as it is.
                if (PinLockConfig.getInstance(this).getSecurityAnswer()
                        .equalsIgnoreCase(etAnswerDialog.getText().toString().toLowerCase().trim())) {

                    String strPin = getResources().getString(R.string.dialog_show_pin);
                    tvPinSecurityQuestionDialog.setText(strPin + Html.fromHtml(PinLockConfig.getInstance(this).getPin()));
                    tvPinSecurityQuestionDialog.setVisibility(View.VISIBLE);
                    etAnswerDialog.setVisibility(View.GONE);
                    btnSubmitDialogSecurityQuestion.setText(getResources().getString(R.string.ok));
                }
            } else {

                // Stores the checked radio button's label as the question text, not its id.
                PinLockConfig.getInstance(this).setSecurityQuestion(((RadioButton) dialog.findViewById(rgQuestionsListDialog.getCheckedRadioButtonId())).getText().toString().trim());
                PinLockConfig.getInstance(this).setSecurityAnswer(etAnswerDialog.getText().toString().toLowerCase().trim());
                dialog.dismiss();
            }
        }
    }

    private void init() {
        mBlurLockView = findViewById(R.id.blurlockview);
        mImgBgBlurLock = findViewById(R.id.imgBgBlurLockView);

        mImgIcFingerPrint = findViewById(R.id.imgIcFingerPrintLockScreenActivity);

    }

    /**
     * Reports not verified to a caller waiting for a result before closing.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(IS_PIN_VERIFIED, false);
        setResult(REQUEST_CODE_LOCK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onFingerLockScanning(boolean isScanning) {
    }

    @Override
    public void onFingerLockAuthenticationSucceeded() {
        // A fingerprint only unlocks straight to MainActivity for a ChooserActivity caller with a
        // lock set. In change mode it stands in for the old PIN. In every other case it does
        // nothing.
        if (PinLockConfig.getInstance(this).isLockSet() && mCallingActivity.equalsIgnoreCase("ChooserActivity")) {
            MainActivity.start(this);
        } else if (isChangePin) {
            configureChangePin();
        }
    }

    @Override
    public void onFingerLockError(int exceptionCode, Exception exception) {
        // The toast is the only effect; each listed code just breaks.
        Toast.makeText(this, exception.getMessage(), Toast.LENGTH_SHORT).show();
        switch (exceptionCode) {
            case 0: {
                break;
            }

            case 1: {
                break;
            }

            case 2: {
                break;
            }

            case 3: {
                break;
            }

            case 5: {
                break;
            }

            case 6: {
                break;
            }
        }
    }

    @Override
    public void onFingerLockReady() {
        // Scanning starts, and the fingerprint icon appears, only when the device supports
        // fingerprints and has at least one enrolled.
        if (mFingerLockManager.isFingerprintAuthSupported() && mFingerLockManager.isFingerprintRegistered()) {
            // Start listening for fingerprints
            mFingerLockManager.start();
            mImgIcFingerPrint.setVisibility(View.VISIBLE);
        }
    }
}
