/*
 * Turns pages of a local vehicle query into LocalVehicle objects for the paging library.
 * LimitOffsetDataSource runs the query page by page and passes each page's cursor to convertRows,
 * which reads ten columns by name. Nullable text and the order value stay null when their column
 * is NULL, and the three flag columns, stored as integers, become booleans.
 */
package group.flowbird.mpp.db.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;

import java.util.ArrayList;
import java.util.List;

class LocalVehicleRowDataSource extends LimitOffsetDataSource<LocalVehicle> {

    /**
     * Everything is handed to the superclass; tableNames lists the tables whose changes invalidate
     * this source.
     */
    LocalVehicleRowDataSource(DataSource.Factory<Integer, LocalVehicle> myfact, RoomDatabase myDatabase, RoomSQLiteQuery mySQLiteQuery, boolean myInTransaction, boolean registerObserverImmediately, String... tableNames) {
        super(myDatabase, mySQLiteQuery, myInTransaction, registerObserverImmediately, tableNames);
    }

    /**
     * Builds one LocalVehicle per remaining cursor row, keeping cursor order; an empty cursor
     * gives an empty list.
     */
    @Override
    protected List<LocalVehicle> convertRows(final Cursor _cursor) {
        // Column indices are looked up once per cursor, and any missing column throws
        // IllegalArgumentException before rows are read. The column named order is found by name
        // like any other.
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
        final int _cursorIndexOfCountryPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "countryPlate");
        final int _cursorIndexOfRegionPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPlate");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
        final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final int _cursorIndexOfExternalTicketNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternalTicketNotification");
        final List<LocalVehicle> _result = new ArrayList<LocalVehicle>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final LocalVehicle _item;
            // order is boxed so that a NULL column stays null rather than reading as 0.
            final Integer _tmpOrder;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
                _tmpOrder = null;
            } else {
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            }
            final int _tmpId;
            // id is a primitive int and is read without a null check.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
            } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpPlate;
            if (_cursor.isNull(_cursorIndexOfPlate)) {
                _tmpPlate = null;
            } else {
                _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
            }
            final String _tmpCountryPlate;
            if (_cursor.isNull(_cursorIndexOfCountryPlate)) {
                _tmpCountryPlate = null;
            } else {
                _tmpCountryPlate = _cursor.getString(_cursorIndexOfCountryPlate);
            }
            final String _tmpRegionPlate;
            if (_cursor.isNull(_cursorIndexOfRegionPlate)) {
                _tmpRegionPlate = null;
            } else {
                _tmpRegionPlate = _cursor.getString(_cursorIndexOfRegionPlate);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
            } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final boolean _tmpIsDefault;
            final int _tmp;
            // Flags are integers where any non-zero value means true: 1 gives true, 0 gives false,
            // and 2 also gives true.
            _tmp = _cursor.getInt(_cursorIndexOfDefault);
            _tmpIsDefault = _tmp != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final boolean _tmpIsExternalTicketNotification;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExternalTicketNotification);
            _tmpIsExternalTicketNotification = _tmp_2 != 0;
            // Arguments follow the LocalVehicle constructor order: order, id, the five text
            // fields, then isDefault, isFavorite and isExternalTicketNotification.
            _item = new LocalVehicle(_tmpOrder,_tmpId,_tmpLabel,_tmpPlate,_tmpCountryPlate,_tmpRegionPlate,_tmpCategory,_tmpIsDefault,_tmpIsFavorite,_tmpIsExternalTicketNotification);
            _result.add(_item);
        }
        return _result;
    }
}
