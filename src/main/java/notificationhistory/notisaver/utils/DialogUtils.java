/*
 * Shows the app's dialogs for one Context and routes button presses to a DialogCallBack by a
 * string flag. showInfoDialog builds an AlertDialog whose positive button either opens the
 * notification-listener settings or hands the dialog and flag back to the caller, while its
 * negative button reports the flag. showOneInputDialog uses a custom layout that shows either a
 * text field for a group name or a rating bar, chosen by flag. loadExitDialogAd must run before
 * getBannerAdView, which only attaches a listener to the AdView that loadExitDialogAd created.
 */
package notificationhistory.notisaver.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.interfaces.DialogCallBack;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * Dialog helper bound to one Context; the alert dialog is built anew for each request unless one
 * is still on screen.
 */
public class DialogUtils {
    private Context mContext;
    /**
     * The button listeners read this field when clicked, not when built, so the callback gets
     * whichever dialog is currently stored.
     */
    private AlertDialog alertDialog;
    private AdView adView;
    private boolean isViewAdded = false;

    public DialogUtils(Context context) {
        mContext = context;
    }

    public void showInfoDialog(final String title, final String message, final String flag,
                               final String posButtonTxt, final String negButtonTxt, final DialogCallBack callBack) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(posButtonTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The flag match ignores case. Only this flag opens settings instead of
                        // calling back, and a flag matching none of these makes the positive
                        // button do nothing.
                        if (flag.equalsIgnoreCase("fkag_allow_noti_access")) {
                            openSettings();
                        } else if (flag.equalsIgnoreCase("flag_delete_group")) {
                            callBack.onPosButtonClicked(alertDialog, flag, "");
                        } else if (flag.equalsIgnoreCase("flag_rate_us")) {
                            callBack.onPosButtonClicked(alertDialog, flag, "");
                        } else if (flag.equalsIgnoreCase("flag_exit_dialog")) {
                            callBack.onPosButtonClicked(alertDialog, flag, "");
                        } else if (flag.equalsIgnoreCase("flag_delete_all_noti")) {
                            callBack.onPosButtonClicked(alertDialog, flag, "");
                        }


                    }
                })
                .setNegativeButton(negButtonTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        // The negative button reports every flag, including ones the positive
                        // button ignores.
                        callBack.onNegButtonClicked(alertDialog, flag);
                    }
                });
        // A new request replaces a dismissed dialog, so its own title, buttons and flag are used.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = builder.create();

        }

        // Show is skipped when the kept dialog is already on screen, and the new builder is then
        // dropped.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }

    }

    /**
     * Each call replaces adView with a new MEDIUM_RECTANGLE banner for the admob_banner_key unit
     * and starts loading it at once.
     */
    public void loadExitDialogAd() {
        adView = new AdView(mContext);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(mContext.getResources().getString(R.string.admob_banner_key));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Needs loadExitDialogAd to have run first, or adView is null; the listener only makes the
     * view visible when the ad loads.
     */
    private AdView getBannerAdView() {

        adView.setAdListener(new AdListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        return adView;
    }

    @SuppressLint("WrongConstant")
    public void showOneInputDialog(String title, final String message, final String flag, String posButtonTxt,
                                   String negButtonTxt, final DialogCallBack back) {

        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_input);
        dialog.setCancelable(false);


        Button posButton = dialog.findViewById(R.id.btnPosDialogInput);
        Button negButton = dialog.findViewById(R.id.btnNegDialogInput);
        final EditText input = dialog.findViewById(R.id.etInputDialogInput);
        TextView titleView = dialog.findViewById(R.id.tvTitleDialogInput);
        final RatingBar ratingBar = dialog.findViewById(R.id.ratinngBarDialogOneInput);


        // Flags other than these two leave both views as the layout sets them.
        if (flag.equalsIgnoreCase("flag_add_group")) {
            input.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        } else if (flag.equalsIgnoreCase("flag_rate_us")) {
            input.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
        }

        titleView.setText(title);

        posButton.setText(posButtonTxt);
        negButton.setText(negButtonTxt);

        if (flag.equalsIgnoreCase("flag_add_group")) {
            String hintMessage = mContext.getResources().getString(R.string.hint_type_group_name);
            input.setHint(hintMessage);
        }
        posButton.setOnClickListener(v -> {

            // Any flag except flag_add_group returns the rating as whole stars, truncated, e.g.
            // 3.5 becomes "3".
            if (!flag.equalsIgnoreCase("flag_add_group")) {
                back.onPosButtonClicked(dialog, flag, String.valueOf((int) ratingBar.getRating()));

            } else {
                // A field that is empty or only whitespace is refused; the name is passed trimmed.
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    Toast.makeText(mContext, "Please write atleast 1 char", Toast.LENGTH_SHORT).show();
                } else {
                    back.onPosButtonClicked(dialog, flag, input.getText().toString().trim());
                }
            }

        });
        negButton.setOnClickListener(new DialogCancelListener(back, dialog, flag));
        dialog.show();
    }


    /**
     * Opens the system screen where the user grants notification listener access.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        mContext.startActivity(intent);
    }
}
