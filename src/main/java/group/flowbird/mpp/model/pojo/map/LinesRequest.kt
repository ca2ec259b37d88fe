/*
 * Request data carrying a single Long time value.
 */
package group.flowbird.mpp.model.pojo.map

data class LinesRequest(
        val time: Long
)
