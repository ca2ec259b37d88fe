/*
 * Holds a block value and an optional seat value together.
 */
package group.flowbird.transit.viewmodel

data class PanoramicViewData(val block: String, val seat: String?)
