/*
 * Holds the result of tokenizing a card as Gson reads it by the serialized names: the token, card
 * details and the customer's name and email, each of which may be null.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class TokenizationOutput(@SerializedName("token") val token: String?,
                              @SerializedName("expiryDate") val expiryDate: String?,
                              @SerializedName("cardHolderName") val cardHolderName: String?,
                              @SerializedName("maskedCardNumber") val maskedCardNumber: String?,
                              @SerializedName("brand") val brand: String?,
                              @SerializedName("customerName") val customerName: String?,
                              @SerializedName("customerEmail") val customerEmail: String?)
