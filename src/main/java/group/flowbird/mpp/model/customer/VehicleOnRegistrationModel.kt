/*
 * Mutable vehicle details plus two acceptance flags, each defaulted to null or false, so an empty
 * instance can be built.
 */
package group.flowbird.mpp.model.customer

data class VehicleOnRegistrationModel(
    var licensePlate: String? = null,
    var stateOfRegistration: String? = null,
    var vehicleName: String? = null,
    var category: String? = null,
    var isoRegionCode: String? = null,
    var isEULAAccepted: Boolean = false,
    var isDPPAccepted: Boolean = false,
)
