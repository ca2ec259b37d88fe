/*
 * Backs a single SQLite table, dataBlockInfo, with SQLDelight. The database class owns the schema
 * and exposes one DataBlockInfoQueries object built on the same driver. Reads return Query objects
 * that run their SQL each time they execute. insert, update and deleteAll write through the driver
 * and then notify every registered getDataBlockInfo and selectAll query so their listeners re-run.
 * Schema.create must have run on the database before any query, since every statement assumes the
 * table exists.
 */
package group.flowbird.ticketing.kotlin.library.ticketingkotlinlibrary

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.`internal`.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import group.flowbird.ticketing.kotlin.library.TicketingKotlinSDKDatabase
import group.flowbird.ticketing.kotlin.library.sqldelight.`data`.DataBlockInfo
import group.flowbird.ticketing.kotlin.library.sqldelight.`data`.DataBlockInfoQueries
import group.flowbird.ticketing.kotlin.library.sqldelight.`data`.GetDataBlockInfo

internal class TicketingKotlinSDKDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), TicketingKotlinSDKDatabase {
  /**
   * Gives the queries object the same driver this database's transactions use.
   */
  public override val dataBlockInfoQueries: DataBlockInfoQueries = DataBlockInfoQueriesImpl(this,
      driver)

  public object Schema : SqlDriver.Schema {
    // Drivers compare this version with the stored one to decide whether migrate is called.
    public override val version: Int
      get() = 1

    // id is an INTEGER PRIMARY KEY, so SQLite fills it in when an insert leaves it out; every
    // other column is nullable text.
    public override fun create(driver: SqlDriver): Unit {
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

private class DataBlockInfoQueriesImpl(
  private val database: TicketingKotlinSDKDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), DataBlockInfoQueries {
  /**
   * Holds the live getDataBlockInfo queries that each write notifies; copy-on-write lets the list
   * change while a notification iterates over it.
   */
  internal val getDataBlockInfo: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Cursor column 0 is data_block_info and column 1 is last_update_iso_string, matching the SELECT
   * in GetDataBlockInfoQuery, so the mapper's parameter order must follow that SQL.
   */
  public override fun <T : Any> getDataBlockInfo(
    product_code: String?,
    product_operator_id: String?,
    data_block_status: String?,
    mapper: (data_block_info: String?, last_update_iso_string: String?) -> T
  ): Query<T> = GetDataBlockInfoQuery(product_code, product_operator_id, data_block_status) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)
    )
  }

  public override fun getDataBlockInfo(
    product_code: String?,
    product_operator_id: String?,
    data_block_status: String?
  ): Query<GetDataBlockInfo> = getDataBlockInfo(product_code, product_operator_id,
      data_block_status) { data_block_info, last_update_iso_string ->
    GetDataBlockInfo(
      data_block_info,
      last_update_iso_string
    )
  }

  /**
   * The !! on column 0 holds because id is the integer primary key and a stored row never has it
   * NULL; columns 1 to 5 follow the CREATE TABLE order because the query uses SELECT *.
   */
  public override fun <T : Any> selectAll(mapper: (
    id: Long,
    product_code: String?,
    product_operator_id: String?,
    data_block_status: String?,
    last_update_iso_string: String?,
    data_block_info: String?
  ) -> T): Query<T> = Query(-1588463108, selectAll, driver, "DataBlockInfo.sq", "selectAll", """
  |SELECT *
  |FROM dataBlockInfo
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)
    )
  }

  public override fun selectAll(): Query<DataBlockInfo> = selectAll { id, product_code,
      product_operator_id, data_block_status, last_update_iso_string, data_block_info ->
    DataBlockInfo(
      id,
      product_code,
      product_operator_id,
      data_block_status,
      last_update_iso_string,
      data_block_info
    )
  }

  /**
   * id is left out so SQLite assigns it. Nothing checks for uniqueness, so inserting the same
   * product, operator and status twice gives two rows, and a later update changes both.
   */
  public override fun insert(
    product_code: String?,
    product_operator_id: String?,
    data_block_status: String?,
    last_update_iso_string: String?,
    data_block_info: String?
  ): Unit {
    driver.execute(-1047016306, """
    |INSERT INTO dataBlockInfo(product_code, product_operator_id, data_block_status, last_update_iso_string, data_block_info)
    |VALUES (?, ?, ?, ?, ?)
    """.trimMargin(), 5) {
      bindString(1, product_code)
      bindString(2, product_operator_id)
      bindString(3, data_block_status)
      bindString(4, last_update_iso_string)
      bindString(5, data_block_info)
    }
    notifyQueries(-1047016306, {getDataBlockInfo + selectAll})
  }

  public override fun update(
    data_block_info: String?,
    last_update_iso_string: String?,
    product_code: String?,
    product_operator_id: String?,
    data_block_status: String?
  ): Unit {
    // Each filter uses IS when its argument is null, because = NULL matches nothing in SQL; for
    // example, a null product_code yields product_code IS ?, which matches rows whose product_code
    // is NULL. Because the SQL text changes with the arguments, the statement gets a null
    // identifier instead of a fixed one.
    driver.execute(null, """
    |UPDATE dataBlockInfo
    |SET data_block_info = ?, last_update_iso_string = ?
    |WHERE product_code ${ if (product_code == null) "IS" else "=" } ? AND product_operator_id ${ if (product_operator_id == null) "IS" else "=" } ? AND data_block_status ${ if (data_block_status == null) "IS" else "=" } ?
    """.trimMargin(), 5) {
      // Bind order follows the placeholders: the two SET values first, then the three WHERE keys,
      // which is also the parameter order of update.
      bindString(1, data_block_info)
      bindString(2, last_update_iso_string)
      bindString(3, product_code)
      bindString(4, product_operator_id)
      bindString(5, data_block_status)
    }
    notifyQueries(-1022553278, {getDataBlockInfo + selectAll})
  }

  public override fun deleteAll(): Unit {
    // Removes every row, and the notification that follows lets observers see the empty result.
    driver.execute(1530183233, """DELETE FROM dataBlockInfo""", 0)
    notifyQueries(1530183233, {getDataBlockInfo + selectAll})
  }

  /**
   * Keeps its three filter values so each execute repeats the same lookup; it is registered under
   * getDataBlockInfo, so every write notifies it.
   */
  private inner class GetDataBlockInfoQuery<out T : Any>(
    public val product_code: String?,
    public val product_operator_id: String?,
    public val data_block_status: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getDataBlockInfo, mapper) {
    /**
     * Rebuilds the SQL on each call with the same IS or = choice as update, so null filters match
     * NULL columns.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT data_block_info, last_update_iso_string
    |FROM dataBlockInfo
    |WHERE product_code ${ if (product_code == null) "IS" else "=" } ? AND product_operator_id ${ if (product_operator_id == null) "IS" else "=" } ? AND data_block_status ${ if (data_block_status == null) "IS" else "=" } ?
    """.trimMargin(), 3) {
      bindString(1, product_code)
      bindString(2, product_operator_id)
      bindString(3, data_block_status)
    }

    public override fun toString(): String = "DataBlockInfo.sq:getDataBlockInfo"
  }
}
