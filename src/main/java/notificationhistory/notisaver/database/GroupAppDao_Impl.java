/*
 * Implements GroupAppDao over a RoomDatabase by turning each method into SQL against the
 * GroupAppJunction table. Writes go through a prepared insert adapter or one of two reusable
 * delete statements, each inside its own transaction. Reads acquire a pooled RoomSQLiteQuery, bind
 * any group id, map each cursor row to a new GroupAppJunction, and release the cursor and query.
 * getAll instead wraps its query in LiveData that registers with the database's invalidation
 * tracker and recomputes whenever GroupAppJunction is written.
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

public class GroupAppDao_Impl implements GroupAppDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGroupAppJunction;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBy;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBy_1;

  public GroupAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a second row with the same groupId and packageName fail on the primary
    // key and throw, which ends the surrounding transaction without committing.
    this.__insertionAdapterOfGroupAppJunction = new EntityInsertionAdapter<GroupAppJunction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `GroupAppJunction`(`groupId`,`packageName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupAppJunction value) {
        stmt.bindLong(1, value.getGroupId());
        // A null package name is bound as SQL NULL, and the NOT NULL column then rejects the
        // insert.
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
      }
    };
    // The two delete statements are compiled once and handed out through acquire and release. A
    // statement that is never released stays locked, and later calls compile a new one each time.
    this.__preparedStmtOfDeleteBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GroupAppJunction WHERE groupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBy_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GroupAppJunction WHERE groupId = ? AND packageName = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(GroupAppJunction groupJunction) {
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the new row. The table's key is composite, so this rowid is
      // not a group id.
      long _result = __insertionAdapterOfGroupAppJunction.insertAndReturnId(groupJunction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(GroupAppJunction... groupJunctions) {
    __db.beginTransaction();
    try {
      // Every row goes in through one transaction, so a duplicate anywhere in the array aborts the
      // whole batch and none of it is kept.
      __insertionAdapterOfGroupAppJunction.insert(groupJunctions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBy(int groupId) {
    // The statement is acquired before the transaction and released after it ends in finally, so
    // it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBy.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, groupId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBy.release(_stmt);
    }
  }

  @Override
  public void deleteBy(int groupId, String packName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBy_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, groupId);
      // With a null name the WHERE clause becomes packageName = NULL, which is never true in SQL,
      // so no row is deleted.
      if (packName == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, packName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBy_1.release(_stmt);
    }
  }

  @Override
  public LiveData<List<GroupAppJunction>> getAll() {
    final String _sql = "SELECT * FROM GroupAppJunction";
    // The query is acquired once and reused by every recompute of the LiveData, so it is released
    // only in finalize and not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<GroupAppJunction>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<GroupAppJunction> compute() {
        // The observer is created on the first compute. It is kept in a field because the tracker
        // holds it only weakly and would otherwise drop it. invalidate() schedules compute to run
        // again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("GroupAppJunction") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indices are looked up once per query, and getColumnIndexOrThrow throws at once
          // if the result lacks the column.
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<GroupAppJunction> _result = new ArrayList<GroupAppJunction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupAppJunction _item;
            _item = new GroupAppJunction();
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            _item.setPackageName(_tmpPackageName);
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
  public List<GroupAppJunction> getAllByGroupId(int groupId) {
    final String _sql = "SELECT * FROM GroupAppJunction WHERE groupId = ?";
    // Bind indices are 1-based, matching the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
      final List<GroupAppJunction> _result = new ArrayList<GroupAppJunction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupAppJunction _item;
        _item = new GroupAppJunction();
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.setPackageName(_tmpPackageName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM GroupAppJunction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns one row even for an empty table or an unknown group id, so 0 reaches the
      // caller as a real count.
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
  public int getCount(int groupId) {
    final String _sql = "SELECT COUNT(*) FROM GroupAppJunction WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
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
}
