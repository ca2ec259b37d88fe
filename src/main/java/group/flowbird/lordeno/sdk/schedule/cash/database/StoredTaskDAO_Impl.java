/*
 * Carries out the StoredTaskDAO operations against one RoomDatabase, preparing the insert and
 * delete statements once in the constructor and reusing them on each call. Each write runs inside
 * a transaction that is marked successful only after the statement finishes, so an exception rolls
 * it back. Reads open a cursor, map the first row, and always close the cursor and release the
 * pooled query afterwards.
 */
package group.flowbird.lordeno.sdk.schedule.cash.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.lordeno.sdk.schedule.cash.database.model.StoredTask;

import java.util.Collections;
import java.util.List;

/**
 * Room-generated implementation of {@link StoredTaskDAO} (written in Room 2.6 generated form).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoredTaskDAO_Impl implements StoredTaskDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StoredTask> __insertionAdapterOfStoredTask;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  public StoredTaskDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE works on the primary key name, so saving a task whose name already exists
    // drops the old row and writes the new one; each name therefore has at most one row.
    this.__insertionAdapterOfStoredTask = new EntityInsertionAdapter<StoredTask>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `StoredTask` (`name`,`status`,`time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoredTask value) {
        stmt.bindString(1, value.getName());
        // status may be null and is then bound as SQL NULL. name is bound directly because the
        // entity marks it non-null, and time is a primitive, so it is always bound.
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatus());
        }
        stmt.bindLong(3, value.getTime());
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM StoredTask WHERE name = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveBasket(StoredTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoredTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StoredTask getTask(String name) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StoredTask WHERE name = ?", 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Only the first row is read. Since name is the primary key there is at most one, and an
      // unknown name falls through to null.
      if (_cursor.moveToFirst()) {
        return new StoredTask(_cursor.getString(_cursorIndexOfName),
                _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus),
                _cursor.getLong(_cursorIndexOfTime));
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByName(String name) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is handed out for this call and returned in the finally after the
    // transaction ends, so later calls can reuse the compiled statement. A null name is bound as
    // NULL, which matches no row because name = NULL is never true in SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    if (name == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByName.release(_stmt);
    }
  }
}
