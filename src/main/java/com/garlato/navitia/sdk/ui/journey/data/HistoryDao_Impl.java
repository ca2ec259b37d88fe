/*
 * Stores and reads the search history kept per coverage in SQLite: journeys, auto-completion
 * places, lines, and a link table that joins places to lines. Every write runs in its own
 * transaction. The journey insert, the deletes and the finds block the calling thread, while the
 * place, link and line inserts are suspend functions run through CoroutinesRoom. Insertion
 * adapters and shared delete statements are built once in the constructor and reused.
 * findAutoCompletions reads the places first and then loads their linked lines into a map keyed by
 * place id.
 */
package com.garlato.navitia.sdk.ui.journey.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-generated implementation of HistoryDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  // Database that every adapter, statement and query in this class runs against.
  private final RoomDatabase __db;

  // Insertion adapters, one per table; each owns its INSERT text and binds entity fields to
  // positional parameters starting at 1.
  private final EntityInsertionAdapter<JourneyEntity> __insertionAdapterOfJourneyEntity;

  private final EntityInsertionAdapter<AutoCompletionEntity> __insertionAdapterOfAutoCompletionEntity;

  private final EntityInsertionAdapter<AutoCompletionLinesCrossRefEntity> __insertionAdapterOfAutoCompletionLinesCrossRefEntity;

  private final EntityInsertionAdapter<LineEntity> __insertionAdapterOfLineEntity;

  // Reusable delete statements; the acquire and release in deleteByCoverageAndId let one compiled
  // statement serve repeated calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteJourneyById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAutoCompletionById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAutoCompletionLine;

  // Only stores the database and builds the adapters and statements; no SQL runs here.
  public HistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJourneyEntity = new EntityInsertionAdapter<JourneyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE: a journey whose history_id already exists is skipped, so the stored row and
        // its uid stay as they were.
        return "INSERT OR IGNORE INTO `journey_history` (`journey_uid`,`history_id`,`from`,`from_id`,`to`,`to_id`,`coverage`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final JourneyEntity entity) {
        // A null uid is bound as NULL so the AUTOINCREMENT key assigns the next id; a set uid is
        // written as given.
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getUid());
        }
        statement.bindString(2, entity.getHistoryId());
        statement.bindString(3, entity.getFrom());
        statement.bindString(4, entity.getFromId());
        statement.bindString(5, entity.getTo());
        statement.bindString(6, entity.getToId());
        statement.bindString(7, entity.getCoverage());
      }
    };
    this.__insertionAdapterOfAutoCompletionEntity = new EntityInsertionAdapter<AutoCompletionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE: a place whose navitia id already exists replaces that row. SQLite deletes
        // the old row first, so with a null uid the new row gets a fresh, higher uid rather than
        // the old one.
        return "INSERT OR REPLACE INTO `auto_completion_history` (`uid`,`navitia_auto_completion_id`,`address`,`coverage`,`lat`,`lon`,`osmRegionId`,`name`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AutoCompletionEntity entity) {
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getUid());
        }
        statement.bindString(2, entity.getId());
        statement.bindString(3, entity.getAddress());
        statement.bindString(4, entity.getCoverage());
        // Coordinates are optional; a missing lat or lon is stored as NULL, matching the nullable
        // REAL columns.
        if (entity.getLat() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getLat());
        }
        if (entity.getLon() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLon());
        }
        statement.bindString(7, entity.getOsmRegionId());
        statement.bindString(8, entity.getName());
        statement.bindString(9, entity.getType());
      }
    };
    this.__insertionAdapterOfAutoCompletionLinesCrossRefEntity = new EntityInsertionAdapter<AutoCompletionLinesCrossRefEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The primary key is the place and line id pair, so storing the same pair again replaces
        // it, which changes only coverage.
        return "INSERT OR REPLACE INTO `auto_completion_line_history` (`navitia_auto_completion_id`,`navitia_line_id`,`coverage`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AutoCompletionLinesCrossRefEntity entity) {
        statement.bindString(1, entity.getNavitiaAutoCompletionId());
        statement.bindString(2, entity.getNavitiaLineId());
        statement.bindString(3, entity.getCoverage());
      }
    };
    this.__insertionAdapterOfLineEntity = new EntityInsertionAdapter<LineEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE on the unique navitia_line_id: the first stored version of a line is kept, and
        // a later code, color or mode for the same id is not written.
        return "INSERT OR IGNORE INTO `line_history` (`uid`,`navitia_line_id`,`code`,`color`,`coverage`,`commercial_mode`,`physical_mode`,`textColor`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LineEntity entity) {
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getUid());
        }
        statement.bindString(2, entity.getId());
        statement.bindString(3, entity.getCode());
        statement.bindString(4, entity.getColor());
        statement.bindString(5, entity.getCoverage());
        statement.bindString(6, entity.getCommercialMode());
        statement.bindString(7, entity.getPhysicalMode());
        statement.bindString(8, entity.getTextColor());
      }
    };
    // All three deletes match with LIKE, so % and _ in the arguments act as wildcards and ASCII
    // letters compare without regard to case.
    this.__preparedStmtOfDeleteJourneyById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM journey_history WHERE coverage LIKE ? AND history_id LIKE ?";
      }
    };
    this.__preparedStmtOfDeleteAutoCompletionById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM auto_completion_history WHERE coverage LIKE ? AND navitia_auto_completion_id LIKE ?";
      }
    };
    this.__preparedStmtOfDeleteAutoCompletionLine = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every link row for the place, whatever line it points to; the place row and the
        // lines themselves stay.
        return "DELETE FROM auto_completion_line_history WHERE coverage LIKE ? AND navitia_auto_completion_id LIKE ?";
      }
    };
  }

  @Override
  public long insert(final JourneyEntity journeyEntity) {
    // Blocking: runs on the caller's thread. The check throws when called from a coroutine context
    // inherited from a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. setTransactionSuccessful is reached only if the insert did not
      // throw, so a failure is rolled back by endTransaction in the finally.
      final long _result = __insertionAdapterOfJourneyEntity.insertAndReturnId(journeyEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insert(final AutoCompletionEntity autoCompletionEntity, final Continuation<? super Long> $completion) {
    // Suspends while the callable runs on the database's transaction executor, and resumes with
    // the new row id of the place.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfAutoCompletionEntity.insertAndReturnId(autoCompletionEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final AutoCompletionLinesCrossRefEntity autoCompletionLinesCrossRefEntity, final Continuation<? super Unit> $completion) {
    // Stores one place-line link and resumes with Unit, since the adapter's plain insert returns
    // no id.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAutoCompletionLinesCrossRefEntity.insert(autoCompletionLinesCrossRefEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<LineEntity> lineEntities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction: duplicates are skipped by OR IGNORE, while any
          // exception before setTransactionSuccessful rolls back every line of the list.
          __insertionAdapterOfLineEntity.insert(lineEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteJourneyById(final String coverage, final String historyId) {
    deleteByCoverageAndId(__preparedStmtOfDeleteJourneyById, coverage, historyId);
  }

  @Override
  public void deleteAutoCompletionById(final String coverage, final String navitiaId) {
    deleteByCoverageAndId(__preparedStmtOfDeleteAutoCompletionById, coverage, navitiaId);
  }

  @Override
  public void deleteAutoCompletionLine(final String coverage, final String navitiaId) {
    deleteByCoverageAndId(__preparedStmtOfDeleteAutoCompletionLine, coverage, navitiaId);
  }

  // Binds coverage and then id to the two placeholders and runs the delete in a transaction. The
  // statement is released in every case, so the next call can reuse it. If the delete throws, the
  // transaction ends without success and rolls back.
  private void deleteByCoverageAndId(final SharedSQLiteStatement statement, final String coverage, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindString(1, coverage);
    _stmt.bindString(2, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }

  @Override
  public List<JourneyEntity> findJourneys(final String coverage) {
    // There is no ORDER BY, so journeys come in whatever order SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM journey_history WHERE coverage LIKE ?", 1);
    _statement.bindString(1, coverage);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "journey_uid");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfToId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
      final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final List<JourneyEntity> _result = new ArrayList<JourneyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL uid is read as null rather than as 0.
        final Long _tmpUid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getLong(_cursorIndexOfUid);
        _result.add(new JourneyEntity(_tmpUid, _cursor.getString(_cursorIndexOfHistoryId), _cursor.getString(_cursorIndexOfFrom),
            _cursor.getString(_cursorIndexOfFromId), _cursor.getString(_cursorIndexOfTo), _cursor.getString(_cursorIndexOfToId),
            _cursor.getString(_cursorIndexOfCoverage)));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LineEntity> findLines(final String coverage) {
    // Ordered by uid ascending, which under AUTOINCREMENT is the order in which lines were first
    // stored.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM line_history WHERE coverage LIKE ? ORDER BY uid ASC", 1);
    _statement.bindString(1, coverage);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LineEntity> _result = new ArrayList<LineEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readLine(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AutoCompletionWithLines> findAutoCompletions(final String coverage) {
    // Places come back ordered by their navitia id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM auto_completion_history WHERE coverage LIKE ? ORDER BY navitia_auto_completion_id", 1);
    _statement.bindString(1, coverage);
    __db.assertNotSuspendingTransaction();
    // The places and their linked lines are read inside one transaction, so a write between the
    // two queries cannot mix states.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "navitia_auto_completion_id");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
        final int _cursorIndexOfOsmRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "osmRegionId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final List<AutoCompletionEntity> _entities = new ArrayList<AutoCompletionEntity>(_cursor.getCount());
        // Every place gets an empty list up front, so a place with no links ends with an empty
        // list rather than null.
        final HashMap<String, ArrayList<LineEntity>> _linesById = new HashMap<String, ArrayList<LineEntity>>();
        while (_cursor.moveToNext()) {
          final AutoCompletionEntity _entity = new AutoCompletionEntity(
              _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getLong(_cursorIndexOfUid),
              _cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfAddress), _cursor.getString(_cursorIndexOfCoverage),
              _cursor.isNull(_cursorIndexOfLat) ? null : _cursor.getDouble(_cursorIndexOfLat),
              _cursor.isNull(_cursorIndexOfLon) ? null : _cursor.getDouble(_cursorIndexOfLon),
              _cursor.getString(_cursorIndexOfOsmRegionId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfType));
          _entities.add(_entity);
          // Keyed by navitia id, which the unique index keeps distinct within the table.
          _linesById.put(_entity.getId(), new ArrayList<LineEntity>());
        }
        // Fills the lists in place; it runs after every place is read because it queries all keys
        // at once.
        __fetchRelationshipLineHistory(_linesById);
        final List<AutoCompletionWithLines> _result = new ArrayList<AutoCompletionWithLines>(_entities.size());
        for (AutoCompletionEntity _entity : _entities) {
          // Pairs each place, in cursor order, with the list filled for its id.
          _result.add(new AutoCompletionWithLines(_entity, _linesById.get(_entity.getId())));
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Reads the lines linked through auto_completion_line_history to each key of the map.
  private void __fetchRelationshipLineHistory(@NonNull final HashMap<String, ArrayList<LineEntity>> _map) {
    // With no places it returns without querying, which also avoids an empty IN () list.
    if (_map.isEmpty()) {
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `line_history`.`uid` AS `uid`,`line_history`.`navitia_line_id` AS `navitia_line_id`,`line_history`.`code` AS `code`,`line_history`.`color` AS `color`,`line_history`.`coverage` AS `coverage`,`line_history`.`commercial_mode` AS `commercial_mode`,`line_history`.`physical_mode` AS `physical_mode`,`line_history`.`textColor` AS `textColor`,_junction.`navitia_auto_completion_id` FROM `auto_completion_line_history` AS _junction INNER JOIN `line_history` ON (_junction.`navitia_line_id` = `line_history`.`navitia_line_id`) WHERE _junction.`navitia_auto_completion_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key; for example three places give IN (?,?,?). Keys are bound in the
    // map's key-set order, starting at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : _map.keySet()) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Index 8 is the ninth selected column, the junction's place id, which follows the eight
      // line columns in the SELECT.
      final int _itemKeyIndex = 8;
      while (_cursor.moveToNext()) {
        // A row whose place id is not in the map gives null and is skipped; a place linked to
        // several lines collects one entry per joined row.
        final ArrayList<LineEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          _tmpRelation.add(readLine(_cursor));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Resolves every column by name, so it reads both plain line_history rows from findLines and the
  // aliased join rows from __fetchRelationshipLineHistory.
  private static LineEntity readLine(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
    return new LineEntity(
        _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getLong(_cursorIndexOfUid),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "navitia_line_id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "code")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "color")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "coverage")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "commercial_mode")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "physical_mode")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "textColor")));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters.
    return Collections.emptyList();
  }
}
