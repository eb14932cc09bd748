/*
 * Home screen holding a navigation drawer and a tab pager. The first two tabs are always the fixed
 * "new" and "all" groups, followed by one tab per user-editable group. On the first launch it
 * saves every launchable app and creates the two fixed groups containing all of them. onResume
 * rebuilds the tabs whenever the list of user groups has changed. Menu actions, the back key and
 * dialog buttons are turned into local broadcasts or new activities.
 */
package notificationhistory.notisaver.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.adapters.BaseAdapter;
import notificationhistory.notisaver.adapters.holder.NavDrawerViewHolder;
import notificationhistory.notisaver.app.Actions;
import notificationhistory.notisaver.app.Constants;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.AppInfo;
import notificationhistory.notisaver.database.GroupAppJunction;
import notificationhistory.notisaver.database.GroupInfo;
import notificationhistory.notisaver.database.SharedPref;
import notificationhistory.notisaver.fragments.AppNotiSaveFragment;
import notificationhistory.notisaver.fragments.GroupNotiFragment;
import notificationhistory.notisaver.fragments.NewNotishowFragment;
import notificationhistory.notisaver.interfaces.DialogCallBack;
import notificationhistory.notisaver.model.NavDrawer;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.splace.Common;
import notificationhistory.notisaver.utils.DialogUtils;
import notificationhistory.notisaver.utils.ImageUtils;
import notificationhistory.notisaver.utils.UtilMethods;

/**
 * Home screen: the drawer and one tab each for new notifications, all saved ones and every
 * user-made group.
 */
public class MainActivity extends BaseActivity implements DialogCallBack {

    /**
     * Static reference to the current instance, set again in onResume so it points to the screen
     * most recently brought to the front.
     */
    public static MainActivity sInstance;
    public DrawerLayout drawer;
    public BaseAdapter<NavDrawer, NavDrawerViewHolder> mAdapter;

    private ViewPager mViewPager;
    private final List<String> mTabTitles = new ArrayList<>();
    private final List<GroupInfo> mUserGroups = new ArrayList<>();
    /**
     * One-shot flag: set by setAnim and cleared by onNavItemSelected after the next navigation
     * uses the fade transition.
     */
    private boolean mAnim = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Clearing the task makes this screen the only one on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sInstance = this;

        // The flag defaults to true, so a missing preference counts as a first launch. It is
        // switched off only after the apps and groups are saved.
        if (SharedPref.getInstance(this).getSpBoolean(Constants.IS_FIRST_LAUNCH, true)) {
            saveInstalledAppsAndGroups();
            SharedPref.getInstance(this).setSpBoolean(Constants.IS_FIRST_LAUNCH, false);
        }

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();

        RecyclerView navList = findViewById(R.id.recyclerNavDrawerMain);
        navList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseAdapter<>(R.layout.item_nav_drawer, NavDrawerViewHolder.class);
        mAdapter.setData(NavDrawer.getList(this));
        navList.setAdapter(mAdapter);

