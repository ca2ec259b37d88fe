/*
 * Turns pages of the event table into Event objects for the paging library. The
 * LimitOffsetDataSource superclass runs the query with a limit and offset and passes each page's
 * cursor to convertRows. convertRows reads the columns by name and keeps SQL NULL as Java null for
 * every nullable field. It also rebuilds the nested venue from the eight venue_* columns, giving
 * back the same shape EventDao_Impl writes.
 */
package group.flowbird.mpp.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import group.flowbird.mpp.model.pojo.events.Event;
import group.flowbird.mpp.model.pojo.events.VenueWithinEvent;

import java.util.ArrayList;
import java.util.List;

class EventRowDataSource extends LimitOffsetDataSource<Event> {

    /**
     * The database, query and flags go to the superclass; tableNames lists the tables whose
     * changes invalidate this source.
     */
    EventRowDataSource(DataSource.Factory<Integer, Event> myfact, RoomDatabase myDatabase, RoomSQLiteQuery mySQLiteQuery, boolean myInTransaction, boolean registerObserverImmediately, String... tableNames) {
        super(myDatabase, mySQLiteQuery, myInTransaction, registerObserverImmediately, tableNames);
    }

    /**
     * Reads every remaining row of the cursor into one Event each, in cursor order, so a page
     * keeps the query's newest-first ordering.
     */
    @Override
    protected List<Event> convertRows(Cursor cursor) {
        // Indices are looked up once per cursor by column name. A missing column throws
        // IllegalArgumentException before any row is read, so a renamed column in the event table
        // fails here at once.
        final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "time_stamp");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
        final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
        final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(cursor, "venue_id");
        final int _cursorIndexOfVenueName = CursorUtil.getColumnIndexOrThrow(cursor, "venue_name");
        final int _cursorIndexOfVenueAddress = CursorUtil.getColumnIndexOrThrow(cursor, "venue_address");
        final int _cursorIndexOfVenueCity = CursorUtil.getColumnIndexOrThrow(cursor, "venue_city");
        final int _cursorIndexOfVenueState = CursorUtil.getColumnIndexOrThrow(cursor, "venue_state");
        final int _cursorIndexOfVenuePostalCode = CursorUtil.getColumnIndexOrThrow(cursor, "venue_postalCode");
        final int _cursorIndexOfVenueLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "venue_latitude");
        final int _cursorIndexOfVenueLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "venue_longitude");
        // Capacity is the cursor's row count, which is the size of the page the superclass
        // fetched.
        final List<Event> _result = new ArrayList<Event>(cursor.getCount());
        // moveToNext advances from the cursor's current position and stops after the last row; an
        // empty cursor yields an empty list.
        while(cursor.moveToNext()) {
            final Event _item;
            final Long _tmpTime_stamp;
            // time_stamp is read into a Long so that a NULL column stays null instead of becoming
            // 0.
            if (cursor.isNull(_cursorIndexOfTimeStamp)) {
                _tmpTime_stamp = null;
            } else {
                _tmpTime_stamp = cursor.getLong(_cursorIndexOfTimeStamp);
            }
            final int _tmpId;
            // id is a primitive int and is read without a null check.
            _tmpId = cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
            } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
            }
            final String _tmpStartTime;
            if (cursor.isNull(_cursorIndexOfStartTime)) {
                _tmpStartTime = null;
            } else {
                _tmpStartTime = cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEND_TIME;
            if (cursor.isNull(_cursorIndexOfEndTime)) {
                _tmpEND_TIME = null;
            } else {
                _tmpEND_TIME = cursor.getString(_cursorIndexOfEndTime);
            }
            final String _tmpTIME_ZONE;
            if (cursor.isNull(_cursorIndexOfTimezone)) {
                _tmpTIME_ZONE = null;
            } else {
                _tmpTIME_ZONE = cursor.getString(_cursorIndexOfTimezone);
            }
            final VenueWithinEvent venue;
            // The venue counts as absent only when all eight venue columns are NULL; any single
            // non-null venue column produces a VenueWithinEvent. For example, a row with only
            // venue_city set gets a venue whose other strings and coordinates are null.
            if (!(cursor.isNull(_cursorIndexOfVenueId) && cursor.isNull(_cursorIndexOfVenueName) && cursor.isNull(_cursorIndexOfVenueAddress) && cursor.isNull(_cursorIndexOfVenueCity) && cursor.isNull(_cursorIndexOfVenueState) && cursor.isNull(_cursorIndexOfVenuePostalCode) && cursor.isNull(_cursorIndexOfVenueLatitude) && cursor.isNull(_cursorIndexOfVenueLongitude))) {
                final int _tmpVenue_id;
                // venue_id is read without a null check, unlike the other venue columns.
                _tmpVenue_id = cursor.getInt(_cursorIndexOfVenueId);
                final String _tmpVenue_name;
                if (cursor.isNull(_cursorIndexOfVenueName)) {
                    _tmpVenue_name = null;
                } else {
                    _tmpVenue_name = cursor.getString(_cursorIndexOfVenueName);
                }
                final String _tmpVenue_address;
                if (cursor.isNull(_cursorIndexOfVenueAddress)) {
                    _tmpVenue_address = null;
                } else {
                    _tmpVenue_address = cursor.getString(_cursorIndexOfVenueAddress);
                }
                final String _tmpVenue_city;
                if (cursor.isNull(_cursorIndexOfVenueCity)) {
                    _tmpVenue_city = null;
                } else {
                    _tmpVenue_city = cursor.getString(_cursorIndexOfVenueCity);
                }
                final String _tmpVenue_state;
                if (cursor.isNull(_cursorIndexOfVenueState)) {
                    _tmpVenue_state = null;
                } else {
                    _tmpVenue_state = cursor.getString(_cursorIndexOfVenueState);
                }
                final String _tmpVenue_postalCode;
                if (cursor.isNull(_cursorIndexOfVenuePostalCode)) {
                    _tmpVenue_postalCode = null;
                } else {
                    _tmpVenue_postalCode = cursor.getString(_cursorIndexOfVenuePostalCode);
                }
                // Coordinates use a boxed Double so that a NULL latitude or longitude stays null.
                final Double _tmpLatitude;
                if (cursor.isNull(_cursorIndexOfVenueLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = cursor.getDouble(_cursorIndexOfVenueLatitude);
                }
                final Double _tmpLongitude;
                if (cursor.isNull(_cursorIndexOfVenueLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = cursor.getDouble(_cursorIndexOfVenueLongitude);
                }
                venue = new VenueWithinEvent(_tmpVenue_id,_tmpVenue_name,_tmpVenue_address,_tmpVenue_city,_tmpVenue_state,_tmpVenue_postalCode,_tmpLatitude,_tmpLongitude);
            }  else  {
                venue = null;
            }
            // Arguments follow the Event constructor order: time_stamp, id, name, type, start
            // time, end time, timezone, then the venue or null.
            _item = new Event(_tmpTime_stamp,_tmpId,_tmpName,_tmpType,_tmpStartTime,_tmpEND_TIME,_tmpTIME_ZONE,venue);
            _result.add(_item);
        }
        return _result;
    }
}
