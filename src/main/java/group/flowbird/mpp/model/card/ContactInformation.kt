package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

/**
 * Represent the contact information.
 */
data class ContactInformation(
    @SerializedName("name")
    var name: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("mobilePhone")
    var mobilePhone: PhoneNumber?
)
