/*
 * Room adapter that deletes park facility rows matching the entity's customer id; bind fills the
 * single placeholder from the entity passed to handle.
 */
package group.flowbird.mpp.db.parkFacility.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal;

class DeleteAdapter extends EntityDeletionOrUpdateAdapter<ParkFacilityLocal> {
  DeleteAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "DELETE FROM `park_facility` WHERE `customer_id` = ?";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ParkFacilityLocal value) {
    // A null customer id is bound as NULL, and since = NULL is never true in SQL, such an entity
    // deletes no rows.
    if (value.getCustomerId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getCustomerId());
    }
  }
}
