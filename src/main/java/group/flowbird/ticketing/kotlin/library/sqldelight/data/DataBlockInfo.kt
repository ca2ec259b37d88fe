/*
 * Holds one row of the data block info table, with one property per column. toString puts each
 * column on its own line.
 */
package group.flowbird.ticketing.kotlin.library.sqldelight.data

public data class DataBlockInfo(
  public val id: Long,
  public val product_code: String?,
  public val product_operator_id: String?,
  public val data_block_status: String?,
  public val last_update_iso_string: String?,
  public val data_block_info: String?,
) {
  /**
   * trimMargin removes everything up to and including each leading "|".
   */
  override fun toString(): String = """
  |DataBlockInfo [
  |  id: $id
  |  product_code: $product_code
  |  product_operator_id: $product_operator_id
  |  data_block_status: $data_block_status
  |  last_update_iso_string: $last_update_iso_string
  |  data_block_info: $data_block_info
  |]
  """.trimMargin()
}
