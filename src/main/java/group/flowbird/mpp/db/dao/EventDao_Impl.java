/*
 * Implements EventDao on a Room database for the event table. Writes go through three entity
 * adapters (insert-or-replace, delete by time_stamp, update by time_stamp) and three shared
 * statements (trim oldest, delete by id, delete all), all built once in the constructor and
 * reused. Each write method returns a Completable that does nothing until it is subscribed. It
 * then runs its statement inside one database transaction that commits only if the statement
 * returns without throwing. Reads go through getAllQueries, whose factory hands out
 * EventRowDataSource pages ordered newest first. An Event's optional venue is flattened into the
 * eight venue_* columns on write and rebuilt from them on read.
 */
package group.flowbird.mpp.db.dao;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.model.pojo.events.Event;
import group.flowbird.mpp.model.pojo.events.VenueWithinEvent;

import io.reactivex.Completable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class EventDao_Impl implements EventDao {
  /**
   * Database that every adapter and statement is bound to; it also supplies the begin,
   * mark-successful and end transaction calls that each write method wraps around its statement.
   */
  private final RoomDatabase database;

  /**
   * Binds all fifteen columns of an Event and runs INSERT OR REPLACE, so an insert whose key
   * clashes with a stored row overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<Event> insertAdapter;

  /**
   * Deletes the stored row whose time_stamp equals the given Event's; no other field takes part in
   * the match.
   */
  private final EntityDeletionOrUpdateAdapter<Event> deleteAdapter;

  /**
   * Rewrites all fifteen columns of the row whose time_stamp equals the given Event's.
   */
  private final EntityDeletionOrUpdateAdapter<Event> updateAdapter;

  /**
   * Removes the rows holding the smallest time_stamp, but only while the table has more than five
   * rows; see deleteOldest.
   */
  private final SharedSQLiteStatement deleteOldestStatement;

  /**
   * Shared statements are acquired before use and must be released afterwards so the same compiled
   * statement can be handed out again on the next call.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Only builds the adapter and statement objects; no query runs here, and nothing touches the
   * database until a returned Completable is subscribed.
   */
  public EventDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Event>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `event` (`time_stamp`,`id`,`name`,`type`,`start_time`,`end_time`,`timezone`,`venue_id`,`venue_name`,`venue_address`,`venue_city`,`venue_state`,`venue_postalCode`,`venue_latitude`,`venue_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // Placeholders are bound in column-list order: 1 is time_stamp, 2 is id, 3 to 7 are the
        // event strings, 8 to 15 are the venue fields. time_stamp is a nullable Long, so a missing
        // value is stored as NULL rather than 0.
        if (value.getTimeStamp() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTimeStamp());
        }
        // id is a primitive and has no null case.
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndTime());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimezone());
        }
        // A present venue always writes its id and writes each other venue field as NULL when
        // absent; latitude and longitude go in as doubles.
        final VenueWithinEvent _tmpVenue = value.getVenue();
        if (_tmpVenue != null) {
          stmt.bindLong(8, _tmpVenue.getId());
          if (_tmpVenue.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpVenue.getName());
          }
          if (_tmpVenue.getAddress() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpVenue.getAddress());
          }
          if (_tmpVenue.getCity() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpVenue.getCity());
          }
          if (_tmpVenue.getState() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpVenue.getState());
          }
          if (_tmpVenue.getPostalCode() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpVenue.getPostalCode());
          }
          if (_tmpVenue.getLatitude() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindDouble(14, _tmpVenue.getLatitude());
          }
          if (_tmpVenue.getLongitude() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindDouble(15, _tmpVenue.getLongitude());
          }
        } else {
          // With no venue, all eight venue columns become NULL, which is exactly the state
          // EventRowDataSource reads back as a null venue.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Event>(database) {
      @Override
      public String createQuery() {
        // Rows are matched only on time_stamp. An Event whose time_stamp is null binds NULL, and
        // since NULL never equals NULL in SQL, it deletes nothing.
        return "DELETE FROM `event` WHERE `time_stamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        if (value.getTimeStamp() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTimeStamp());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Event>(database) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation stops the statement and the error surfaces through
        // the returned Completable.
        return "UPDATE OR ABORT `event` SET `time_stamp` = ?,`id` = ?,`name` = ?,`type` = ?,`start_time` = ?,`end_time` = ?,`timezone` = ?,`venue_id` = ?,`venue_name` = ?,`venue_address` = ?,`venue_city` = ?,`venue_state` = ?,`venue_postalCode` = ?,`venue_latitude` = ?,`venue_longitude` = ? WHERE `time_stamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        if (value.getTimeStamp() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTimeStamp());
        }
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndTime());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimezone());
        }
        final VenueWithinEvent _tmpVenue = value.getVenue();
        if (_tmpVenue != null) {
          stmt.bindLong(8, _tmpVenue.getId());
          if (_tmpVenue.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpVenue.getName());
          }
          if (_tmpVenue.getAddress() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpVenue.getAddress());
          }
          if (_tmpVenue.getCity() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpVenue.getCity());
          }
          if (_tmpVenue.getState() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpVenue.getState());
          }
          if (_tmpVenue.getPostalCode() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpVenue.getPostalCode());
          }
          if (_tmpVenue.getLatitude() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindDouble(14, _tmpVenue.getLatitude());
          }
          if (_tmpVenue.getLongitude() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindDouble(15, _tmpVenue.getLongitude());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // Placeholder 16 is the WHERE key and repeats the value bound at 1. The row is therefore
        // located by the time_stamp the Event already carries, and that column keeps its value.
        if (value.getTimeStamp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getTimeStamp());
        }
      }
    };
    this.deleteOldestStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The row-count check makes this a cap rather than a plain delete. With 6 rows the oldest
        // is removed, leaving 5; with 5 or fewer nothing is removed. Several rows sharing the
        // smallest time_stamp are all deleted together.
        final String _query = "DELETE FROM event WHERE time_stamp = (SELECT MIN(time_stamp) FROM event) AND (SELECT count(*) FROM event) > 5";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The single placeholder is bound to the int id by delete(int).
        final String _query = "DELETE FROM event WHERE id LIKE ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps to a long, int, double or string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Wipes the event table in one transaction once subscribed.
   */
  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction and released in the finally block after
        // it ends, so it goes back to the shared statement even when executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the change back; the exception reaches the subscriber as an error.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    });
  }

  /**
   * Runs the trim statement once per subscription, removing at most one distinct time_stamp per
   * run. With distinct time_stamps, a table of 8 rows needs three runs (8 to 7 to 6 to 5) to reach
   * 5.
   */
  @Override
  public Completable deleteOldest() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteOldestStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteOldestStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Event> getAllQueries() {
    // Newest events come first; under SQLite's DESC ordering, rows with a null time_stamp sort
    // after all others.
    final String _sql = "SELECT * FROM event ORDER BY time_stamp DESC ";
    // The query takes zero bind arguments, and this same RoomSQLiteQuery is passed to every data
    // source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Event>() {
      @Override
      public DataSource<Integer, Event> create() {
        // Each create call returns a fresh data source over the event table, run outside a
        // transaction and observing that table at once, so writes to it invalidate the current
        // source.
        return new EventRowDataSource(this, database, _statement, false, true, "event");
      }
    };
  }

  /**
   * Deletes by the passed Event's time_stamp through deleteAdapter; the Event's other fields are
   * not consulted.
   */
  @Override
  public Completable delete(final Event event) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          deleteAdapter.handle(event);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insert(final Event event) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // Binds and runs the insert-or-replace for this one Event inside the transaction opened
          // above.
          insertAdapter.insert(event);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertAll(final Event... events) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // All events go in within one transaction, so an exception on any of them rolls back the
          // ones already written. An empty array commits without writing anything.
          insertAdapter.insert(events);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final Event event) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // Only the row whose time_stamp matches is rewritten; if none matches, nothing changes
          // and no error is raised.
          updateAdapter.handle(event);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes the rows whose id column matches the given int, using the shared by-id statement.
   */
  @Override
  public Completable delete(final int id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // The argument is bound before the transaction begins; the index is 1 because the
        // statement has a single placeholder.
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteByIdStatement.release(_stmt);
        }
      }
    });
  }
}
