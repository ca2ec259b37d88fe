/*
 * Creates the SQLDelight driver for the ticketing database file; the driver builds the tables from
 * the schema when the file is new.
 */
package database

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import group.flowbird.ticketing.kotlin.library.TicketingKotlinSDKDatabase

/**
 * SQLite driver of the ticketing SDK database (its schema, in the app's database folder).
 */
class DriverFactory(private val context: Context) {
    fun createDriver(): SqlDriver =
        AndroidSqliteDriver(TicketingKotlinSDKDatabase.Schema, context, "ticketing_kotlin_sdk.db")
}
