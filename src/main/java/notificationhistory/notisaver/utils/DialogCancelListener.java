/*
 * Forwards a negative-button click to a DialogCallBack together with the dialog and the flag given
 * at construction, so one callback can tell several dialogs apart.
 */
package notificationhistory.notisaver.utils;

import android.app.Dialog;
import android.view.View;

import notificationhistory.notisaver.interfaces.DialogCallBack;

/**
 * Negative button of a DialogUtils dialog: tells the callback which dialog was cancelled.
 */
public class DialogCancelListener implements View.OnClickListener {

    private final DialogCallBack mCallBack;
    private final Dialog mDialog;
    private final String mFlag;

    public DialogCancelListener(DialogCallBack callBack, Dialog dialog, String flag) {
        mCallBack = callBack;
        mDialog = dialog;
        mFlag = flag;
    }

    @Override
    public void onClick(View view) {
        // The dialog is not dismissed here; closing it is left to the callback.
        mCallBack.onNegButtonClicked(mDialog, mFlag);
    }
}
