/*
 * Binds one app-group row of a list. For a PkgReadInfo it shows the app label and icon, up to four
 * notification previews, and two toggle icons (status-bar display and saving) that write through
 * AppDatabase's appDao and update the in-memory item. A tap either flips the selection checkbox,
 * when one of the Noti singleton's multi-select flags is set, or opens the detail screen and shows
 * an interstitial on every other tap. A long press turns on multi-select and reports the position
 * through the RecyclerCallBack passed to setListener. The delete button asks for confirmation,
 * then removes the package's rows and the item from AppNotiSaveFragment's static list and adapter.
 */
package notificationhistory.notisaver.adapters.holder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;
import java.util.List;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.activities.BaseActivity;
import notificationhistory.notisaver.activities.NotiCategoryActivity;
import notificationhistory.notisaver.activities.WAViewPagerActivity;
import notificationhistory.notisaver.adapters.BaseItemHolder;
import notificationhistory.notisaver.app.SnackBarConfig;
import notificationhistory.notisaver.database.AppDao;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.SharedPref;
import notificationhistory.notisaver.fragments.AppNotiSaveFragment;
import notificationhistory.notisaver.interfaces.RecyclerCallBack;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.model.PkgReadInfo;
import notificationhistory.notisaver.splace.Common;
import notificationhistory.notisaver.utils.VibrateUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Each holder instance keeps its own interstitial and toggle state, so the every-other-tap rule
 * counts taps made through this holder, not taps across the whole list.
 */
public class AppsGroupSaveNotiHolder extends BaseItemHolder<PkgReadInfo> {
    private static final String TAG = "AppsGroupSaveNotiHolder";
    Bitmap bmp = null;

    /**
     * Starts true, so the first normal tap through this holder tries to show the ad, the second
     * does not, the third does, and so on.
     */
    boolean interstitialToggle = true;

    Button btnDeleteCategory;
    ImageView ivIcon;
    CheckBox mCbSelect;
    /**
     * Filled in the constructor in order 1 to 4; tvMsgTitles.get(i) and tvMsgContents.get(i) form
     * preview row i, so both lists must keep the same size and order.
     */
    List<TextView> tvMsgTitles;
    List<TextView> tvMsgContents;
    TextView tvAppName;
    ImageView mImgIcCanSaveNoti;
    ImageView mImgIcShowNotiOnSB;

    private InterstitialAd interstitialAdFB;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;

    /**
     * Taken once from the item view's context in the constructor and reused by the toggles and the
     * delete dialog on every later bind.
     */
    private AppDatabase appDatabase;
    private Context mContext;
    /**
     * Set by setListener and called by the long-press handler, so setListener must run before a
     * long press can happen.
     */
    private RecyclerCallBack mCallBack;

    public AppsGroupSaveNotiHolder(View view) {
        super(view);
        ivIcon = view.findViewById(R.id.iv_icon);
        btnDeleteCategory = view.findViewById(R.id.btnDeleteCategory);
        mCbSelect = view.findViewById(R.id.cbItemAppsGroup);

        mImgIcCanSaveNoti = view.findViewById(R.id.imgIcShouldSaveItemAppGroup);
        mImgIcShowNotiOnSB = view.findViewById(R.id.imgIcShowDontShowItemAppsGroup);

        tvAppName = view.findViewById(R.id.tv_app_name);
        this.tvMsgContents = new ArrayList<>();
        this.tvMsgContents.add((TextView) view.findViewById(R.id.tv_msg_1));
        this.tvMsgContents.add((TextView) view.findViewById(R.id.tv_msg_2));
        this.tvMsgContents.add((TextView) view.findViewById(R.id.tv_msg_3));
        this.tvMsgContents.add((TextView) view.findViewById(R.id.tv_msg_4));

        this.tvMsgTitles = new ArrayList<>();
        this.tvMsgTitles.add((TextView) view.findViewById(R.id.tv_msg_title_1));
        this.tvMsgTitles.add((TextView) view.findViewById(R.id.tv_msg_title_2));
        this.tvMsgTitles.add((TextView) view.findViewById(R.id.tv_msg_title_3));
        this.tvMsgTitles.add((TextView) view.findViewById(R.id.tv_msg_title_4));

        // The ad object is created before loadAdmobAd, because loadAdmobAd does nothing while
        // mInterstitialAdMob is null.
        appDatabase = AppDatabase.getAppDatabase(view.getContext());
        mContext = view.getContext();
        initAdmobFullAd(mContext);
        loadAdmobAd();
    }

