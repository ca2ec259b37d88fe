/*
 * Keeps one cart record in the basket_model table of a Room database. saveBasket writes a row by
 * id and replaces any row with the same id, deleteBasket empties the table, and getBasket reads
 * back the first row, or null when there is none. All three work on the one RoomDatabase given to
 * the constructor, and each first asserts it is not inside a suspending transaction. The insert
 * adapter and the delete statement are built once in the constructor and reused on every call.
 */
package group.flowbird.transit.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import group.flowbird.transit.database.entity.BasketModel;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of BasketDAO (what Room's annotation processor writes; this build runs none).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BasketDAO_Impl implements BasketDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BasketModel> __insertionAdapterOfBasketModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBasket;

  public BasketDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBasketModel = new EntityInsertionAdapter<BasketModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a save with an existing id overwrite that row instead of failing on the
        // key, so saving id 1 twice still leaves one row.
        return "INSERT OR REPLACE INTO `basket_model` (`id`,`basket`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final BasketModel entity) {
        statement.bindLong(1, entity.getId());
        // bindString has no null branch here, so the basket text must be non-null when saved.
        statement.bindString(2, entity.getBasket());
      }
    };
    // This one statement is shared by every deleteBasket call. acquire lends it out and release
    // gives it back, which is why release sits in the outer finally.
    this.__preparedStmtOfDeleteBasket = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM basket_model";
      }
    };
  }

  @Override
  public void saveBasket(final BasketModel basket) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back, so the table is left unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBasketModel.insert(basket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBasket() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBasket.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBasket.release(_stmt);
    }
  }

  @Override
  @Nullable
  public BasketModel getBasket() {
    // The query has no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM basket_model", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBasket = CursorUtil.getColumnIndexOrThrow(_cursor, "basket");
      final BasketModel _result;
      // Only the first row is read. With no ORDER BY, when the table holds several rows the result
      // is whichever row the query yields first.
      if (_cursor.moveToFirst()) {
        _result = new BasketModel(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfBasket));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released in finally, so a failure while reading
      // columns leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed, because the two columns map directly to a long and a string.
    return Collections.emptyList();
  }
}
