/*
 * Tests the WhatsApp screens reached from the home list: chats grouped by title, multi-select with
 * share and delete, and the statuses tab. Each test builds MainActivity and a NotificationService,
 * posts WhatsApp-style notifications through CaptureTest.post(), and opens WAViewPagerActivity by
 * tapping the single com.whatsapp home row. Helpers lay the window out before reading rows,
 * long-press rows, and fire menu items, idling after each action. Selection state is read from the
 * Noti singleton and from the visibility of the copy, share and delete items.
 */
package notificationhistory.notisaver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import notificationhistory.notisaver.activities.FullScreenActivity;
import notificationhistory.notisaver.activities.MainActivity;
import notificationhistory.notisaver.activities.WAViewPagerActivity;
import notificationhistory.notisaver.app.Constants;
import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.model.Noti;
import notificationhistory.notisaver.service.NotificationService;
import notificationhistory.notisaver.utils.UtilMethods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: WhatsApp chats and statuses, opened from the home screen's com.whatsapp row. */
public class WhatsAppTest extends AppTestBase {

    /**
     * Used both as the posting package and as the database key for the stored rows.
     */
    private static final String WA = "com.whatsapp";
    private MainActivity main;
    private NotificationService service;
    /**
     * Kept so a test can pause and resume the pager as the chooser would.
     */
    private ActivityController<WAViewPagerActivity> pagerController;

