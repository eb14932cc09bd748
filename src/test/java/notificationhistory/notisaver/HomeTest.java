/*
 * Drives MainActivity and the screens it opens through their views, posting notifications to a
 * real NotificationService with CaptureTest's helpers. Before the home screen starts, setup
 * registers one launchable app and grants listener access in secure settings. Helpers switch the
 * pager to a tab and lay a RecyclerView out at 1080×1920 so a row can be found by its text. Others
 * make a true long press on the looper clock and read menus and receivers by reflection. Each test
 * then checks rows, database counts and which activity, dialog or broadcast followed.
 */
package notificationhistory.notisaver;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import notificationhistory.notisaver.activities.BaseActivity;
import notificationhistory.notisaver.activities.MainActivity;
import notificationhistory.notisaver.activities.NotiCategoryActivity;
import notificationhistory.notisaver.activities.NotiReadActivity;
import notificationhistory.notisaver.app.Constants;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.GroupInfo;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.fragments.AppNotiSaveFragment;
import notificationhistory.notisaver.fragments.GroupNotiFragment;
import notificationhistory.notisaver.fragments.NewNotishowFragment;
import notificationhistory.notisaver.service.NotificationService;
import notificationhistory.notisaver.setting.Setting;
import notificationhistory.notisaver.splace.Common;
import notificationhistory.notisaver.utils.DialogUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4 to J8 and J14: the home screen, its tabs, drawer and the screens it opens. */
public class HomeTest extends AppTestBase {

    private ActivityController<MainActivity> homeController;
    private MainActivity home;
    private NotificationService service;
    private AppDatabase db;
    /**
     * Counter behind post(): every post gets a new id, so no post replaces another, and its when
     * is id seconds, so later posts are newer.
     */
    private int nextId;

    @Before
    public void openHomeWithListenerAccess() {
        // A launcher entry for com.launch. The first run joins launchable apps to both fixed
        // groups, which the last test checks.
        ResolveInfo launchable = new ResolveInfo();
        launchable.activityInfo = new ActivityInfo();
        launchable.activityInfo.packageName = "com.launch";
        launchable.activityInfo.name = "com.launch.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launchable);
        // Listing this service as an enabled listener stops the home screen from asking for
        // access. The last test clears the setting to see that request.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());
        homeController = Robolectric.buildActivity(MainActivity.class).setup();
        home = homeController.get();
        // This is the test's own service instance, and posts go to it directly.
        service = Robolectric.buildService(NotificationService.class).create().get();
        db = AppDatabase.getAppDatabase(app);
    }

    private void post(String pkg, String title, String text) {
        // Id 1 gets when 1000, id 2 gets when 2000, and so on.
        nextId++;
        CaptureTest.post(service, CaptureTest.sbn(pkg, nextId, null, title, text, 1000L * nextId, null, 0));
    }

    private int saved(String pkg) {
        return db.showNotiUserDao().NotifInfo(pkg).size();
    }

    private <T extends Fragment> T tab(int position, Class<T> type) {
        ((ViewPager) home.findViewById(R.id.viewPagerMain)).setCurrentItem(position, false);
        idle();
        // Several GroupNotiFragment pages can be alive at once, so the user-visible hint picks the
        // one now shown.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getUserVisibleHint()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + position);
    }

