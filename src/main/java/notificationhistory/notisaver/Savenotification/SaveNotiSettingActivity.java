/*
 * Settings screen that lists installed apps with their stored notification-saving flags, plus one
 * switch that turns saving on or off for every app at once. onCreate starts a background load that
 * merges launchable installed apps with stored AppInfo rows, inserts rows for new apps and fills
 * the list adapter. It also watches a LiveData query and an event bus to keep the switch in step
 * with the stored flags. Those observers and the switch listener share isSwitchSetFromCode:
 * observers set it before changing the switch, and the listener clears it instead of writing to
 * every app. A banner ad is requested into the adMobView container.
 */
package notificationhistory.notisaver.Savenotification;

import android.app.ProgressDialog;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.google.android.gms.ads.AdView;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;
import java.util.List;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.adapters.BaseAdapter;
import notificationhistory.notisaver.adapters.holder.AppSettingSaveHolder;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.AppInfo;
import notificationhistory.notisaver.events.DataPassEvent;
import notificationhistory.notisaver.model.AppModel;
import notificationhistory.notisaver.splace.Common;
import notificationhistory.notisaver.utils.ImageUtils;
import notificationhistory.notisaver.utils.RXEventBusUtils;
import notificationhistory.notisaver.utils.UtilMethods;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import io.reactivex.disposables.Disposable;

