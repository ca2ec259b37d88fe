/*
 * Groups the repositories and DAOs built from one FlowbirdDB; all are created once, when this
 * object is constructed, and shared through its properties.
 */
package group.flowbird.mpp.db

import group.flowbird.mpp.db.dao.BookmarkDao
import group.flowbird.mpp.db.dao.VehicleDao

class FlowbirdDBRepository (flowbirdDB: FlowbirdDB) {

    val reservationRepo = ReservationRepository(flowbirdDB.reservationDao())
    val eventRepo = EventRepository(flowbirdDB.eventDao())
    val bookmarksRepo = BookmarksRepository(flowbirdDB.bookmarkDao())
    val vehicleDao: VehicleDao = flowbirdDB.vehicleDao()
    val bookmarkDao: BookmarkDao = flowbirdDB.bookmarkDao()

}
