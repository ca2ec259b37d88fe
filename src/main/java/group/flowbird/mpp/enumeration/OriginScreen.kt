/*
 * Identifies one of three app screens as an origin.
 */
package group.flowbird.mpp.enumeration

enum class OriginScreen {
    HISTORY,
    CURRENT_PARKINGS,
    EWALLET_DASHBOARD
}