public class SaveNotiSettingActivity extends AppCompatActivity {
    private static final String TAG = "SaveNotiSettingActivity";
    RecyclerView recyclerView;
    Switch sw_tosave_all;
    Disposable disposable;
    private BaseAdapter<AppModel, AppSettingSaveHolder> adapter;
    PopulateDataAsyncTask mPopulateDataAsyncTask;
    private AppDatabase appDatabase;
    /**
     * Set just before setChecked is called from code; the switch listener then consumes and resets
     * it, so one flag value covers exactly one change made from code.
     */
    private boolean isSwitchSetFromCode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save__notification);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Size code 1 falls through to the default branch in showBanner and gives a standard
        // BANNER.
        showBanner(this, findViewById(R.id.adMobView), 1);
        appDatabase = AppDatabase.getAppDatabase(this);
        recyclerView = findViewById(R.id.rc_notisave);
        sw_tosave_all = findViewById(R.id.sw_save_all);
        recyclerView.setLayoutManager(new LinearLayoutManager(SaveNotiSettingActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseAdapter<>(R.layout.li_app_setting, AppSettingSaveHolder.class);

        // The adapter stays empty until the async load finishes. setAdapter below attaches it now,
        // and updateAdapter attaches it again once the data is in.
        showInstalledAppsData();
        recyclerView.setAdapter(adapter);
        // Events are observed on the main thread because onReceiveEvent touches the switch. The
        // subscription is disposed in onDestroy.
        disposable = RXEventBusUtils.getInstance().getSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReceiveEvent);

        // the total app count is read again on every change, as the background load may add apps
        LiveData<List<AppInfo>> saveFlags = savingApps(appDatabase);
        // This only ever turns the switch on. It stays off until the saving count equals the total.
        saveFlags.observe(this, appInfos -> onSavedCountChanged(totalAppCount(appDatabase), appInfos));

        // LiveData delivers to an observer only once the activity is started, so this listener is
        // already in place when onSavedCountChanged first runs.
        sw_tosave_all.setOnCheckedChangeListener((compoundButton, isChecked) -> onSaveAllSwitchChanged(compoundButton, isChecked));
    }

    /**
     * The appInfos list is not used here; only the count query decides the switch state. The
     * change is flagged as made from code, so the listener does not update all apps.
     */
    private void onSavedCountChanged(int count, List<AppInfo> appInfos) {
        // The count passed in is the total number of apps, and the number of saving apps is read
        // right here. For example, with 40 apps stored and 40 flagged to save, the switch turns
        // on, while 39 of 40 leaves it unchanged.
        if (count == appDatabase.appDao().canSaveNotiCount() && !sw_tosave_all.isChecked()) {
            isSwitchSetFromCode = true;
            sw_tosave_all.setChecked(true);
        }

    }

    /**
     * A change made by the user writes the new value to every stored app. It then reloads the list
     * through a new async task, so each row shows the updated flag.
     */
    private void onSaveAllSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // isSwitchSetFromCode marks a change made from code, which must not update all apps
        if (isChecked) {
            if (!isSwitchSetFromCode) {
                updateFromSwitchtoSave(appDatabase, 1);
                showInstalledAppsData();
            } else {
                isSwitchSetFromCode = false;
            }
        } else {
            if (!isSwitchSetFromCode) {
                updateFromSwitchtoSave(appDatabase, 0);
                showInstalledAppsData();
            } else {
                isSwitchSetFromCode = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void onReceiveEvent(Object event) {
        if (event instanceof DataPassEvent) {
            // State 1 checks the switch once every app saves notifications; any other state
            // unchecks it. The flag is set before setChecked so the listener skips the bulk
            // update, and only when the switch changes, so it is never left set.
            if (((DataPassEvent) event).getState() == 1) {
                // The counts are compared only while the switch is off, so both queries are
                // skipped when it is already on.
                if (!sw_tosave_all.isChecked() && totalAppCount(appDatabase) == appDatabase.appDao().canSaveNotiCount()) {
                    isSwitchSetFromCode = true;
                    sw_tosave_all.setChecked(true);
                }
            } else {
                if (sw_tosave_all.isChecked()) {
                    isSwitchSetFromCode = true;
                    sw_tosave_all.setChecked(false);
                }
            }
        }
    }

    /**
     * A new task is created each time because an AsyncTask can run only once. The newest task
     * replaces the reference that onDestroy uses to dismiss its dialog.
     */
    private void showInstalledAppsData() {
        mPopulateDataAsyncTask = new PopulateDataAsyncTask(this);
        mPopulateDataAsyncTask.execute(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Being an inner class, the task holds the activity and reaches adapter and recyclerView
     * directly. The activity itself is passed as the Context argument of execute.
     */
    class PopulateDataAsyncTask extends AsyncTask<Context, Void, ArrayList<AppModel>> {
        public ProgressDialog progressDialog;

        public PopulateDataAsyncTask(Context context) {
            progressDialog = new ProgressDialog(context);
            // Not cancelable, so the user cannot dismiss it while apps load; it closes in
            // updateAdapter or in onDestroy.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading installed apps....");

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog != null) progressDialog.show();
        }


        @Override
        protected ArrayList<AppModel> doInBackground(Context... contexts) {
            return loadApps(contexts);
        }


        @Override
        protected void onPostExecute(ArrayList<AppModel> appModels) {
            updateAdapter(appModels);
        }

        protected void updateAdapter(ArrayList<AppModel> data) {
            super.onPostExecute(data);
            // If the activity was destroyed during the load, nothing is touched; onDestroy has
            // already dismissed the dialog by then.
            if (isDestroyed()) return;
            if (progressDialog != null) progressDialog.dismiss();
            adapter.setData(data);
            recyclerView.setAdapter(adapter);
        }

        protected ArrayList<AppModel> loadApps(Context... contexts) {
            // With no context given, an empty list is returned instead of failing on contexts[0].
            if (contexts.length == 0) return new ArrayList<>();
            return populateDataForAdapter(contexts[0]);
        }
    }

    @NonNull
    private static ArrayList<AppModel> populateDataForAdapter(Context context) {
        AppDatabase appDatabase = AppDatabase.getAppDatabase(context);

        ArrayList<AppModel> installedApps = getInstalledApps(context);
        List<AppInfo> storedApps = appDatabase.appDao().getAll();
        List<AppInfo> newApps = new ArrayList<>();
        for (AppModel appModel : installedApps) {

            AppInfo appInfo;

            if (storedApps.contains(appModel)) {
                appInfo = storedApps.get(storedApps.indexOf(appModel));
                appInfo.setAppName(appModel.getPackageInfo().loadLabel(context.getPackageManager()).toString());
                if(appInfo.getAppIcon() == null)
                {
                    appInfo.setAppIcon(ImageUtils.getByteFromBitmap(new UtilMethods(context).getAppIconByPkgName(appModel.getPackageInfo().packageName)));
                }
                appModel.setSavedValues(appInfo);
            } else {
                appInfo = new AppInfo();
                appInfo.setPackageName(appModel.getPackageInfo().packageName);
                appInfo.setIsShowNotif(1);
                appInfo.setIsAccessNotif(1);
                appInfo.setAppName(appModel.getPackageInfo().loadLabel(context.getPackageManager()).toString());
                appInfo.setAppIcon(ImageUtils.getByteFromBitmap(new UtilMethods(context).getAppIconByPkgName(appModel.getPackageInfo().packageName)));

                // New rows are collected and inserted in one batch after the loop, so the stored
                // list being searched does not change during it.
                newApps.add(appInfo);
            }
            // Both branches end here, so every installed app carries an AppInfo, either the stored
            // one or the newly built one.
            appModel.setSavedValues(appInfo);

        }
        if (newApps.size() > 0) {
            appDatabase.appDao().insertAllApps(newApps);
        }
        return installedApps;
    }

    /**
     * Keeps only packages that have a launch intent. For example, if 200 packages are installed
     * and 60 have a launcher entry, 60 AppModels are returned. A failure on one package is printed
     * and skipped, so the rest still load.
     */
    public static ArrayList<AppModel> getInstalledApps(Context context) {
        List<ApplicationInfo> packs = context.getPackageManager()
                .getInstalledApplications(PackageManager.GET_META_DATA);
        ArrayList<AppModel> apps = new ArrayList<>();
        for (ApplicationInfo ainfo : packs) {
            try {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(ainfo.packageName);
                if (launchIntent != null) {
                    apps.add(new AppModel(ainfo));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return apps;
    }

    public void updateFromSwitchtoSave(AppDatabase appDatabase, int save_all_value) { // 1 = save notifications of all apps, 0 = of none
        appDatabase.appDao().updateAlltoSave(save_all_value);

    }

    public LiveData<List<AppInfo>> savingApps(final AppDatabase appDatabase) {
        return appDatabase.appDao().saveNotificatio_flag();
    }

    private int totalAppCount(AppDatabase appDatabase) {
        return appDatabase.appDao().countTotalApp();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity when it is destroyed
        // mid-load.
        if (mPopulateDataAsyncTask != null && mPopulateDataAsyncTask.progressDialog != null)
            mPopulateDataAsyncTask.progressDialog.dismiss();
        // Ends the event bus subscription so that no further events reach this destroyed activity.
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * bannerAdSize 2 gives LARGE_BANNER, 3 gives MEDIUM_RECTANGLE and any other value gives
     * BANNER. The ad unit id is a stored preference, looked up under a key read from
     * SecureEnvironment.
     */
    private void showBanner(final Context context, final FrameLayout adContainer, int bannerAdSize) {
        final AdView adView = new AdView(context);
        if (bannerAdSize == 2) {
            adView.setAdSize(AdSize.LARGE_BANNER);
        } else if (bannerAdSize == 3) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else {
            adView.setAdSize(AdSize.BANNER);
        }
        adView.setAdUnitId(Common.getPrefString(context, SecureEnvironment.getString("admob_banner")));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad view is added only once an ad has loaded, replacing whatever the
                // container held.
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Clears the container right after the request starts, so it stays empty until onAdLoaded
        // fills it.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }

    }
}
