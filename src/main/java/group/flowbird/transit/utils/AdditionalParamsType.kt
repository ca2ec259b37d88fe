/*
 * Kinds of extra count that a bought product can carry.
 */
package group.flowbird.transit.utils

enum class AdditionalParamsType {
    COUNTER,
    GROUP,
    BIKE
}