    @Override
    public void setListener(RecyclerCallBack callBack) {
        super.setListener(callBack);
        // Kept in this subclass as well, so the long-press lambda can call onLongPressed on it.
        mCallBack = callBack;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void bindData(PkgReadInfo pkgReadInfo, int pos, int totalItems) {
        super.bindData(pkgReadInfo, pos, totalItems);

        // Falls back to the installed app's label when appName is missing. If the package is not
        // installed, the exception is logged and tvAppName shows the package name.
        if (TextUtils.isEmpty(pkgReadInfo.appName) || pkgReadInfo.appName == null) {
            try {
                PackageManager packageManager = itemView.getContext().getPackageManager();
                tvAppName.setText(packageManager.getApplicationLabel(packageManager
                        .getApplicationInfo(pkgReadInfo.packagename,
                                PackageManager.GET_META_DATA)));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                tvAppName.setText(pkgReadInfo.packagename);
            }
        } else {
            tvAppName.setText(pkgReadInfo.appName);
        }

        // An uninstalled package shows the placeholder icon.
        try {
            ivIcon.setImageDrawable(itemView.getContext().getPackageManager()
                    .getApplicationIcon(pkgReadInfo.packagename));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ivIcon.setImageResource(R.drawable.ic_app_placeholder);
        }

        // Show at most as many notifications as there are preview rows
        int min;
        // Example: with 6 notifications min is 4; with 2, min is 2 and rows 3 and 4 are hidden by
        // the second loop; with none, every row is hidden.
        if (pkgReadInfo.getNotificationsList().size() >= tvMsgTitles.size()) {
            min = tvMsgTitles.size();
        } else {
            min = pkgReadInfo.getNotificationsList().size();
        }

        // Both helpers set the icons and replace their click listeners, so a recycled holder never
        // keeps listeners bound to the previous item.
        handleCanShowNoti(pkgReadInfo);
        handleCanSaveNoti(pkgReadInfo);

        // Only rows 0 to min-1 are written here. The remaining rows are hidden.
        for (int i = 0; i < min; i++) {
            tvMsgTitles.get(i).setText(pkgReadInfo.getNotificationsList().get(i).getTitle());
            if (tvMsgTitles.get(i) != null) {
                tvMsgTitles.get(i).setVisibility(View.VISIBLE);
            }

            tvMsgContents.get(i).setText(pkgReadInfo.getNotificationsList().get(i).getEtext());
            if (tvMsgContents.get(i) != null) {
                tvMsgContents.get(i).setVisibility(View.VISIBLE);
            }
        }
        // Hiding is needed because a recycled holder can still show rows left over from an item
        // that had more notifications.
        for (int i = min; i < tvMsgTitles.size(); i++) {
            tvMsgTitles.get(i).setVisibility(View.GONE);
            tvMsgContents.get(i).setVisibility(View.GONE);
        }

        // The lambda captures this bind's pkgReadInfo; each rebind replaces the listener, so a tap
        // always acts on the item currently shown.
        itemView.setOnClickListener(view -> {
            // In multi-select mode the tap only flips the checkbox, whose listener then writes
            // isSelected; navigation and the ad are skipped.
            if (Noti.getInstance().multiSelectModeOnSaveNoti || Noti.getInstance().multiSelectModeGroupNoti) {
                mCbSelect.setChecked(!pkgReadInfo.isSelected);
            } else {
                nextActivty(pkgReadInfo);

                // Example: the first, second and third normal taps through this holder show, skip
                // and show the ad; showAdmobInterstitial still shows it only if it is loaded and
                // approved.
                if (interstitialToggle) {
                    showAdmobInterstitial();
                    interstitialToggle = false;
                } else {
                    interstitialToggle = true;
                }

            }
        });

        itemView.setOnLongClickListener(view -> {
            if (SharedPref.getInstance(itemView.getContext())
                    .getSpBoolean("key_is_vibrate_allowed", true)) {
                new VibrateUtils(itemView.getContext()).simpleVibration(VibrateUtils.SHORT);
            }
            // The long-pressed item's isNotiSave decides which of the two multi-select flags is
            // raised; the other flag is left as it was.
            if (pkgReadInfo.isNotiSave) {
                Noti.getInstance().multiSelectModeOnSaveNoti = true;
            } else {
                Noti.getInstance().multiSelectModeGroupNoti = true;
            }
            // The item is marked selected before the callback runs, so if the callback causes a
            // rebind, the isSelected branch below shows the box checked.
            pkgReadInfo.isSelected = true;
            mCallBack.onLongPressed(getAdapterPosition());
            // The event is consumed, so the click listener does not also run when the finger is
            // lifted.
            return true;
        });

        // The previous item's listener is detached first, so setChecked does not change its flag.
        mCbSelect.setOnCheckedChangeListener(null);
        if (pkgReadInfo.isSelected) {
            mCbSelect.setChecked(true);
        } else {
            mCbSelect.setChecked(false);
        }

        // Either flag makes the checkbox visible on every bound row, not only on the pressed one.
        if (Noti.getInstance().multiSelectModeOnSaveNoti || Noti.getInstance().multiSelectModeGroupNoti) {
            mCbSelect.setVisibility(View.VISIBLE);
        } else {
            mCbSelect.setVisibility(View.GONE);
        }

        // Attached only after the initial setChecked, so only later changes, from the user or from
        // an item tap in multi-select mode, write back to pkgReadInfo.isSelected.
        mCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pkgReadInfo.isSelected = true;
                } else {
                    pkgReadInfo.isSelected = false;
                }
            }
        });

        // The dialog is built from the dialog_design layout; its confirm and cancel buttons are
        // views in that layout, not AlertDialog buttons, so each one dismisses the dialog itself.
        btnDeleteCategory.setOnClickListener(view -> {
            final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            View promptView = layoutInflater.inflate(R.layout.dialog_design, null);
            dialog.setView(promptView);
            TextView title = promptView.findViewById(R.id.dialog_title);
            TextView message = promptView.findViewById(R.id.dialog_heading);
            Button button = promptView.findViewById(R.id.dialog_confirm_btn);
            button.setText("Delete");
            title.setText("Delete notification?");
            message.setText("Selected notification will be deleted.");

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) dialog.dismiss();
                    // Deletes every stored row for the package through showNotiUserDao, then
                    // removes this same object from AppNotiSaveFragment's static readPackages and
                    // refreshes that fragment's static adapter so the row disappears.
                    appDatabase.showNotiUserDao().deleteAllOfPkg(pkgReadInfo.packagename);
                    AppNotiSaveFragment.readPackages.remove(pkgReadInfo);
                    AppNotiSaveFragment.adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            promptView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        });

    }

    /**
     * Sets the bell icon from isShowNoti. On tap it writes the opposite value to appDao, swaps the
     * icon, updates the in-memory item and shows a snackbar. Any value other than AppDao.TRUE
     * counts as off, so a tap turns it on. The item view's context must be a BaseActivity, or the
     * cast throws ClassCastException.
     */
    private void handleCanShowNoti(PkgReadInfo pkgReadInfo) {
        if (pkgReadInfo.isShowNoti == AppDao.TRUE) {
            mImgIcShowNotiOnSB.setImageResource(R.drawable.ic_notification);
        } else {
            mImgIcShowNotiOnSB.setImageResource(R.drawable.ic_notifications_off);
        }
        mImgIcShowNotiOnSB.setOnClickListener(view -> {
            if (pkgReadInfo.isShowNoti == AppDao.TRUE) {
                updateCanShowNoti(pkgReadInfo.packagename, AppDao.FALSE);
                mImgIcShowNotiOnSB.setImageResource(R.drawable.ic_notifications_off);
                pkgReadInfo.isShowNoti = AppDao.FALSE;
                ((BaseActivity) itemView.getContext()).
                        showSnackBar("App will not show notifications in status bar.",
                                SnackBarConfig.NO_ACTION, SnackBarConfig.SHORT, "", "", itemView);
            } else {
                updateCanShowNoti(pkgReadInfo.packagename, AppDao.TRUE);
                mImgIcShowNotiOnSB.setImageResource(R.drawable.ic_notification);
                pkgReadInfo.isShowNoti = AppDao.TRUE;
                ((BaseActivity) itemView.getContext()).
                        showSnackBar("App will now show notifications in status bar.",
                                SnackBarConfig.NO_ACTION, SnackBarConfig.SHORT, "", "", itemView);
            }
        });
    }

    /**
     * Same pattern as handleCanShowNoti, applied to canSaveInfo: heart1 means saving is on and
     * heart means off. A tap writes the opposite value to appDao before updating the icon, the
     * item and the snackbar.
     */
    private void handleCanSaveNoti(PkgReadInfo pkgReadInfo) {
        if (pkgReadInfo.canSaveInfo == AppDao.TRUE) {
            mImgIcCanSaveNoti.setImageResource(R.drawable.heart1);
        } else {
            mImgIcCanSaveNoti.setImageResource(R.drawable.heart);
        }
        mImgIcCanSaveNoti.setOnClickListener(view -> {
            if (pkgReadInfo.canSaveInfo == AppDao.TRUE) {
                updateCanSaveNoti(pkgReadInfo.packagename, AppDao.FALSE);
                mImgIcCanSaveNoti.setImageResource(R.drawable.heart);
                pkgReadInfo.canSaveInfo = AppDao.FALSE;
                ((BaseActivity) itemView.getContext()).showSnackBar("Notification will not be save for this app.", SnackBarConfig.NO_ACTION, SnackBarConfig.SHORT, "", "", itemView);
            } else {
                updateCanSaveNoti(pkgReadInfo.packagename, AppDao.TRUE);
                mImgIcCanSaveNoti.setImageResource(R.drawable.heart1);
                pkgReadInfo.canSaveInfo = AppDao.TRUE;
                ((BaseActivity) itemView.getContext()).showSnackBar("Notification will be save for this app.", SnackBarConfig.NO_ACTION, SnackBarConfig.SHORT, "", "", itemView);
            }
        });
    }

    /**
     * Passes the package name and an AppDao.TRUE or AppDao.FALSE value straight to appDao; the
     * caller keeps the icon and the item in step.
     */
    private void updateCanShowNoti(String packagename, int isShowNoti) {
        appDatabase.appDao().updateCanShowNoti(packagename, isShowNoti);
    }

    /**
     * Same as updateCanShowNoti, for the save flag.
     */
    private void updateCanSaveNoti(String packagename, int canSaveNoti) {
        appDatabase.appDao().updateCanSaveNoti(packagename, canSaveNoti);
    }

    /**
     * Stores the item's notification list in the Noti singleton's map under the package name and
     * sets mCallingActivity before starting the next screen, which is given only the package name.
     * Any package name containing com.whatsapp opens WAViewPagerActivity; all others open
     * NotiCategoryActivity.
     */
    private void nextActivty(PkgReadInfo pkgReadInfo) {
        Noti.getInstance().getPkgReadInfoMap().put(pkgReadInfo.packagename, pkgReadInfo.getNotificationsList());
        Noti.getInstance().mCallingActivity = "tag_group_save_noti";
        if (pkgReadInfo.packagename.contains("com.whatsapp")) {
            WAViewPagerActivity.start(itemView.getContext(), pkgReadInfo.packagename);
        } else {
            NotiCategoryActivity.start(itemView.getContext(), pkgReadInfo.packagename);
        }
    }

    /**
     * Creates a new interstitial only when none exists or the current one is not loaded; in the
     * constructor mInterstitialAdMob is still null, so one is always created there. The ad unit id
     * is read from preferences through Common.getPrefString, using a key from SecureEnvironment.
     */
    private void initAdmobFullAd(Context context) {
        if (mInterstitialAdMob == null || !mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob = new com.google.android.gms.ads.InterstitialAd(context);
            mInterstitialAdMob.setAdUnitId(Common.getPrefString(context, SecureEnvironment.getString("admob_inter")));
            mInterstitialAdMob.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Requests a new ad after each close, so one can be ready for the next
                    // qualifying tap.
                    loadAdmobAd();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                }
            });
        }
    }

    private void loadAdmobAd() {
        // A load is requested only when isLoaded() reports false. showAdmobInterstitial below acts only
        // when it reports true.
        if (mInterstitialAdMob != null && !mInterstitialAdMob.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAdMob.loadAd(adRequest);
        }
    }

    private void showAdmobInterstitial() {
        // Common.isApproved gates every interstitial from this holder; when it is false the tap
        // still navigates, but no ad shows and the toggle still flips.
        if (!Common.isApproved) return;
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}
