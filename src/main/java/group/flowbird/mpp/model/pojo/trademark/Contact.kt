/*
 * Bundles five optional contact channels, each a nullable string, into one immutable value.
 */
package group.flowbird.mpp.model.pojo.trademark

data class Contact (
    val phoneNumber : String?,
    val email : String?,
    val whatsApp : String?,
    val facebook : String?,
    val twitter : String?
)
