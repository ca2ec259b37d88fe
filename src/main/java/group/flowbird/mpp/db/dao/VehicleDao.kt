package group.flowbird.mpp.db.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle

@Dao
abstract class VehicleDao {

    /**
     * Deletes everything in the table.
     */
    @Query("DELETE FROM vehicle")
    abstract suspend fun deleteAll()

    /**
     * Deletes by ID.
     */
    @Transaction
    suspend fun deleteById(id: Int) {
        // If the deleted vehicle is the favorite, the favorite flag passes to the default vehicle,
        // or, when the deleted vehicle is the default, to the next one in order (wrapping around),
        // so one favorite still exists.
        getById(id)?.let { deletedVehicle ->
            if (deletedVehicle.isFavorite) { // Will have to designate a new favorite
                (getDefault()?.takeIf { it.id != id } ?: getNext(prevOrder = deletedVehicle.order!!) ?: getFirst())?.let { defaultVehicle ->
                    defaultVehicle.isFavorite = true
                    updateInternal(defaultVehicle)
                }
            }
        }
        // The row is removed only after the favorite has been moved, all inside one transaction.
        deleteByIdInternal(id)
    }

    @Query("SELECT COUNT(*) FROM vehicle")
    abstract suspend fun getCount(): Int

    /**
     * Returns all the [LocalVehicle] in their designated order.
     */
    @Query("SELECT * FROM vehicle ORDER BY `order`")
    abstract fun selectPaged(): DataSource.Factory<Int, LocalVehicle>

    /**
     * Returns all the [LocalVehicle].
     */
    @Query("SELECT * FROM vehicle")
    abstract suspend fun getAllVehicles(): List<LocalVehicle>

    /**
     * Gets the default [LocalVehicle].
     */
    @Query("SELECT * FROM vehicle WHERE isDefault = 1 LIMIT 1")
    abstract suspend fun getDefault(): LocalVehicle?

    /**
     * Returns favorite (there will only be one)
     */
    @Query("SELECT * FROM vehicle WHERE isFavorite = 1 LIMIT 1")
    abstract suspend fun getFavorite(): LocalVehicle?

    /**
     * Returns the favorite as [LiveData] (there will only be one)
     */
    @get:Query("SELECT * FROM vehicle WHERE isFavorite = 1 LIMIT 1")
    abstract val favoriteLiveData: LiveData<LocalVehicle>

    @Query("SELECT * FROM vehicle WHERE id = :id")
    abstract suspend fun getById(id: Int): LocalVehicle?

    /**
     * Inserts all [LocalVehicle]s, replacing existing ones, and marks the remembered favorite again.
     */
    suspend fun insertAll(vehicles: List<LocalVehicle>) {
        for (vehicle in vehicles) {
            // favoriteId lives only in this DAO instance, so rows that arrive without the flag
            // (e.g. from refresh) get it back. With the initial -1, no row is marked unless a
            // vehicle has id -1.
            if (vehicle.id == favoriteId) {
                vehicle.isFavorite = true
            }
        }
        insertAllInternal(vehicles)
    }

    /**
     * Set only by initFavorite and setFavorite. It starts as -1 again whenever a new DAO instance
     * is created.
     */
    private var favoriteId: Int = -1 /* no favorite known yet */

    /**
     * Marks the default vehicle as favorite and remembers its id for [insertAll].
     */
    suspend fun initFavorite() {
        // If no default exists, favoriteId and the favorite flags are left unchanged.
        getDefault()?.let { vehicle ->
            favoriteId = vehicle.id!!
            setFavoriteInternal(vehicle.id!!)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertAllInternal(vehicles: List<LocalVehicle>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertInternal(vehicle: LocalVehicle)

    /**
     * Inserts the vehicle. A new default vehicle takes the default flag from the previous one
     * and is ordered right before it.
     */
    @Transaction
    suspend fun insert(vehicle: LocalVehicle) {
        // The old default loses its flag so that at most one default row exists.
        if (vehicle.isDefault) { // must first re-assign default
            getDefault()?.let { originalDefaultVehicle ->
                vehicle.order = originalDefaultVehicle.order!! - 1
                originalDefaultVehicle.isDefault = false
                updateInternal(originalDefaultVehicle)
            }
        }
        insertInternal(vehicle)
    }

    /**
     * Deletes everything and inserts new data in a single transaction.
     */
    @Transaction
    suspend fun refresh(vehicles: List<LocalVehicle>) {
        // Because this runs in one transaction, observers never see the empty table.
        deleteAll()
        insertAll(vehicles)
    }

    /**
     * Moves the favorite flag to the vehicle with the given id.
     */
    @Transaction
    suspend fun setFavorite(vehicleId: Int) {
        getFavorite()?.let { oldFavoriteVehicle ->
            oldFavoriteVehicle.isFavorite = false
            updateInternal(oldFavoriteVehicle)
        }
        // This is stored even when no row matches, so a later insertAll can still mark that id.
        favoriteId = vehicleId
        setFavoriteInternal(vehicleId)
    }
    @Query("UPDATE vehicle SET isFavorite = 1 WHERE id = :vehicleId")
    protected abstract fun setFavoriteInternal(vehicleId: Int)

    /**
     * Updates the [LocalVehicle], moving the default flag to or away from it as needed.
     */
    @Transaction
    suspend fun update(vehicle: LocalVehicle) {
        // This is read before any change so we know whether the vehicle being updated was the
        // default.
        val originalDefaultVehicle = getDefault()
        if (vehicle.isDefault) // swapping
        {
            getDefault()?.let { currentDefaultVehicle ->
                currentDefaultVehicle.isDefault = false
                // If the vehicle was already the default, its flag is cleared here and restored by
                // the final updateInternal.
                updateInternal(currentDefaultVehicle)
            }
            // This nests in the current transaction, so the default and favorite move together.
            setFavorite(vehicle.id!!) // a default vehicle also becomes the favorite
            vehicle.isFavorite = true

        }
        else if (originalDefaultVehicle?.id == vehicle.id) { // the current default is losing its flag
            // A vehicle with a null order loses the flag without a successor being chosen.
            vehicle.order?.let { initialOrder ->
                // Select next one with a higher order, or just wrap back around to selecting the first one instead
                var reElectedDefaultVehicle = getNext(prevOrder = initialOrder)
                if (reElectedDefaultVehicle != null) {
                    reElectedDefaultVehicle.isDefault = true
                    updateInternal(reElectedDefaultVehicle)
                }
                else {
                    reElectedDefaultVehicle = getFirst()
                    if (reElectedDefaultVehicle != null) {
                        reElectedDefaultVehicle.isDefault = true
                        updateInternal(reElectedDefaultVehicle)
                    }
                }
            }
        }
        // This runs last, so it overwrites any earlier write to the same row.
        updateInternal(vehicle) // commit change on single row now
    }

    @Query("SELECT * FROM vehicle ORDER BY `order` LIMIT 1")
    protected abstract suspend fun getFirst(): LocalVehicle?

    @Query("SELECT * FROM vehicle WHERE `order` > :prevOrder ORDER BY `order` LIMIT 1")
    protected abstract suspend fun getNext(prevOrder: Int): LocalVehicle?

    @Update
    protected abstract suspend fun updateInternal(vehicle: LocalVehicle)

    @Query("DELETE FROM vehicle WHERE id = :id")
    protected abstract suspend fun deleteByIdInternal(id: Int)
}
