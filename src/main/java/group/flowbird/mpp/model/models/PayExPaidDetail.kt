/*
 * Holds the card and acquirer details of a paid PayEx transaction as Gson reads them from JSON.
 * Each annotation binds its property to the JSON key of the same name.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String, so a key missing from the JSON leaves that property null
 * and callers must check before use.
 */
data class PayExPaidDetail(
    @SerializedName("cardBrand")
    val cardBrand: String?,
    @SerializedName("maskedPan")
    val maskedPan: String?,
    @SerializedName("cardType")
    val cardType: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("issuerAuthorizationApprovalCode")
    val issuerAuthorizationApprovalCode: String?,
    @SerializedName("acquirerTransactionType")
    val acquirerTransactionType: String?,
    @SerializedName("acquirerStan")
    val acquirerStan: String?,
    @SerializedName("acquirerTerminalId")
    val acquirerTerminalId: String?,
    @SerializedName("acquirerTransactionTime")
    val acquirerTransactionTime: String?,
    @SerializedName("nonPaymentToken")
    val nonPaymentToken: String?,
    @SerializedName("transactionInitiator")
    val transactionInitiator: String?,
)
