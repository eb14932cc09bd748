/*
 * Click handler for the security-question dialog's submit button. It stores the dialog's views and
 * the reason string when built, then on each click passes them, along with the clicked view, to
 * LockScreenActivity.onSubmitClicked. It holds no state beyond those references, so all answer
 * checking happens in the activity.
 */
package notificationhistory.notisaver.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Submit button of the security question dialog: hands the dialog's views and the reason it was
 * opened for to LockScreenActivity.onSubmitClicked.
 */
public class SecurityDialogClickListener implements View.OnClickListener {

    private final LockScreenActivity mActivity;
    private final EditText mEtAnswer;
    private final Dialog mDialog;
    private final RadioGroup mRgQuestions;
    private final String mReason;
    private final Button mBtnSubmit;
    private final TextView mTvPin;

    public SecurityDialogClickListener(LockScreenActivity activity, EditText etAnswer, Dialog dialog,
                                       RadioGroup rgQuestions, String reason, Button btnSubmit,
                                       TextView tvPin) {
        mActivity = activity;
        mEtAnswer = etAnswer;
        mDialog = dialog;
        mRgQuestions = rgQuestions;
        mReason = reason;
        mBtnSubmit = btnSubmit;
        mTvPin = tvPin;
    }

    @Override
    public void onClick(View view) {
        // The same stored references are forwarded on every click, so repeated taps reach the
        // activity with the same dialog and reason.
        mActivity.onSubmitClicked(mEtAnswer, mDialog, mRgQuestions, mReason, mBtnSubmit, mTvPin, view);
    }
}
