/*
 * Room data access for the AppInfo table, where each app row carries two 0/1 flags:
 * showNotification and accessNotification. Callers use the count queries as yes/no checks and the
 * update queries to flip a flag for one package or for every row. The LiveData queries let them
 * observe which apps currently have a flag set. Room generates the implementation from these
 * annotations, and AppDatabase.appDao() supplies it.
 */
package notificationhistory.notisaver.database;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Dao
public interface AppDao{


/**
 * The result is greater than 0 only when the package exists with showNotification set, so callers
 * treat a positive count as true.
 */
@Query("SELECT COUNT(*) FROM AppInfo WHERE packageName = :pkgName AND showNotification = 1")
int checkIfShowNoti(String pkgName);

    @Query("SELECT COUNT(*) FROM appinfo")
    int countTotalApp();

    /**
     * Returns one page of rows. For example, limit 20 and from 40 skip the first 40 rows and
     * return up to the next 20. There is no ORDER BY, so the order is whatever SQLite returns.
     */
    @Query("SELECT * FROM AppInfo LIMIT :limit OFFSET :from")
    List<AppInfo> getAll(int limit, int from);

    @Query("SELECT COUNT(*) FROM AppInfo where accessNotification = 1")
    int canSaveNotiCount();

    @Query("SELECT COUNT(*) FROM AppInfo where showNotification = 1")
    int canShowNotiCount();

    /**
     * Uses Room's default ABORT conflict strategy, so inserting a row that clashes with an
     * existing key throws instead of overwriting it.
     */
    @Insert
    void insertSingleApp(AppInfo app);

    @Query("UPDATE AppInfo SET showNotification = :flag WHERE packageName = :pkgName")
    void updateCanShowNoti(String pkgName, int flag);

    @Query("UPDATE AppInfo SET accessNotification = :flag WHERE packageName = :pkgName")
    void updateCanSaveNoti(String pkgName, int flag);


    /**
     * Sets the save flag on every row at once.
     */
    @Query("Update AppInfo  SET accessNotification = :flag")
    void updateAlltoSave(int flag);

    @Query("Update AppInfo  SET showNotification = 1")
    void updateAllappsShowNoti();

    @Query("Update AppInfo  SET showNotification = 0")
    void updateAllAppsDontShowNoti();

    /**
     * The LiveData re-runs the query and emits a new list whenever the AppInfo table changes, so
     * observers see flag changes made by the update methods.
     */
    @Query("SELECT * FROM AppInfo where showNotification = 1")
    LiveData<List<AppInfo>> showNotificatio_flag();

    @Query("SELECT * FROM AppInfo where accessNotification = 1")
    LiveData<List<AppInfo>> saveNotificatio_flag();

    @Query("SELECT COUNT(*) FROM AppInfo where accessNotification like :savenoti")
    int countSaveNotiSwitch(int savenoti);

    @Query("SELECT COUNT(*) FROM AppInfo where showNotification like :shownoti")
    int countShowNotiSwitch(int shownoti);


    @Query("SELECT showNotification FROM AppInfo where showNotification like :shnoti")
    int getshownoti(boolean shnoti);


    @Query("SELECT * FROM AppInfo WHERE packageName LIKE :pkg")
    List<AppInfo> queryApp(String pkg);

    @Query("SELECT * FROM AppInfo")
    List<AppInfo> getAll();

    /**
     * Rows that clash with an existing key are skipped, so re-inserting the installed-app list
     * keeps the flags already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAllApps(List<AppInfo> appinfo);


    /**
     * Finds the row by AppInfo's primary key and overwrites all of its columns.
     */
    @Update
        void updateRecord(AppInfo appinfo);

    @Query("SELECT COUNT(*) FROM AppInfo WHERE packageName = :str AND accessNotification = 1")
    int canSaveAppInfo(String str);



    @Query("SELECT COUNT(*) FROM AppInfo where packagename = :pack")
    int getInfobyPackage(String pack);

    @Query("SELECT * FROM AppInfo WHERE showNotification = :val")
    List<AppInfo> showapp(int val);

    @Query("SELECT * FROM AppInfo WHERE accessNotification = :valsave")
    List<AppInfo> saveappinfo(int valsave);

    @Query("SELECT appIcon FROM AppInfo WHERE packageName = :packName")
    byte[] getAppIcon(String packName);

    /**
     * Source-only annotation that lets lint limit arguments marked with it to TRUE or FALSE; it
     * leaves nothing behind at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TRUE, FALSE})
    @interface DataBaseFlag {}

    int TRUE = 1;
    int FALSE = 0;

    /**
     * LIKE makes any % or _ in pkgName act as a wildcard, so one call can update several packages.
     */
    @Query("UPDATE AppInfo SET accessNotification = :access WHERE packageName LIKE :pkgName")
    void updateNotifAccess(String pkgName, @DataBaseFlag int access);

    @Query("UPDATE AppInfo SET showNotification = :visibility WHERE packageName LIKE :pkgName")
    void updateNotifVisibility(String pkgName, @DataBaseFlag  int visibility);

}
