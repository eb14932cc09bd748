/*
 * Stores and queries AppInfo rows, each holding an app's icon bytes, name, id, package name and
 * two integer flags, accessNotification and showNotification, through a Room database. Write paths
 * use insertion and update adapters or shared prepared statements built once in the constructor;
 * each write runs inside a transaction on __db, and a shared statement is acquired before and
 * released after that transaction. Read paths acquire a RoomSQLiteQuery, bind arguments, run it
 * through __db.query, map the cursor to a count, an icon blob or a list of AppInfo, then close the
 * cursor and release the query. Two methods return LiveData that recompute whenever Room's
 * invalidation tracker reports a change to the AppInfo table.
 */
package notificationhistory.notisaver.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every adapter and shared statement here runs against the single RoomDatabase given to the
 * constructor; the flag columns are plain integers, so callers choose the values written and
 * matched.
 */
@SuppressWarnings("unchecked")
public class AppDao_Impl implements AppDao {
  /**
   * Used for every transaction, query and invalidation-tracker registration in this class.
   */
  private final RoomDatabase __db;

  /**
   * Conflict policy IGNORE: used by insertAllApps so a row that violates a constraint is skipped
   * and the rest of the list still goes in.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAppInfo;

  /**
   * Conflict policy ABORT: used by insertSingleApp, so a conflicting row fails the statement with
   * an exception instead of being skipped.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAppInfo_1;

  /**
   * Rewrites all six columns of the row whose id equals the object's id; used by updateRecord.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAppInfo;

  /**
   * Each SharedSQLiteStatement hands out one reusable compiled statement through acquire(); every
   * caller below pairs acquire() with release() in a finally block so the next caller can reuse
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllAppsDontShowNoti;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllappsShowNoti;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAlltoSave;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCanSaveNoti;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCanShowNoti;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotifAccess;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotifVisibility;

  /**
   * Only builds the adapters and statement holders; each one supplies its SQL through createQuery
   * when Room asks for it.
   */
  public AppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppInfo = new EntityInsertionAdapter<AppInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new AppInfo whose id was never set is not
        // stored with a literal 0; a nonzero id such as 7 is written unchanged.
        return "INSERT OR IGNORE INTO `AppInfo`(`appIcon`,`appName`,`id`,`accessNotification`,`showNotification`,`packageName`) VALUES (?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppInfo value) {
        // Placeholder indexes 1 to 6 follow the column order in createQuery, so reordering one
        // without the other would write values into the wrong columns; nullable fields bind NULL
        // explicitly.
        if (value.getAppIcon() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, value.getAppIcon());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        // id and both flags come from primitive getters, so they are always bound as numbers and
        // never as NULL.
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getIsAccessNotif());
        stmt.bindLong(5, value.getIsShowNotif());
        if (value.getPackageName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackageName());
        }
      }
    };
    this.__insertionAdapterOfAppInfo_1 = new EntityInsertionAdapter<AppInfo>(__db) {
      @Override
      public String createQuery() {
        // Same column list and nullif handling as the IGNORE adapter; only the conflict clause
        // differs.
        return "INSERT OR ABORT INTO `AppInfo`(`appIcon`,`appName`,`id`,`accessNotification`,`showNotification`,`packageName`) VALUES (?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppInfo value) {
        // Binding here must stay identical to the IGNORE adapter so both insert paths store the
        // same values for the same object.
        if (value.getAppIcon() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, value.getAppIcon());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getIsAccessNotif());
        stmt.bindLong(5, value.getIsShowNotif());
        if (value.getPackageName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackageName());
        }
      }
    };
    this.__updateAdapterOfAppInfo = new EntityDeletionOrUpdateAdapter<AppInfo>(__db) {
      @Override
      public String createQuery() {
        // The row is located by the id in the WHERE clause, bound at index 7 from the same object,
        // so the id column is rewritten with the value it already has.
        return "UPDATE OR ABORT `AppInfo` SET `appIcon` = ?,`appName` = ?,`id` = ?,`accessNotification` = ?,`showNotification` = ?,`packageName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppInfo value) {
        // Indexes 1 to 6 mirror the insert adapters; index 7 is the only extra binding.
        if (value.getAppIcon() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindBlob(1, value.getAppIcon());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getIsAccessNotif());
        stmt.bindLong(5, value.getIsShowNotif());
        if (value.getPackageName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackageName());
        }
        // If no row has this id the update changes nothing and raises no error.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfUpdateAllAppsDontShowNoti = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in AppInfo gets showNotification 0.
        String _query = "Update AppInfo  SET showNotification = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllappsShowNoti = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in AppInfo gets showNotification 1.
        String _query = "Update AppInfo  SET showNotification = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAlltoSave = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets accessNotification on every row to the value bound at index 1.
        String _query = "Update AppInfo  SET accessNotification = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCanSaveNoti = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Exact match on packageName, so only rows with exactly that package string change.
        String _query = "UPDATE AppInfo SET accessNotification = ? WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCanShowNoti = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Exact-match counterpart of the accessNotification statement above, for showNotification.
        String _query = "UPDATE AppInfo SET showNotification = ? WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotifAccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats the bound package name as a pattern: % and _ act as wildcards, and SQLite's
        // default LIKE ignores ASCII case, so "com.%" would update every package starting with
        // "com.".
        String _query = "UPDATE AppInfo SET accessNotification = ? WHERE packageName LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotifVisibility = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same LIKE pattern matching as the access statement above, writing showNotification
        // instead.
        String _query = "UPDATE AppInfo SET showNotification = ? WHERE packageName LIKE ?";
        return _query;
      }
    };
  }

  /**
   * The whole list is inserted inside one transaction, so the rows are committed together; rows
   * hitting a constraint are skipped because this adapter uses INSERT OR IGNORE.
   */
  @Override
  public void insertAllApps(List<AppInfo> listappinfo) {
    // setTransactionSuccessful is reached only if the insert did not throw; endTransaction in
    // finally then commits, or rolls back when it was skipped.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppInfo.insert(listappinfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A conflict throws out of insert before setTransactionSuccessful, so the transaction rolls back
   * and the exception reaches the caller.
   */
  @Override
  public void insertSingleApp(AppInfo appInfo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppInfo_1.insert(appInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle returns the number of rows changed, which is discarded here, so callers cannot tell
   * whether any row matched the id.
   */
  @Override
  public void updateRecord(AppInfo appInfo) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAppInfo.handle(appInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction starts and released after endTransaction in
   * the finally block, so it goes back to its holder even when the update fails.
   */
  @Override
  public void updateAllAppsDontShowNoti() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllAppsDontShowNoti.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllAppsDontShowNoti.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction and release order as updateAllAppsDontShowNoti, writing 1 instead of
   * 0.
   */
  @Override
  public void updateAllappsShowNoti() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllappsShowNoti.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllappsShowNoti.release(_stmt);
    }
  }

  /**
   * Binds value for every row, e.g. updateAlltoSave(1) sets accessNotification to 1 on all apps.
   */
  @Override
  public void updateAlltoSave(int value) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlltoSave.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, value);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAlltoSave.release(_stmt);
    }
  }

  /**
   * A null key binds NULL, and packageName = NULL is never true in SQL, so a null key updates no
   * rows.
   */
  @Override
  public void updateCanSaveNoti(String key, int value) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCanSaveNoti.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, value);
      if (key == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, key);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCanSaveNoti.release(_stmt);
    }
  }

  @Override
  public void updateCanShowNoti(String key, int value) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCanShowNoti.acquire();
    __db.beginTransaction();
    try {
      // Binding order does not matter; only the indexes do, so package goes to index 2 and the
      // flag to index 1 as the SQL expects.
      if (key == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, key);
      }
      _stmt.bindLong(1, value);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCanShowNoti.release(_stmt);
    }
  }

  /**
   * packageName is used as a LIKE pattern; a null packageName binds NULL, which matches no rows.
   */
  @Override
  public void updateNotifAccess(String packageName, int accessNotif) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotifAccess.acquire();
    __db.beginTransaction();
    try {
      if (packageName == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, packageName);
      }
      _stmt.bindLong(1, accessNotif);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotifAccess.release(_stmt);
    }
  }

  /**
   * Pattern-matching counterpart of updateCanShowNoti; the same wildcard and case rules as
   * updateNotifAccess apply.
   */
  @Override
  public void updateNotifVisibility(String packageName, int visibility) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotifVisibility.acquire();
    __db.beginTransaction();
    try {
      if (packageName == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, packageName);
      }
      _stmt.bindLong(1, visibility);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotifVisibility.release(_stmt);
    }
  }

  /**
   * Counts rows with exactly this package whose accessNotification is 1; a single stored row
   * yields 1 or 0, and a null package yields 0.
   */
  @Override
  public int canSaveAppInfo(String package_name) {
    final String _sql = "SELECT COUNT(*) FROM AppInfo WHERE packageName = ? AND accessNotification = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (package_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, package_name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) with no GROUP BY always returns one row, so the 0 fallback only covers an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query object is released, and both happen in finally so a
      // failing read still frees them.
      _statement.release();
    }
  }

  /**
   * Counts every row whose accessNotification is exactly 1; other values such as 0 or 2 are not
   * counted.
   */
  @Override
  public int canSaveNotiCount() {
    final String _sql = "SELECT COUNT(*) FROM AppInfo where accessNotification = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row whose showNotification is exactly 1.
   */
  @Override
  public int canShowNotiCount() {
    final String _sql = "SELECT COUNT(*) FROM AppInfo where showNotification = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with exactly this package whose showNotification is 1; a null package matches
   * nothing and yields 0.
   */
  @Override
  public int checkIfShowNoti(String packageName) {
    final String _sql = "SELECT COUNT(*) FROM AppInfo WHERE packageName = ? AND showNotification = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The integer is bound into LIKE, which compares the text forms; with no wildcard in a number
   * this acts as equality, so 1 counts rows whose accessNotification is 1 but not 10.
   */
  @Override
  public int countSaveNotiSwitch(int historyflag) {
    final String _sql = "SELECT COUNT(*) FROM AppInfo where accessNotification like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, historyflag);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same LIKE-as-equality behavior as countSaveNotiSwitch, applied to showNotification.
   */
  @Override
  public int countShowNotiSwitch(int showNotiSwitchflag) {
    final String _sql = "SELECT COUNT(*) FROM AppInfo where showNotification like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showNotiSwitchflag);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * SQLite table names are case-insensitive, so appinfo refers to the same AppInfo table; returns
   * the total row count, 0 when empty.
   */
  @Override
  public int countTotalApp() {
    final String _sql = "SELECT COUNT(*) FROM appinfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with no ORDER BY, so the list order is whatever SQLite yields; an empty
   * table gives an empty list, never null.
   */
  @Override
  public List<AppInfo> getAll() {
    final String _sql = "SELECT * FROM AppInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the table lacks any of these columns.
      final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("appIcon");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("appName");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsAccessNotif = _cursor.getColumnIndexOrThrow("accessNotification");
      final int _cursorIndexOfIsShowNotif = _cursor.getColumnIndexOrThrow("showNotification");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
      // Presized to the cursor's row count so the list does not grow while rows are added.
      final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppInfo _item;
        _item = new AppInfo();
        // Each row becomes a fresh AppInfo filled through its setters; the six columns mirror the
        // ones bound by the insert adapters.
        _item.setAppIcon(_cursor.getBlob(_cursorIndexOfAppIcon));
        _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setIsAccessNotif(_cursor.getInt(_cursorIndexOfIsAccessNotif));
        _item.setIsShowNotif(_cursor.getInt(_cursorIndexOfIsShowNotif));
        _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LIMIT is bound first, then OFFSET; e.g. limit 20 and offset 40 skips 40 rows and returns up to
   * the next 20, and with no ORDER BY the rows in each page follow SQLite's scan order.
   */
  @Override
  public List<AppInfo> getAll(int limit, int offester) {
    final String _sql = "SELECT * FROM AppInfo LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offester);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The rest of the mapping is the same as in getAll with no arguments.
      final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("appIcon");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("appName");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsAccessNotif = _cursor.getColumnIndexOrThrow("accessNotification");
      final int _cursorIndexOfIsShowNotif = _cursor.getColumnIndexOrThrow("showNotification");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
      final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppInfo _item;
        _item = new AppInfo();
        _item.setAppIcon(_cursor.getBlob(_cursorIndexOfAppIcon));
        _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setIsAccessNotif(_cursor.getInt(_cursorIndexOfIsAccessNotif));
        _item.setIsShowNotif(_cursor.getInt(_cursorIndexOfIsShowNotif));
        _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the icon of the first row with this exact package name, or null when no row matches or
   * the stored icon is NULL.
   */
  @Override
  public byte[] getAppIcon(String packageName) {
    final String _sql = "SELECT appIcon FROM AppInfo WHERE packageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final byte[] _result;
      // Only the first row is read, so if several rows share the package the others are ignored.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getBlob(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The column is written packagename here; SQLite column names are case-insensitive, so this is
   * packageName. Returns how many rows carry this exact package, 0 when none.
   */
  @Override
  public int getInfobyPackage(String node) {
    final String _sql = "SELECT COUNT(*) FROM AppInfo where packagename = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (node == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, node);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The boolean becomes 1 or 0 before binding; the query selects the same column it filters on, so
   * the first match's value equals the bound flag.
   */
  @Override
  public int getshownoti(boolean showhideflag) {
    final String _sql = "SELECT showNotification FROM AppInfo where showNotification like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = showhideflag ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Result is 1 when showhideflag is true and any row has showNotification 1; otherwise it is
      // 0, including when showhideflag is false.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The argument is a LIKE pattern, so wildcards widen the match; an unmatched or null argument
   * gives an empty list.
   */
  @Override
  public List<AppInfo> queryApp(String package_name) {
    final String _sql = "SELECT * FROM AppInfo WHERE packageName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (package_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, package_name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("appIcon");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("appName");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsAccessNotif = _cursor.getColumnIndexOrThrow("accessNotification");
      final int _cursorIndexOfIsShowNotif = _cursor.getColumnIndexOrThrow("showNotification");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
      final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppInfo _item;
        _item = new AppInfo();
        _item.setAppIcon(_cursor.getBlob(_cursorIndexOfAppIcon));
        _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setIsAccessNotif(_cursor.getInt(_cursorIndexOfIsAccessNotif));
        _item.setIsShowNotif(_cursor.getInt(_cursorIndexOfIsShowNotif));
        _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds LiveData over rows with accessNotification 1; compute runs when the data is active and
   * invalidated, re-running the same query each time.
   */
  @Override
  public LiveData<List<AppInfo>> saveNotificatio_flag() {
    final String _sql = "SELECT * FROM AppInfo where accessNotification = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<AppInfo>>() {
      // Created on the first compute and kept for the object's life, so the table observer is
      // registered once.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AppInfo> compute() {
        // A weak observer does not keep this object alive; any change to AppInfo calls
        // invalidate(), which schedules compute() again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AppInfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query object is reused across recomputations, so only the cursor is closed after
        // each run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("appIcon");
          final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("appName");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsAccessNotif = _cursor.getColumnIndexOrThrow("accessNotification");
          final int _cursorIndexOfIsShowNotif = _cursor.getColumnIndexOrThrow("showNotification");
          final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
          final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppInfo _item;
            _item = new AppInfo();
            _item.setAppIcon(_cursor.getBlob(_cursorIndexOfAppIcon));
            _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setIsAccessNotif(_cursor.getInt(_cursorIndexOfIsAccessNotif));
            _item.setIsShowNotif(_cursor.getInt(_cursorIndexOfIsShowNotif));
            _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query object is released only when this object is finalized, since every
      // compute() call needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns rows whose accessNotification equals historyflag exactly, e.g. 0 lists apps whose flag
   * is 0.
   */
  @Override
  public List<AppInfo> saveappinfo(int historyflag) {
    final String _sql = "SELECT * FROM AppInfo WHERE accessNotification = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, historyflag);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("appIcon");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("appName");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsAccessNotif = _cursor.getColumnIndexOrThrow("accessNotification");
      final int _cursorIndexOfIsShowNotif = _cursor.getColumnIndexOrThrow("showNotification");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
      final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppInfo _item;
        _item = new AppInfo();
        _item.setAppIcon(_cursor.getBlob(_cursorIndexOfAppIcon));
        _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setIsAccessNotif(_cursor.getInt(_cursorIndexOfIsAccessNotif));
        _item.setIsShowNotif(_cursor.getInt(_cursorIndexOfIsShowNotif));
        _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same LiveData pattern as saveNotificatio_flag, over rows whose showNotification is 1.
   */
  @Override
  public LiveData<List<AppInfo>> showNotificatio_flag() {
    final String _sql = "SELECT * FROM AppInfo where showNotification = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<AppInfo>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AppInfo> compute() {
        // Registers the weak AppInfo observer on the first compute only, as in
        // saveNotificatio_flag.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AppInfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("appIcon");
          final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("appName");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsAccessNotif = _cursor.getColumnIndexOrThrow("accessNotification");
          final int _cursorIndexOfIsShowNotif = _cursor.getColumnIndexOrThrow("showNotification");
          final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
          final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppInfo _item;
            _item = new AppInfo();
            _item.setAppIcon(_cursor.getBlob(_cursorIndexOfAppIcon));
            _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setIsAccessNotif(_cursor.getInt(_cursorIndexOfIsAccessNotif));
            _item.setIsShowNotif(_cursor.getInt(_cursorIndexOfIsShowNotif));
            _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the reused query object when this object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns rows whose showNotification equals showNotiFlag exactly; no match gives an empty list.
   */
  @Override
  public List<AppInfo> showapp(int showNotiFlag) {
    final String _sql = "SELECT * FROM AppInfo WHERE showNotification = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showNotiFlag);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("appIcon");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("appName");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsAccessNotif = _cursor.getColumnIndexOrThrow("accessNotification");
      final int _cursorIndexOfIsShowNotif = _cursor.getColumnIndexOrThrow("showNotification");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
      final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppInfo _item;
        _item = new AppInfo();
        _item.setAppIcon(_cursor.getBlob(_cursorIndexOfAppIcon));
        _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setIsAccessNotif(_cursor.getInt(_cursorIndexOfIsAccessNotif));
        _item.setIsShowNotif(_cursor.getInt(_cursorIndexOfIsShowNotif));
        _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
