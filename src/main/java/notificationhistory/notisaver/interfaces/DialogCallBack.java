package notificationhistory.notisaver.interfaces;

import android.app.Dialog;

/**
 * Receives dialog button clicks; the tag tells callers which dialog fired.
 */
public interface DialogCallBack {

    //When PosButton is clicked...
    void onPosButtonClicked(Dialog dialog, String text, String tag);

    //When NegButton is clicked...
    void onNegButtonClicked(Dialog dialog, String tag);
}
