/*
 * Immutable value holding catalog lookup inputs; plate defaults to null so it can be omitted.
 */
package group.flowbird.mpp.model

data class CatalogModel(
    val parkFacilityId: String,
    val pndNumber: String,
    val userType: UserType,
    val language: String?,
    val startTime: String?,
    val plate: String? = null
)
