/*
 * Room insertion adapter that writes a ParkFacilityLocal as one park_facility row. createQuery
 * supplies the SQL, and bind fills its eleven placeholders in the same order as the column list,
 * so adding or moving a column means changing both together. INSERT OR REPLACE means a row that
 * clashes with an existing one on a unique or primary key replaces it rather than failing.
 */
package group.flowbird.mpp.db.parkFacility.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal;

class InsertAdapter extends EntityInsertionAdapter<ParkFacilityLocal> {
  InsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "INSERT OR REPLACE INTO `park_facility` (`customer_id`,`id`,`theme`,`country`,`timezone`,`name`,`latitude`,`longitude`,`radius`,`is_reservation_active`,`is_event_reservation_active`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ParkFacilityLocal value) {
    if (value.getCustomerId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getCustomerId());
    }
    if (value.getId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getId());
    }
    if (value.getTheme() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getTheme());
    }
    if (value.getCountry() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getCountry());
    }
    if (value.getTimezone() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getTimezone());
    }
    if (value.getName() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.getName());
    }
    // Latitude, longitude and radius have no null branch and are bound directly as REAL values.
    statement.bindDouble(7, value.getLatitude());
    statement.bindDouble(8, value.getLongitude());
    statement.bindDouble(9, value.getRadius());
    final Integer _tmp;
    // Nullable booleans become SQLite integers: true binds 1, false binds 0 and null binds NULL,
    // keeping the three states apart.
    _tmp = value.isReservationActive() == null ? null : value.isReservationActive() ? 1 : 0;
    if (_tmp == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, _tmp);
    }
    final Integer _tmp_1;
    _tmp_1 = value.isEventReservationActive() == null ? null : value.isEventReservationActive() ? 1 : 0;
    if (_tmp_1 == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, _tmp_1);
    }
  }
}
