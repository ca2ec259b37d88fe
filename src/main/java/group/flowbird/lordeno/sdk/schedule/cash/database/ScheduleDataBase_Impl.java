/*
 * Implements the schedule database for Room. createOpenHelper creates, validates and opens the
 * StoredTask table, the invalidation tracker watches that table, and taskDAO hands out one lazily
 * built StoredTaskDAO_Impl. clearAllTables empties the table inside a transaction and then
 * compacts the file. No migrations are registered, and the only type converters listed are the
 * DAO's own.
 */
package group.flowbird.lordeno.sdk.schedule.cash.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-generated implementation of {@link ScheduleDataBase} (written in Room 2.6 generated form).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduleDataBase_Impl extends ScheduleDataBase {
  // volatile so the double-checked initialization in taskDAO makes the finished instance visible
  // to other threads.
  private volatile StoredTaskDAO _storedTaskDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The delegate version 1 must match the @Database version. The two strings after the delegate
    // are the identity hash and the legacy hash that Room checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // name is the primary key, so there is one row per task name; time is NOT NULL and status
        // may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StoredTask` (`name` TEXT NOT NULL, `status` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash, the same string passed to RoomOpenHelper, so a later open can
        // detect a schema change.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d2a0c3a8e6f4b1c9a7e2d4f6b8c0a1e')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Listeners are told of a destructive migration after the table is dropped.
        db.execSQL("DROP TABLE IF EXISTS `StoredTask`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialized, because the tracker
        // works on this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsStoredTask = new HashMap<String, TableInfo.Column>(3);
        // Primary key position 1 for name and 0 for the other columns must match the entity, or
        // validation fails.
        _columnsStoredTask.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoredTask.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoredTask.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoredTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoredTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoredTask = new TableInfo("StoredTask", _columnsStoredTask, _foreignKeysStoredTask, _indicesStoredTask);
        final TableInfo _existingStoredTask = TableInfo.read(db, "StoredTask");
        // Any difference in columns, foreign keys or indices fails validation with both the
        // expected and the found table description.
        if (!_infoStoredTask.equals(_existingStoredTask)) {
          return new RoomOpenHelper.ValidationResult(false, "StoredTask(group.flowbird.lordeno.sdk.schedule.cash.database.model.StoredTask).\n"
                  + " Expected:\n" + _infoStoredTask + "\n"
                  + " Found:\n" + _existingStoredTask);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d2a0c3a8e6f4b1c9a7e2d4f6b8c0a1e", "a1c3e5f7092b4d6f8a0c2e4f6b8d0f13");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only StoredTask is observed; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StoredTask");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `StoredTask`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so a failed delete still ends the transaction. The full WAL checkpoint
      // then writes the change into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO class, so Room can check that the DAO's required converters were supplied.
    _typeConvertersMap.put(StoredTaskDAO.class, StoredTaskDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations: the list is empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public StoredTaskDAO taskDAO() {
    // Fast path without locking once the DAO exists. The second check inside synchronized keeps
    // two threads from building two instances.
    if (_storedTaskDAO != null) {
      return _storedTaskDAO;
    } else {
      synchronized(this) {
        if(_storedTaskDAO == null) {
          _storedTaskDAO = new StoredTaskDAO_Impl(this);
        }
        return _storedTaskDAO;
      }
    }
  }
}