    @Before
    public void startAppAndService() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The service is only created; notifications reach it through CaptureTest.post() rather
        // than from the system.
        service = Robolectric.buildService(NotificationService.class).create().get();
    }

    /** A WhatsApp chat message as WhatsApp posts it: a conversation title and a "jid@..." tag. */
    private void postChat(int id, String title, String text) {
        // Post time is 1000 ms times id, so a higher id is newer: id 3 posts at 3000.
        StatusBarNotification sbn = CaptureTest.sbn(WA, id, "4915@s.whatsapp.net", title, text, 1000L * id, null, 0);
        // The conversation title is set to the same title as the one on the notification.
        sbn.getNotification().extras.putString("android.conversationTitle", title);
        CaptureTest.post(service, sbn);
    }

    /** Lays the screen out again so that list rows exist, and returns the list. */
    private static RecyclerView list(Activity activity, int id) {
        View decor = root(activity);
        // Rows exist only after a layout pass, so the decor is measured and laid out at exactly
        // 480×800 before the list is looked up.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return decor.findViewById(id);
    }

    /** Posts chats with Ann (two) and Bob, taps the home row and opens the screen it starts. */
    private WAViewPagerActivity openFromHome() {
        postChat(1, "Ann", "hi");
        postChat(2, "Bob", "yo");
        // Three posts under two titles; the home list shows one row, since all of them come from
        // one package.
        postChat(3, "Ann", "there?");
        RecyclerView home = list(main, R.id.rv_notifications);
        assertEquals(1, home.getAdapter().getItemCount());
        // Robolectric records the pager start instead of launching it, so the test builds it from
        // the recorded intent.
        home.getChildAt(0).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WAViewPagerActivity.class.getName(), started.getComponent().getClassName());
        pagerController = Robolectric.buildActivity(WAViewPagerActivity.class, started).setup();
        idle();
        return pagerController.get();
    }

    private static boolean[] menuShown(Activity activity) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Flags in order copy, share, delete.
        return new boolean[]{menu.findItem(R.id.menuItemCopy).isVisible(),
                menu.findItem(R.id.menuItemShare).isVisible(), menu.findItem(R.id.menuItemDelete).isVisible()};
    }

    private static void select(WAViewPagerActivity pager, int row) {
        // The row index is the child index in the laid-out list, so it follows display order.
        list(pager, R.id.rc_readnoti).getChildAt(row).performLongClick();
        idle();
    }

    private static void menu(WAViewPagerActivity pager, int id) {
        pager.onOptionsItemSelected(shadowOf(pager).getOptionsMenu().findItem(id));
        idle();
    }

    @Test
    public void homeRowOpensChatsOneRowPerTitle() {
        WAViewPagerActivity pager = openFromHome();
        RecyclerView chats = list(pager, R.id.rc_readnoti);
        // Ann's two messages share one row: two rows, not three.
        assertEquals(2, chats.getChildCount());
        assertTrue(shows(chats, "Ann"));
        assertTrue(shows(chats, "Bob"));
        assertArrayEquals(new boolean[]{false, false, false}, menuShown(pager));
    }

    @Test
    public void longPressSharesSelectedTitles() throws Exception {
        WAViewPagerActivity pager = openFromHome();
        select(pager, 0);
        // A long press turns on multi-select, shows share and delete (copy stays hidden) and shows
        // the checkbox on the other rows too.
        assertTrue(Noti.getInstance().multiSelectModeGeneral);
        assertArrayEquals(new boolean[]{false, true, true}, menuShown(pager));
        assertEquals(View.VISIBLE, list(pager, R.id.rc_readnoti).getChildAt(1)
                .findViewById(R.id.cbSeletItemNotiBySections).getVisibility());

        menu(pager, R.id.menuItemShare);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // "\\A" as delimiter makes next() return the whole shared file in one piece.
        String text = new Scanner(app.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)),
                "UTF-8").useDelimiter("\\A").next();
        // Every message under a selected title is shared as title, tab, text; nothing from Bob is
        // included.
        assertTrue(text, text.contains("Ann\thi") && text.contains("Ann\tthere?") && !text.contains("Bob"));
        // Sharing ends multi-select and hides the menu items again.
        assertFalse(Noti.getInstance().multiSelectModeGeneral);
        assertArrayEquals(new boolean[]{false, false, false}, menuShown(pager));

        // The chooser pauses the screen; back from it, a long press still selects.
        pagerController.pause().resume();
        select(pager, 1);
        assertArrayEquals(new boolean[]{false, true, true}, menuShown(pager));
    }

    @Test
    public void deleteRemovesSelectedTitlesAndBackLeavesSelection() {
        WAViewPagerActivity pager = openFromHome();
        select(pager, 1);
        // Deleting the Bob row removes his one stored record and leaves Ann's two of the three.
        menu(pager, R.id.menuItemDelete);
        List<String> stored = new ArrayList<>();
        for (NotifInfo info : AppDatabase.getAppDatabase(app).showNotiUserDao().NotifInfo(WA)) {
            stored.add(info.getTitle());
        }
        assertEquals(2, stored.size());
        assertFalse(stored.contains("Bob"));
        RecyclerView chats = list(pager, R.id.rc_readnoti);
        assertEquals(1, chats.getChildCount());
        assertFalse(shows(chats, "Bob"));

        select(pager, 0);
        // The first back press only clears the selection and hides the checkboxes; the second one
        // finishes the screen.
        pager.onBackPressed();
        idle();
        assertFalse(pager.isFinishing());
        assertFalse(Noti.getInstance().multiSelectModeGeneral);
        assertArrayEquals(new boolean[]{false, false, false}, menuShown(pager));
        assertEquals(View.GONE, list(pager, R.id.rc_readnoti).getChildAt(0)
                .findViewById(R.id.cbSeletItemNotiBySections).getVisibility());
        pager.onBackPressed();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void statusesListDownloadOnceAndOpenFullScreen() throws Exception {
        // Constants' paths were fixed when the class loaded: write where the app reads.
        File statuses = new File(Constants.WHATSAPP_STATUSES_LOCATION);
        statuses.mkdirs();
        // Three files: a .jpg, a .mp4 and one with no extension; all three must be listed.
        byte[] photo = {1, 2, 3, 4};
        Files.write(new File(statuses, "a.jpg").toPath(), photo);
        Files.write(new File(statuses, "b.mp4").toPath(), new byte[]{5, 6});
        Files.write(new File(statuses, "c").toPath(), new byte[]{7});
        File saved = new File(Constants.WA_STATUSES_PATH + "a.jpg");
        // Removing an earlier saved copy makes the first download save anew instead of reporting
        // it as already saved.
        saved.delete();

        WAViewPagerActivity pager = openFromHome();
        // The statuses list fills after the screen opens, so the test polls until the adapter is
        // set and three rows exist.
        waitFor(() -> {
            RecyclerView rows = list(pager, R.id.recyclerWAStatusFragment);
            return rows.getAdapter() != null && rows.getChildCount() == 3;
        });
        RecyclerView rows = list(pager, R.id.recyclerWAStatusFragment);
        assertTrue(shows(rows, "a.jpg"));
        assertTrue(shows(rows, "b.mp4"));
        assertTrue(shows(rows, "c"));
        // The row is two parents above the name's TextView, which depends on the item layout's
        // nesting.
        View row = (View) findText(rows, "a.jpg").getParent().getParent();
        ImageView download = row.findViewById(R.id.imgIcDownloadWAStatusItemWAStatusList);

        // The first click copies the bytes to WA_STATUSES_PATH, toasts "Saved" and swaps the icon
        // for ic_file_download_grey.
        download.performClick();
        assertArrayEquals(photo, Files.readAllBytes(saved.toPath()));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_file_download_grey, shadowOf(download.getDrawable()).getCreatedFromResId());
        // With the copy now present, a second click only toasts "Already Saved".
        download.performClick();
        assertEquals("Already Saved", ShadowToast.getTextOfLatestToast());
        // Asked to share it, a file saved before is still shared.
        new UtilMethods(pager).downloadFile(new File(statuses, "a.jpg").getPath(), "a.jpg", true, Uri.fromFile(saved).toString());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());

        // Tapping the .jpg row opens FullScreenActivity with the image shown and the video hidden;
        // the .mp4 row shows the video.
        row.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), started.getComponent().getClassName());
        FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, full.findViewById(R.id.imgFullScreen).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.videoFullScreen).getVisibility());

        ((View) findText(rows, "b.mp4").getParent().getParent()).performClick();
        full = Robolectric.buildActivity(FullScreenActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, full.findViewById(R.id.videoFullScreen).getVisibility());
        // The files are removed so that later runs start with no statuses and no saved copy.
        for (File file : new File[]{saved, new File(statuses, "a.jpg"), new File(statuses, "b.mp4"), new File(statuses, "c")}) {
            file.delete();
        }
    }
}
