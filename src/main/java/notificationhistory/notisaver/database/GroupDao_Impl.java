/*
 * Implements GroupDao on a RoomDatabase. The constructor builds one insertion adapter, one
 * deletion adapter and two reusable update statements, and each write runs inside a transaction. A
 * write commits only when setTransactionSuccessful is reached, so an exception leaves the database
 * unchanged. Reads build a RoomSQLiteQuery, walk the returned cursor, and release both in a
 * finally block. Update statements are acquired before the transaction and released after it ends,
 * so the next call can reuse them.
 */
package notificationhistory.notisaver.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class GroupDao_Impl implements GroupDao {
  /**
   * Database that all adapters and statements are bound to; it supplies the transactions and
   * cursor queries.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGroupInfo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroupInfo;

  private final SharedSQLiteStatement __preparedStmtOfSetEditable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupName;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupInfo = new EntityInsertionAdapter<GroupInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns the next autoincrement key. A
        // GroupInfo with groupId 0 gets a fresh id, while a nonzero id that already exists aborts
        // with a constraint error.
        return "INSERT OR ABORT INTO `GroupInfo`(`id`,`groupName`,`isEditable`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupInfo value) {
        stmt.bindLong(1, value.getGroupId());
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        stmt.bindLong(3, value.getIsEditable());
      }
    };
    this.__deletionAdapterOfGroupInfo = new EntityDeletionOrUpdateAdapter<GroupInfo>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so only the group id of the passed object matters.
        return "DELETE FROM `GroupInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupInfo value) {
        stmt.bindLong(1, value.getGroupId());
      }
    };
    this.__preparedStmtOfSetEditable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE GroupInfo SET isEditable = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE GroupInfo SET groupName = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(GroupInfo GroupInfo) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGroupInfo.insertAndReturnId(GroupInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(GroupInfo... GroupInfo) {
    // All groups go into one transaction, so if one insert fails none of them are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupInfo.insert(GroupInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGroup(GroupInfo GroupInfo) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupInfo.handle(GroupInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setEditable(int isEditable, int groupId) {
    // The shared statement is taken before the transaction and handed back in finally even if the
    // update throws; otherwise the next call could not reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetEditable.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, isEditable);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, groupId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetEditable.release(_stmt);
    }
  }

  @Override
  public void updateGroupName(int groupId, String groupName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null name is bound as SQL NULL rather than passed to bindString.
      if (groupName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, groupName);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, groupId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupName.release(_stmt);
    }
  }

  @Override
  public List<GroupInfo> getAll() {
    final String _sql = "SELECT * FROM GroupInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfIsEditable = _cursor.getColumnIndexOrThrow("isEditable");
      // Presized to the cursor's row count; an empty table yields an empty list, never null.
      final List<GroupInfo> _result = new ArrayList<GroupInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupInfo _item;
        _item = new GroupInfo();
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _item.setGroupName(_tmpGroupName);
        final int _tmpIsEditable;
        _tmpIsEditable = _cursor.getInt(_cursorIndexOfIsEditable);
        _item.setIsEditable(_tmpIsEditable);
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
    final String _sql = "SELECT COUNT(*) FROM GroupInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) without GROUP BY yields a single row, but an empty cursor still falls back to 0.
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
