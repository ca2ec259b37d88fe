/*
 * One patch operation, an op applied at a path with a string value.
 */
package group.flowbird.mpp.model.models

data class PatchData(
    val op: String,
    val path: String,
    val value: String
)
