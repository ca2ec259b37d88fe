/*
 * Creates, opens and checks the SQLite schema behind HistoryDao: four tables (places, place-line
 * links, journeys, lines) plus room_master_table. createOpenHelper wires a RoomOpenHelper delegate
 * that creates the tables on first open and drops them on a destructive migration. On open, the
 * delegate validates each table against the expected columns and indices and forwards lifecycle
 * events to the registered callbacks. The invalidation tracker watches the same four tables,
 * clearAllTables empties them, and historyDao hands out one lazily built DAO.
 */
package com.garlato.navitia.sdk.ui.journey.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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
 * Room-generated implementation of JourneyDatabase (schema version 9).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JourneyDatabase_Impl extends JourneyDatabase {
  // volatile so the double-checked read in historyDao sees a fully built DAO from any thread.
  private volatile HistoryDao _historyDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's schema version is 9. The first hash string passed after the delegate is the
    // same value that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // uid is a nullable INTEGER AUTOINCREMENT key, so inserting NULL lets SQLite assign the
        // next id without reusing ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `auto_completion_history` (`uid` INTEGER, `navitia_auto_completion_id` TEXT NOT NULL, `address` TEXT NOT NULL, `coverage` TEXT NOT NULL, `lat` REAL, `lon` REAL, `osmRegionId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`uid` AUTOINCREMENT))");
        // This unique index is the conflict that makes the DAO's OR REPLACE insert of a place
        // replace the older row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_auto_completion_history_navitia_auto_completion_id` ON `auto_completion_history` (`navitia_auto_completion_id`)");
        // The composite primary key lets a place link to many lines, but each pair only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `auto_completion_line_history` (`navitia_auto_completion_id` TEXT NOT NULL, `navitia_line_id` TEXT NOT NULL, `coverage` TEXT NOT NULL, PRIMARY KEY(`navitia_auto_completion_id`, `navitia_line_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `journey_history` (`journey_uid` INTEGER, `history_id` TEXT NOT NULL, `from` TEXT NOT NULL, `from_id` TEXT NOT NULL, `to` TEXT NOT NULL, `to_id` TEXT NOT NULL, `coverage` TEXT NOT NULL, PRIMARY KEY(`journey_uid` AUTOINCREMENT))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_journey_history_journey_uid` ON `journey_history` (`journey_uid`)");
        // The unique history_id is what the DAO's OR IGNORE journey insert collides with.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_journey_history_history_id` ON `journey_history` (`history_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `line_history` (`uid` INTEGER, `navitia_line_id` TEXT NOT NULL, `code` TEXT NOT NULL, `color` TEXT NOT NULL, `coverage` TEXT NOT NULL, `commercial_mode` TEXT NOT NULL, `physical_mode` TEXT NOT NULL, `textColor` TEXT NOT NULL, PRIMARY KEY(`uid` AUTOINCREMENT))");
        // The unique navitia_line_id keeps each line stored once; later inserts of it are ignored.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_line_history_navitia_line_id` ON `line_history` (`navitia_line_id`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_line_history_uid` ON `line_history` (`uid`)");
        // The master table holds one row with a fixed id carrying the schema hash that later opens
        // compare against.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2728440f14e704dc3af7010fcda2a76a')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the four data tables, then tells the callbacks that a destructive migration
        // happened.
        db.execSQL("DROP TABLE IF EXISTS `auto_completion_history`");
        db.execSQL("DROP TABLE IF EXISTS `auto_completion_line_history`");
        db.execSQL("DROP TABLE IF EXISTS `journey_history`");
        db.execSQL("DROP TABLE IF EXISTS `line_history`");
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

      // The database reference and the invalidation tracker are set before callbacks run, so a
      // callback that queries finds them ready.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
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
        // Removes FTS sync triggers before a migration; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Builds the expected columns of each table and compares them with what TableInfo.read
        // finds. The first mismatch returns a failed result describing what was expected and
        // found, and later tables are not checked.
        final HashMap<String, TableInfo.Column> _columnsAutoCompletionEntity = new HashMap<String, TableInfo.Column>(9);
        // Column arguments are name, type, not-null flag, primary key position (0 for none),
        // default value and origin; uid is nullable and is the first key column.
        _columnsAutoCompletionEntity.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoCompletionEntity.put("navitia_auto_completion_id", new TableInfo.Column("navitia_auto_completion_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoCompletionEntity.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoCompletionEntity.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoCompletionEntity.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoCompletionEntity.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoCompletionEntity.put("osmRegionId", new TableInfo.Column("osmRegionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoCompletionEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoCompletionEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, matching the CREATE TABLE statements above.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutoCompletionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAutoCompletionEntity = new HashSet<TableInfo.Index>(1);
        _indicesAutoCompletionEntity.add(new TableInfo.Index("index_auto_completion_history_navitia_auto_completion_id", true, Arrays.asList("navitia_auto_completion_id"), Arrays.asList("ASC")));
        final TableInfo _infoAutoCompletionEntity = new TableInfo("auto_completion_history", _columnsAutoCompletionEntity, _foreignKeysAutoCompletionEntity, _indicesAutoCompletionEntity);
        final TableInfo _existingAutoCompletionEntity = TableInfo.read(db, "auto_completion_history");
        if (!_infoAutoCompletionEntity.equals(_existingAutoCompletionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "auto_completion_history(com.garlato.navitia.sdk.ui.journey.data.AutoCompletionEntity).\n"
                  + " Expected:\n" + _infoAutoCompletionEntity + "\n"
                  + " Found:\n" + _existingAutoCompletionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAutoCompletionLinesCrossRefEntity = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 follow the order of PRIMARY KEY(navitia_auto_completion_id,
        // navitia_line_id); swapping them would fail validation.
        _columnsAutoCompletionLinesCrossRefEntity.put("navitia_auto_completion_id", new TableInfo.Column("navitia_auto_completion_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoCompletionLinesCrossRefEntity.put("navitia_line_id", new TableInfo.Column("navitia_line_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoCompletionLinesCrossRefEntity.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutoCompletionLinesCrossRefEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAutoCompletionLinesCrossRefEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAutoCompletionLinesCrossRefEntity = new TableInfo("auto_completion_line_history", _columnsAutoCompletionLinesCrossRefEntity, _foreignKeysAutoCompletionLinesCrossRefEntity, _indicesAutoCompletionLinesCrossRefEntity);
        final TableInfo _existingAutoCompletionLinesCrossRefEntity = TableInfo.read(db, "auto_completion_line_history");
        if (!_infoAutoCompletionLinesCrossRefEntity.equals(_existingAutoCompletionLinesCrossRefEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "auto_completion_line_history(com.garlato.navitia.sdk.ui.journey.data.AutoCompletionLinesCrossRefEntity).\n"
                  + " Expected:\n" + _infoAutoCompletionLinesCrossRefEntity + "\n"
                  + " Found:\n" + _existingAutoCompletionLinesCrossRefEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsJourneyEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsJourneyEntity.put("journey_uid", new TableInfo.Column("journey_uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyEntity.put("history_id", new TableInfo.Column("history_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyEntity.put("from", new TableInfo.Column("from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyEntity.put("from_id", new TableInfo.Column("from_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyEntity.put("to", new TableInfo.Column("to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyEntity.put("to_id", new TableInfo.Column("to_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJourneyEntity.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJourneyEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJourneyEntity = new HashSet<TableInfo.Index>(2);
        _indicesJourneyEntity.add(new TableInfo.Index("index_journey_history_journey_uid", true, Arrays.asList("journey_uid"), Arrays.asList("ASC")));
        _indicesJourneyEntity.add(new TableInfo.Index("index_journey_history_history_id", true, Arrays.asList("history_id"), Arrays.asList("ASC")));
        final TableInfo _infoJourneyEntity = new TableInfo("journey_history", _columnsJourneyEntity, _foreignKeysJourneyEntity, _indicesJourneyEntity);
        final TableInfo _existingJourneyEntity = TableInfo.read(db, "journey_history");
        if (!_infoJourneyEntity.equals(_existingJourneyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "journey_history(com.garlato.navitia.sdk.ui.journey.data.JourneyEntity).\n"
                  + " Expected:\n" + _infoJourneyEntity + "\n"
                  + " Found:\n" + _existingJourneyEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsLineEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsLineEntity.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineEntity.put("navitia_line_id", new TableInfo.Column("navitia_line_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineEntity.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineEntity.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineEntity.put("coverage", new TableInfo.Column("coverage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineEntity.put("commercial_mode", new TableInfo.Column("commercial_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineEntity.put("physical_mode", new TableInfo.Column("physical_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLineEntity.put("textColor", new TableInfo.Column("textColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLineEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLineEntity = new HashSet<TableInfo.Index>(2);
        _indicesLineEntity.add(new TableInfo.Index("index_line_history_navitia_line_id", true, Arrays.asList("navitia_line_id"), Arrays.asList("ASC")));
        _indicesLineEntity.add(new TableInfo.Index("index_line_history_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoLineEntity = new TableInfo("line_history", _columnsLineEntity, _foreignKeysLineEntity, _indicesLineEntity);
        final TableInfo _existingLineEntity = TableInfo.read(db, "line_history");
        if (!_infoLineEntity.equals(_existingLineEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "line_history(com.garlato.navitia.sdk.ui.journey.data.LineEntity).\n"
                  + " Expected:\n" + _infoLineEntity + "\n"
                  + " Found:\n" + _existingLineEntity);
        }
        // All four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2728440f14e704dc3af7010fcda2a76a", "b83c28e541be201c7b223234b24ecdad");
    // The helper opens the file named in the configuration, with the callback above handling
    // create, migrate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only the four plain tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "auto_completion_history","auto_completion_line_history","journey_history","line_history");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Rows are deleted but tables and indices remain; the four deletes commit together or not at
      // all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `auto_completion_history`");
      _db.execSQL("DELETE FROM `auto_completion_line_history`");
      _db.execSQL("DELETE FROM `journey_history`");
      _db.execSQL("DELETE FROM `line_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally, so a full WAL checkpoint happens even if a delete failed. VACUUM is
      // skipped while an outer transaction is still open, since SQLite cannot vacuum inside a
      // transaction.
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
    // HistoryDao is still listed, with its empty converter list.
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migrations or specs are declared, so both methods return empty collections.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new java.util.ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public HistoryDao historyDao() {
    // Fast path without locking once built; the synchronized recheck ensures only one
    // HistoryDao_Impl is ever created per database instance.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
