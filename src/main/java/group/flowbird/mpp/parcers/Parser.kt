/*
 * Single-method parser contract; covariant out T lets Parser<Sub> stand in for Parser<Super>.
 */
package group.flowbird.mpp.parcers

interface Parser<out T> {
    fun parse() : T
}
