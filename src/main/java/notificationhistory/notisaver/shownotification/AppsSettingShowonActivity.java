/*
 * Lets the user choose which launchable apps may show notifications. A background task merges the
 * installed apps with the stored app rows, inserts unseen apps with show and access flags at 1,
 * and fills the list. A master switch sets the show flag of every app at once and then reloads the
 * list. The switch is also kept in step by a LiveData of app rows and by show-notification events
 * from the RX event bus; before each such code change isSwitchSetFromCode is set, so the switch
 * listener writes nothing. A progress dialog covers each load and is dismissed when the load
 * finishes or in onDestroy.
 */
package notificationhistory.notisaver.shownotification;

import android.app.ProgressDialog;
import android.arch.lifecycle.LiveData;
import android.content.Context;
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
import java.util.Iterator;
import java.util.List;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.adapters.BaseAdapter;
import notificationhistory.notisaver.adapters.holder.AppSettingShowHolder;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.AppInfo;
import notificationhistory.notisaver.events.EventforAppsShowNoti;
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

public class AppsSettingShowonActivity  extends AppCompatActivity
{
    /**
     * Event bus subscription, made in onCreate and disposed in onDestroy.
     */
    Disposable disposable;
    RecyclerView recyclerView;
    private static final String TAG = "AppsSettingShowonActivity";
    private BaseAdapter<AppModel, AppSettingShowHolder> adapter;
    /**
     * Set just before code changes the master switch; the listener clears it and returns, so
     * exactly one change is skipped. It must only be set when the state really flips, because
     * setChecked with the current state fires no listener.
     */
    private boolean isSwitchSetFromCode = false;
    private AppDatabase appDatabase;
    private boolean mIsAllAppsPressed = true;
    Switch sw_all_shownoti;
    /**
     * Latest loader, kept so its dialog can be dismissed before a new load starts or in onDestroy.
     */
    AppListLoader mAppListLoader;



    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_setting_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Size code 1 falls to the standard banner size in showBanner.
        showBanner(this,findViewById(R.id.adMobView),1);
        this.appDatabase = AppDatabase.getAppDatabase(this);
        this.recyclerView = findViewById(R.id.rc_notishow);
        sw_all_shownoti = findViewById(R.id.sw_showall_noti);
        // The list is not laid out in reverse.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Rows are bound through AppSettingShowHolder with the li_app_setting layout; the data
        // arrives later from the loader.
        this.adapter = new BaseAdapter(R.layout.li_app_setting, AppSettingShowHolder.class);
        this.recyclerView.setAdapter(this.adapter);

        // First load; the list stays empty until the loader finishes.
        showInstalledAppsData();

