/*
 * Stores LocalVehicle rows in the vehicle table and reads them back for the abstract VehicleDao,
 * through a Room database. The constructor prepares one insert adapter, one update adapter and
 * three reusable write statements. Each suspend method wraps its work in a Callable that
 * CoroutinesRoom.execute runs away from the caller: writes run inside an explicit transaction, and
 * reads run with a cancellation signal. Every read that yields vehicles maps cursor rows through
 * readVehicle, so its column list must match the ten columns written by the two bind methods. The
 * paged factory and the LiveData re-run their query whenever the vehicle table changes.
 */
package group.flowbird.mpp.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VehicleDao_Impl extends VehicleDao {
  // Database that owns every statement here; all transactions begin and end on it.
  private final RoomDatabase __db;

  // Writes whole vehicles with INSERT OR REPLACE, so a row that conflicts on a key or unique
  // column is replaced instead of raising an error; used by insertInternal and insertAllInternal.
  private final EntityInsertionAdapter<LocalVehicle> __insertionAdapterOfLocalVehicle;

  // Rewrites every column of the row whose `order` equals the vehicle's order; used by
  // updateInternal.
  private final EntityDeletionOrUpdateAdapter<LocalVehicle> __updateAdapterOfLocalVehicle;

  // Shared statements keep their compiled SQL for reuse, so each use acquires one and must release
  // it afterwards, even when the work throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfSetFavoriteInternal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdInternal;

  public VehicleDao_Impl(@NonNull final RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfLocalVehicle = new EntityInsertionAdapter<LocalVehicle>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The ten placeholders are filled by bind in this column order; adding a column means
        // changing this SQL, both bind methods and readVehicle together.
        return "INSERT OR REPLACE INTO `vehicle` (`order`,`id`,`label`,`plate`,`countryPlate`,`regionPlate`,`category`,`isDefault`,`isFavorite`,`isExternalTicketNotification`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalVehicle entity) {
        // The nullable columns (order, label, regionPlate, category) bind SQL NULL when empty;
        // plate and countryPlate are bound as strings directly, so they are expected to be
        // non-null.
        if (entity.getOrder() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getOrder());
        }
        statement.bindLong(2, entity.getId());
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
        statement.bindString(4, entity.getPlate());
        statement.bindString(5, entity.getCountryPlate());
        if (entity.getRegionPlate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRegionPlate());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCategory());
        }
        // Booleans are stored as 1 or 0; readVehicle turns any non-zero value back into true.
        statement.bindLong(8, entity.isDefault() ? 1 : 0);
        statement.bindLong(9, entity.isFavorite() ? 1 : 0);
        statement.bindLong(10, entity.isExternalTicketNotification() ? 1 : 0);
      }
    };
    this.__updateAdapterOfLocalVehicle = new EntityDeletionOrUpdateAdapter<LocalVehicle>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement, and because the exception
        // skips setTransactionSuccessful, the enclosing transaction ends without committing.
        return "UPDATE OR ABORT `vehicle` SET `order` = ?,`id` = ?,`label` = ?,`plate` = ?,`countryPlate` = ?,`regionPlate` = ?,`category` = ?,`isDefault` = ?,`isFavorite` = ?,`isExternalTicketNotification` = ? WHERE `order` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocalVehicle entity) {
        if (entity.getOrder() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getOrder());
        }
        statement.bindLong(2, entity.getId());
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
        statement.bindString(4, entity.getPlate());
        statement.bindString(5, entity.getCountryPlate());
        if (entity.getRegionPlate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRegionPlate());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCategory());
        }
        statement.bindLong(8, entity.isDefault() ? 1 : 0);
        statement.bindLong(9, entity.isFavorite() ? 1 : 0);
        statement.bindLong(10, entity.isExternalTicketNotification() ? 1 : 0);
        // The eleventh argument is the WHERE key, the same order value as column 1, so the row is
        // found by its current order. A vehicle whose order is null matches no row, since `order`
        // = NULL is never true in SQL, and nothing is updated.
        if (entity.getOrder() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getOrder());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM vehicle";
        return _query;
      }
    };
    this.__preparedStmtOfSetFavoriteInternal = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only raises the flag on the given id; other rows keep their isFavorite, so several rows
        // can be flagged at once and the favourite queries then return just one of them.
        final String _query = "UPDATE vehicle SET isFavorite = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByIdInternal = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM vehicle WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  protected Object insertAllInternal(final List<LocalVehicle> vehicles, final Continuation<? super Unit> $completion) {
    // The true argument runs the Callable on Room's transaction executor. The explicit begin and
    // end make the whole list one transaction, so either every vehicle is written or, on an
    // exception, none is.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalVehicle.insert(vehicles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  protected Object insertInternal(final LocalVehicle vehicle, final Continuation<? super Unit> $completion) {
    // Same path as insertAllInternal, for a single vehicle.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalVehicle.insert(vehicle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  protected Object updateInternal(final LocalVehicle vehicle, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is discarded here; an update that
          // matches no row still completes and commits.
          __updateAdapterOfLocalVehicle.handle(vehicle);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it returns to the pool even when the delete or the commit throws.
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
  protected Object deleteByIdInternal(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdInternal.acquire();
        // The id is bound before the transaction; an id with no row deletes nothing and still
        // commits.
        _stmt.bindLong(1, id);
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
          __preparedStmtOfDeleteByIdInternal.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  protected void setFavoriteInternal(final int vehicleId) {
    // Unlike the suspend methods, this runs synchronously on the calling thread; Room's check
    // throws when the caller is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetFavoriteInternal.acquire();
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
      __preparedStmtOfSetFavoriteInternal.release(_stmt);
    }
  }

  @Override
  public Object getCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM vehicle";
    // The query object is taken from Room's pool and given back in the finally block of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY yields exactly one row; the 0 branch only covers a cursor
          // that has no row.
          if (_cursor.moveToFirst()) {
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
    }, $completion);
  }

  @Override
  public DataSource.Factory<Integer, LocalVehicle> selectPaged() {
    // No LIMIT here: LimitOffsetDataSource pages the query by adding its own limit and offset, and
    // ordering by `order` keeps page boundaries consistent between loads.
    final String _sql = "SELECT * FROM vehicle ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, LocalVehicle>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<LocalVehicle> create() {
        // Tied to the vehicle table, so any write to it invalidates this source and the pager
        // builds a new one from this factory.
        return new LimitOffsetDataSource<LocalVehicle>(__db, _statement, false, true, "vehicle") {
          @Override
          @NonNull
          protected List<LocalVehicle> convertRows(@NonNull final Cursor cursor) {
            final List<LocalVehicle> _res = new ArrayList<LocalVehicle>(cursor.getCount());
            while (cursor.moveToNext()) {
              _res.add(readVehicle(cursor));
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public LiveData<LocalVehicle> getFavoriteLiveData() {
    final String _sql = "SELECT * FROM vehicle WHERE isFavorite = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs call each time the vehicle table changes while it is observed, reusing
    // the same statement for every run.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vehicle"}, false, new Callable<LocalVehicle>() {
      @Override
      @Nullable
      public LocalVehicle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalVehicle _result;
          if (_cursor.moveToFirst()) {
            _result = readVehicle(_cursor);
          } else {
            // When no vehicle is a favourite, the LiveData emits null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement lives as long as this Callable and is released only when the Callable is
      // garbage collected, because every re-run needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllVehicles(final Continuation<? super List<LocalVehicle>> $completion) {
    final String _sql = "SELECT * FROM vehicle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LocalVehicle>>() {
      @Override
      @Nullable
      public List<LocalVehicle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // There is no ORDER BY, so callers cannot rely on the order of the rows; an empty table
          // yields an empty list, never null.
          final List<LocalVehicle> _result = new ArrayList<LocalVehicle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readVehicle(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDefault(final Continuation<? super LocalVehicle> $completion) {
    // If several rows are flagged as default, LIMIT 1 without ORDER BY returns any one of them; if
    // none is flagged, the result is null.
    final String _sql = "SELECT * FROM vehicle WHERE isDefault = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalVehicle>() {
      @Override
      @Nullable
      public LocalVehicle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalVehicle _result;
          if (_cursor.moveToFirst()) {
            _result = readVehicle(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getFavorite(final Continuation<? super LocalVehicle> $completion) {
    // Same query as getFavoriteLiveData, read once instead of observed.
    final String _sql = "SELECT * FROM vehicle WHERE isFavorite = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalVehicle>() {
      @Override
      @Nullable
      public LocalVehicle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalVehicle _result;
          if (_cursor.moveToFirst()) {
            _result = readVehicle(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final int id, final Continuation<? super LocalVehicle> $completion) {
    final String _sql = "SELECT * FROM vehicle WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound once before execute; the statement is released after its single run, so each call
    // acquires its own.
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalVehicle>() {
      @Override
      @Nullable
      public LocalVehicle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalVehicle _result;
          if (_cursor.moveToFirst()) {
            _result = readVehicle(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  protected Object getFirst(final Continuation<? super LocalVehicle> $completion) {
    // Smallest order first. SQLite sorts NULL before every number in ascending order, so a vehicle
    // with a null order comes first.
    final String _sql = "SELECT * FROM vehicle ORDER BY `order` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalVehicle>() {
      @Override
      @Nullable
      public LocalVehicle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalVehicle _result;
          if (_cursor.moveToFirst()) {
            _result = readVehicle(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  protected Object getNext(final int prevOrder, final Continuation<? super LocalVehicle> $completion) {
    // Strictly greater: with orders 1, 3 and 7, prevOrder 3 gives the vehicle with 7 and prevOrder
    // 7 gives null. Rows with a null order are never returned, because NULL > ? is never true.
    final String _sql = "SELECT * FROM vehicle WHERE `order` > ? ORDER BY `order` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, prevOrder);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalVehicle>() {
      @Override
      @Nullable
      public LocalVehicle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LocalVehicle _result;
          if (_cursor.moveToFirst()) {
            _result = readVehicle(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Maps the cursor's current row to a LocalVehicle without moving the cursor. Column indexes are
  // looked up by name on every call, and a missing column throws, so the cursor must come from a
  // SELECT * on vehicle.
  private static LocalVehicle readVehicle(final Cursor _cursor) {
    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
    final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
    final int _cursorIndexOfCountryPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "countryPlate");
    final int _cursorIndexOfRegionPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPlate");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
    final int _cursorIndexOfIsExternalTicketNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternalTicketNotification");
    // The nullable columns keep NULL as null, while the remaining string columns and the id are
    // read as stored.
    final Integer _tmpOrder = _cursor.isNull(_cursorIndexOfOrder) ? null : _cursor.getInt(_cursorIndexOfOrder);
    final int _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpLabel = _cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel);
    final String _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
    final String _tmpCountryPlate = _cursor.getString(_cursorIndexOfCountryPlate);
    final String _tmpRegionPlate = _cursor.isNull(_cursorIndexOfRegionPlate) ? null : _cursor.getString(_cursorIndexOfRegionPlate);
    final String _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
    final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
    final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
    final boolean _tmpIsExternalTicketNotification = _cursor.getInt(_cursorIndexOfIsExternalTicketNotification) != 0;
    return new LocalVehicle(_tmpOrder, _tmpId, _tmpLabel, _tmpPlate, _tmpCountryPlate, _tmpRegionPlate, _tmpCategory, _tmpIsDefault, _tmpIsFavorite, _tmpIsExternalTicketNotification);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to an int, a string or a
    // boolean.
    return Collections.emptyList();
  }
}
