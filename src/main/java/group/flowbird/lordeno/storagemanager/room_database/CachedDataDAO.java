/*
 * Room data access interface for the CachedData table: look up one entry by url, list all entries,
 * insert or overwrite by url, delete everything, or delete the entries whose url is in a given
 * list.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
interface CachedDataDAO {
	@Query("SELECT * FROM CachedData WHERE url = :url")
	CachedData fetch(String url);

	@Query("SELECT * FROM CachedData")
	List<CachedData> fetchAll();

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert(CachedData cachedData);

	@Query("DELETE FROM CachedData")
	void clear();

	@Query("DELETE FROM CachedData WHERE url IN (:keyList)")
	void removeByKeys(List<String> keyList);
}
