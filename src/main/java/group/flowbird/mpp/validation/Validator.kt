/*
 * Contract for anything that can report whether its input is valid.
 */
package group.flowbird.mpp.validation

interface Validator {

    fun validate() : Boolean
}
