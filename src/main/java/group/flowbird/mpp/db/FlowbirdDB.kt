/*
 * Declares the app's Room database over eight entity tables and hands out its DAOs; the companion
 * builds it on first request into the file flowbird_2_6.db and caches it for later callers such as
 * DBModule.
 */
package group.flowbird.mpp.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import group.flowbird.mpp.db.country.dao.CountryDao
import group.flowbird.mpp.db.country.entity.CountryLocal
import group.flowbird.mpp.db.dao.BookmarkDao
import group.flowbird.mpp.db.dao.EventDao
import group.flowbird.mpp.db.dao.PaymentMethodsDao
import group.flowbird.mpp.db.dao.VehicleDao
import group.flowbird.mpp.db.entities.DeliveryMethodEntity
import group.flowbird.mpp.db.entities.HistorySearches
import group.flowbird.mpp.db.entities.PaymentMethodEntity
import group.flowbird.mpp.db.parkFacility.dao.ParkFacilityDao
import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle

@Database(
    entities = [HistorySearches::class,
                Event::class,
                LocalBookmark::class,
                LocalVehicle::class,
                CountryLocal::class,
                ParkFacilityLocal::class,
                PaymentMethodEntity::class,
                DeliveryMethodEntity::class],
    version = FlowbirdDB.DB_VERSION
)
abstract class FlowbirdDB : RoomDatabase() {
    abstract fun eventDao(): EventDao
    /**
     * Serves the history_searches table behind HistorySearches, not the Event table.
     */
    abstract fun reservationDao():ReservationDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun vehicleDao(): VehicleDao
    abstract fun countryDao(): CountryDao
    abstract fun parkFacilityDao(): ParkFacilityDao
    abstract fun paymentMethodsDao(): PaymentMethodsDao

    companion object {
        const val DB_VERSION = 1

        /**
         * Volatile so a reference set under the lock is seen by threads that read it without
         * locking.
         */
        @Volatile
        private var instance: FlowbirdDB? = null
        private val MIGRATION_1_TO_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }

        /**
         * Returns the cached instance when set; otherwise builds the database while holding the
         * companion's lock and stores it with also before returning it.
         */
        fun getFlowbirdDB(application: Application): FlowbirdDB =
        instance
        ?: synchronized(this) {
            Room.databaseBuilder(application,
                FlowbirdDB::class.java, "flowbird_2_6.db"
            )
                .build().also { instance = it }
        }
    }
}
