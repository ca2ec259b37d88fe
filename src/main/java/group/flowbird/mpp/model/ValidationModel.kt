/*
 * Holds the validation rules for a value. Every field except isMandatory may be null.
 */
package group.flowbird.mpp.model

data class ValidationModel(
    val isMandatory: Boolean,
    val regex: List<String>?,
    val isSpecific: Boolean?,
    val  isOnlyDigits: Boolean?
)
