/*
 * Holds a card tokenization result as Gson reads it by the serialized names, with the token and
 * card details declared non-null and no customer fields.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class TokenizationOutputResponse(@SerializedName("token") val token: String,
                                      @SerializedName("expiryDate") val expiryDate: String,
                                      @SerializedName("cardHolderName") val cardHolderName: String,
                                      @SerializedName("maskedCardNumber") val maskedCardNumber: String,
                                      @SerializedName("brand") val brand: String)
