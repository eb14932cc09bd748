/*
 * Implements NotifInfoDao against a RoomDatabase. Each method pairs a fixed SQL string with its
 * own parameter binding and its own copying from cursor to object, for the NotifInfo table and for
 * its left join with AppInfo. Writes use either one insertion adapter or one of seven reusable
 * SharedSQLiteStatement objects, all built once in the constructor. Each write acquires its
 * statement, runs it in a transaction and releases it in finally. Reads acquire a RoomSQLiteQuery,
 * walk a Cursor into NotifInfo or PkgReadInfo objects, then close the cursor and release the
 * query. Two reads return LiveData that recomputes whenever Room reports the NotifInfo table as
 * changed.
 */
package notificationhistory.notisaver.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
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

import notificationhistory.notisaver.model.PkgReadInfo;

/**
 * The instance state is only the database and the prebuilt write objects, all set once in the
 * constructor. Every method works directly on the database passed in.
 */
public class NotifInfoDao_Impl implements NotifInfoDao {
  /**
   * Every transaction, query and invalidation observer in this class goes through this database,
   * so it must be the one that holds the NotifInfo and AppInfo tables.
   */
  private final RoomDatabase __db;

  /**
   * Binds all thirteen NotifInfo columns for insertAll. The adapter holds the insert SQL and the
   * per-field binding together.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotifInfo;

  /**
   * Each SharedSQLiteStatement field wraps one fixed write. acquire hands back a compiled
   * statement that can be reused while no one else holds it, so every caller must pair it with
   * release, as the finally blocks below do.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOfPkg;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOfTitle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotiByID;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotifAccess;

  private final SharedSQLiteStatement __preparedStmtOfMarkallAsRead;

  public NotifInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotifInfo = new EntityInsertionAdapter<NotifInfo>(__db) {
      @Override
      public String createQuery() {
        // The placeholders follow the column list in order. nullif(?, 0) stores an id of 0 as NULL
        // rather than 0. OR ABORT makes a constraint conflict fail the statement with an exception
        // instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `NotifInfo`(`TitleCount`,`smallimage`,`appname`,`contactinfo`,`estext`,`stext`,`id`,`image`,`isme`,`notireadstate`,`packagename`,`timefromNoti`,`title`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotifInfo value) {
        // Bind positions must match the column order in createQuery. For example, position 2 is
        // smallimage and takes getAppIcon, and position 6 is stext and takes getEtext, so
        // reordering either list alone would store values in the wrong columns.
        stmt.bindLong(1, value.getTitleCount());
        stmt.bindLong(2, value.getAppIcon());
        // Each String field is checked for null, so a missing value is stored as SQL NULL rather
        // than passed to bindString.
        if (value.getAppname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppname());
        }
        if (value.getContactInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactInfo());
        }
        if (value.getEstext() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEstext());
        }
        if (value.getEtext() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEtext());
        }
        // The id goes into the nullif placeholder, so an unset id of 0 reaches the table as NULL
        // while any other value is stored as given.
        stmt.bindLong(7, value.getId());
        final byte[] _tmp;
        // The image bytes are stored as a BLOB when present and as NULL otherwise.
        _tmp = value.getImgbitmap();
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, _tmp);
        }
        stmt.bindLong(9, value.getIsME());
        stmt.bindLong(10, value.getNotireadstate());
        if (value.getPackname() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPackname());
        }
        // The time is bound as a long into timefromNoti. isAlreadySavedFromStatusBar later
        // compares this column against a string with LIKE.
        stmt.bindLong(12, value.getTime());
        if (value.getTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTitle());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotifInfo";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOfPkg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null package name is bound as NULL, and packagename = NULL is never true in SQL, so
        // deleteAllOfPkg(null) deletes nothing.
        final String _query = "DELETE FROM NotifInfo WHERE packagename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOfTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows where both package and title match are removed. A null for either argument
        // matches no row.
        final String _query = "DELETE FROM NotifInfo WHERE packagename = ? AND title = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotiByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotifInfo WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets notireadstate to 1 for matching rows. The unread queries below select rows whose
        // notireadstate is 0, so marked rows drop out of them.
        final String _query = "UPDATE NotifInfo SET notireadstate = 1 WHERE packagename = ? AND title = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotifAccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // id is compared with LIKE. An integer argument has no wildcard characters, so 12 matches
        // only the row whose id text is 12.
        final String _query = "UPDATE NotifInfo SET notireadstate = ? WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkallAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every row of one package as read in a single statement, whatever its title.
        final String _query = "UPDATE NotifInfo SET notireadstate = 1 WHERE packagename = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertAll(final NotifInfo notificationInfo) {
    // If the insert throws, setTransactionSuccessful is skipped, endTransaction rolls the
    // transaction back, and the exception propagates to the caller.
    __db.beginTransaction();
    try {
      // Returns the row ID of the new row as reported by the insert.
      long _result = __insertionAdapterOfNotifInfo.insertAndReturnId(notificationInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it stays held for the whole write even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement. The return count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllOfPkg(final String pkgName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOfPkg.acquire();
    __db.beginTransaction();
    try {
      // The parameter is bound inside the try, so a failed bind still ends the transaction and
      // releases the statement.
      if (pkgName == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, pkgName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOfPkg.release(_stmt);
    }
  }

  @Override
  public void deleteAllOfTitle(final String pkgName, final String title) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOfTitle.acquire();
    __db.beginTransaction();
    try {
      // Arguments bind in placeholder order: 1 is packagename and 2 is title.
      if (pkgName == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, pkgName);
      }
      if (title == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, title);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOfTitle.release(_stmt);
    }
  }

  @Override
  public void deleteNotiByID(final int notiID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotiByID.acquire();
    __db.beginTransaction();
    try {
      // The int id is widened to long for binding. A missing id deletes nothing and raises no
      // error.
      _stmt.bindLong(1, notiID);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotiByID.release(_stmt);
    }
  }

  @Override
  public void markAsRead(final String pkNme, final String title) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRead.acquire();
    __db.beginTransaction();
    try {
      // A null package or title is bound as NULL and matches no row, so nothing is marked.
      if (pkNme == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, pkNme);
      }
      if (title == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, title);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAsRead.release(_stmt);
    }
  }

  @Override
  public int updateNotifAccess(final int readState, final int notiID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotifAccess.acquire();
    __db.beginTransaction();
    try {
      // Position 1 is the new read state and position 2 the id, matching the order of the
      // placeholders in the UPDATE.
      _stmt.bindLong(1, readState);
      _stmt.bindLong(2, notiID);
      // The result is the number of rows changed, for example 1 for an existing id and 0 for an
      // unknown one. It is captured before commit and returned after endTransaction runs.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotifAccess.release(_stmt);
    }
  }

  @Override
  public void markallAsRead(final String pkNme) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkallAsRead.acquire();
    __db.beginTransaction();
    try {
      // A null package name updates no rows, for the same NULL comparison reason as the deletes.
      if (pkNme == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, pkNme);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkallAsRead.release(_stmt);
    }
  }

  @Override
  public int Count() {
    // Read-only query that runs without a transaction of its own.
    final String _sql = "Select COUNT(*) FROM NotifInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row, so the 0 fallback covers only a cursor that has no first row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's shared pool, so it must not be used after
      // this point.
      _statement.release();
    }
  }

  @Override
  public List<NotifInfo> NotifInfo(final String pkgName) {
    // Rows come back sorted by title. A null pkgName binds NULL and yields an empty list.
    final String _sql = "SELECT * FROM NotifInfo WHERE packagename = ? ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (pkgName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, pkgName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up once by name before the loop. A missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
      final int _cursorIndexOfTitleCount = _cursor.getColumnIndexOrThrow("TitleCount");
      final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("smallimage");
      final int _cursorIndexOfAppname = _cursor.getColumnIndexOrThrow("appname");
      final int _cursorIndexOfContactInfo = _cursor.getColumnIndexOrThrow("contactinfo");
      final int _cursorIndexOfEstext = _cursor.getColumnIndexOrThrow("estext");
      final int _cursorIndexOfEtext = _cursor.getColumnIndexOrThrow("stext");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImgbitmap = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfIsME = _cursor.getColumnIndexOrThrow("isme");
      final int _cursorIndexOfNotireadstate = _cursor.getColumnIndexOrThrow("notireadstate");
      final int _cursorIndexOfPackname = _cursor.getColumnIndexOrThrow("packagename");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("timefromNoti");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      // Presizes the list to the cursor's row count, so rows are added without regrowing it.
      final List<NotifInfo> _result = new ArrayList<NotifInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotifInfo _item;
        _item = new NotifInfo();
        _item.setTitleCount(_cursor.getInt(_cursorIndexOfTitleCount));
        // smallimage is read back as an int, matching how insertAll binds getAppIcon as a long.
        _item.setAppIcon(_cursor.getInt(_cursorIndexOfAppIcon));
        _item.setAppname(_cursor.getString(_cursorIndexOfAppname));
        _item.setContactInfo(_cursor.getString(_cursorIndexOfContactInfo));
        _item.setEstext(_cursor.getString(_cursorIndexOfEstext));
        _item.setEtext(_cursor.getString(_cursorIndexOfEtext));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final byte[] _tmp;
        // A NULL image column yields a null array, which is passed to the setter as is.
        _tmp = _cursor.getBlob(_cursorIndexOfImgbitmap);
        _item.setImgbitmap(_tmp);
        _item.setIsME(_cursor.getInt(_cursorIndexOfIsME));
        _item.setNotireadstate(_cursor.getInt(_cursorIndexOfNotireadstate));
        _item.setPackname(_cursor.getString(_cursorIndexOfPackname));
        // timefromNoti is read as a long, the same type it was written with.
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotifInfo> getAll(final int notiState) {
    // Returns one row per package that has at least one row in the requested read state. In
    // SQLite, the non-grouped columns of each row come from one row of its group, not from a
    // combination of rows. The NOT NULL test drops rows with no package name.
    final String _sql = "SELECT * FROM NotifInfo WHERE packagename NOT NULL AND notireadstate  = ?  Group by packagename ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // notiState is bound as an integer. For example, 0 selects packages with unread rows and 1
    // packages with read rows, given the values the mark methods write.
    _statement.bindLong(1, notiState);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTitleCount = _cursor.getColumnIndexOrThrow("TitleCount");
      final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("smallimage");
      final int _cursorIndexOfAppname = _cursor.getColumnIndexOrThrow("appname");
      final int _cursorIndexOfContactInfo = _cursor.getColumnIndexOrThrow("contactinfo");
      final int _cursorIndexOfEstext = _cursor.getColumnIndexOrThrow("estext");
      final int _cursorIndexOfEtext = _cursor.getColumnIndexOrThrow("stext");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImgbitmap = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfIsME = _cursor.getColumnIndexOrThrow("isme");
      final int _cursorIndexOfNotireadstate = _cursor.getColumnIndexOrThrow("notireadstate");
      final int _cursorIndexOfPackname = _cursor.getColumnIndexOrThrow("packagename");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("timefromNoti");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final List<NotifInfo> _result = new ArrayList<NotifInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotifInfo _item;
        _item = new NotifInfo();
        _item.setTitleCount(_cursor.getInt(_cursorIndexOfTitleCount));
        _item.setAppIcon(_cursor.getInt(_cursorIndexOfAppIcon));
        _item.setAppname(_cursor.getString(_cursorIndexOfAppname));
        _item.setContactInfo(_cursor.getString(_cursorIndexOfContactInfo));
        _item.setEstext(_cursor.getString(_cursorIndexOfEstext));
        _item.setEtext(_cursor.getString(_cursorIndexOfEtext));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfImgbitmap);
        _item.setImgbitmap(_tmp);
        _item.setIsME(_cursor.getInt(_cursorIndexOfIsME));
        _item.setNotireadstate(_cursor.getInt(_cursorIndexOfNotireadstate));
        _item.setPackname(_cursor.getString(_cursorIndexOfPackname));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<NotifInfo>> getUnreadNotifications() {
    // LIKE 0 compares the text form of notireadstate with "0", so only rows whose state is exactly
    // 0 qualify. The newest ids come first.
    final String _sql = "Select * FROM NotifInfo WHERE notireadstate like 0 Order BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData calls compute when the LiveData becomes active and again after each
    // invalidate(), then publishes the result to observers.
    return new ComputableLiveData<List<NotifInfo>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NotifInfo> compute() {
        // The observer is created and registered only on the first compute, so later recomputes do
        // not register it a second time.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("NotifInfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change Room reports on NotifInfo marks the data stale, which makes compute run
              // again with the same query.
              invalidate();
            }
          };
          // The tracker keeps only a weak reference to this observer, so registering it does not
          // by itself keep the LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same query object serves every recompute, so it is not released here. Only the
        // cursor is closed after each run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTitleCount = _cursor.getColumnIndexOrThrow("TitleCount");
          final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("smallimage");
          final int _cursorIndexOfAppname = _cursor.getColumnIndexOrThrow("appname");
          final int _cursorIndexOfContactInfo = _cursor.getColumnIndexOrThrow("contactinfo");
          final int _cursorIndexOfEstext = _cursor.getColumnIndexOrThrow("estext");
          final int _cursorIndexOfEtext = _cursor.getColumnIndexOrThrow("stext");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfImgbitmap = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfIsME = _cursor.getColumnIndexOrThrow("isme");
          final int _cursorIndexOfNotireadstate = _cursor.getColumnIndexOrThrow("notireadstate");
          final int _cursorIndexOfPackname = _cursor.getColumnIndexOrThrow("packagename");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("timefromNoti");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          // Each compute builds a fresh list, so observers receive a new list object after every
          // change.
          final List<NotifInfo> _result = new ArrayList<NotifInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotifInfo _item;
            _item = new NotifInfo();
            _item.setTitleCount(_cursor.getInt(_cursorIndexOfTitleCount));
            _item.setAppIcon(_cursor.getInt(_cursorIndexOfAppIcon));
            _item.setAppname(_cursor.getString(_cursorIndexOfAppname));
            _item.setContactInfo(_cursor.getString(_cursorIndexOfContactInfo));
            _item.setEstext(_cursor.getString(_cursorIndexOfEstext));
            _item.setEtext(_cursor.getString(_cursorIndexOfEtext));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final byte[] _tmp;
            _tmp = _cursor.getBlob(_cursorIndexOfImgbitmap);
            _item.setImgbitmap(_tmp);
            _item.setIsME(_cursor.getInt(_cursorIndexOfIsME));
            _item.setNotireadstate(_cursor.getInt(_cursorIndexOfNotireadstate));
            _item.setPackname(_cursor.getString(_cursorIndexOfPackname));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when this object is finalized, because compute may need
      // it for any later recompute.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<PkgReadInfo> getUnreadPackages() {
    // Left join, so packages with no AppInfo row still appear, with NULL app columns. COUNT(*)
    // counts only the unread NotifInfo rows of each package, since the WHERE clause filters before
    // grouping.
    final String _sql = "Select NotifInfo.packagename, AppInfo.appName,COUNT(*) AS unreadCount,AppInfo.appIcon, AppInfo.showNotification, AppInfo.accessNotification FROM NotifInfo left join AppInfo ON NotifInfo.packagename = AppInfo.packagename WHERE NotifInfo.notireadstate like 0 GROUP BY NotifInfo.packagename ORDER BY NotifInfo.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPackagename = _cursor.getColumnIndexOrThrow("packagename");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("appName");
      // The alias unreadCount in the SQL is the name looked up here, so the two must stay in sync.
      final int _cursorIndexOfUnreadCount = _cursor.getColumnIndexOrThrow("unreadCount");
      final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("appIcon");
      final int _cursorIndexOfIsShowNoti = _cursor.getColumnIndexOrThrow("showNotification");
      final int _cursorIndexOfCanSaveInfo = _cursor.getColumnIndexOrThrow("accessNotification");
      final List<PkgReadInfo> _result = new ArrayList<PkgReadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PkgReadInfo _item;
        _item = new PkgReadInfo();
        // Fields are assigned directly. For a package without an AppInfo match, appName and
        // appIcon come back null from the NULL columns.
        _item.packagename = _cursor.getString(_cursorIndexOfPackagename);
        _item.appName = _cursor.getString(_cursorIndexOfAppName);
        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        // appIcon here comes from AppInfo and is a blob, unlike smallimage in NotifInfo, which is
        // read as an int.
        _item.appIcon = _cursor.getBlob(_cursorIndexOfAppIcon);
        _item.isShowNoti = _cursor.getInt(_cursorIndexOfIsShowNoti);
        _item.canSaveInfo = _cursor.getInt(_cursorIndexOfCanSaveInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<NotifInfo>> getreadNotifications() {
    // Returns every NotifInfo row regardless of read state, newest id first. The LiveData
    // mechanics are the same as in getUnreadNotifications.
    final String _sql = "Select * FROM NotifInfo Order BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<NotifInfo>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NotifInfo> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("NotifInfo") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered once per LiveData, like its counterpart above. Each LiveData returned by
          // this method has its own observer and its own query object.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTitleCount = _cursor.getColumnIndexOrThrow("TitleCount");
          final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("smallimage");
          final int _cursorIndexOfAppname = _cursor.getColumnIndexOrThrow("appname");
          final int _cursorIndexOfContactInfo = _cursor.getColumnIndexOrThrow("contactinfo");
          final int _cursorIndexOfEstext = _cursor.getColumnIndexOrThrow("estext");
          final int _cursorIndexOfEtext = _cursor.getColumnIndexOrThrow("stext");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfImgbitmap = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfIsME = _cursor.getColumnIndexOrThrow("isme");
          final int _cursorIndexOfNotireadstate = _cursor.getColumnIndexOrThrow("notireadstate");
          final int _cursorIndexOfPackname = _cursor.getColumnIndexOrThrow("packagename");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("timefromNoti");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final List<NotifInfo> _result = new ArrayList<NotifInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotifInfo _item;
            _item = new NotifInfo();
            _item.setTitleCount(_cursor.getInt(_cursorIndexOfTitleCount));
            _item.setAppIcon(_cursor.getInt(_cursorIndexOfAppIcon));
            _item.setAppname(_cursor.getString(_cursorIndexOfAppname));
            _item.setContactInfo(_cursor.getString(_cursorIndexOfContactInfo));
            _item.setEstext(_cursor.getString(_cursorIndexOfEstext));
            _item.setEtext(_cursor.getString(_cursorIndexOfEtext));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final byte[] _tmp;
            _tmp = _cursor.getBlob(_cursorIndexOfImgbitmap);
            _item.setImgbitmap(_tmp);
            _item.setIsME(_cursor.getInt(_cursorIndexOfIsME));
            _item.setNotireadstate(_cursor.getInt(_cursorIndexOfNotireadstate));
            _item.setPackname(_cursor.getString(_cursorIndexOfPackname));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<PkgReadInfo> getreadPackages() {
    // Same join and grouping as getUnreadPackages but with no read-state filter. The column named
    // unreadCount therefore holds the count of all rows for each package, read and unread.
    final String _sql = "Select NotifInfo.packagename, AppInfo.appName,COUNT(*) AS unreadCount,AppInfo.appIcon, AppInfo.showNotification, AppInfo.accessNotification FROM NotifInfo left join AppInfo ON NotifInfo.packagename = AppInfo.packagename   GROUP BY NotifInfo.packagename ORDER BY NotifInfo.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPackagename = _cursor.getColumnIndexOrThrow("packagename");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("appName");
      final int _cursorIndexOfUnreadCount = _cursor.getColumnIndexOrThrow("unreadCount");
      final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("appIcon");
      final int _cursorIndexOfIsShowNoti = _cursor.getColumnIndexOrThrow("showNotification");
      final int _cursorIndexOfCanSaveInfo = _cursor.getColumnIndexOrThrow("accessNotification");
      final List<PkgReadInfo> _result = new ArrayList<PkgReadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PkgReadInfo _item;
        _item = new PkgReadInfo();
        _item.packagename = _cursor.getString(_cursorIndexOfPackagename);
        _item.appName = _cursor.getString(_cursorIndexOfAppName);
        _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        // The row for each package carries its AppInfo settings next to the count, so a caller
        // needs no second query.
        _item.appIcon = _cursor.getBlob(_cursorIndexOfAppIcon);
        _item.isShowNoti = _cursor.getInt(_cursorIndexOfIsShowNoti);
        _item.canSaveInfo = _cursor.getInt(_cursorIndexOfCanSaveInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int isAlreadySavedFromStatusBar(final String pkgName, final String title,
      final String stext, final String time) {
    // Counts rows equal on package, title and stext. timefromNoti is matched with LIKE against the
    // string argument. Without wildcards this compares the stored number's text with the given
    // text, and a '%' or '_' in time would act as a wildcard.
    final String _sql = "SELECT COUNT(*) FROM NotifInfo WHERE packagename = ? AND title = ? AND stext = ? AND timefromNoti LIKE ?";
    // The 4 here is the number of placeholders, and it must match the four bind calls below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (pkgName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, pkgName);
    }
    if (title == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, title);
    }
    if (stext == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, stext);
    }
    // A null time binds NULL, so LIKE yields no match and the method returns 0.
    if (time == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, time);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The result is a match count. 0 means no equal row exists, and values above 1 mean several
      // identical rows were stored.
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

  @Override
  public List<NotifInfo> readState(final int callState) {
    // Exact match on notireadstate, with no grouping or ordering, so rows come back in whatever
    // order SQLite returns them.
    final String _sql = "SELECT * FROM NotifInfo WHERE notireadstate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // callState is bound as an integer. For example, 1 returns every row that markAsRead or
    // markallAsRead has touched.
    _statement.bindLong(1, callState);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTitleCount = _cursor.getColumnIndexOrThrow("TitleCount");
      final int _cursorIndexOfAppIcon = _cursor.getColumnIndexOrThrow("smallimage");
      final int _cursorIndexOfAppname = _cursor.getColumnIndexOrThrow("appname");
      final int _cursorIndexOfContactInfo = _cursor.getColumnIndexOrThrow("contactinfo");
      final int _cursorIndexOfEstext = _cursor.getColumnIndexOrThrow("estext");
      final int _cursorIndexOfEtext = _cursor.getColumnIndexOrThrow("stext");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImgbitmap = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfIsME = _cursor.getColumnIndexOrThrow("isme");
      final int _cursorIndexOfNotireadstate = _cursor.getColumnIndexOrThrow("notireadstate");
      final int _cursorIndexOfPackname = _cursor.getColumnIndexOrThrow("packagename");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("timefromNoti");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final List<NotifInfo> _result = new ArrayList<NotifInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotifInfo _item;
        _item = new NotifInfo();
        _item.setTitleCount(_cursor.getInt(_cursorIndexOfTitleCount));
        _item.setAppIcon(_cursor.getInt(_cursorIndexOfAppIcon));
        _item.setAppname(_cursor.getString(_cursorIndexOfAppname));
        _item.setContactInfo(_cursor.getString(_cursorIndexOfContactInfo));
        _item.setEstext(_cursor.getString(_cursorIndexOfEstext));
        _item.setEtext(_cursor.getString(_cursorIndexOfEtext));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final byte[] _tmp;
        _tmp = _cursor.getBlob(_cursorIndexOfImgbitmap);
        _item.setImgbitmap(_tmp);
        _item.setIsME(_cursor.getInt(_cursorIndexOfIsME));
        _item.setNotireadstate(_cursor.getInt(_cursorIndexOfNotireadstate));
        _item.setPackname(_cursor.getString(_cursorIndexOfPackname));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.add(_item);
      }
      // An empty table or an unused state yields an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
