/*
 * Builds the SQLite side of the app's Room database. It creates, drops and checks the four tables
 * AppInfo, NotifInfo, GroupInfo and GroupAppJunction, and hands out one shared instance of each
 * DAO. createOpenHelper wires a RoomOpenHelper whose delegate holds the table SQL and the expected
 * schema. Room calls createAllTables on a new file, validateMigration after migrations, and onOpen
 * once the connection is ready. onOpen stores the connection and starts the invalidation tracker
 * over the tables listed in createInvalidationTracker, so DAO LiveData queries can rerun when
 * those tables change.
 */
package notificationhistory.notisaver.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances stay null until their getter first runs. They are volatile so a thread
   * that skips the lock in the getter still sees a fully built object written by another thread.
   */
  private volatile AppDao _appDao;

  private volatile GroupAppDao _groupAppDao;

  private volatile GroupDao _groupDao;

  private volatile NotifInfoDao _notifInfoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to the delegate is the schema version Room compares with the one stored in
    // the file to choose between creating, migrating or rejecting. The two hash strings at the end
    // are checked by RoomOpenHelper against the identity_hash row written in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a new database file. The unique index on AppInfo.packageName makes a
        // second row with the same package name fail the constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppInfo` (`appIcon` BLOB, `appName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accessNotification` INTEGER NOT NULL, `showNotification` INTEGER NOT NULL, `packageName` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_AppInfo_packageName` ON `AppInfo` (`packageName`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotifInfo` (`TitleCount` INTEGER NOT NULL, `smallimage` INTEGER NOT NULL, `appname` TEXT, `contactinfo` TEXT, `estext` TEXT, `stext` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` BLOB, `isme` INTEGER NOT NULL, `notireadstate` INTEGER NOT NULL, `packagename` TEXT, `timefromNoti` INTEGER NOT NULL, `title` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupName` TEXT, `isEditable` INTEGER NOT NULL)");
        // The composite primary key on (groupId, packageName) stops the same package from being
        // linked to one group twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupAppJunction` (`groupId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`groupId`, `packageName`))");
        // room_master_table holds a single row with id 42. Its identity_hash must match the hash
        // given to RoomOpenHelper, or opening the database throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c29312e281e89123d5f235da33e6e480\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room may rebuild the schema destructively. It drops the four data tables but
        // leaves room_master_table, which createAllTables then overwrites with INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `AppInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `NotifInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupAppJunction`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the database builder and is null when none
        // were added. Each registered callback sees the newly created database in registration
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is saved before the tracker is initialised and before user callbacks run,
        // so those callbacks can already query through this database.
        mDatabase = _db;
        // Sets up Room's change tracking on this connection so that writes to the tracked tables
        // can invalidate observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Each table is described as a TableInfo built from the expected schema and compared with
        // what TableInfo.read finds in the file. Any difference in columns, types, nullability,
        // primary key position or indices throws. In TableInfo.Column the third argument is NOT
        // NULL and the fourth is the column's position in the primary key, with 0 meaning it is
        // not part of the key, so id is (true, 1).
        final HashMap<String, TableInfo.Column> _columnsAppInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsAppInfo.put("appIcon", new TableInfo.Column("appIcon", "BLOB", false, 0));
        _columnsAppInfo.put("appName", new TableInfo.Column("appName", "TEXT", false, 0));
        _columnsAppInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAppInfo.put("accessNotification", new TableInfo.Column("accessNotification", "INTEGER", true, 0));
        _columnsAppInfo.put("showNotification", new TableInfo.Column("showNotification", "INTEGER", true, 0));
        _columnsAppInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppInfo = new HashSet<TableInfo.Index>(1);
        // The expected index must carry the same name, uniqueness and column as the CREATE UNIQUE
        // INDEX statement, or an upgraded database fails this check.
        _indicesAppInfo.add(new TableInfo.Index("index_AppInfo_packageName", true, Arrays.asList("packageName")));
        final TableInfo _infoAppInfo = new TableInfo("AppInfo", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo);
        final TableInfo _existingAppInfo = TableInfo.read(_db, "AppInfo");
        if (! _infoAppInfo.equals(_existingAppInfo)) {
          throw new IllegalStateException("Migration didn't properly handle AppInfo(notificationhistory.notisaver.database.AppInfo).\n"
                  + " Expected:\n" + _infoAppInfo + "\n"
                  + " Found:\n" + _existingAppInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsNotifInfo.put("TitleCount", new TableInfo.Column("TitleCount", "INTEGER", true, 0));
        _columnsNotifInfo.put("smallimage", new TableInfo.Column("smallimage", "INTEGER", true, 0));
        _columnsNotifInfo.put("appname", new TableInfo.Column("appname", "TEXT", false, 0));
        _columnsNotifInfo.put("contactinfo", new TableInfo.Column("contactinfo", "TEXT", false, 0));
        _columnsNotifInfo.put("estext", new TableInfo.Column("estext", "TEXT", false, 0));
        _columnsNotifInfo.put("stext", new TableInfo.Column("stext", "TEXT", false, 0));
        _columnsNotifInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotifInfo.put("image", new TableInfo.Column("image", "BLOB", false, 0));
        _columnsNotifInfo.put("isme", new TableInfo.Column("isme", "INTEGER", true, 0));
        _columnsNotifInfo.put("notireadstate", new TableInfo.Column("notireadstate", "INTEGER", true, 0));
        _columnsNotifInfo.put("packagename", new TableInfo.Column("packagename", "TEXT", false, 0));
        _columnsNotifInfo.put("timefromNoti", new TableInfo.Column("timefromNoti", "INTEGER", true, 0));
        _columnsNotifInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifInfo = new TableInfo("NotifInfo", _columnsNotifInfo, _foreignKeysNotifInfo, _indicesNotifInfo);
        final TableInfo _existingNotifInfo = TableInfo.read(_db, "NotifInfo");
        if (! _infoNotifInfo.equals(_existingNotifInfo)) {
          throw new IllegalStateException("Migration didn't properly handle NotifInfo(notificationhistory.notisaver.database.NotifInfo).\n"
                  + " Expected:\n" + _infoNotifInfo + "\n"
                  + " Found:\n" + _existingNotifInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsGroupInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGroupInfo.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsGroupInfo.put("isEditable", new TableInfo.Column("isEditable", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupInfo = new TableInfo("GroupInfo", _columnsGroupInfo, _foreignKeysGroupInfo, _indicesGroupInfo);
        final TableInfo _existingGroupInfo = TableInfo.read(_db, "GroupInfo");
        if (! _infoGroupInfo.equals(_existingGroupInfo)) {
          throw new IllegalStateException("Migration didn't properly handle GroupInfo(notificationhistory.notisaver.database.GroupInfo).\n"
                  + " Expected:\n" + _infoGroupInfo + "\n"
                  + " Found:\n" + _existingGroupInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupAppJunction = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 mirror PRIMARY KEY(groupId, packageName). Swapping them would not
        // match a file created by createAllTables.
        _columnsGroupAppJunction.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1));
        _columnsGroupAppJunction.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupAppJunction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupAppJunction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupAppJunction = new TableInfo("GroupAppJunction", _columnsGroupAppJunction, _foreignKeysGroupAppJunction, _indicesGroupAppJunction);
        final TableInfo _existingGroupAppJunction = TableInfo.read(_db, "GroupAppJunction");
        if (! _infoGroupAppJunction.equals(_existingGroupAppJunction)) {
          throw new IllegalStateException("Migration didn't properly handle GroupAppJunction(notificationhistory.notisaver.database.GroupAppJunction).\n"
                  + " Expected:\n" + _infoGroupAppJunction + "\n"
                  + " Found:\n" + _existingGroupAppJunction);
        }
      }
    }, "c29312e281e89123d5f235da33e6e480", "b74eb7e1694f7993385569f11453fbdb");
    // The file name comes from the builder configuration, and the factory taken from that same
    // configuration decides which SQLite open helper implementation wraps the callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Lists every table the DAOs can observe. A table left out here would never trigger LiveData
    // refreshes.
    return new InvalidationTracker(this, "AppInfo","NotifInfo","GroupInfo","GroupAppJunction");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder, because the deletes, checkpoint and VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, on an
      // exception, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AppInfo`");
      _db.execSQL("DELETE FROM `NotifInfo`");
      _db.execSQL("DELETE FROM `GroupInfo`");
      _db.execSQL("DELETE FROM `GroupAppJunction`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction even when a delete threw. The full WAL checkpoint writes the log
      // back into the main file so that VACUUM can then shrink it. VACUUM is skipped while an
      // outer transaction is still open, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AppDao appDao() {
    // Uses double-checked locking: the fast path reads the volatile field without a lock, and only
    // the first callers synchronise, so one AppDao_Impl is created per database. The other three
    // getters follow the same pattern.
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        if(_appDao == null) {
          _appDao = new AppDao_Impl(this);
        }
        return _appDao;
      }
    }
  }

  @Override
  public GroupAppDao groupAppDao() {
    if (_groupAppDao != null) {
      return _groupAppDao;
    } else {
      synchronized(this) {
        if(_groupAppDao == null) {
          _groupAppDao = new GroupAppDao_Impl(this);
        }
        return _groupAppDao;
      }
    }
  }

  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  /**
   * Returns the NotifInfo DAO, even though the method name does not follow the table name.
   */
  @Override
  public NotifInfoDao showNotiUserDao() {
    if (_notifInfoDao != null) {
      return _notifInfoDao;
    } else {
      synchronized(this) {
        if(_notifInfoDao == null) {
          _notifInfoDao = new NotifInfoDao_Impl(this);
        }
        return _notifInfoDao;
      }
    }
  }
}
