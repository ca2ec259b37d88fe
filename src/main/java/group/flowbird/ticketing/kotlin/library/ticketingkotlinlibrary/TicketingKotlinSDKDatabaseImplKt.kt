/*
 * Extension entry points on the TicketingKotlinSDKDatabase class: schema hands out the
 * implementation's Schema, and newInstance wraps a SqlDriver in a new database, so callers never
 * name the internal class.
 */
package group.flowbird.ticketing.kotlin.library.ticketingkotlinlibrary

import com.squareup.sqldelight.db.SqlDriver
import group.flowbird.ticketing.kotlin.library.TicketingKotlinSDKDatabase
import kotlin.reflect.KClass

public val KClass<TicketingKotlinSDKDatabase>.schema: SqlDriver.Schema
  get() = TicketingKotlinSDKDatabaseImpl.Schema

public fun KClass<TicketingKotlinSDKDatabase>.newInstance(driver: SqlDriver):
    TicketingKotlinSDKDatabase = TicketingKotlinSDKDatabaseImpl(driver)
