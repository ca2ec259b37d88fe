/*
 * Only holds KeyValueStringFormatter, the shared base of the GroupKey types.
 */
package group.flowbird.transit.utils

object ToStringHelper {

    /**
     * Base of the grouping keys; the data classes that extend it compare and print by their values.
     */
    internal abstract class KeyValueStringFormatter : GroupKey
}
