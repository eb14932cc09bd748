/*
 * Checks two aggregate DAO queries against rows inserted directly. Also checks that AdsUtil
 * reports a failed banner load to its callback when no ad is served under Robolectric.
 */
package notificationhistory.notisaver;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import notificationhistory.notisaver.database.AppDatabase;
import notificationhistory.notisaver.database.NotifInfo;
import notificationhistory.notisaver.database.NotifInfoDao;
import notificationhistory.notisaver.interfaces.AdsCallBack;
import notificationhistory.notisaver.model.PkgReadInfo;
import notificationhistory.notisaver.utils.AdsUtil;
import com.google.android.gms.ads.AdSize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each test gets the fresh database and singletons that AppTestBase sets up.
 */
public class DatabaseAndAdsTest extends AppTestBase {

    /**
     * The package also serves as the app name and the time is now. readState 0 marks a row unread
     * and 1 marks it read, which is what the queries below count.
     */
    static NotifInfo notif(String pkg, String title, String text, int readState) {
        NotifInfo info = new NotifInfo();
        info.setPackname(pkg);
        info.setAppname(pkg);
        info.setTitle(title);
        info.setEtext(text);
        info.setTime(System.currentTimeMillis());
        info.setNotireadstate(readState);
        return info;
    }

    @Test
    public void unreadPackagesCountOnlyUnreadRowsAndReadPackagesListEveryPackage() {
        NotifInfoDao dao = AppDatabase.getAppDatabase(app).showNotiUserDao();
        dao.insertAll(notif("com.chat", "Ann", "hi", 0));
        dao.insertAll(notif("com.chat", "Bob", "yo", 0));
        dao.insertAll(notif("com.chat", "Ann", "old", 1));
        dao.insertAll(notif("com.mail", "Boss", "report", 1));

        // Only com.chat has unread rows, two of them (Ann "hi" and Bob "yo"). The read Ann row and
        // the read com.mail row are left out.
        List<PkgReadInfo> unread = dao.getUnreadPackages();
        assertEquals(1, unread.size());
        assertEquals("com.chat", unread.get(0).packagename);
        assertEquals(2, unread.get(0).unreadCount);

        List<String> all = new ArrayList<>();
        // getreadPackages counts every row of each package whatever its state, so chat gives 3 and
        // mail gives 1 in the same unreadCount field.
        for (PkgReadInfo info : dao.getreadPackages()) {
            all.add(info.packagename + ":" + info.unreadCount);
        }
        assertTrue(all.contains("com.chat:3"));
        assertTrue(all.contains("com.mail:1"));
    }

    @Test
    public void bannerAdReportsNoFillToItsCallback() {
        List<String> failures = new ArrayList<>();
        AdsUtil.getInstance(app).loadBannerAd(new AdView(app), AdSize.BANNER, "banner-id", "banner",
                new AdsCallBack() {
                    @Override
                    public void onAdLoaded(String result, String origin) {
                        failures.add("loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(String errorCode, String errorMessage, String origin) {
                        // The arguments arrive as the id passed in, the label passed fourth, and
                        // the error text, so the joined string is banner-id/banner/error_no_fill.
                        failures.add(errorCode + "/" + errorMessage + "/" + origin);
                    }
                });
        // Idling lets the load result posted to the main looper reach the callback before the
        // counts are checked.
        idle();
        assertEquals(1, failures.size());
        assertEquals("banner-id/banner/error_no_fill", failures.get(0));
    }
}
