/*
 * Settings screen that shows how many stored apps have showing and saving of notifications
 * enabled, opens the per-app screens and the group editor, and offers an add-group dialog that
 * inserts a group and hands it to the app picker. The lock-screen switch is stored in shared
 * preferences, and the notification service is then asked to rebuild its notification or to start.
 * A confirmed delete removes every row through showNotiUserDao. Interstitial and banner ads are
 * set up in onCreate; the interstitial is reloaded after each close and is shown after some
 * navigations only when Common.isApproved is set and an ad has loaded. init must bind the views
 * before the counts and the switch are set up.
 */
package notificationhistory.notisaver.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.Savenotification.SaveNotiSettingActivity;
import notificationhistory.notisaver.activities.AppPickerActivity;
import notificationhistory.notisaver.activities.LockScreenActivity;
import notificationhistory.notisaver.activities.MainActivity;
import notificationhistory.notisaver.adapters.BaseAdapter;
import notificationhistory.notisaver.adapters.holder.GroupItemHolder;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.GroupInfo;
import notificationhistory.notisaver.database.SharedPref;
import notificationhistory.notisaver.interfaces.DialogCallBack;
import notificationhistory.notisaver.service.NotificationService;
import notificationhistory.notisaver.shownotification.AppsSettingShowonActivity;
import notificationhistory.notisaver.splace.Common;
import notificationhistory.notisaver.utils.DialogUtils;
import notificationhistory.notisaver.utils.UtilMethods;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Each clickable row gets its own anonymous listener in onCreate rather than going through the
 * activity-level click callback.
 */
