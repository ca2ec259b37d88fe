/*
 * Room DAO for the park_facility table, adding a customer-keyed delete and lookup to what
 * BaseDaoSuspend provides; both queries are suspend functions.
 */
package group.flowbird.mpp.db.parkFacility.dao

import androidx.room.Dao
import androidx.room.Query
import group.flowbird.mpp.db.dao.BaseDaoSuspend
import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal

@Dao
interface ParkFacilityDao : BaseDaoSuspend<ParkFacilityLocal> {
    /**
     * customer_id is the primary key, so this removes at most one row.
     */
    @Query("DELETE FROM park_facility WHERE customer_id = :customerId")
    suspend fun deleteByCustomerId(customerId: String)

    /**
     * LIKE treats % and _ in customerId as wildcards; Room returns the first matching row, or null
     * when none match.
     */
    @Query("SELECT * FROM park_facility WHERE customer_id LIKE :customerId")
    suspend fun getParkFacility(customerId: String): ParkFacilityLocal?
}
