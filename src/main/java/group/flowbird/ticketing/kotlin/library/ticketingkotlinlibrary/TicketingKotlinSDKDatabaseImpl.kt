package group.flowbird.ticketing.kotlin.library.ticketingkotlinlibrary

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import group.flowbird.ticketing.kotlin.library.TicketingKotlinSDKDatabase

internal class TicketingKotlinSDKDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), TicketingKotlinSDKDatabase {
  /**
   * Queries share this transacter and driver, so their statements take part in its transactions.
   */
  public override val dataBlockInfoQueries: DataBlockInfoQueries = DataBlockInfoQueries(this,
      driver)

  /**
   * Version 1 is the only schema version, so migrate is never given an upgrade step to run.
   */
  public object Schema : SqlDriver.Schema {
    public override val version: Int
      get() = 1

    public override fun create(driver: SqlDriver): Unit {
      // In SQLite, an INTEGER PRIMARY KEY column aliases the rowid, so inserts that leave id null
      // get the next rowid.
      driver.execute(null, """
          |CREATE TABLE dataBlockInfo (
          |  id INTEGER PRIMARY KEY,
          |  product_code TEXT,
          |  product_operator_id TEXT,
          |  data_block_status TEXT,
          |  last_update_iso_string TEXT,
          |  data_block_info TEXT
          |)
          """.trimMargin(), 0)
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int,
    ): Unit {
    }
  }
}
