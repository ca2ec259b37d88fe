/*
 * Wraps a status code, an error flag and the Data payload of search fields.
 */
package group.flowbird.mpp.model.pojo.searchFields

data class SearchFields(
    val status: Int,
    val error: Boolean,
    val data: Data
)
