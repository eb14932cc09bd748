/*
 * Robolectric tests drive the settings screen, the per-app save and show switch screens and the
 * group editor through clicks, then read the outcome back from the Room database and the views.
 * Setup installs two launchable packages, Chat and Mail, before the home screen first runs, so
 * both are stored as app rows that every test can rely on. The private helpers find a list row by
 * its label, read group membership and app flags through the DAOs, and take the next started
 * activity from the shadow application. The all-apps switch check is shared by the save and show
 * screens, each passing the getter for its own per-app flag.
 */
package notificationhistory.notisaver;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.ToIntFunction;

import notificationhistory.notisaver.Savenotification.SaveNotiSettingActivity;
import notificationhistory.notisaver.activities.AppPickerActivity;
import notificationhistory.notisaver.activities.EditGroupActivity;
import notificationhistory.notisaver.activities.MainActivity;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.AppInfo;
import notificationhistory.notisaver.database.GroupAppJunction;
import notificationhistory.notisaver.database.GroupInfo;
import notificationhistory.notisaver.database.SharedPref;
import notificationhistory.notisaver.service.NotificationService;
import notificationhistory.notisaver.setting.Setting;
import notificationhistory.notisaver.shownotification.AppsSettingShowonActivity;

import static notificationhistory.notisaver.CaptureTest.post;
import static notificationhistory.notisaver.CaptureTest.sbn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 to J13: Settings, the per-app save and show switches, and groups. */
public class SettingsTest extends AppTestBase {

