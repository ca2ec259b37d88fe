/*
 * Session filter whose modeId is sent; UNDETERMINED sends null.
 */
package group.flowbird.mpp.rest

enum class ParkingSessionMode(val modeId: String?) {
    ACTIVE("active"),
    UPCOMING("upcoming"),
    UNDETERMINED(null);
}
