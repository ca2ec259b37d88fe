/*
 * Holds the two-column result of getDataBlockInfo: the block payload and its update timestamp.
 * toString prints each on its own line.
 */
package group.flowbird.ticketing.kotlin.library.sqldelight.data

public data class GetDataBlockInfo(
  public val data_block_info: String?,
  public val last_update_iso_string: String?,
) {
  override fun toString(): String = """
  |GetDataBlockInfo [
  |  data_block_info: $data_block_info
  |  last_update_iso_string: $last_update_iso_string
  |]
  """.trimMargin()
}
