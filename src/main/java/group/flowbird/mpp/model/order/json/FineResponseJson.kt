/*
 * Holds one fine-payment response as read from JSON, with each property bound to its JSON key by
 * SerializedName and every amount and date kept as an unparsed string. It fills the
 * BaseTicketResponse contract by overriding class, timezone, timestamp, currency, totalAmount,
 * theme and paymentMethods. The rest are fine-specific fields. The property named class needs
 * backticks because class is a Kotlin keyword.
 */
package group.flowbird.mpp.model.order.json

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from the primary-constructor properties, so the nested
 * VehicleJson and PaymentMethodJson types must also be parcelable. The emptyList default for
 * paymentMethods applies only when Kotlin code leaves that argument out.
 */
@Parcelize
data class FineResponseJson(
    @SerializedName("class")
    override val `class`: String?,
    @SerializedName("fineLegalId")
    val fineLegalId: String?,
    @SerializedName("fineId")
    val fineId: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("timezone")
    override val timezone: String?,
    @SerializedName("timestamp")
    override val timestamp: String?,
    @SerializedName("statementStreetAddress")
    val statementStreetAddress: String?,
    @SerializedName("statementDateTime")
    val statementDateTime: String?,
    @SerializedName("validityDateTime")
    val validityDateTime: String?,
    @SerializedName("reducedDateTime")
    val reducedDateTime: String?,
    @SerializedName("fineAmount")
    val fineAmount: String?,
    @SerializedName("fineDiscountAmount")
    val fineDiscountAmount: String?,
    @SerializedName("fineAlreadyPaidAmount")
    val fineAlreadyPaidAmount: String?,
    @SerializedName("parkingAmount")
    val parkingAmount: String?,
    @SerializedName("currency")
    override val currency: String?,
    @SerializedName("confirmationAmount")
    val confirmationAmount: String?,
    @SerializedName("remindersAmount")
    val remindersAmount: String?,
    @SerializedName("reminderAmount")
    val reminderAmount: String?,
    @SerializedName("totalAmount")
    override val totalAmount: String?,
    @SerializedName("parkFacility")
    val parkFacility: String?,
    @SerializedName("vehicle")
    val vehicle: VehicleJson?,
    @SerializedName("theme")
    override val theme: String?,
    @SerializedName("suggestTokenization")
    val suggestTokenization: Boolean?,
    @SerializedName("paymentMethods")
    override val paymentMethods: List<PaymentMethodJson>? = emptyList()
) : BaseTicketResponse
