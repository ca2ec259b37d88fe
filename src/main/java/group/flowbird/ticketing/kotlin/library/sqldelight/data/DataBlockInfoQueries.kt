/*
 * SQLDelight query interface for data block info rows. Reads return Query objects, mapped either
 * through a caller lambda or into DataBlockInfo or GetDataBlockInfo; insert, update and deleteAll
 * write directly.
 */
package group.flowbird.ticketing.kotlin.library.sqldelight.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface DataBlockInfoQueries : Transacter {
  /**
   * The mapper gets only the two selected columns for rows matching the three filter values.
   */
  public fun <T : Any> getDataBlockInfo(
    product_code: String?,
    product_operator_id: String?,
    data_block_status: String?,
    mapper: (data_block_info: String?, last_update_iso_string: String?) -> T,
  ): Query<T>

  /**
   * This overload maps each result into GetDataBlockInfo.
   */
  public fun getDataBlockInfo(
    product_code: String?,
    product_operator_id: String?,
    data_block_status: String?,
  ): Query<GetDataBlockInfo>

  public fun <T : Any> selectAll(mapper: (
    id: Long,
    product_code: String?,
    product_operator_id: String?,
    data_block_status: String?,
    last_update_iso_string: String?,
    data_block_info: String?,
  ) -> T): Query<T>

  /**
   * This overload maps each row into DataBlockInfo.
   */
  public fun selectAll(): Query<DataBlockInfo>

  public fun insert(
    product_code: String?,
    product_operator_id: String?,
    data_block_status: String?,
    last_update_iso_string: String?,
    data_block_info: String?,
  )

  /**
   * Unlike insert, the parameters list data_block_info and the timestamp first, followed by the
   * three filter columns.
   */
  public fun update(
    data_block_info: String?,
    last_update_iso_string: String?,
    product_code: String?,
    product_operator_id: String?,
    data_block_status: String?,
  )

  public fun deleteAll()
}
