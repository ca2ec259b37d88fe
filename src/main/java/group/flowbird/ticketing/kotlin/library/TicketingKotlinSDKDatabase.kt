package group.flowbird.ticketing.kotlin.library

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

import group.flowbird.ticketing.kotlin.library.sqldelight.data.DataBlockInfoQueries
import group.flowbird.ticketing.kotlin.library.ticketingkotlinlibrary.schema
import group.flowbird.ticketing.kotlin.library.ticketingkotlinlibrary.newInstance

/**
 * SQLDelight database entry point; the implementation is resolved through the schema and
 * newInstance extensions on this class.
 */
public interface TicketingKotlinSDKDatabase : Transacter {
  public val dataBlockInfoQueries: DataBlockInfoQueries

  public companion object {
    public val Schema: SqlDriver.Schema
      get() = TicketingKotlinSDKDatabase::class.schema

    /**
     * Lets callers write TicketingKotlinSDKDatabase(driver) to build the database over the given
     * driver.
     */
    public operator fun invoke(driver: SqlDriver): TicketingKotlinSDKDatabase =
        TicketingKotlinSDKDatabase::class.newInstance(driver)
  }
}