    /** The row of a list that shows the given text, after a layout pass. */
    private static View row(RecyclerView list, String text) {
        // Without a measure and layout pass the list has no child rows. 1080×1920 leaves room for
        // every row these tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The row returned is the top-level child whose subtree shows the text, so callers can
            // look up views inside it.
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden text view reads as null, so a test can assert that a line is not shown.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /** A long press as a finger makes it: down, held past the long-press timeout, then up. */
    private static void longPress(View row) {
        // Down and up share one point. Idling the looper in between lets the view's posted
        // long-press check fire, which performLongClick would skip.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The looper runs 200 ms past the timeout so the posted check is surely due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** An item of the screen's own options menu (AppCompat builds it on the next frame). */
    private static MenuItem menuItem(Activity activity, int id) {
        // AppCompat builds the options menu on the next frame, so the looper runs briefly before
        // mMenu is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            // The title list and the conversation keep their own menu; the home screen's is in BaseActivity.
            Class<?> owner = activity instanceof MainActivity ? BaseActivity.class : activity.getClass();
            // mMenu is the private field holding the inflated menu; if it is renamed, the test
            // fails with an AssertionError.
            Field menu = owner.getDeclaredField("mMenu");
            menu.setAccessible(true);
            return ((Menu) menu.get(activity)).findItem(id);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks a menu item, then confirms the dialog it opens. */
    private static void confirm(Activity activity, int menuItemId) {
        MenuItem item = menuItem(activity, menuItemId);
        assertTrue(item.isVisible());
        // Calls the handler directly, as a menu tap would, after asserting the item is visible so
        // a hidden action fails the test.
        activity.onOptionsItemSelected(item);
        confirmLatestDialog();
    }

    /**
     * Dialogs built from the app's layout have dialog_confirm_btn. Any other dialog is treated as
     * an AlertDialog, and its positive button is pressed.
     */
    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog.findViewById(R.id.dialog_confirm_btn);
        if (button == null) {
            button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        button.performClick();
        idle();
    }

    @Test
    public void newTabListsUnreadAppsWithTogglesMarkReadAndSelectedDelete() {
        // Five Ann titles from chat plus one post each from mail and news make three apps, so
        // three rows.
        for (int i = 1; i <= 5; i++) {
            post("com.chat", "Ann" + i, "hi " + i);
        }
        post("com.mail", "Boss", "report");
        post("com.news", "Daily", "headline");
        NewNotishowFragment newTab = tab(0, NewNotishowFragment.class);
        RecyclerView list = newTab.getView().findViewById(R.id.rv_notifications);
        assertEquals(3, list.getAdapter().getItemCount());
        // The newest comes first: the row's top title is Ann5 and its fourth message line is "hi
        // 2". So the row shows the four newest of five, and "hi 1" not at all.
        View chat = row(list, "Ann5");
        assertEquals("Ann5", text(chat, R.id.tv_msg_title_1));
        assertEquals("hi 2", text(chat, R.id.tv_msg_4));
        assertEquals(null, findText(chat, "hi 1"));

        // The save toggle and the show toggle each clear the app's flag in the database and show
        // their own message.
        chat.findViewById(R.id.imgIcShouldSaveItemAppGroup).performClick();
        assertTrue(shows(root(home), "Notifications will not be saved now."));
        assertEquals(0, db.appDao().canSaveAppInfo("com.chat"));
        chat.findViewById(R.id.imgIcShowDontShowItemAppsGroup).performClick();
        assertTrue(shows(root(home), "App will not show notifications now."));
        assertEquals(0, db.appDao().checkIfShowNoti("com.chat"));
        // Bound to an app with one notification, the row shows only that one.
        rebind(list, chat, list.getChildAdapterPosition(row(list, "Boss")));
        assertEquals(null, text(chat, R.id.tv_msg_title_2));
        // Binding back to its own position makes later lookups see the chat row again.
        rebind(list, chat, list.getChildAdapterPosition(chat));

        // On this tab the row's delete acts without a confirm dialog. Mail leaves the New list,
        // yet its one stored row remains.
        row(list, "Boss").findViewById(R.id.btnDeleteCategory).performClick();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, saved("com.mail"));

        // Back ends a multi-select: the app selected then is not deleted later.
        row(list, "Daily").performLongClick();
        // Back ends the selection started by the long click on Daily, which hides the delete
        // action again.
        home.onBackPressed();
        idle();
        assertFalse(menuItem(home, R.id.menuItemDelete).isVisible());
        // A true long press selects chat, and the confirmed delete must then remove chat only, not
        // the earlier Daily selection.
        longPress(row(list, "Ann5"));
        // Binding the selected row to the other app and back keeps this app selected.
        chat = row(list, "Ann5");
        // With two rows left, 1 - position is the other row's position: 0 becomes 1 and 1 becomes
        // 0.
        rebind(list, chat, 1 - list.getChildAdapterPosition(chat));
        rebind(list, chat, list.getChildAdapterPosition(chat));
        confirm(home, R.id.menuItemDelete);
        assertEquals(0, saved("com.chat"));
        assertEquals(1, saved("com.news"));
        assertEquals(1, saved("com.mail"));
        // Chat's rows are gone and mail is already off the New list, which leaves news as the
        // single row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(menuItem(home, R.id.menuItemDelete).isVisible());

        // With nothing selected, Back asks whether to exit, and confirming finishes the activity.
        home.onBackPressed();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Do you want to exit?"));
        confirmLatestDialog();
        assertTrue(home.isFinishing());
    }

    @Test
    public void allTabDeletesOneAppAfterConfirmAndSelectedApps() {
        post("com.chat", "Ann", "hi");
        post("com.chat", "Bob", "yo");
        post("com.mail", "Boss", "report");
        post("com.news", "Daily", "headline");
        post("com.shop", "Sale", "50%");
        // Shop's only item is now read, yet the All tab still lists shop, giving four apps.
        db.showNotiUserDao().markallAsRead("com.shop");
        // Chat, stored without a name, is then installed with a styled label.
        PackageInfo chatApp = new PackageInfo();
        chatApp.packageName = "com.chat";
        chatApp.applicationInfo = new ApplicationInfo();
        chatApp.applicationInfo.packageName = "com.chat";
        // A bold Spanned label checks that the row is still found by its plain text "Chat".
        chatApp.applicationInfo.nonLocalizedLabel = Html.fromHtml("<b>Chat</b>");
        shadowOf(app.getPackageManager()).installPackage(chatApp);
        AppNotiSaveFragment allTab = tab(1, AppNotiSaveFragment.class);
        RecyclerView list = allTab.getView().findViewById(R.id.rc_noitfication_save);
        assertEquals(4, list.getAdapter().getItemCount());
        // Bound to an app with one notification, Chat's row shows only that one.
        View chat = row(list, "Chat");
        // Chat's posts are listed newest first, so the second title line holds Ann, the older one.
        assertEquals("Ann", text(chat, R.id.tv_msg_title_2));
        rebind(list, chat, list.getChildAdapterPosition(row(list, "Boss")));
        assertEquals(null, text(chat, R.id.tv_msg_title_2));
        rebind(list, chat, list.getChildAdapterPosition(chat));

        // Unlike on the New tab, delete here asks first, and confirming removes every stored chat
        // row.
        row(list, "Ann").findViewById(R.id.btnDeleteCategory).performClick();
        confirmLatestDialog();
        assertEquals(0, saved("com.chat"));
        assertEquals(3, list.getAdapter().getItemCount());

        // A long press starts the selection with Boss and a plain click adds Sale. The confirmed
        // delete removes both packages' rows, and news alone stays.
        longPress(row(list, "Boss"));
        // Binding the selected row to another app and back keeps this app selected.
        View boss = row(list, "Boss");
        rebind(list, boss, list.getChildAdapterPosition(row(list, "Daily")));
        rebind(list, boss, list.getChildAdapterPosition(boss));
        row(list, "Sale").performClick();
        confirm(home, R.id.menuItemDelete);
        assertEquals(0, saved("com.mail"));
        assertEquals(0, saved("com.shop"));
        assertEquals(1, saved("com.news"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void groupTabsListTheirAppsAndDeleteOnlyOnTheirTab() {
        post("com.chat", "Ann", "hi");
        post("com.mail", "Boss", "report");
        post("com.news", "Daily", "headline");
        // Work holds chat and news, Home holds mail, and Empty holds no apps. The pause and resume
        // let the home screen add them as tabs 2 to 4, after New and All.
        addGroup("Work", "com.chat", "com.news");
        addGroup("Home", "com.mail");
        addGroup("Empty");
        homeController.pause().resume();
        idle();

        GroupNotiFragment homeTab = tab(3, GroupNotiFragment.class);
        // Mail is selected on the Home tab first, to show that the delete on Work uses only Work's
        // own selection.
        row(homeTab.getView().findViewById(R.id.recyclerNotisGroupNotiFragment), "Boss").performLongClick();
        GroupNotiFragment workTab = tab(2, GroupNotiFragment.class);
        RecyclerView workList = workTab.getView().findViewById(R.id.recyclerNotisGroupNotiFragment);
        assertEquals(2, workList.getAdapter().getItemCount());
        row(workList, "Ann").performLongClick();
        confirm(home, R.id.menuItemDelete);
        assertEquals(0, saved("com.chat"));
        assertEquals(1, saved("com.news"));
        // The Home tab's selection stays: the delete named the Work tab.
        assertEquals(1, saved("com.mail"));

        GroupNotiFragment emptyTab = tab(4, GroupNotiFragment.class);
        assertTrue(shows(emptyTab.getView(), "No apps added"));

        // Tabs keep one receiver each while started, get it back after a stop, and drop it on close.
        int receivers = receivers().size();
        // A stop followed by a start must leave the receiver count unchanged, and destroy must
        // remove every receiver.
        homeController.pause().stop().start().resume();
        assertEquals(receivers, receivers().size());
        homeController.pause().stop().destroy();
        assertEquals(0, receivers().size());
    }

    /** The receivers registered with the app's local broadcast manager. */
    private Map<?, ?> receivers() {
        try {
            // mReceivers maps each registered receiver to its filters, so its size is the number
            // of receivers.
            Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
            receivers.setAccessible(true);
            // This is the per-app instance, which AppTestBase clears before each test.
            return (Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(app));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the app's row on the New tab and opens the title list it starts. */
    private NotiCategoryActivity openTitles(String rowText) {
        // The title list is built from the intent the tap really started, so its extras are the
        // real ones.
        NewNotishowFragment newTab = tab(0, NewNotishowFragment.class);
        row(newTab.getView().findViewById(R.id.rv_notifications), rowText).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NotiCategoryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotiCategoryActivity.class, intent).setup().get();
    }

    @Test
    public void titleListSharesAndDeletesSelectedTitles() throws Exception {
        // Ann twice plus Bob and Cy once each gives three titles, and Ann's row shows an unread
        // count of 2.
        post("com.chat", "Ann", "a1");
        post("com.chat", "Ann", "a2");
        post("com.chat", "Bob", "b1");
        post("com.chat", "Cy", "c1");
        NotiCategoryActivity titles = openTitles("Ann");
        RecyclerView list = titles.findViewById(R.id.rc_readnoti);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("2", text(row(list, "Ann"), R.id.tvUnreadNotiCountItemNotiBySections));

        // Ann and Bob are selected. Share then starts a chooser around an intent whose stream
        // holds the selected titles' messages: a1, a2 and b1, but not Cy's c1.
        longPress(row(list, "Ann"));
        row(list, "Bob").performClick();
        titles.onOptionsItemSelected(menuItem(titles, R.id.menuItemShare));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The content URI is read back through the resolver; with \A as the delimiter, next()
        // returns the whole stream.
        String saved = new Scanner(app.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)),
                "UTF-8").useDelimiter("\\A").next();
        assertTrue(saved.contains("a1") && saved.contains("a2") && saved.contains("b1"));
        assertFalse(saved.contains("c1"));
        // Up with a row selected ends the selection only.
        row(list, "Cy").performLongClick();
        // Up is delivered as the framework does it, through onMenuItemSelected with the
        // options-panel feature and android.R.id.home.
        titles.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertFalse(titles.isFinishing());

        // Cy is selected again and deleted on confirm, then Bob's own delete button removes Bob
        // after its dialog, which leaves Ann's two rows.
        row(list, "Cy").performLongClick();
        idle();
        confirm(titles, R.id.menuItemDelete);
        row(list, "Bob").findViewById(R.id.btnDeleteNotification).performClick();
        confirmLatestDialog();
        List<NotifInfo> left = db.showNotiUserDao().NotifInfo("com.chat");
        assertEquals(2, left.size());
        assertEquals("Ann", left.get(0).getTitle());
        assertEquals(1, list.getAdapter().getItemCount());
        // A closed title list leaves no receiver behind.
        Robolectric.buildActivity(NotiCategoryActivity.class, titles.getIntent()).setup().pause().stop().destroy();
        assertEquals(1, receivers().keySet().stream()
                .filter(r -> r.getClass().getEnclosingClass() == NotiCategoryActivity.class).count());
    }

    @Test
    public void conversationMarksReadRepliesCopiesAndDeletes() {
        // The PendingIntent is mutable so the RemoteInput results can be filled into it when the
        // reply is sent.
        PendingIntent reply = PendingIntent.getBroadcast(app, 0, new Intent("reply"), PendingIntent.FLAG_MUTABLE);
        NotificationCompat.Action action = new NotificationCompat.Action.Builder(android.R.drawable.ic_menu_send,
                "Reply", reply).addRemoteInput(new RemoteInput.Builder("text").setLabel("Reply").build()).build();
        // The reply action sits in the wearable extender with a RemoteInput keyed "text", which
        // gives Ann's conversation a way to reply.
        Notification notification = new NotificationCompat.Builder(app, "c").setContentTitle("Ann").setContentText("a2")
                .setWhen(5000).setSmallIcon(android.R.drawable.ic_dialog_info)
                .extend(new NotificationCompat.WearableExtender().addAction(action)).build();
        post("com.chat", "Ann", "a1");
        // Id 99 lies outside the ids post() hands out in this test, so this entry replaces none of
        // them.
        CaptureTest.post(service, new StatusBarNotification("com.chat", "com.chat", 99, null, Process.myUid(), 0,
                notification, Process.myUserHandle(), null, 5000));
        post("com.chat", "Bob", "b1");
        NotiCategoryActivity titles = openTitles("Ann");
        row(titles.findViewById(R.id.rc_readnoti), "Ann").performClick();
        // The title list starts the conversation for a result, so the intent is taken from that
        // queue.
        Intent intent = shadowOf(titles).getNextStartedActivityForResult().intent;
        NotiReadActivity chat = Robolectric.buildActivity(NotiReadActivity.class, intent).setup().get();
        // Opening Ann's conversation marks Ann's rows read and leaves Bob's unread.
        for (NotifInfo info : db.showNotiUserDao().NotifInfo("com.chat")) {
            assertEquals(info.getTitle().equals("Ann") ? 1 : 0, info.getNotireadstate());
        }
        // The reply box shows because one of Ann's notifications carried a RemoteInput.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layoutEditTextContainer).getVisibility());
        // A long press shares the message; no click follows it to launch the app.
        ResolveInfo chatApp = new ResolveInfo();
        chatApp.activityInfo = new ActivityInfo();
        chatApp.activityInfo.name = "com.chat.Main";
        // With a launcher entry for com.chat, a click on the message could start the app, so the
        // next start must be the share chooser instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.chat"), chatApp);
        longPress(row(chat.findViewById(R.id.rc_readnoti), "a1"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        // Sending empty text only shows a prompt.
        chat.findViewById(R.id.tvSendNotiReadActivity).performClick();
        assertTrue(shows(root(chat), "Please type a message"));
        ((EditText) chat.findViewById(R.id.etMsgNotiReadActivity)).setText("on my way");
        chat.findViewById(R.id.tvSendNotiReadActivity).performClick();
        idle();
        // The last broadcast is the filled-in reply intent, and its RemoteInput results carry the
        // typed text under the key "text".
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent replied = sent.get(sent.size() - 1);
        assertEquals("reply", replied.getAction());
        assertEquals("on my way", RemoteInput.getResultsFromIntent(replied).getCharSequence("text").toString());
        // The sent text is also stored as a row whose getIsME() is 1.
        NotifInfo mine = db.showNotiUserDao().NotifInfo("com.chat").stream()
                .filter(n -> n.getIsME() == 1).findFirst().get();
        assertEquals("on my way", mine.getEtext());

        RecyclerView list = chat.findViewById(R.id.rc_readnoti);
        // In select mode a1 and a2 are picked. The copy joins each message as title, newline,
        // text, with a blank line between messages.
        chat.onOptionsItemSelected(menuItem(chat, R.id.menuItemNotiReadSelect));
        row(list, "a1").performClick();
        row(list, "a2").performClick();
        // Binding a selected row to another message and back keeps it selected.
        View a1 = row(list, "a1");
        rebind(list, a1, list.getChildAdapterPosition(row(list, "on my way")));
        rebind(list, a1, list.getChildAdapterPosition(a1));
        chat.onOptionsItemSelected(menuItem(chat, R.id.menuItemCopyNotiRead));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Ann\na1\n\nAnn\na2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // In select mode again with a1 picked, the confirmed delete leaves two rows: a2 and the
        // sent reply.
        chat.onOptionsItemSelected(menuItem(chat, R.id.menuItemNotiReadSelect));
        row(list, "a1").performClick();
        confirm(chat, R.id.menuItemDeleteNotiRead);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(db.showNotiUserDao().NotifInfo("com.chat").stream().noneMatch(n -> n.getEtext().equals("a1")));

        // A conversation without a RemoteInput has no reply box.
        row(titles.findViewById(R.id.rc_readnoti), "Bob").performClick();
        // Bob's notification carried no RemoteInput, so his conversation hides the reply box.
        intent = shadowOf(titles).getNextStartedActivityForResult().intent;
        chat = Robolectric.buildActivity(NotiReadActivity.class, intent).setup().get();
        assertEquals(View.GONE, chat.findViewById(R.id.layoutEditTextContainer).getVisibility());
    }

    @Test
    public void drawerOpensSettingsRatingShareAndMoreApps() {
        // More Apps must open this value exactly as set in the static field.
        Common.accountLink = "market://search?q=pub:Example";
        RecyclerView drawer = home.findViewById(R.id.recyclerNavDrawerMain);
        row(drawer, "Settings").performClick();
        assertEquals(Setting.class, nextStartedActivity());

        row(drawer, "Rate").performClick();
        // The rating dialog's positive button opens the store page for this app's own package.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPosDialogInput).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        row(drawer, "Share").performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // Share wraps a send intent whose text ends with this app's store path.
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link.endsWith("details?id=" + app.getPackageName()));

        row(drawer, "More Apps").performClick();
        assertEquals(Common.accountLink, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void firstRunJoinsLaunchableAppsToFixedGroupsAndAsksForListenerAccess() {
        // The first run starts the listener service.
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        List<GroupInfo> groups = db.groupDao().getAll();
        assertEquals(2, groups.size());
        // Groups come back in insert order, New then All. Neither is editable, and each holds the
        // launchable app registered in setup.
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? "New" : "All", groups.get(i).getGroupName());
            assertEquals(0, groups.get(i).getIsEditable());
            assertEquals("com.launch", db.groupAppDao().getAllByGroupId(groups.get(i).getGroupId()).get(0).getPackageName());
        }

        // With access cleared, a second home screen must not add the groups again but must ask for
        // access. Confirming then opens the listener settings.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(2, db.groupDao().getAll().size());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Notification access"));
        confirmLatestDialog();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // One helper shows each request's own dialog: rating, then exit.
        DialogUtils dialogs = new DialogUtils(home);
        // The flag picks what confirm does: the rate flag opens the store page and the exit flag
        // finishes the activity.
        dialogs.showInfoDialog("Rate", "", Constants.FLAG_RATE_US, "OK", "Cancel", home);
        confirmLatestDialog();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        dialogs.showInfoDialog("Exit", "", Constants.EXIT_DIALOG, "OK", "Cancel", home);
        confirmLatestDialog();
        assertTrue(home.isFinishing());
    }
}