public class Setting extends AppCompatActivity implements  View.OnClickListener {
    public BaseAdapter<GroupInfo, GroupItemHolder> adapter;
    private Switch mSwitchShowOnLockScreen;
    private AppDatabase appDatabase;
    public static final String TAG="Setting";
    LinearLayout mfab;
    private TextView tv_show_noti_count,tv_save_noti_count;
    public LinearLayout shownoti, savenoti;
    public LinearLayout lledit;
    private Intent intent;
    /**
     * True only while onCreate sets the lock-screen switch from the stored value, so that call
     * does not rebuild the service's notification.
     */
    private boolean mIsFirstTime = true;
    /**
     * Created by initAdmobFullAd; while it is null, loading and showing are both skipped.
     */
    private InterstitialAd mInterstitialAdMob;
    TextView mTvDeleteAllNoti,mTvSubDeleteAllNoti;
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mfab = findViewById(R.id.fab);
        // initAdmobFullAd must run before loadAdmobAd, because loadAdmobAd does nothing while the
        // interstitial is still null.
        initAdmobFullAd(this);
        loadAdmobAd();
        // Size code 1 falls to the standard banner size in showBanner.
        showBanner(this,findViewById(R.id.adMobView),1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        appDatabase = AppDatabase.getAppDatabase(this);
        // init binds the rows, the switch and the count views; it must run before the lines below
        // use them, or those fields would still be null.
        init();

        // Shown as enabled/total: for example, 4 apps with the show switch at 1 out of 12 stored
        // apps reads 4/12.
        tv_show_noti_count.setText(shownotiCount(appDatabase, 1)+"/"+totalAppCount(appDatabase));
        tv_save_noti_count.setText(savenotiCount(appDatabase, 1)+"/"+totalAppCount(appDatabase));
        mTvDeleteAllNoti=findViewById(R.id.deleteSetting);
        mTvSubDeleteAllNoti=findViewById(R.id.subdeleteSetting);

        shownoti.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Setting.this.startActivity(new Intent(Setting.this, AppsSettingShowonActivity.class));
                // The ad is tried after the next screen is started, and only when approved and
                // loaded; otherwise the tap just navigates.
                showAdmobInterstitial();
            }
        });
        this.savenoti.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Setting.this.startActivity(new Intent(Setting.this, SaveNotiSettingActivity.class));
                showAdmobInterstitial();
            }
        });
        // The switch state comes from the stored preference, default false; the listener is set
        // first, so a stored true fires it once here (the first time) and later toggles store it.
        setSwitchChangeListener();
        mSwitchShowOnLockScreen.setChecked(SharedPref.getInstance(this).getSpBoolean("key_show_noti_on_lock_screen", false));
        mIsFirstTime = false;

        mfab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Setting.this.onClickAddGroup();
            }
        });

        this.lledit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Delegates to the static MainActivity instance, so that activity must exist when
                // this row is tapped.
                MainActivity.sInstance.startEditGroupActivity();
                showAdmobInterstitial();
            }
        });

    }
    /**
     * Opens a one-input dialog tagged flag_add_group; both callbacks compare the returned flag, so
     * a callback carrying another flag neither dismisses nor adds, and the positive button passes
     * the entered text on to addGroup.
     */
    public void onClickAddGroup() {
        new DialogUtils(this).showOneInputDialog(getString(R.string.title_add_group_dialog), "", "flag_add_group", getString(R.string.add), getString(R.string.cancel), new DialogCallBack() {
            public void onNegButtonClicked(Dialog dialog, String flag) {
                // only react to the add-group dialog
                Integer matchedCase = null;
                // The hash test is only a quick pre-check; equals then confirms the exact flag, so
                // a different string with the same hash is still rejected.
                if (flag.hashCode() == 722057294) {
                    if (flag.equals("flag_add_group")) {
                        matchedCase = Integer.valueOf(0);
                    }
                }
                if (matchedCase != null) {
                    dialog.dismiss();
                }
            }

            public void onPosButtonClicked(Dialog dialog, String flag, String groupName) {
                Integer matchedCase = null;
                if (flag.hashCode() == 722057294) {
                    if (flag.equals("flag_add_group")) {
                        matchedCase = Integer.valueOf(0);
                    }
                }
                if (matchedCase != null) {
                    dialog.dismiss();
                    // The dialog is dismissed first, then the name is passed exactly as entered,
                    // with no check for an empty value.
                    addGroup(groupName);
                }
            }
        });
    }

    /**
     * Inserts a user-editable group and opens the app picker for it; any exception from the insert
     * or the start is printed and swallowed, so the picker is then not opened and the user gets no
     * message.
     */
    private void addGroup(String name) {
        try {
            GroupInfo group = new GroupInfo();
            group.setGroupName(name);
            group.setIsEditable(1);
            // The row id returned by insert is narrowed to int and becomes the group id the picker
            // works with; the insert runs on the calling thread.
            group.setGroupId((int) appDatabase.groupDao().insert(group));
            // isNew and the empty junction list are set after the insert and travel with this
            // object to the picker.
            group.setIsNew(1);
            group.setGroupAppJunctionsList(new ArrayList());
            startAppPickerActivity(group);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAppPickerActivity(GroupInfo groupInfo) {
        // Request code 111; onActivityResult in this class takes no action for it.
        AppPickerActivity.start(this, 111, groupInfo);
    }

    /**
     * Builds a confirm dialog from the dialog_design layout; only the confirm button deletes and
     * then dismisses, while cancel just dismisses.
     */
    public void Delete_All_Notification(View v){
        final AlertDialog dialog = new AlertDialog.Builder(this).create();

        View dialogView = LayoutInflater.from(Setting.this).inflate(R.layout.dialog_design,null);
        dialog.setView(dialogView);


        TextView title = dialogView.findViewById(R.id.dialog_title);
        title.setText("Delete saved notification?");


        TextView heading = dialogView.findViewById(R.id.dialog_heading);
        heading.setText("All saved notifications will be deleted");

        Button confirm = dialogView.findViewById(R.id.dialog_confirm_btn);
        confirm.setText("Delete");

        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteAllNoti();
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @SuppressLint("WrongConstant")
    private void deleteAllNoti(){
        // Deletes every row through showNotiUserDao on the calling thread, before the toast
        // appears.
        appDatabase.showNotiUserDao().deleteAll();

        Toast.makeText(Setting.this,"Deleted!",Toast.LENGTH_SHORT).show();
    }

    private void init() {

        shownoti = findViewById(R.id.show_on_actionbar);
        savenoti = findViewById(R.id.save_notification);
        lledit = findViewById(R.id.lledit);
        mSwitchShowOnLockScreen = findViewById(R.id.switchShowOnLockScreen);
        tv_show_noti_count = findViewById(R.id.tv_showNoti_cont);
        tv_save_noti_count = findViewById(R.id.tv_saveNoti_count);
        setClickListeners();
    }
    private void setClickListeners() {

    }
    @Override
    public void onClick(View v) {
    }
    private void setSwitchChangeListener() {
        mSwitchShowOnLockScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written before the service branch, for every change, including
                // the one made from onCreate.
                SharedPref.getInstance(Setting.this).setSpBoolean("key_show_noti_on_lock_screen", isChecked);
                // Rebuilds the running service's notification on each change by the user;
                // when the service is stopped, it asks UtilMethods to start it.
                if (NotificationService.IS_SERVICE_RUNNING && !mIsFirstTime) {
                    NotificationService.sInstance.buildNoti();
                } else {
                    new UtilMethods(Setting.this).startServiceIfRequired();
                }
            }
        });
    }
    /**
     * Counts apps whose show-notification switch equals switchValue; this class always passes 1.
     */
    public int shownotiCount(AppDatabase appDatabase, int switchValue) {

        return appDatabase.appDao().countShowNotiSwitch(switchValue);
    }
    public int totalAppCount(AppDatabase appDatabase) {

        return appDatabase.appDao().countTotalApp();
    }

    /**
     * Counts apps whose save-notification switch equals switchValue; this class always passes 1.
     */
    public int savenotiCount(AppDatabase appDatabase, int switchValue) {
        return appDatabase.appDao().countSaveNotiSwitch(switchValue);
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored before the request code is even checked.
        if (data == null) {
            return;
        }
        // Returns early on a pin-verified result from the lock screen and does nothing else for
        // any result.
        if (requestCode == LockScreenActivity.REQUEST_CODE_LOCK && data.hasExtra(LockScreenActivity.IS_PIN_VERIFIED)) {
            return;
        }
    }
    @Override
    public void onResume() {
        // Recomputed on each resume, so switch changes made in the screens opened from here appear
        // on return.
        tv_show_noti_count.setText(shownotiCount(appDatabase, 1) + "/" + totalAppCount(appDatabase));
        tv_save_noti_count.setText(savenotiCount(appDatabase, 1) + "/" + totalAppCount(appDatabase));
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the homeAsUp item this finishes with RESULT_OK, and the item is still passed on to
        // the superclass.
        if (item.getItemId() == R.id.homeAsUp) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation sets 112, but onBackPressed then overwrites it with RESULT_OK before
        // finishing, so the caller sees RESULT_OK.
        setResult(112);
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Every exit through back or up returns RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Creates the interstitial unless one is already loaded; the ad unit id is read from
     * preferences under a key obtained from SecureEnvironment.
     */
    private void initAdmobFullAd(Context context) {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded())
            return;
        mInterstitialAdMob = new InterstitialAd(context);
        mInterstitialAdMob.setAdUnitId(Common.getPrefString(context, SecureEnvironment.getString("admob_inter")));

        mInterstitialAdMob.
                setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        // Requests a new ad after each close, so a later showAdmobInterstitial has
                        // one ready.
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
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }
                });
    }

    private void loadAdmobAd() {
        // Does nothing when the interstitial is missing or already loaded, so repeated calls never
        // issue a second request.
        if (mInterstitialAdMob != null && !mInterstitialAdMob.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAdMob.loadAd(adRequest);
        }

    }

    private void showAdmobInterstitial() {

        // Nothing is shown unless Common.isApproved is set; an ad that is still loading is skipped
        // silently, not queued.
        if (!Common.isApproved)
            return;

        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    /**
     * adSize 2 gives a large banner, 3 a medium rectangle and any other value a standard banner.
     * The container is emptied right after the request, and the ad view is added only when
     * onAdLoaded fires, so the space stays empty until an ad arrives.
     */
    private void showBanner(final Context context, final FrameLayout adContainer, int adSize) {
        final AdView adView = new AdView(context);
        if (adSize == 2) {
            adView.setAdSize(AdSize.LARGE_BANNER);
        } else if (adSize == 3) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else {
            adView.setAdSize(AdSize.BANNER);
        }

        adView.setAdUnitId(Common.getPrefString(context, SecureEnvironment.getString("admob_banner")));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adContainer != null)
                    adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        if (adContainer != null)
            adContainer.removeAllViews();
    }
}
