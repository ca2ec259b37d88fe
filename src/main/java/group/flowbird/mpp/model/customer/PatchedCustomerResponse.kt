/*
 * Gson maps a patched customer record from its JSON keys, with the "mpp" key filling
 * mppReminderModel and the person, reminder and push-token parts held as nested JSON types. Two
 * integer constants sit beside it at top level.
 */
package group.flowbird.mpp.model.customer

import com.google.gson.annotations.SerializedName

data class PatchedCustomerResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("updated")
    val updated: String,
    @SerializedName("author")
    val author: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("person")
    val person: PersonJson,
    @SerializedName("mpp")
    val mppReminderModel: MppReminderModelJson,
    @SerializedName("pushToken")
    val pushToken: PushTokenJson
)

const val DEFAULT_HOURS = 1
const val MINIMUM_MINUTES = 5
