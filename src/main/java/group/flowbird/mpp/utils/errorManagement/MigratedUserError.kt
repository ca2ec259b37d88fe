/*
 * Holds an error text and an optional email, named error and email for Gson.
 */
package group.flowbird.mpp.utils.errorManagement

import com.google.gson.annotations.SerializedName

data class MigratedUserError(

    @SerializedName("error")
    val error: String,

    @SerializedName("email")
    val email: String?
)
