/*
 * Reads and writes the country table through Room-generated suspend queries and also inherits
 * BaseDaoSuspend's operations. getCountry matches iso with LIKE, so SQLite ignores ASCII case and
 * treats % and _ as wildcards.
 */
package group.flowbird.mpp.db.country.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import group.flowbird.mpp.db.country.entity.CountryLocal
import group.flowbird.mpp.db.dao.BaseDaoSuspend

@Dao
interface CountryDao: BaseDaoSuspend<CountryLocal> {
    /**
     * Rows that clash on a key are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(countries: List<CountryLocal>)

    @Query("SELECT * FROM country")
    suspend fun getCountries(): List<CountryLocal>?

    @Query("SELECT * FROM country LIMIT 1")
    suspend fun getFirstCountry(): CountryLocal?

    @Query("SELECT * FROM country WHERE iso LIKE :iso")
    suspend fun getCountry(iso: String): CountryLocal?

    @Query("SELECT COUNT(*) FROM country")
    suspend fun getCount(): Int?

    @Query("DELETE FROM country")
    suspend fun deleteAll()
}