        // Subscribed in onCreate and disposed in onDestroy, so events keep coming after a pause and
        // resume.
        disposable = RXEventBusUtils.getInstance().getSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onReceiveEvent);

        // total app count is taken again on every change, as the background load may add apps
        showingApps(this.appDatabase).observe(this, appInfos -> onShownotiChanged(totalAppCount(this.appDatabase), appInfos));

        sw_all_shownoti.setOnCheckedChangeListener(this::onShowAllChanged);



    }


    final public  void onShownotiChanged(int appCount,List<AppInfo> appInfos)
    {

        // Ticks the master switch when every app is allowed; it is never unticked here, only via
        // the event path. The change is flagged as made from code, so no app is rewritten.
        if(appCount==this.appDatabase.appDao().canShowNotiCount() && !sw_all_shownoti.isChecked())
        {

            this.isSwitchSetFromCode = true;
            sw_all_shownoti.setChecked(true);

        }
    }

    /**
     * A change made by code consumes the skip flag once and writes nothing; a change made by the
     * user sets all apps to the new state and reloads the list behind a new progress dialog.
     */
    public void onShowAllChanged(CompoundButton buttonView, boolean isChecked)
    {

        if (this.isSwitchSetFromCode) {
            this.isSwitchSetFromCode = false;
            return;

        }
        else
        {

            // The bulk update is called before the reload starts, so the loader reads the new
            // flags.
            updateFromSwitch(appDatabase, isChecked);
            showInstalledAppsData();
        }




    }


    public void onPause() {

        super.onPause();
    }

    private void onReceiveEvent(Object event) {
        if (!(event instanceof EventforAppsShowNoti)) {
            return;
        }

        // State 1 means an app was enabled: the master switch is ticked only when all apps are now
        // enabled and it is not ticked yet, so the skip flag is not left set.
        if (((EventforAppsShowNoti) event).getStateshow() == 1) {
            if (!this.sw_all_shownoti.isChecked() && totalAppCount(this.appDatabase) == this.appDatabase.appDao().canShowNotiCount()) {
                this.isSwitchSetFromCode = true;
                this.sw_all_shownoti.setChecked(true);
                return;
            }
            return;
        }
        else {
            // Any other state unticks the switch, but only while it is ticked, so the skip flag is
            // set only for a real change.
            if (this.sw_all_shownoti.isChecked()) {
                this.isSwitchSetFromCode = true;
                this.sw_all_shownoti.setChecked(false);
            }
        }
    }

    private void showInstalledAppsData() {
      // Each call starts a new loader after dismissing the dialog of the one before, as onDestroy
      // dismisses the dialog of the latest one only.
      if (mAppListLoader != null) mAppListLoader.progressDialog.dismiss();
      mAppListLoader = new AppListLoader(this);
        // The activity is passed as the Context that the background step uses.
        mAppListLoader.execute(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // Options menu item selected event listener
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the app list off the main thread behind a non-cancelable progress dialog, then hands
     * it to the adapter on the main thread.
     */
    class AppListLoader extends AsyncTask<Context, Void, ArrayList<AppModel>> {
        public ProgressDialog progressDialog;

        public AppListLoader(Context context)
        {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading installed apps....");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected ArrayList<AppModel> doInBackground(Context... appContext)
        {
            // With no Context there is nothing to query, so an empty list is returned.
            if (appContext.length == 0)
                return new ArrayList<>();

            return populateDataForAdapter(appContext[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<AppModel> result) {
            showResult(result);
        }

        protected void showResult(ArrayList<AppModel> result) {
            super.onPostExecute(result);
            // If the activity was destroyed in the meantime, the result is dropped; onDestroy has
            // already dismissed the latest dialog.
            if (isDestroyed())
                return;

            if (progressDialog != null)
                progressDialog.dismiss();

            adapter.setData(result);
            // The adapter is attached again after the new data has been set.
            recyclerView.setAdapter(adapter);
        }
    }

    @NonNull
    private static ArrayList<AppModel> populateDataForAdapter(Context context) {
        AppInfo item;
        AppDatabase appDatabase = AppDatabase.getAppDatabase(context);

        ArrayList<AppModel> installedApps = getInstalledApps(context);
        List<AppInfo> storedApps = appDatabase.appDao().getAll();
        List<AppInfo> newApps = new ArrayList();
        Iterator<AppModel> it = installedApps.iterator();
        while (it.hasNext()) {
            AppModel data = it.next();
            if (storedApps.contains(data)) {
                item = storedApps.get(storedApps.indexOf(data));
                item.setAppName(data.getPackageInfo().loadLabel(context.getPackageManager()).toString());
                if (item.getAppIcon() == null) {
                    item.setAppIcon(ImageUtils.getByteFromBitmap(new UtilMethods(context).getAppIconByPkgName(data.getPackageInfo().packageName)));
                }
                data.setSavedValues(item);
            } else {
                item = new AppInfo();
                item.setPackageName(data.getPackageInfo().packageName);
                item.setIsShowNotif(1);
                item.setIsAccessNotif(1);
                item.setAppName(data.getPackageInfo().loadLabel(context.getPackageManager()).toString());
                item.setAppIcon(ImageUtils.getByteFromBitmap(new UtilMethods(context).getAppIconByPkgName(data.getPackageInfo().packageName)));
                newApps.add(item);
            }
            data.setSavedValues(item);
        }
        if (newApps.size() > 0) {
            appDatabase.appDao().insertAllApps(newApps);
        }
        return installedApps;

    }

    /**
     * Keeps only packages that have a launch intent; an exception for one package is printed and
     * that package is skipped.
     */
    public static ArrayList<AppModel> getInstalledApps(Context context) {
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            ArrayList<AppModel> res = new ArrayList();
            for (ApplicationInfo pack : apps) {
                try {
                    if (context.getPackageManager().getLaunchIntentForPackage(pack.packageName) != null) {
                        res.add(new AppModel(pack));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return res;
    }
    /**
     * True when the FLAG_SYSTEM bit is set in the app's flags.
     */
    public static boolean isSystemPackage(ApplicationInfo pkgInfo) {
        return (pkgInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? true : false;
    }
    /**
     * true sets every app to show and false sets every app to not show, each through one bulk DAO
     * call on the calling thread.
     */
    public void updateFromSwitch(AppDatabase appDatabase, boolean showNotiflag) {


        if (showNotiflag) {

            appDatabase.appDao().updateAllappsShowNoti();

        } else {
            appDatabase.appDao().updateAllAppsDontShowNoti();
        }

    }
    /**
     * LiveData from the DAO; onCreate observes it, so each change re-checks the master switch.
     */
    public LiveData<List<AppInfo>> showingApps(AppDatabase appDatabase)
    {

        return appDatabase.appDao().showNotificatio_flag();
    }

    private int totalAppCount(AppDatabase appDatabase)
    {


        return appDatabase.appDao().countTotalApp();

    }

    @Override
    public void onDestroy() {
        // Dismisses the latest loader's dialog so it does not outlive the activity's window, then
        // ends the bus subscription.
        if( mAppListLoader !=null&& mAppListLoader.progressDialog !=null)
        {
            mAppListLoader.progressDialog.dismiss();

        }
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * Same sizing as elsewhere: 2 is a large banner, 3 a medium rectangle and anything else a
     * standard banner. The ad view is placed in the emptied container only after onAdLoaded.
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
