/*
 * Carries a template id and a language, serialized by Gson under the same key names.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class EagleContextData(
    @SerializedName("templateId") val templateId: String,
    @SerializedName("language") val language: String
)