    /**
     * Set only after the home screen has run, so the stored app rows already exist when a test
     * starts.
     */
    private AppDatabase db;
    /**
     * Kept so a test can pause and resume the home screen and make it reload its tabs.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void installAppsAndStartHome() throws Exception {
        // Both installs must come before MainActivity is built, or the home screen's first run
        // would not store these apps.
        install("com.chat", "Chat");
        install("com.mail", "Mail");
        // The first run of the home screen stores the installed launchable apps.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        db = AppDatabase.getAppDatabase(app);
    }

    /**
     * Registers the package with a plain label, plus a launcher activity named after it, such as
     * com.chat.Main, so a query for launchable apps returns it.
     */
    private void install(String pkg, String label) throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without the MAIN and LAUNCHER filter the activity would not count as launchable and the
        // app would not be listed.
        pm.addIntentFilterForActivity(launcher, filter);
    }

    private AppInfo appInfo(String pkg) {
        // Takes the first stored row and throws IndexOutOfBoundsException when the package has no
        // row.
        return db.appDao().queryApp(pkg).get(0);
    }

    /**
     * Returns the group's package names in DAO order, or an empty list once the junction rows are
     * gone.
     */
    private List<String> groupApps(int groupId) {
        List<String> pkgs = new ArrayList<>();
        for (GroupAppJunction junction : db.groupAppDao().getAllByGroupId(groupId)) {
            pkgs.add(junction.getPackageName());
        }
        return pkgs;
    }

    private GroupInfo group(String name) {
        // Linear search by exact name; the null result is what the tests use to prove that a group
        // is absent.
        for (GroupInfo group : db.groupDao().getAll()) {
            if (group.getGroupName().equals(name)) {
                return group;
            }
        }
        return null;
    }

    /** The switch on the list row that shows the given label. */
    private static Switch rowSwitch(Activity activity, String label) {
        View text = findText(root(activity), label);
        assertTrue("no row shows " + label, text != null);
        // Assumes the label and the switch are siblings under one row view; the assertion above
        // fails first when no row shows the label.
        return ((View) text.getParent()).findViewById(R.id.sw_change_state);
    }

    private static View dialogRoot() {
        // Only the most recent dialog is reached, so call this after the click that opens it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private <T extends Activity> T open(Class<T> type) {
        // Consumes one started intent, so each call checks the next launch in order; building with
        // that intent passes its extras to the new activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void settingsCountsLockScreenSwitchAndDeleteAll() {
        // With Mail hidden, only Chat of the two stored apps shows notifications, which gives the
        // expected 1/2 while saving stays at 2/2.
        db.appDao().updateCanShowNoti("com.mail", 0);
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // The single stored Chat notification is the data that Cancel must keep and Delete must
        // remove.
        post(service, sbn("com.chat", 1, null, "Ann", "hi", 1000, null, 0));
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        assertEquals("1/2", ((TextView) setting.findViewById(R.id.tv_showNoti_cont)).getText().toString());
        assertEquals("2/2", ((TextView) setting.findViewById(R.id.tv_saveNoti_count)).getText().toString());

        Switch lockScreen = setting.findViewById(R.id.switchShowOnLockScreen);
        assertFalse(lockScreen.isChecked());
        lockScreen.performClick();
        // Read with a default of false, so this passes only if true was actually written.
        assertTrue(SharedPref.getInstance(app).getSpBoolean("key_show_noti_on_lock_screen", false));
        // Switching on makes the service's foreground notification PRIVATE; switching off below
        // makes it SECRET.
        assertEquals(Notification.VISIBILITY_PRIVATE, shadowOf(service).getLastForegroundNotification().visibility);
        lockScreen.performClick();
        // The default of true here proves that false was really stored, not just missing.
        assertFalse(SharedPref.getInstance(app).getSpBoolean("key_show_noti_on_lock_screen", true));
        assertEquals(Notification.VISIBILITY_SECRET, shadowOf(service).getLastForegroundNotification().visibility);

        ((View) setting.findViewById(R.id.deleteSetting).getParent()).performClick();
        // Cancel is tried first on one opening of the dialog, so the later Delete alone accounts
        // for the count falling to 0.
        click(dialogRoot(), "Cancel");
        assertEquals(1, db.showNotiUserDao().NotifInfo("com.chat").size());
        ((View) setting.findViewById(R.id.deleteSetting).getParent()).performClick();
        click(dialogRoot(), "Delete");
        assertEquals(0, db.showNotiUserDao().NotifInfo("com.chat").size());
    }

    @Test
    public void saveSwitchesKeepTheAllAppsSwitchInStep() throws Exception {
        // Runs the shared scenario with the save screen's all-apps switch and the per-app save
        // flag.
        allAppsSwitchKeptInStep(SaveNotiSettingActivity.class, R.id.sw_save_all, AppInfo::getIsAccessNotif);
    }

    @Test
    public void showSwitchesKeepTheAllAppsSwitchInStep() throws Exception {
        // Runs the same scenario with the show screen's all-apps switch and the per-app show flag.
        allAppsSwitchKeptInStep(AppsSettingShowonActivity.class, R.id.sw_showall_noti, AppInfo::getIsShowNotif);
    }

    private void allAppsSwitchKeptInStep(Class<? extends Activity> type, int allId,
                                         ToIntFunction<AppInfo> flag) throws Exception {
        // The first opening lists the installed apps, the app itself among them, and stores the new ones.
        ActivityController<? extends Activity> first = Robolectric.buildActivity(type).setup();
        // The list is loaded once Mail's row is present and the loading dialog has closed.
        waitForRows(first.get());
        // Left and opened again; with Room's news at once the list ticks the all-apps switch before the row's event comes.
        first.pause().stop().restart().start().resume();
        Switch firstAll = first.get().findViewById(allId);
        // Turning one app off must untick the all-apps switch, even on this reopened screen.
        rowSwitch(first.get(), "Chat").performClick();
        idle();
        assertFalse(firstAll.isChecked());
        rowSwitch(first.get(), "Chat").performClick();
        idle();
        // Each click flips the all-apps switch, first to off and then to on, and Mail's stored
        // flag must follow: 0, then 1.
        for (int state : new int[]{0, 1}) {
            firstAll.performClick();
            waitForRows(first.get());
            assertEquals(state, flag.applyAsInt(appInfo("com.mail")));
        }
        // The first screen is destroyed before Room work is deferred, so only the fresh screen
        // runs under device-like ordering.
        first.pause().stop().destroy();
        deferRoomWork();
        Activity screen = Robolectric.buildActivity(type).setup().get();
        waitForRows(screen);
        Switch all = screen.findViewById(allId);
        // Ticked because the loop above ended with every app set to 1.
        assertTrue(all.isChecked());

        rowSwitch(screen, "Chat").performClick();
        idle();
        // Only Chat changes; Mail keeps 1, so the all-apps switch goes off.
        assertEquals(0, flag.applyAsInt(appInfo("com.chat")));
        assertEquals(1, flag.applyAsInt(appInfo("com.mail")));
        assertFalse(all.isChecked());
        // Binding Chat's row to Mail and back, as a recycled row is, changes neither app.
        View chatRow = (View) rowSwitch(screen, "Chat").getParent();
        RecyclerView rows = (RecyclerView) chatRow.getParent();
        // Binding the row to Mail's position and then back to its own must not fire a switch
        // change that writes either app's flag.
        rebind(rows, chatRow, rows.getChildAdapterPosition((View) rowSwitch(screen, "Mail").getParent()));
        rebind(rows, chatRow, rows.getChildAdapterPosition(chatRow));
        assertEquals(0, flag.applyAsInt(appInfo("com.chat")));
        assertEquals(1, flag.applyAsInt(appInfo("com.mail")));
        rowSwitch(screen, "Chat").performClick();
        idle();
        // Turning Chat back on sets every app to 1, so the all-apps switch ticks again.
        assertEquals(1, flag.applyAsInt(appInfo("com.chat")));
        assertTrue(all.isChecked());

        // Clicks flip the switch to 0, 1, 0; each time every stored app row, the app itself
        // included, must hold that state, and Mail's row switch must match it.
        for (int state : new int[]{0, 1, 0}) {
            all.performClick();
            waitForRows(screen);
            for (AppInfo info : db.appDao().getAll()) {
                assertEquals(info.getPackageName(), state, flag.applyAsInt(info));
            }
            assertEquals(state == 1, rowSwitch(screen, "Mail").isChecked());
        }
    }

    private static void waitForRows(Activity activity) throws InterruptedException {
        // Needs some dialog to have been shown and then closed, so it keeps waiting until the
        // loading dialog has appeared.
        waitFor(() -> findText(root(activity), "Mail") != null && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** As on a device, Room's background work (and LiveData's news of it) runs after what the main thread queued. */
    private static void deferRoomWork() {
        Handler main = new Handler(Looper.getMainLooper());
        // Replaces the global executor so disk work and LiveData posts run as main-looper
        // messages, after whatever the main thread has already queued.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                main.post(runnable);
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                main.post(runnable);
            }

            @Override
            public boolean isMainThread() {
                // Compares loopers so LiveData still sees calls on the main looper as main-thread
                // calls.
                return Looper.myLooper() == Looper.getMainLooper();
            }
        });
    }

    @Test
    public void addGroupPicksAppsAndShowsItsTab() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // Both apps post, so the group tab's filter can be seen leaving Mail's notification out.
        post(service, sbn("com.chat", 1, null, "Ann", "hi", 1000, null, 0));
        post(service, sbn("com.mail", 2, null, "Boss", "report", 2000, null, 0));
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        setting.findViewById(R.id.fab).performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        nameDialog.findViewById(R.id.btnPosDialogInput).performClick();
        // An empty name is refused with a toast and the dialog stays open, so no group is created
        // yet.
        assertEquals("Please write atleast 1 char", ShadowToast.getTextOfLatestToast());
        assertTrue(nameDialog.isShowing());
        assertNull(group("Work"));
        ((EditText) nameDialog.findViewById(R.id.etInputDialogInput)).setText("Work");
        nameDialog.findViewById(R.id.btnPosDialogInput).performClick();
        assertFalse(nameDialog.isShowing());
        GroupInfo work = group("Work");
        // A group made by the user is stored as editable, 1, unlike the fixed groups.
        assertEquals(1, work.getIsEditable());

        AppPickerActivity picker = open(AppPickerActivity.class);
        assertEquals("Work", picker.getTitle().toString());
        idle();
        rowSwitch(picker, "Chat").performClick();
        // Mail is switched on and then off again, so the junction must end up holding Chat alone.
        rowSwitch(picker, "Mail").performClick();
        idle();
        rowSwitch(picker, "Mail").performClick();
        idle();
        assertEquals(Collections.singletonList("com.chat"), groupApps(work.getGroupId()));

        // Pausing and resuming makes the home screen reload its tabs; the new group sits at index
        // 2, after two tabs.
        main.pause().resume();
        TabLayout tabs = main.get().findViewById(R.id.tabLayoutMain);
        assertEquals("Work", tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        idle();
        View groupTab = main.get().findViewById(R.id.recyclerNotisGroupNotiFragment);
        assertTrue(shows(groupTab, "Chat"));
        assertNull(findText(groupTab, "Mail"));
    }

    @Test
    public void editGroupsRenamesDeletesAndRefusesFixedGroups() {
        // Work holds both apps; with the groups already present the database then counts 3 groups.
        int workId = addGroup("Work", "com.chat", "com.mail");
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        setting.findViewById(R.id.lledit).performClick();
        EditGroupActivity edit = open(EditGroupActivity.class);
        idle();
        // Bound again, as a recycled row is, the Work row shows its two app icons once.
        View workRow = groupRow(edit, "Work");
        rebind(edit.mRecyclerGroupList, workRow, edit.mRecyclerGroupList.getChildAdapterPosition(workRow));
        // Two icons for two apps after the rebind shows that binding again replaces the icons
        // instead of adding more.
        assertEquals(2, ((ViewGroup) workRow.findViewById(R.id.layoutAppcIconsContainerItemGroupList)).getChildCount());

        // New is a fixed group; clicking it shows a message and starts no activity.
        groupRow(edit, "New").performClick();
        assertTrue(shows(root(edit), "This group can't be edited"));
        assertNull(shadowOf(app).getNextStartedActivity());
        groupRow(edit, "Work").performClick();
        // The picker gets the clicked group, serialized as group_info, with Work's id.
        assertEquals(workId, ((GroupInfo) open(AppPickerActivity.class).getIntent().getSerializableExtra("group_info")).getGroupId());

        // A blank name is refused with the toast checked below; Office is accepted, so Work no
        // longer exists.
        for (String name : new String[]{" ", "Office"}) {
            groupRow(edit, "Work").findViewById(R.id.renameGroup).performClick();
            Dialog rename = ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.dialog_edittext)).setText(name);
            rename.findViewById(R.id.dialog_confirm_btn).performClick();
            idle();
        }
        assertEquals("Please Enter Group Name !", ShadowToast.getTextOfLatestToast());
        assertNull(group("Work"));
        assertTrue(shows(root(edit), "Office"));

        groupRow(edit, "Office").findViewById(R.id.deleteGroup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();
        // Cancel leaves all 3 groups in place.
        assertEquals(3, db.groupDao().getCount());
        groupRow(edit, "Office").findViewById(R.id.deleteGroup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        assertNull(group("Office"));
        // Deleting the group also removes its app junction rows.
        assertTrue(groupApps(workId).isEmpty());
        assertTrue(shows(root(edit), "Group deleted"));
        assertNull(findText(root(edit), "Office"));
    }

    /** The group list's row whose name field shows the given name. */
    private static View groupRow(Activity activity, String name) {
        // Idles first so pending list updates are drawn; the name field's grandparent is the row
        // view.
        idle();
        View field = findText(root(activity), name);
        assertTrue("no group row shows " + name, field != null);
        return (View) field.getParent().getParent();
    }
}
