/*
 * Declares the Room database that holds the basket_model table and builds it with a companion
 * factory. Callers get the basket DAO from the built instance.
 */
package group.flowbird.transit.database

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import group.flowbird.transit.database.dao.BasketDAO
import group.flowbird.transit.database.entity.BasketModel

@Database(entities = arrayOf(BasketModel::class), version = TransitDB.DB_VERSION)
abstract class TransitDB : RoomDatabase() {

    companion object {

        const val DB_VERSION = 1

        private val MIGRATION_1_TO_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //change version and add migrations from here
            }
        }

        fun build(application: Application): TransitDB {
            // Opens or creates transit.db in the application's database storage, and each call to
            // build returns a new database instance.
            val dbBuilder = Room.databaseBuilder(application,
            TransitDB::class.java, "transit.db")
            //add migrations here
            return dbBuilder.build()
        }
    }

    /**
     * DAO's...add all DAO's here
     */
    abstract fun basketDao(): BasketDAO
}
