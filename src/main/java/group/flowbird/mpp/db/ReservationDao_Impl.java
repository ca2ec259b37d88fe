/*
 * Keeps past search queries in the history_searches table, one row per query keyed by its
 * millisecond time stamp, and exposes the table through RxJava. The constructor prepares one
 * adapter or shared statement per write. Each write method wraps its adapter or statement in a
 * Completable that, once subscribed, opens a transaction, runs the statement and commits.
 * getAllQueries maps the rows back into HistorySearches objects inside a Single. deleteOldest
 * removes at most one row per call, and only while the table holds more than five.
 */
package group.flowbird.mpp.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.entities.HistorySearches;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReservationDao_Impl implements ReservationDao {
  // Every adapter and shared statement below is bound to this database, and every write begins and
  // ends its transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistorySearches> __insertionAdapterOfHistorySearches;

  private final EntityDeletionOrUpdateAdapter<HistorySearches> __deletionAdapterOfHistorySearches;

  private final EntityDeletionOrUpdateAdapter<HistorySearches> __updateAdapterOfHistorySearches;

  // Each SharedSQLiteStatement holds one reusable compiled statement: a method acquires it, binds
  // its arguments, and releases it in a finally so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  public ReservationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistorySearches = new EntityInsertionAdapter<HistorySearches>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE: an insert that conflicts with an existing row on a uniqueness constraint
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `history_searches` (`time_stamp`,`query_search`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HistorySearches entity) {
        // Positions follow the column list above: 1 is time_stamp, 2 is query_search.
        statement.bindLong(1, entity.getTimeStampInMillis());
        statement.bindString(2, entity.getQuery());
      }
    };
    this.__deletionAdapterOfHistorySearches = new EntityDeletionOrUpdateAdapter<HistorySearches>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched only by time_stamp, so the query text of the passed entity plays no
        // part in which row is deleted.
        return "DELETE FROM `history_searches` WHERE `time_stamp` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HistorySearches entity) {
        statement.bindLong(1, entity.getTimeStampInMillis());
      }
    };
    this.__updateAdapterOfHistorySearches = new EntityDeletionOrUpdateAdapter<HistorySearches>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET and WHERE both use the entity's own time stamp, so the key never changes and only
        // query_search is rewritten. A time stamp with no matching row updates nothing and raises
        // no error. OR ABORT makes a constraint failure abort the statement.
        return "UPDATE OR ABORT `history_searches` SET `time_stamp` = ?,`query_search` = ? WHERE `time_stamp` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HistorySearches entity) {
        statement.bindLong(1, entity.getTimeStampInMillis());
        statement.bindString(2, entity.getQuery());
        statement.bindLong(3, entity.getTimeStampInMillis());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM history_searches WHERE query_search LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM history_searches";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the row with the smallest time_stamp, but only while the table holds more than
        // five rows. With six rows, one is deleted and five remain; with five or fewer, nothing
        // happens. Every row tied on the minimum time stamp is removed.
        final String _query = "DELETE FROM history_searches WHERE time_stamp = (SELECT MIN(time_stamp) FROM history_searches) AND (SELECT count(*) FROM history_searches) > 5";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final HistorySearches obj) {
    // Completable.fromCallable defers the work: nothing touches the database until subscription,
    // and each new subscription runs the insert again. If insert throws, the transaction ends
    // without setTransactionSuccessful and rolls back, and the exception reaches the subscriber as
    // an error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHistorySearches.insert(obj);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertAll(final HistorySearches... obj) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // All entities go in one transaction, so a failure on any of them rolls back the whole
          // batch.
          __insertionAdapterOfHistorySearches.insert(obj);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final HistorySearches obj) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE for this entity's time stamp; a time stamp with no row is not
          // an error.
          __deletionAdapterOfHistorySearches.handle(obj);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final HistorySearches obj) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfHistorySearches.handle(obj);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final String query) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, query);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteOldest() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOldest.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<HistorySearches>> getAllQueries() {
    // Newest entries come first because rows are ordered by time_stamp descending; an empty table
    // yields an empty list.
    final String _sql = "SELECT * FROM history_searches ORDER BY time_stamp DESC ";
    // The query is acquired once, when the method is called, not per subscription. Every
    // subscription of the returned Single therefore reuses it, and it goes back to the pool only
    // in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<HistorySearches>>() {
      @Override
      @NonNull
      public List<HistorySearches> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfTimeStampInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query_search");
          // Sizing the list with getCount avoids regrowing it while rows are copied.
          final List<HistorySearches> _result = new ArrayList<HistorySearches>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpTimeStampInMillis = _cursor.getLong(_cursorIndexOfTimeStampInMillis);
            final String _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            _result.add(new HistorySearches(_tmpTimeStampInMillis, _tmpQuery));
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
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps to a plain long or String, so no type converter is needed.
    return Collections.emptyList();
  }
}
