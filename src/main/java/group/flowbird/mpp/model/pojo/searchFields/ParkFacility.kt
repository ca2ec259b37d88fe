/*
 * A parking facility with an id and name; finePrefixId is its only mutable field.
 */
package group.flowbird.mpp.model.pojo.searchFields

data class ParkFacility(
    val id: String,
    val name: String,
    var finePrefixId: String?,
    val fpsPaymentExternalLink: String?
)
