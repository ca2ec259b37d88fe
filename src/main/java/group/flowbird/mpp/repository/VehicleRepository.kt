/*
 * Keeps a local database cache of the user's vehicles in step with the REST backend. Each network
 * call runs inside safeApiCall or safeApiCallPagedList. On success, the returned vehicles are
 * converted to LocalVehicle rows and written on the IO dispatcher. Screens observing the paged and
 * favorite LiveData therefore see changes through the database rather than through the responses.
 * Loading pages, creating, updating and deleting all write to the cache, and the duplicate check
 * reads only cached rows. Reordering, plate updates and getVehicles only forward to the backend.
 */
package group.flowbird.mpp.repository

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.model.order.OrderModifyCarPlate
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toLocalVehicle
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VehicleRepository @Inject constructor(private val db: FlowbirdDB) : BaseRepository() {
    /**
     * The DAO factory and LiveData are built on the first read of pagedListLiveData, and that same
     * instance is returned afterwards. Pages hold 10 rows and the first load asks for 20.
     */
    private val pagedListLazy = lazy {
        val factory = db.vehicleDao().selectPaged()
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setInitialLoadSizeHint(20)
            .build()
        LivePagedListBuilder(factory, config).build()
    }

    val pagedListLiveData: LiveData<PagedList<LocalVehicle>>
        get() = pagedListLazy.value

    val favoriteVehicleLiveData = db.vehicleDao().favoriteLiveData

    private suspend fun fetchVehiclesPaged(
        userId: String,
        page: Int,
        query: String
    ) = safeApiCallPagedList {
        // An empty query is sent as null, so the backend receives no filter instead of an empty
        // one.
        Rest.getVehicles(userId, page, query = query.takeIf { it.isNotEmpty() })
    }

    suspend fun loadPage(userId: String, page: Int, query: String): Boolean {
        val paginationResult = fetchVehiclesPaged(userId, page, query)
        if (paginationResult is HttpResult.Success && paginationResult.data != null) {
            val data = paginationResult.data!!
            withContext(Dispatchers.IO) {
                val results: List<IdentifiedVehicle> = data.list
                val localVehicle: List<LocalVehicle> = results.map { it.toLocalVehicle() }

                // The first page replaces the cached vehicles, later pages are appended
                if (page <= 1) {
                    db.vehicleDao().refresh(localVehicle)
                } else {
                    db.vehicleDao().insertAll(localVehicle)
                }
            }
            // True when the fetched page is the last one, e.g. pages 3 and currentPage 3. A failed
            // call or a success with null data returns false without touching the cache.
            return data.pages == data.currentPage
        }
        return false
    }

    suspend fun createVehicle(userId: String, vehicle: Vehicle): HttpResult<IdentifiedVehicle?> {
        // Copies the caller's fields into a NotIdentifiedVehicle. The cached row is built from the
        // server's response, so it carries whatever id the backend returned.
        val notIdentifiedVehicle = NotIdentifiedVehicle(
            label = vehicle.label,
            plate = vehicle.plate,
            countryPlate = vehicle.countryPlate,
            regionPlate = vehicle.regionPlate,
            category = vehicle.category,
            default = vehicle.default,
            isExternalTicketNotification = vehicle.isExternalTicketNotification
        )

        val result =
            safeApiCall { Rest.createVehicle(userId, notIdentifiedVehicle) }

        if (result is HttpResult.Success) {
            withContext(Dispatchers.IO) {
                result.data?.toLocalVehicle()?.also { db.vehicleDao().insert(it) }
            }
        }
        return result
    }

    suspend fun updateVehicle(
        userId: String,
        vehicle: IdentifiedVehicle
    ): HttpResult<IdentifiedVehicle?> {
        val result =
            safeApiCall { Rest.updateVehicle(userId, vehicle) }

        if (result is HttpResult.Success) {
            withContext(Dispatchers.IO) {
                result.data?.also { identifiedVehicle ->
                    val localVehicle = identifiedVehicle.toLocalVehicle()
                    val existingVehicle = db.vehicleDao().getById(identifiedVehicle.id)
                    // Copies the order value from the existing cached row so the update keeps the
                    // vehicle's list position. If no row exists, the converted vehicle is written
                    // as is.
                    existingVehicle?.also { localVehicle.order = it.order }
                    db.vehicleDao().update(localVehicle)
                }
            }
        }
        return result
    }

    suspend fun getDuplicateVehicle(
        favouriteCountry: String,
        plate: String,
        regionPlate: String?,
        currentlyEditedVehicle: IdentifiedVehicle? = null
    ): IdentifiedVehicle? {
        // Skips the vehicle being edited by comparing ids, then matches on plate. Region plates
        // are compared only when the favourite country is US, case-insensitively. For example,
        // plate AB1 in two regions counts as a duplicate for FR but not for US.
        return db.vehicleDao().getAllVehicles().firstOrNull { vehicle ->
            (currentlyEditedVehicle == null || vehicle.id != currentlyEditedVehicle.id) &&
                    vehicle.plate == plate &&
                    (if (favouriteCountry.equals("US", ignoreCase = true))
                        vehicle.regionPlate == regionPlate
                    else true)
        }?.let { localVehicle -> localVehicle.toIdentifiedVehicle() }
    }

    // Returns the result of the last deletion
    suspend fun deleteVehicles(userId: String, vehicleIds: Set<Int>): HttpResult<Unit> {
        // vehicleIds must not be empty, since an empty set leaves lastResult unassigned and
        // reading it throws. Deletions run one after another, and only the last outcome is
        // returned.
        lateinit var lastResult: HttpResult<Unit>
        for (vehicleId: Int in vehicleIds) {
            lastResult = deleteVehicle(userId, vehicleId)
        }
        return lastResult
    }

    suspend fun deleteVehicle(userId: String, vehicleId: Int): HttpResult<Unit> {
        val deletionResult =
            safeApiCall { Rest.deleteVehicleSuspend(userId, vehicleId) }

        if (deletionResult is HttpResult.Success) {
            withContext(Dispatchers.IO) {
                deletionResult.data?.also {
                    // Runs only when the success result carries non-null data, and also removes
                    // the bookmarks that reference the deleted vehicle.
                    db.vehicleDao().deleteById(vehicleId)
                    db.bookmarkDao().deleteByVehicleId(vehicleId)
                }
            }
        }

        return deletionResult
    }

    suspend fun setFavorite(vehicleId: Int) {
        // favoriteVehicleLiveData picks up the change from the database.
        withContext(Dispatchers.IO) { db.vehicleDao().setFavorite(vehicleId) }
    }

    suspend fun reorderVehicles(userId: String, orderedIds: List<Int>) =
        safeApiCall { Rest.putReorderedVehicleList(userId, orderedIds) }

    suspend fun updatePlate(
        order: OrderModifyCarPlate,
        orderId: String,
        force: Boolean
    ) = safeApiCall { Rest.updatePlate(order, orderId, force) }

    /**
     * Unlike loadPage, passes the query unchanged and writes nothing to the cache.
     */
    suspend fun getVehicles(
        userId: String,
        page: Int,
        query: String? = null
    ) = safeApiCall { Rest.getVehicles(userId, page, query = query) }

    companion object

}
