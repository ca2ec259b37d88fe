/*
 * Pairs an integer value with its display string; both fields can be changed.
 */
package group.flowbird.mpp.views

data class WheelObject(var value : Int, var string: String)
