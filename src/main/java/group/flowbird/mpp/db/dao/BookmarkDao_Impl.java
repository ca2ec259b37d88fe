/*
 * Stores bookmarks per login in the bookmark table, flattening each bookmark's Vehicle into
 * vehicle-prefixed columns of the same row and rebuilding it on read. Writes are suspend functions
 * run through Room's coroutine executor, except deleteById and deleteByVehicleId, which block on
 * the caller's thread. Both read paths share readBookmarks to turn cursor rows into LocalBookmark
 * objects: a one-shot suspend query and a LiveData that re-queries whenever bookmark changes.
 * refresh runs the body inherited from BookmarkDao inside a single transaction.
 */
package group.flowbird.mpp.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark;
import group.flowbird.mpp.model.pojo.bookmarks.Vehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDao_Impl extends BookmarkDao {
  private final RoomDatabase __db;

  // Shared by insert and insertAll; its bind below fixes which entity field lands in which column
  // position.
  private final EntityInsertionAdapter<LocalBookmark> __insertionAdapterOfLocalBookmark;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByVehicleId;

  public BookmarkDao_Impl(@NonNull final RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfLocalBookmark = new EntityInsertionAdapter<LocalBookmark>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE: a row that conflicts on a uniqueness constraint is overwritten instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `bookmark` (`id`,`time_stamp`,`login`,`type`,`userType`,`userTypeLabel`,`parkCode`,`posNumber`,`posLabel`,`city`,`paymentAccountUid`,`duration`,`reminderDelay`,`label`,`vehicleplate`,`vehiclelabel`,`vehiclecountry`,`vehicleid`,`vehiclecategory`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalBookmark entity) {
        // Positions match the column list in createQuery one for one: 1 is id, 2 is time_stamp,
        // and 15 to 19 are the vehicle fields.
        statement.bindLong(1, entity.getId());
        // Only time_stamp, duration, label, vehicle label and vehicle category may be null; those
        // get bindNull, and every other field is bound directly.
        if (entity.getTimeStamp() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getTimeStamp());
        }
        statement.bindString(3, entity.getLogin());
        statement.bindString(4, entity.getType());
        statement.bindString(5, entity.getUserType());
        statement.bindString(6, entity.getUserTypeLabel());
        statement.bindString(7, entity.getParkCode());
        statement.bindString(8, entity.getPosNumber());
        statement.bindString(9, entity.getPosLabel());
        statement.bindString(10, entity.getCity());
        statement.bindString(11, entity.getPaymentAccountUid());
        if (entity.getDuration() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDuration());
        }
        statement.bindString(13, entity.getReminderDelay());
        if (entity.getLabel() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLabel());
        }
        // The Vehicle has no table of its own: its five fields are written into the
        // vehicle-prefixed columns of this row, and readBookmarks reassembles it from them.
        final Vehicle _tmpVehicle = entity.getVehicle();
        statement.bindString(15, _tmpVehicle.getPlate());
        if (_tmpVehicle.getLabel() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmpVehicle.getLabel());
        }
        statement.bindString(17, _tmpVehicle.getCountry());
        statement.bindLong(18, _tmpVehicle.getId());
        if (_tmpVehicle.getCategory() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmpVehicle.getCategory());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bookmark";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // LIKE compares the text form of the bound integer, and a number holds no wildcards, so
        // this deletes rows whose id text equals it: 7 matches id 7 but not 17.
        final String _query = "DELETE FROM bookmark WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByVehicleId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Uses the same matching as deleteById, applied to the flattened vehicleid column, so
        // every bookmark holding that vehicle is removed.
        final String _query = "DELETE FROM bookmark WHERE vehicleid LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<LocalBookmark> bookmarks,
      final Continuation<? super Unit> $completion) {
    // The true flag marks this as a write run in a transaction. The caller suspends until the
    // callable returns, and an exception from insert rolls the transaction back and is rethrown to
    // the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All bookmarks are inserted within one transaction, so either every row lands or none
          // does.
          __insertionAdapterOfLocalBookmark.insert(bookmarks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final LocalBookmark bookmark, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalBookmark.insert(bookmark);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object refresh(final List<LocalBookmark> bookmarks,
      final Continuation<? super Unit> $completion) {
    // withTransaction opens one suspending transaction and runs the body inherited from
    // BookmarkDao inside it; if that body throws, everything written within it is rolled back.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BookmarkDao_Impl.super.refresh(bookmarks, __cont), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Removes every bookmark for every login, not just one user's.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void deleteById(final int id) {
    // This method is blocking, not suspend, so it runs on the caller's thread. The assertion
    // rejects a call from a coroutine context that belongs to a suspending transaction the current
    // thread does not hold.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByVehicleId(final int vehicleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVehicleId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, vehicleId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByVehicleId.release(_stmt);
    }
  }

  @Override
  public Object getByLogin(final String login,
      final Continuation<? super List<LocalBookmark>> $completion) {
    // login is a LIKE pattern: ASCII case is ignored, and % or _ act as wildcards. Rows come
    // oldest first, and SQLite sorts NULL before any number, so time stamps null, 50 and 100 are
    // returned in that order.
    final String _sql = "SELECT * FROM bookmark WHERE login LIKE ? ORDER BY time_stamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, login);
    // Cancelling the calling coroutine triggers this signal, which aborts the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalBookmark>>() {
      @Override
      @NonNull
      public List<LocalBookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readBookmarks(_cursor);
        } finally {
          _cursor.close();
          // This query runs only once, so the statement goes back to the pool as soon as the
          // cursor closes. The LiveData variant below re-runs its statement, so it cannot release
          // it here.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<LocalBookmark>> getByLoginLiveData(final String login) {
    final String _sql = "SELECT * FROM bookmark WHERE login LIKE ? ORDER BY time_stamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, login);
    // The LiveData re-runs the callable each time the bookmark table is invalidated while it has
    // active observers; false means the read runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"bookmark"}, false, new Callable<List<LocalBookmark>>() {
      @Override
      @Nullable
      public List<LocalBookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readBookmarks(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, since every re-query reuses the same bound
        // statement.
        _statement.release();
      }
    });
  }

  // Shared by both login queries: it looks up every column index once, then copies each row into a
  // LocalBookmark, and an empty cursor gives an empty list. The cursor is left open for the caller
  // to close.
  private static List<LocalBookmark> readBookmarks(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
    final int _cursorIndexOfUserTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypeLabel");
    final int _cursorIndexOfParkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "parkCode");
    final int _cursorIndexOfPosNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "posNumber");
    final int _cursorIndexOfPosLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "posLabel");
    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
    final int _cursorIndexOfPaymentAccountUid = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAccountUid");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
    final int _cursorIndexOfReminderDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDelay");
    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
    final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleplate");
    final int _cursorIndexOfLabel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclelabel");
    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclecountry");
    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleid");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclecategory");
    final List<LocalBookmark> _result = new ArrayList<LocalBookmark>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final int _tmpId = _cursor.getInt(_cursorIndexOfId);
      // Nullable columns are checked with isNull first, so a stored NULL stays null instead of
      // being read as a number.
      final Long _tmpTimeStamp = _cursor.isNull(_cursorIndexOfTimeStamp) ? null : _cursor.getLong(_cursorIndexOfTimeStamp);
      final String _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
      final String _tmpType = _cursor.getString(_cursorIndexOfType);
      final String _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
      final String _tmpUserTypeLabel = _cursor.getString(_cursorIndexOfUserTypeLabel);
      final String _tmpParkCode = _cursor.getString(_cursorIndexOfParkCode);
      final String _tmpPosNumber = _cursor.getString(_cursorIndexOfPosNumber);
      final String _tmpPosLabel = _cursor.getString(_cursorIndexOfPosLabel);
      final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
      final String _tmpPaymentAccountUid = _cursor.getString(_cursorIndexOfPaymentAccountUid);
      final String _tmpDuration = _cursor.isNull(_cursorIndexOfDuration) ? null : _cursor.getString(_cursorIndexOfDuration);
      final String _tmpReminderDelay = _cursor.getString(_cursorIndexOfReminderDelay);
      final String _tmpLabel = _cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel);
      // The Vehicle is rebuilt from the five vehicle columns before the bookmark. The
      // LocalBookmark constructor takes it right after userTypeLabel, not in column order.
      final Vehicle _tmpVehicle = new Vehicle(
          _cursor.getString(_cursorIndexOfPlate),
          _cursor.isNull(_cursorIndexOfLabel_1) ? null : _cursor.getString(_cursorIndexOfLabel_1),
          _cursor.getString(_cursorIndexOfCountry),
          _cursor.getInt(_cursorIndexOfId_1),
          _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
      _result.add(new LocalBookmark(_tmpId, _tmpTimeStamp, _tmpLogin, _tmpType, _tmpUserType, _tmpUserTypeLabel, _tmpVehicle, _tmpParkCode, _tmpPosNumber, _tmpPosLabel, _tmpCity, _tmpPaymentAccountUid, _tmpDuration, _tmpReminderDelay, _tmpLabel));
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
