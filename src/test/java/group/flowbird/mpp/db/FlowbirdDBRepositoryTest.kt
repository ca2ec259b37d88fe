/*
 * Robolectric tests on the app's database through FlowbirdDBRepository. One test refreshes
 * bookmarks for two logins and reads them back per login. The other two insert vehicles through
 * the vehicle DAO and check how the default flag, order and favorite move when vehicles are added
 * or deleted.
 */
package group.flowbird.mpp.db

import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.Vehicle
import group.flowbird.mpp.model.pojo.bookmarks.toLocalBookmark
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's database (FlowbirdDB.getFlowbirdDB, as DBModule provides it) through FlowbirdDBRepository:
 * bookmarks stored as AuthenticatedActivity stores them come back per login, and the vehicle DAO
 * moves the default and favorite flags as its rules say.
 */
@RunWith(RobolectricTestRunner::class)
class FlowbirdDBRepositoryTest {

    private val repository = FlowbirdDBRepository(FlowbirdDB.getFlowbirdDB(RuntimeEnvironment.getApplication()))

    /**
     * The same id always gives equal field values, so a bookmark built again compares equal to one
     * read back.
     */
    private fun bookmark(id: Int) = Bookmark(id, "parking", "resident", "Resident", Vehicle("AB-$id", null, "FR", id, "car"),
        "75001", "12$id", "Rue $id", "Paris", "acc-$id", "PT1H", "PT10M", "Home $id")

    @Test
    fun bookmarksComeBackForTheirLoginOnly() = runBlocking {
        val mine = listOf(bookmark(1), bookmark(2))
        // One refresh holds rows for two logins, so the reads below must filter by login.
        repository.bookmarksRepo.refreshBookmarks(mine.map { it.toLocalBookmark("me@example.com") } +
            bookmark(3).toLocalBookmark("other@example.com"))

        // Only that login's two bookmarks come back, and in the order they were stored.
        assertEquals(mine, repository.bookmarksRepo.getAllBookmarks("me@example.com"))
        assertEquals(bookmark(2), repository.bookmarksRepo.getBookmarkById("me@example.com", 2))
    }

    @Test
    fun aNewDefaultVehicleTakesOverAndADeletedFavoritePassesToTheDefault() = runBlocking(Dispatchers.Default) {
        // off the main thread, as ConfirmationFragment calls initFavorite
        val dao = repository.vehicleDao
        // Clears vehicles left by earlier tests, which would change which vehicle is default or
        // favorite.
        dao.deleteAll()
        dao.insert(LocalVehicle(id = 1, label = "Van", plate = "AA-1", countryPlate = "FR", regionPlate = null, category = "car", isDefault = true))
        // Run while vehicle 1 is the only one, so the favorite can only go to vehicle 1.
        dao.initFavorite()
        dao.insert(LocalVehicle(id = 2, label = "Car", plate = "BB-2", countryPlate = "FR", regionPlate = null, category = "car", isDefault = true))

        // Sorted by id, so first is vehicle 1 and second is vehicle 2.
        val (first, second) = dao.getAllVehicles().sortedBy { it.id }
        // Inserting a second default vehicle clears vehicle 1's default flag.
        assertEquals(listOf(false, true), listOf(first.isDefault, second.isDefault))
        // The newer vehicle gets an order one lower: if vehicle 1 has order 5, vehicle 2 has 4.
        assertEquals(first.order!! - 1, second.order)

        dao.deleteById(1)
        // Deleting the favorite, vehicle 1, passes the favorite to vehicle 2, the default.
        assertEquals(2, dao.getFavorite()?.id)
    }

    @Test
    fun deletingTheDefaultFavoritePassesTheFavoriteToAnotherVehicle() = runBlocking(Dispatchers.Default) {
        val dao = repository.vehicleDao
        dao.deleteAll()
        dao.insert(LocalVehicle(id = 1, label = "Van", plate = "AA-1", countryPlate = "FR", regionPlate = null, category = "car", isDefault = true))
        dao.initFavorite()
        // Not a default, so vehicle 2 only gets the favorite as the one vehicle left.
        dao.insert(LocalVehicle(id = 2, label = "Car", plate = "BB-2", countryPlate = "FR", regionPlate = null, category = "car", isDefault = false))

        dao.deleteById(1)
        // The favorite passes even though no vehicle is left marked as default.
        assertEquals(2, dao.getFavorite()?.id)
    }
}
