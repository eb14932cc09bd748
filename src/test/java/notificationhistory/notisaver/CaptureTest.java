/*
 * Feeds StatusBarNotification objects straight into a NotificationService created under
 * Robolectric. It then checks the stored rows, the service's active-notification list and the
 * ongoing summary notification the service posts. Each test first sets up the home screen so the
 * default groups exist, then posts through post(), which puts the item in the shadow's active list
 * before calling onNotificationPosted. The helpers sbn and post are static so HomeTest reuses
 * them. The last two tests open NotiReadActivity and check that it takes in later posts and keeps
 * its subscription.
 */
package notificationhistory.notisaver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import notificationhistory.notisaver.activities.MainActivity;
import notificationhistory.notisaver.activities.NotiReadActivity;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.GroupAppJunction;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.database.SharedPref;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.service.NotificationService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: notifications posted by the system are captured by NotificationService. */
public class CaptureTest extends AppTestBase {

    private NotificationService service;
    private AppDatabase db;

    @Before
    public void startAppAndService() {
        // The first run of the home screen makes the two default groups.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The service is only created, never bound; the test calls its listener callbacks itself.
        service = Robolectric.buildService(NotificationService.class).create().get();
        db = AppDatabase.getAppDatabase(app);
    }

    /**
     * The system keys an entry by user, package, id, tag and uid, so two calls with the same
     * package and id stand for the same bar entry.
     */
    static StatusBarNotification sbn(String pkg, int id, String tag, String title, String text, long when,
                                     String category, int flags) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).setWhen(when).setCategory(category)
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // Flags are ORed in after build, so values like FLAG_ONGOING_EVENT reach the posted object
        // unchanged.
        notification.flags |= flags;
        // The post time equals when, and the uid and user are this process's own.
        return new StatusBarNotification(pkg, pkg, id, tag, Process.myUid(), 0, notification,
                Process.myUserHandle(), null, when);
    }

    /** Posts as the system does: the notification shows in the bar, then the listener hears of it. */
    static void post(NotificationService service, StatusBarNotification sbn) {
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        // Idling here lets work the service posted to the main looper run before the test checks.
        idle();
    }

    private int saved(String pkg) {
        // Counts the stored rows of one package through the DAO's per-package query.
        return db.showNotiUserDao().NotifInfo(pkg).size();
    }

    private boolean inBar(String key) {
        // Keys are compared as the system builds them, so this tells whether the service cancelled
        // exactly this entry.
        for (StatusBarNotification active : service.getActiveNotifications()) {
            if (active.getKey().equals(key)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void savesOnceAndJoinsNewAppToBothDefaultGroups() {
        // Two posts of one bar entry, whose titles differ only by a message count, must leave a
        // single unread row titled Ann.
        post(service, sbn("com.chat", 1, null, "Ann (2 messages)", "hi", 1000, null, 0));
        post(service, sbn("com.chat", 1, null, "Ann", "hi", 1000, null, 0));
        assertEquals(1, saved("com.chat"));
        NotifInfo info = db.showNotiUserDao().NotifInfo("com.chat").get(0);
        assertEquals("Ann", info.getTitle());
        assertEquals(0, info.getNotireadstate());
        // Ids 1 and 2 are the two default groups made on the home screen's first run.
        for (int groupId : new int[]{1, 2}) {
            List<String> pkgs = new ArrayList<>();
            for (GroupAppJunction junction : db.groupAppDao().getAllByGroupId(groupId)) {
                pkgs.add(junction.getPackageName());
            }
            assertTrue(pkgs.contains("com.chat"));
        }
    }

    @Test
    public void skipsSummariesSystemItemsAndAppsNotSaved() {
        // A post tagged "12:summary" with category msg, and an ongoing one, are both expected to
        // be left unstored.
        post(service, sbn("com.chat", 2, "12:summary", "Ann", "2 new", 2000, "msg", 0));
        post(service, sbn("com.system", 3, null, "USB", "charging", 3000, null, Notification.FLAG_ONGOING_EVENT));
        assertEquals(0, saved("com.chat"));
        assertEquals(0, saved("com.system"));

        // Once saving is switched off for the app, even an ordinary post from it is not stored.
        db.appDao().updateCanSaveNoti("com.chat", 0);
        post(service, sbn("com.chat", 4, null, "Bob", "yo", 4000, null, 0));
        assertEquals(0, saved("com.chat"));
    }

    @Test
    public void hiddenAppIsCancelledFromTheBarButSaved() {
        StatusBarNotification shown = sbn("com.chat", 5, null, "Ann", "one", 5000, null, 0);
        post(service, shown);
        assertTrue(inBar(shown.getKey()));

        // With showing switched off, the new post is removed from the bar but still stored, so the
        // package ends with both rows.
        db.appDao().updateCanShowNoti("com.chat", 0);
        StatusBarNotification hidden = sbn("com.chat", 6, null, "Ann", "two", 6000, null, 0);
        post(service, hidden);
        assertFalse(inBar(hidden.getKey()));
        assertEquals(2, saved("com.chat"));
    }

    @Test
    public void ongoingNotificationCountsAppsWithUnreadNotifications() {
        // This is the preference the app reads; the next test leaves it unset to show that the
        // count appears either way.
        SharedPref.getInstance(app).setSpBoolean("key_show_noti_on_lock_screen", true);
        post(service, sbn("com.chat", 7, null, "Ann", "one", 7000, null, 0));
        post(service, sbn("com.mail", 8, null, "Boss", "report", 8000, null, 0));
        // One post from com.chat and two from com.mail make two apps with unread items, so the
        // text reads 2, not 3: it counts apps, not notifications.
        post(service, sbn("com.mail", 9, null, "Boss", "again", 9000, null, 0));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The summary is fetched by the id 111 it is posted under. Its contentView is a
        // RemoteViews, inflated into a throwaway parent so its texts can be read.
        Notification ongoing = shadowOf(nm).getNotification(111);
        View view = ongoing.contentView.apply(app, new FrameLayout(app));
        assertEquals("2 new notifications!", ((TextView) view.findViewById(R.id.tvTextCustomNotiSmall)).getText().toString());
        // Two apps fill two icon slots: the second is visible and the third stays hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.imgAppIcon2).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.imgAppIcon3).getVisibility());
    }

    @Test
    public void ongoingNotificationCountsOffTheLockScreenToo() {
        // Without the lock-screen preference the summary is still posted, and it counts the one
        // app.
        post(service, sbn("com.chat", 7, null, "Ann", "one", 7000, null, 0));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        View view = shadowOf(nm).getNotification(111).contentView.apply(app, new FrameLayout(app));
        assertEquals("1 new notifications!", ((TextView) view.findViewById(R.id.tvTextCustomNotiSmall)).getText().toString());
    }

    @Test
    public void openConversationGetsTheNewMessageLive() {
        post(service, sbn("com.chat", 10, null, "Ann", "first", 10000, null, 0));
        // As the app's title list does before it opens a conversation.
        Noti.getInstance().getNotiMap().put("Ann", new ArrayList<>(db.showNotiUserDao().NotifInfo("com.chat")));
        // Opened by title, the activity takes its list from Noti's map under that same key.
        ActivityController<NotiReadActivity> controller = Robolectric.buildActivity(NotiReadActivity.class,
                new Intent(app, NotiReadActivity.class).putExtra(NotiReadActivity.NOTI_TITLE, "Ann")).setup();
        NotiReadActivity conversation = controller.get();
        // Left and opened again, it still gets new messages.
        controller.pause().stop().restart().start().resume();

        // Ann's second message joins the open list, while Bob's, from another title, does not, so
        // the list holds 2 rows.
        post(service, sbn("com.chat", 11, null, "Ann", "second", 11000, null, 0));
        post(service, sbn("com.chat", 12, null, "Bob", "other chat", 12000, null, 0));
        RecyclerView list = conversation.findViewById(R.id.rc_readnoti);
        assertEquals(2, list.getAdapter().getItemCount());
        // Only Bob's message is left unread: the open conversation reads its own.
        assertEquals(1, db.showNotiUserDao().getUnreadPackages().get(0).unreadCount);
    }

    @Test
    public void conversationOpensWithNoStoredListAndFromAGivenList() throws Exception {
        // With no entry for Ann in Noti's map the conversation must still open. It must also keep
        // its subscription live, which the test checks by reading the private disposable field.
        NotiReadActivity empty = Robolectric.buildActivity(NotiReadActivity.class,
                new Intent(app, NotiReadActivity.class).putExtra(NotiReadActivity.NOTI_TITLE, "Ann")).setup().get();
        post(service, sbn("com.chat", 13, null, "Ann", "first", 13000, null, 0));
        Field bus = NotiReadActivity.class.getDeclaredField("disposable");
        bus.setAccessible(true);
        assertFalse(((Disposable) bus.get(empty)).isDisposed());

        // start() puts the given list in the intent it starts. That intent then builds a second
        // activity, which shows the one stored message.
        NotiReadActivity.start(empty, db.showNotiUserDao().NotifInfo("com.chat"));
        NotiReadActivity given = Robolectric.buildActivity(NotiReadActivity.class, shadowOf(empty).getNextStartedActivity()).setup().get();
        assertEquals(1, ((RecyclerView) given.findViewById(R.id.rc_readnoti)).getAdapter().getItemCount());
    }
}
