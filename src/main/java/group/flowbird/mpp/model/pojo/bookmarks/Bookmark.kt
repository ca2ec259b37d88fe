/*
 * Holds one saved parking setup (vehicle, park code, point of sale, city, payment account) that
 * Gson maps from JSON and Android can parcel. It also builds a JSON Patch-style array of replace
 * operations to update the reminder delay, label and duration.
 */
package group.flowbird.mpp.model.pojo.bookmarks

import android.annotation.SuppressLint
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the CREATOR, so the lint warning about a missing one is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Bookmark(
        val id: Int,
        @SerializedName("class")
        val type: String,
        val userType: String,
        @SerializedName("usertypeLabel")
        val userTypeLabel: String,
        val vehicle: Vehicle,
        val parkCode: String,
        val posNumber: String,
        val posLabel: String,
        val city: String,
        val paymentAccountUid: String,
        var duration: String?,
        var reminderDelay: String,
        var label: String?
) : Parcelable {

    /**
     * @return The json object needed to send an update request to the API for this bookmark
     */
    val patchBody: JsonElement
        get() {
            // The reminder delay operation is always added first, so the array holds one to three
            // entries.
            val array = JsonArray()

            val alert = JsonObject().apply {
                addProperty("op", "replace")
                addProperty("path", "/reminderDelay")
                // An empty reminderDelay is sent as "PT0S", the ISO-8601 zero duration, and any
                // other value such as "PT15M" is passed through unchanged.
                addProperty(
                        "value",
                        if (TextUtils.isEmpty(reminderDelay)) "PT0S" else reminderDelay
                )
            }

            array.add(alert)

            // A null label adds no operation.
            label?.let {
                val label = JsonObject().apply {
                    addProperty("op", "replace")
                    addProperty("path", "/label")
                    addProperty("value", it)
                }
                array.add(label)
            }

            // Like label, a null duration adds no operation.
            duration?.let {
                val duration = JsonObject().apply {
                    addProperty("op", "replace")
                    addProperty("path", "/duration")
                    addProperty("value", it)
                }
                array.add(duration)
            }

            return array
        }
}
