/*
 * Two modes: viewing versus editing.
 */
package group.flowbird.mpp.enumeration

enum class AccessMode {
    VIEW,
    EDIT
}
