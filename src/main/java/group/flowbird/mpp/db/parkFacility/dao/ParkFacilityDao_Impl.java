/*
 * Room-backed data access for park facilities, built on a RoomDatabase and four helpers created
 * once in the constructor: insert, delete and update adapters plus a pooled delete-by-customer
 * statement. Each write method is a suspend function that passes a Callable to
 * CoroutinesRoom.execute, which suspends the caller until the Callable finishes. Each Callable
 * wraps its one database call in a transaction that commits only if setTransactionSuccessful is
 * reached. getParkFacility reads instead: it binds the id to a pooled query, runs it with a
 * cancellation signal and maps the first matching row, if any, into a ParkFacilityLocal.
 */
package group.flowbird.mpp.db.parkFacility.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ParkFacilityDao_Impl implements ParkFacilityDao {
  /**
   * The database every helper and query uses; all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ParkFacilityLocal> __insertionAdapterOfParkFacilityLocal;

  private final EntityDeletionOrUpdateAdapter<ParkFacilityLocal> __deletionAdapterOfParkFacilityLocal;

  private final EntityDeletionOrUpdateAdapter<ParkFacilityLocal> __updateAdapterOfParkFacilityLocal;

  /**
   * Pooled statement: acquire hands out a compiled statement and release returns it, so each use
   * must pair the two.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCustomerId;

  public ParkFacilityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParkFacilityLocal = new InsertAdapter(__db);
    this.__deletionAdapterOfParkFacilityLocal = new DeleteAdapter(__db);
    this.__updateAdapterOfParkFacilityLocal = new UpdateAdapter(__db);
    this.__preparedStmtOfDeleteByCustomerId = new DeleteByCustomerIdStatement(__db);
  }

  /**
   * No type converters are needed, since every column maps directly to a string, a double or an
   * integer-backed boolean.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ParkFacilityLocal facility,
      final Continuation<? super Unit> $completion) {
    // Passing true tells Room the block opens a transaction, so it runs on Room's transaction
    // dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfParkFacilityLocal.insert(facility);
          // Marking success before endTransaction is what commits; an exception from insert skips
          // this line, so the finally block ends the transaction with a rollback.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final ParkFacilityLocal[] facilities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array is inserted inside one transaction, so either all facilities are
          // written or, on an exception, none are; an empty array writes nothing and still
          // commits.
          __insertionAdapterOfParkFacilityLocal.insert(facilities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final ParkFacilityLocal facility,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, which is dropped here; deleting an entity
          // with no matching row is not an error.
          __deletionAdapterOfParkFacilityLocal.handle(facility);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ParkFacilityLocal facility,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Rows are matched by customer id, so an entity whose customer id matches no row changes
          // nothing and raises no error.
          __updateAdapterOfParkFacilityLocal.handle(facility);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByCustomerId(final String customerId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction opens; the outer finally
        // returns it to the pool even if the delete or the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCustomerId.acquire();
        int _argIndex = 1;
        // Null is bound as NULL, and customer_id = NULL matches no row, so a null id deletes
        // nothing.
        if (customerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, customerId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByCustomerId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getParkFacility(final String customerId,
      final Continuation<? super ParkFacilityLocal> $completion) {
    // LIKE rather than = means that % and _ in customerId act as wildcards, and SQLite compares
    // ASCII letters without regard to case, so more than one row can match.
    final String _sql = "SELECT * FROM park_facility WHERE customer_id LIKE ?";
    // The query object comes from Room's pool, sized for one argument, and is released in the
    // finally below after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is needed; the cancellation signal lets Room abort the query if
    // the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ParkFacilityLocal>() {
      @Override
      @Nullable
      public ParkFacilityLocal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so reading does not depend on table column
          // order; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfIsReservationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reservation_active");
          final int _cursorIndexOfIsEventReservationActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_event_reservation_active");
          final ParkFacilityLocal _result;
          // Only the first row is read: with several LIKE matches, the row returned depends on
          // SQLite's row order, and no row at all gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpCustomerId;
            // Each text column is checked for NULL first, so a missing value maps to null in the
            // entity.
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // The three coordinates are read without a NULL check, matching how the adapters bind
            // them.
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpRadius;
            _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
            final Boolean _tmpIsReservationActive;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsReservationActive)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsReservationActive);
            }
            if (_tmp == null) {
              _tmpIsReservationActive = null;
            } else {
              // Any non-zero integer reads as true, so a stored 1 gives true and 0 gives false,
              // while a NULL column stays null rather than becoming false.
              _tmpIsReservationActive = _tmp != 0;
            }
            final Boolean _tmpIsEventReservationActive;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsEventReservationActive)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsEventReservationActive);
            }
            if (_tmp_1 == null) {
              _tmpIsEventReservationActive = null;
            } else {
              _tmpIsEventReservationActive = _tmp_1 != 0;
            }
            // Arguments follow the same field order as the insert adapter's column list.
            _result = new ParkFacilityLocal(_tmpCustomerId,_tmpId,_tmpTheme,_tmpCountry,_tmpTimezone,_tmpName,_tmpLatitude,_tmpLongitude,_tmpRadius,_tmpIsReservationActive,_tmpIsEventReservationActive);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, so the pooled query is returned
          // only once nothing still reads from it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
