/*
 * Gson model binding tokens, detail, id, number, transaction, payee reference and amount to
 * same-named JSON keys.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName

/**
 * Unlike its siblings this class is not Serializable, and only amount is declared nullable.
 */
data class PayExPaidData(
    @SerializedName("tokens")
    val tokens: List<PayExPaidToken>,

    @SerializedName("detail")
    val detail: PayExPaidDetail,

    @SerializedName("id")
    val id: String,

    @SerializedName("number")
    val number: String,

    @SerializedName("transaction")
    val transaction: PayExTransaction,

    @SerializedName("payeeReference")
    val payeeReference: String,

    @SerializedName("amount")
    val amount: Int?
)
