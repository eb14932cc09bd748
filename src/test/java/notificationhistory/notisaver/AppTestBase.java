/*
 * Base for the Robolectric tests. Before each test it nulls the listed static fields by
 * reflection, empties FileProvider's root cache, resets the service flag and splash config, and
 * swaps in a task executor. After each test it restores the default executor. Subclasses then
 * drive screens with the helpers: they find views by their shown text, idle the main looper after
 * clicks, and insert groups straight through the DAOs.
 */
package notificationhistory.notisaver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.GroupAppJunction;
import notificationhistory.notisaver.database.GroupInfo;
import notificationhistory.notisaver.service.NotificationService;
import notificationhistory.notisaver.splace.Common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on a fresh app: the app's singletons are cleared (Robolectric keeps statics
 * between tests) and Room's LiveData work runs at once, its news on the main thread as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Each pair is a class name and a static field name, and the field is set to null so the next
     * getInstance builds a new object for this test's application. A renamed class or field makes
     * Class.forName or getDeclaredField throw, which fails every test at setup.
     */
    private static final String[][] SINGLETONS = {
            {"notificationhistory.notisaver.database.AppDatabase", "INSTANCE"},
            {"notificationhistory.notisaver.database.SharedPref", "sInstance"},
            {"notificationhistory.notisaver.app.PinLockConfig", "sInstance"},
            {"notificationhistory.notisaver.model.Noti", "sInstance"},
            {"notificationhistory.notisaver.utils.RXEventBusUtils", "sInstance"},
            {"notificationhistory.notisaver.utils.AdsUtil", "sInstance"},
            {"notificationhistory.notisaver.activities.MainActivity", "sInstance"},
            {"notificationhistory.notisaver.activities.EditGroupActivity", "sInstance"},
            {"notificationhistory.notisaver.service.NotificationService", "sInstance"},
            // Receivers registered by earlier tests' screens stay in it (screens left started keep
            // theirs) and would act on this test's broadcasts.
            {"android.support.v4.content.LocalBroadcastManager", "mInstance"},
    };

    protected Application app;

    @Before
    public void freshApp() throws Exception {
        // set(null, null) works only because every named field is static; setAccessible lets the
        // loop reach private fields.
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The file provider keeps the roots it resolved first; each test has its own storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // These statics hold plain values rather than instances, so they are reset by hand instead
        // of through SINGLETONS.
        NotificationService.IS_SERVICE_RUNNING = false;
        Common.isApproved = false;
        Common.accountLink = "";
        Common.privacyPolicy = "";
        // Room's LiveData and the arch components schedule their work through ArchTaskExecutor, so
        // this delegate decides where queries and their results run.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                // Disk work runs on the calling thread, so a query has finished before the test
                // goes on to assert.
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                // On the main thread the work runs at once, which keeps observers synchronous.
                // From any other thread it is queued on the main looper and runs only when the
                // test idles that looper.
                if (isMainThread()) {
                    runnable.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(runnable);
                }
            }

            @Override
            public boolean isMainThread() {
                // Under Robolectric the test thread runs the main looper, so code the test calls
                // directly counts as main-thread code.
                return Looper.getMainLooper().isCurrentThread();
            }
        });
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreExecutor() {
        // Passing null restores the default executor, so the inline delegate does not carry over
        // into other test classes.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /** Runs the main looper until the condition holds, for work that other threads finish. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked once before any sleep, so one that already holds costs no wait.
        // Up to 500 rounds of 20 ms allow about 10 s, and each round idles the main looper so
        // results posted from other threads can land.
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue("condition not met in time", met);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text is the given one, or null. */
    protected static View findText(View view, String text) {
        // The search covers only visible views, so text inside a GONE or INVISIBLE subtree is
        // never found. It walks depth-first and returns the first match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters alone, so styled Spanned text matches a plain
        // string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean shows(View root, String text) {
        // Idling first lets pending UI work, such as a toast or a list refresh, reach the view
        // tree before the search.
        idle();
        return findText(root, text) != null;
    }

    protected static void click(View root, String text) {
        View view = findText(root, text);
        // A missing view fails with the text named in the message, not with a NullPointerException
        // on the click.
        assertTrue("no view shows " + text, view != null);
        view.performClick();
        // Idling after the click lets whatever it posts, such as dialogs or database results, run
        // before the caller checks.
        idle();
    }

    /** Binds a shown row's holder to the item at a position, as the list does with a recycled row. */
    @SuppressWarnings("unchecked")
    protected static void rebind(RecyclerView list, View row, int position) {
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(list.getChildViewHolder(row), position);
    }

    /** Inserts an editable group holding the given apps; returns its id. */
    protected static int addGroup(String name, String... pkgs) {
        AppDatabase db = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication());
        GroupInfo group = new GroupInfo();
        group.setGroupName(name);
        group.setIsEditable(1);
        // The row id that insert returns is used as the group id, cast from long to int.
        int groupId = (int) db.groupDao().insert(group);
        for (String pkg : pkgs) {
            GroupAppJunction junction = new GroupAppJunction();
            junction.setGroupId(groupId);
            junction.setPackageName(pkg);
            db.groupAppDao().insert(junction);
        }
        return groupId;
    }

    protected static View root(Activity activity) {
        // Searching from the decor view covers the whole window, not just the content view.
        return activity.getWindow().getDecorView();
    }

    protected static Class<?> nextStartedActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each call takes one started intent off the shadow's queue, so successive calls see the
        // starts in order. When nothing further was started it returns null.
        return intent == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A started component whose class is not on the classpath fails the test as an
            // assertion.
            throw new AssertionError(e);
        }
    }
}
