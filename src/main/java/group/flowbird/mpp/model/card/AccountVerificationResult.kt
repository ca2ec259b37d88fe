/*
 * Gson maps this from the annotated JSON keys: nested reference and tokenization output objects,
 * and threeDsFlow as plain text.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class AccountVerificationResult(
    @SerializedName("references") val references: ReferencesResponse,
    @SerializedName("tokenizationOutput") val tokenizationOutput: TokenizationOutputResponse,
    @SerializedName("threeDsFlow") val threeDsFlow: String
)
