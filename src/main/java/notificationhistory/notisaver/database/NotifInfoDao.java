/*
 * Declares the Room queries over NotifInfo. They fetch notifications by read state or package,
 * watch them as LiveData, build per-package summaries joined with AppInfo, check for duplicates,
 * delete rows and mark rows as read. Read state is the notireadstate column, where 0 means unread
 * and 1 means read.
 */
package notificationhistory.notisaver.database;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import java.util.List;

import notificationhistory.notisaver.model.PkgReadInfo;

@Dao
public interface NotifInfoDao {
    public static final int TRUE = 1;
    public static final int FALSE = 0;

    @Query("SELECT * FROM NotifInfo WHERE notireadstate = :val")
    List<NotifInfo> readState(int val);

    /**
     * Newest first by id; the LiveData delivers the list again when the table changes.
     */
    @Query("Select * FROM NotifInfo WHERE notireadstate like 0 Order BY id DESC")
    LiveData<List<NotifInfo>> getUnreadNotifications();

    @Query("Select * FROM NotifInfo Order BY id DESC")
    LiveData<List<NotifInfo>> getreadNotifications();

    /**
     * Returns how many rows changed, which is 0 when no notification has that id.
     */
    @Query("UPDATE NotifInfo SET notireadstate = :access WHERE id LIKE :id")
    int updateNotifAccess(int id, @DataBaseFlag int access);

    @Insert
    long insertAll(NotifInfo NotifInfo);

    @Query("Select COUNT(*) FROM NotifInfo")
    int Count();

    /**
     * One row per package with its unread count. The left join keeps packages that have no AppInfo
     * row, and their AppInfo columns then come back null.
     */
    @Query("Select NotifInfo.packagename, AppInfo.appName,COUNT(*) AS unreadCount,AppInfo.appIcon, AppInfo.showNotification, AppInfo.accessNotification" +
            " FROM NotifInfo left join AppInfo ON NotifInfo.packagename = AppInfo.packagename WHERE NotifInfo.notireadstate like 0" +
            " GROUP BY NotifInfo.packagename ORDER BY NotifInfo.id DESC")
    List<PkgReadInfo> getUnreadPackages();

    /**
     * The same summary as getUnreadPackages, but it counts every notification regardless of read
     * state.
     */
    @Query("Select NotifInfo.packagename, AppInfo.appName,COUNT(*) AS unreadCount,AppInfo.appIcon, AppInfo.showNotification, AppInfo.accessNotification" +
            " FROM NotifInfo left join AppInfo ON NotifInfo.packagename = AppInfo.packagename " +
            "  GROUP BY NotifInfo.packagename ORDER BY NotifInfo.id DESC")
    List<PkgReadInfo> getreadPackages();

    @Query("SELECT * FROM NotifInfo WHERE packagename = :packageName ORDER BY title")
    List<NotifInfo> NotifInfo(String packageName);

    /**
     * Counts rows that match the package, the title, the text in the stext column and the time; a
     * result above 0 means the notification is already stored.
     */
    @Query("SELECT COUNT(*) FROM NotifInfo WHERE packagename = :packageName AND title = :title AND stext = :text AND timefromNoti LIKE :time")
    int isAlreadySavedFromStatusBar(String packageName, String title, String text, String time);

    @Query("DELETE FROM NotifInfo WHERE packagename = :packname AND title = :title")
    void deleteAllOfTitle(String packname, String title);


    @Query("DELETE FROM NotifInfo WHERE packagename = :pkgName")
    void deleteAllOfPkg(String pkgName);

    @Query("DELETE FROM NotifInfo WHERE id = :id")
    void deleteNotiByID(int id);

    @Query("UPDATE NotifInfo SET notireadstate = 1 WHERE packagename = :pkgName AND title = :notiTitle")
    void markAsRead(String pkgName, String notiTitle);

    @Query("UPDATE NotifInfo SET notireadstate = 1 WHERE packagename = :pkgName")
    void markallAsRead(String pkgName);

    /**
     * Returns one row per package for the given state; the query does not fix which notification
     * represents each package.
     */
    @Query("SELECT * FROM NotifInfo" +
            " WHERE packagename NOT NULL AND notireadstate  = :i  Group by packagename ")
    @NonNull
    List<NotifInfo> getAll(int i);


    @Query("DELETE FROM NotifInfo")
    public void deleteAll();

    /**
     * Lint-checked annotation that limits int arguments to TRUE or FALSE.
     */
    @IntDef({TRUE, FALSE})
    @interface DataBaseFlag {
    }
}
