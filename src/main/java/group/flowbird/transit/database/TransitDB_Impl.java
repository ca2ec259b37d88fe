/*
 * Room database for the basket. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops, opens and validates the single basket_model table. The invalidation tracker watches that
 * table, and basketDao hands out one DAO built on first use. clearAllTables empties the table and
 * compacts the file. The schema created, the schema checked and the stored identity hash must all
 * agree, or opening fails.
 */
package group.flowbird.transit.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import group.flowbird.transit.database.dao.BasketDAO;
import group.flowbird.transit.database.dao.BasketDAO_Impl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of TransitDB (what Room's annotation processor writes; this build runs none):
 * the basket_model table of BasketModel and its DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransitDB_Impl extends TransitDB {
  // Volatile, so the double-checked lookup in basketDao sees a fully built DAO from any thread.
  private volatile BasketDAO _basketDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // DB_VERSION comes from TransitDB; RoomOpenHelper compares it with the file's version to
    // choose between creating, migrating and a destructive reset.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(DB_VERSION) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is the primary key and basket a non-null text column, matching the TableInfo built in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `basket_model` (`id` INTEGER NOT NULL, `basket` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same hash string is also passed to RoomOpenHelper, as both the identity and the
        // legacy hash, and is checked on every open; a file holding another hash is rejected.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '115f3707cbbafbec2fa22812e6dd8377')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive reset. Only basket_model is dropped, because createAllTables,
        // which runs next, rewrites room_master_table.
        db.execSQL("DROP TABLE IF EXISTS `basket_model`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and the tracker set up before the callbacks run, so queries and
        // observers already work inside a callback.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(2);
        // The arguments are name, type, not-null, primary-key position and default. id is the
        // first key column, and basket, at position 0, is not part of the key.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("basket", new TableInfo.Column("basket", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("basket_model", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, "basket_model");
        // Columns, foreign keys and indices are compared with what the file holds. Any difference
        // makes the result invalid with both schemas in the message, and Room then throws instead
        // of opening.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "basket_model(group.flowbird.transit.database.entity.BasketModel).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "115f3707cbbafbec2fa22812e6dd8377", "115f3707cbbafbec2fa22812e6dd8377");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views; only basket_model is watched, so observers are notified
    // of any change to it.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "basket_model");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so a failure leaves the table as it was.
      _db.execSQL("DELETE FROM `basket_model`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the WAL is checkpointed so the deletion reaches the main file.
      // VACUUM runs only outside a transaction, where SQLite allows it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks the converters registered on the builder against this map when the database is
    // built.
    _typeConvertersMap.put(BasketDAO.class, BasketDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations, so schema changes need manual migrations or a destructive
    // reset.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public BasketDAO basketDao() {
    // Fast path without locking once the DAO exists; the second check inside the lock keeps two
    // threads from each building a DAO.
    if (_basketDAO != null) {
      return _basketDAO;
    } else {
      synchronized(this) {
        if(_basketDAO == null) {
          _basketDAO = new BasketDAO_Impl(this);
        }
        return _basketDAO;
      }
    }
  }
}
