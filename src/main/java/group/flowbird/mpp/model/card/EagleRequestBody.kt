/*
 * Gson request body carrying the return URL, references and Eagle context, with JSON keys fixed by
 * SerializedName.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class EagleRequestBody(
    @SerializedName("returnURL") val returnURL: String,
    @SerializedName("references") val references: ReferencesData,
    @SerializedName("eagleContext") val eagleContext: EagleContextData
)
