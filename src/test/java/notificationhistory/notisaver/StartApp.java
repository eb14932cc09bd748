/*
 * Walks the app's launch chain under Robolectric against a local config server and leaves a
 * printed line and a 480×800 PNG for each screen it reaches. start() resolves the launcher
 * activity and then loops: it builds an activity, idles until that activity starts another, hands
 * it to show(), and builds the next one from the recorded intent. show() uses collectTexts() for
 * the text line, then lays out and draws the decor view itself. The server is stopped in finally,
 * so a failing step still releases it.
 */
package notificationhistory.notisaver;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import notificationhistory.notisaver.server.ConfigServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not part of the test run: plays the host's part. Starts the config
 * server, launches the manifest's launcher activity, follows the activities it starts and, for
 * each, prints its texts and saves its picture to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The app is pointed at this server before any activity is built, so the first screen
        // already talks to it.
        ConfigServer server = ConfigServer.start(0);
        ConfigServerSettings.pointAppAt(server);
        File screens = new File("target/screens");
        // mkdirs() also creates target/ when it is missing; it returns false when the folder
        // exists, which is ignored.
        screens.mkdirs();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Takes the first launcher match for this package; a manifest without one makes get(0)
            // throw before the server's finally runs its stop.
            ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
            Class<? extends Activity> next = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Intent intent = new Intent(app, next);
            // At most six screens are visited; the chain also ends when a screen starts nothing
            // within its wait.
            for (int step = 1; intent != null && step <= 6; step++) {
                Activity activity = Robolectric.buildActivity(next, intent).setup().get();
                Intent started = null;
                // Polls up to 150 times, 20 ms apart (about 3 s), idling the main looper each time
                // so posted work can run and start the next activity; it stops at the first one
                // recorded.
                for (int i = 0; i < 150 && started == null; i++) {
                    Thread.sleep(20);
                    idle();
                    started = shadowOf(app).getNextStartedActivity();
                }
                // The screen is captured only after its wait, so the picture shows the state its
                // own work left behind.
                show(step, activity, screens);
                intent = started;
                // The recorded intent is reused as is for the next build, so its extras reach the
                // next screen; its explicit component names the class.
                next = intent == null ? null : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            }
        } finally {
            server.stop();
        }
    }

    private static void show(int step, Activity activity, File screens) throws Exception {
        String name = activity.getClass().getSimpleName();
        StringBuilder texts = new StringBuilder();
        // The decor view holds the whole window, so texts from the title area are collected too.
        View root = activity.getWindow().getDecorView();
        collectTexts(root, texts);
        // Each collected text brings its own " | ", giving for example "screen 1: SplashScreen |
        // title | first text".
        System.out.println("screen " + step + ": " + name + " | " + activity.getTitle() + texts);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Without an exact measure and layout the views can have zero size and draw nothing; both
        // are pinned to the bitmap's 480×800.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        root.draw(new Canvas(bitmap));
        // Named like "1-SplashScreen.png"; a rerun overwrites the file of the same step and class.
        File file = new File(screens, step + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden or gone view ends the walk for its whole subtree, so texts under it are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; subclasses of TextView such as buttons and edit fields are
        // included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order, so texts print in the order the layout declares them.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