        mViewPager = findViewById(R.id.viewPagerMain);
        ((TabLayout) findViewById(R.id.tabLayoutMain)).setupWithViewPager(mViewPager);
        mViewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));

        // The notification service is started only when this package holds notification-listener
        // access. Otherwise the user is asked to grant it.
        if (NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
            new UtilMethods(this).startServiceIfRequired();
        } else {
            new DialogUtils(this).showInfoDialog(getString(R.string.allow_noti_access_title),
                    getString(R.string.allow_noti_access_msg), Constants.FLAG_ALLOW_NOTI_ACCESS,
                    getString(R.string.ok), getString(R.string.cancel), this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sInstance = this;
        // Loading the tabs here instead of in onCreate also picks up groups added or renamed in
        // EditGroupActivity.
        loadTabs();
    }

    /**
     * First run: every launchable app is saved and shown, and joins the two fixed groups.
     */
    private void saveInstalledAppsAndGroups() {
        AppDatabase appDatabase = AppDatabase.getAppDatabase(this);
        UtilMethods utilMethods = new UtilMethods(this);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : getPackageManager().queryIntentActivities(launcher, PackageManager.GET_META_DATA)) {
            String pkg = info.activityInfo.packageName;
            // This app's own package is skipped, so it never becomes a saved app or a group
            // member.
            if (pkg.equals(getPackageName())) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.setPackageName(pkg);
            app.setAppName(utilMethods.getAppName(pkg));
            app.setAppIcon(ImageUtils.getByteFromBitmap(utilMethods.getAppIconByPkgName(pkg)));
            // New apps start with both notification flags set to 1.
            app.setIsShowNotif(1);
            app.setIsAccessNotif(1);
            apps.add(app);
        }
        appDatabase.appDao().insertAllApps(apps);

        for (String name : new String[]{Constants.GROUP_NAME_NEW, Constants.GROUP_NAME_ALL}) {
            GroupInfo group = new GroupInfo();
            group.setGroupName(name);
            // Fixed groups are stored as not editable (0). loadTabs keeps only groups whose value
            // is 1, so these two never get a user tab.
            group.setIsEditable(0);
            // The new row id from the insert is narrowed to int and reused as the group id for its
            // junction rows.
            int groupId = (int) appDatabase.groupDao().insert(group);
            // Every saved app is added to both fixed groups. With 30 launchable apps, that makes
            // 60 junction rows.
            for (AppInfo app : apps) {
                GroupAppJunction junction = new GroupAppJunction();
                junction.setGroupId(groupId);
                junction.setPackageName(app.getPackageName());
                appDatabase.groupAppDao().insert(junction);
            }
        }
    }

    /**
     * Rebuilds the tabs when the user-made groups changed since the last build.
     */
    private void loadTabs() {
        List<GroupInfo> userGroups = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add(Constants.GROUP_NAME_NEW);
        titles.add(Constants.GROUP_NAME_ALL);
        // Titles start with the two fixed names, then add each editable group in database order.
        // For example, groups New(0), All(0), Work(1) give [New, All, Work].
        for (GroupInfo group : AppDatabase.getAppDatabase(this).groupDao().getAll()) {
            if (group.getIsEditable() == 1) {
                userGroups.add(group);
                titles.add(group.getGroupName());
            }
        }
        // Rebuilding when nothing changed would recreate every tab fragment, so an identical title
        // list returns early. A rename also counts as a change.
        if (titles.equals(mTabTitles)) {
            return;
        }
        mTabTitles.clear();
        mTabTitles.addAll(titles);
        mUserGroups.clear();
        mUserGroups.addAll(userGroups);
        // Combined with getItemPosition returning POSITION_NONE, this makes the pager discard and
        // rebuild all of its fragments.
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return createSelectionMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawer.openDrawer(android.view.Gravity.START);
            return true;
        }
        if (item.getItemId() == R.id.menuItemDelete) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.delete_title)
                    .setMessage(R.string.delete_msg)
                    .setPositiveButton(R.string.ok, (dialog, which) -> deleteSelected())
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void deleteSelected() {
        Bundle bundle = new Bundle();
        // The title of the visible tab is sent as the group name, so receivers can tell which
        // tab's selection to delete.
        bundle.putString(Constants.GROUP_NAME, mTabTitles.get(mViewPager.getCurrentItem()));
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent(Actions.DELETE_MAIN_ACTIVITY).putExtra(Constants.BUNDLE, bundle));
    }

    @Override
    public void onBackPressed() {
        Noti noti = Noti.getInstance();
        String action = null;
        // The first active multi-select mode wins, in the order new, saved, then group. The
        // broadcast tells that list to leave selection mode instead of exiting.
        if (noti.multiSelectModeOnNewNoti) {
            action = Actions.ACTION_NOTIFY_CHANGE_NEW_NOTI;
        } else if (noti.multiSelectModeOnSaveNoti) {
            action = Actions.ACTION_NOTIFY_CHANGE_SAVE_NOTI;
        } else if (noti.multiSelectModeGroupNoti) {
            action = Actions.ACTION_NOTIFY_CHANGE_GROUP_NOTI;
        }
        if (action != null) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
        } else {
            // Back with no selection active asks before closing. The exit dialog's button handler
            // finishes the activity.
            new DialogUtils(this).showInfoDialog(getString(R.string.exit_title), getString(R.string.exit_msg),
                    Constants.EXIT_DIALOG, getString(R.string.ok), getString(R.string.cancel), this);
        }
    }

    public void rateUs() {
        new DialogUtils(this).showOneInputDialog(getString(R.string.rate_us_title), "", Constants.FLAG_RATE_US,
                getString(R.string.ok), getString(R.string.cancel), this);
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.nav_share)));
    }

    public void moreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Common.accountLink)));
    }

    public void setAnim(boolean anim, int duration) {
        mAnim = anim;
    }

    /**
     * The fade transition is applied only when setAnim armed it, and the flag is cleared so later
     * navigations use the default animation.
     */
    public void onNavItemSelected(Intent intent, String tag) {
        startActivity(intent);
        if (mAnim) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            mAnim = false;
        }
    }

    public void startEditGroupActivity() {
        startActivity(new Intent(this, EditGroupActivity.class));
    }

    @Override
    public void onPosButtonClicked(Dialog dialog, String text, String tag) {
        dialog.dismiss();
        // Exit and rate-us dialogs share this handler and are told apart by the text argument. Any
        // other value only dismisses the dialog.
        if (Constants.EXIT_DIALOG.equals(text)) {
            finish();
        } else if (Constants.FLAG_RATE_US.equals(text)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        }
    }

    @Override
    public void onNegButtonClicked(Dialog dialog, String tag) {
        dialog.dismiss();
    }

    /**
     * Maps pager positions to fragments, with mTabTitles providing both the tab count and the
     * titles.
     */
    private class TabsAdapter extends FragmentStatePagerAdapter {

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new NewNotishowFragment();
            } else if (position == 1) {
                return new AppNotiSaveFragment();
            }
            // Positions from 2 on are user groups, offset by the two fixed tabs. Position 2 maps
            // to mUserGroups.get(0).
            return GroupNotiFragment.newInstance(mUserGroups.get(position - 2));
        }

        @Override
        public int getCount() {
            return mTabTitles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every existing fragment as gone whenever the data changes, so each tab is
            // recreated with its current group.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles.get(position);
        }
    }
}
