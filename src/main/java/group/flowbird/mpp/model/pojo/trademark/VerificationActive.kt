/*
 * Holds three nullable string fields together as one immutable data-class value.
 */
package group.flowbird.mpp.model.pojo.trademark

data class VerificationActive(
    val yellowbrick: String?,
    val flowbird: String?,
    val anwb: String?
)
