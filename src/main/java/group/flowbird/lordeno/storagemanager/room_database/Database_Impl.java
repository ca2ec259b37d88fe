/*
 * Implements the abstract Database for the Room library, defining a two-table SQLite schema
 * (StoredObject and CachedData) at version 3. createOpenHelper hands RoomOpenHelper a Delegate
 * whose methods create, drop, validate and open that schema, so RoomOpenHelper decides when each
 * runs. onOpen records the database handle and starts invalidation tracking, which covers the two
 * tables named in createInvalidationTracker. The DAO getters create one implementation of each DAO
 * lazily under the instance lock and keep it in a volatile field, so every caller shares the same
 * instance.
 */
package group.flowbird.lordeno.storagemanager.room_database;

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

@SuppressWarnings("unchecked")
public final class Database_Impl extends Database {
  /**
   * Set once by dao() under the instance lock; volatile so the unlocked null check never sees a
   * half-built object.
   */
  private volatile StoredObjectDAO _storedObjectDAO;

  private volatile CachedDataDAO _cachedDataDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // 3 is the schema version; the two strings after the delegate are the identity hash and legacy
    // hash that RoomOpenHelper checks against the value stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // id is the only NOT NULL column and the sole primary key; every other column accepts
        // null, and the dates are stored as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StoredObject` (`id` TEXT NOT NULL, `dataBlockId` TEXT, `object` TEXT, `type` TEXT, `category` TEXT, `operator_id` TEXT, `creation_date` INTEGER, `last_modification_date` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CachedData` (`url` TEXT NOT NULL, `data` TEXT, `expired_date` INTEGER, `life_date` INTEGER, PRIMARY KEY(`url`))");
        // room_master_table keeps a single row with id 42; INSERT OR REPLACE overwrites it, so it
        // always holds the current identity hash, the same one passed to RoomOpenHelper below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cbdf6a13bc726a9f5e6b47eff8bd8722')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Dropping both tables loses all stored objects and cached data, which is why each
        // registered callback is told through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `StoredObject`");
        db.execSQL("DROP TABLE IF EXISTS `CachedData`");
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
        // The handle is stored and invalidation tracking started before the registered callbacks
        // run, so they see a fully initialised database.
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
        // FTS sync triggers are removed before migrations run; the trigger-free schema is then
        // checked by onValidateSchema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase db) {
        // Each Column is built as name, SQL type, notNull, primary-key position, default value and
        // origin. id has position 1, and the rest have position 0 with no default. The map is
        // compared with TableInfo.read of the live table.
        final HashMap<String, TableInfo.Column> _columnsStoredObject = new HashMap<String, TableInfo.Column>(8);
        _columnsStoredObject.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoredObject.put("dataBlockId", new TableInfo.Column("dataBlockId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoredObject.put("object", new TableInfo.Column("object", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoredObject.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoredObject.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoredObject.put("operator_id", new TableInfo.Column("operator_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoredObject.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStoredObject.put("last_modification_date", new TableInfo.Column("last_modification_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoredObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoredObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoredObject = new TableInfo("StoredObject", _columnsStoredObject, _foreignKeysStoredObject, _indicesStoredObject);
        final TableInfo _existingStoredObject = TableInfo.read(db, "StoredObject");
        // A mismatch returns at once with both descriptions, so CachedData is not checked when
        // StoredObject already fails.
        if (!_infoStoredObject.equals(_existingStoredObject)) {
          return new RoomOpenHelper.ValidationResult(false, "StoredObject(group.flowbird.lordeno.storagemanager.StoredObject).\n"
                  + " Expected:\n" + _infoStoredObject + "\n"
                  + " Found:\n" + _existingStoredObject);
        }
        // CachedData keys on url, position 1, the only NOT NULL column; it has no foreign keys or
        // indices, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCachedData = new HashMap<String, TableInfo.Column>(4);
        _columnsCachedData.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedData.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedData.put("expired_date", new TableInfo.Column("expired_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedData.put("life_date", new TableInfo.Column("life_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCachedData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCachedData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCachedData = new TableInfo("CachedData", _columnsCachedData, _foreignKeysCachedData, _indicesCachedData);
        final TableInfo _existingCachedData = TableInfo.read(db, "CachedData");
        if (!_infoCachedData.equals(_existingCachedData)) {
          return new RoomOpenHelper.ValidationResult(false, "CachedData(group.flowbird.lordeno.storagemanager.room_database.CachedData).\n"
                  + " Expected:\n" + _infoCachedData + "\n"
                  + " Found:\n" + _existingCachedData);
        }
        // Reached only when both live tables equal their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cbdf6a13bc726a9f5e6b47eff8bd8722", "0cea16dfaa4a22c9bd68b57d7998cf1d");
    // The helper takes the context and file name from the configuration, with RoomOpenHelper as
    // its callback; the configured factory chooses the concrete helper class.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean there are no FTS shadow tables and no views, so only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StoredObject","CachedData");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `StoredObject`");
      _db.execSQL("DELETE FROM `CachedData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run even if a delete threw. VACUUM is skipped while a
      // transaction is still open, for example when the call is nested in an outer transaction,
      // because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation reports it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StoredObjectDAO.class, StoredObjectDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CachedDataDAO.class, CachedDataDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because no auto-migration specs are used.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so no automatic migrations are supplied for version changes.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public StoredObjectDAO dao() {
    // Fast path without the lock. The re-check inside the synchronized block ensures that two
    // threads racing here still create only one StoredObjectDAO_Impl.
    if (_storedObjectDAO != null) {
      return _storedObjectDAO;
    } else {
      synchronized(this) {
        if(_storedObjectDAO == null) {
          _storedObjectDAO = new StoredObjectDAO_Impl(this);
        }
        return _storedObjectDAO;
      }
    }
  }

  @Override
  public CachedDataDAO cachedDataDao() {
    // Same double-checked creation as dao(), guarded by the same instance lock.
    if (_cachedDataDAO != null) {
      return _cachedDataDAO;
    } else {
      synchronized(this) {
        if(_cachedDataDAO == null) {
          _cachedDataDAO = new CachedDataDAO_Impl(this);
        }
        return _cachedDataDAO;
      }
    }
  }
}
