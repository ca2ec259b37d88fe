/*
 * Response to a token update, carrying only the uid as a non-null string.
 */
package group.flowbird.mpp.model.models

data class UpdateTokenRespModel(
    val uid: String
)
