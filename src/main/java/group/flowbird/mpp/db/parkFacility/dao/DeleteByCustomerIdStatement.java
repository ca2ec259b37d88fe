/*
 * Reusable DELETE statement keyed only on a customer id; the DAO acquires it, binds the id to its
 * one placeholder, runs it and releases it.
 */
package group.flowbird.mpp.db.parkFacility.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByCustomerIdStatement extends SharedSQLiteStatement {
  DeleteByCustomerIdStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM park_facility WHERE customer_id = ?";
    return _query;
  }
}
