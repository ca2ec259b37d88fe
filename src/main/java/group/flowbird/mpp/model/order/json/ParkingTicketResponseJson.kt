/*
 * Holds one parking ticket response as a Kotlin data class, filled field by field from JSON
 * through Gson's SerializedName keys and made Parcelable so a ticket can pass between Android
 * components. It also satisfies BaseTicketResponse by overriding its class, timezone, currency,
 * timestamp, totalAmount, theme and paymentMethods values, so code that handles tickets
 * generically can read those values without knowing this type. Amounts, durations and times stay
 * as raw strings, and no parsing or arithmetic happens here. The only derived value is posClass,
 * which is computed from the stored _posClass on every read.
 */
package group.flowbird.mpp.model.order.json

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so any key the server omits or sends as null becomes null rather than
 * failing the parse. Defaults only take effect when the class is built in Kotlin: alerts and
 * alertProposals start as empty lists, and the later optional flags start as null. startTime,
 * autoRenewal and alerts are var, so other code may change them after parsing, and that change is
 * lost unless they are parceled again. The JSON key "class" is a Kotlin keyword and needs
 * backticks, and the key "displayStartTime" is read into isDisplayStartTime. The derived posClass
 * is marked IgnoredOnParcel and only _posClass is parceled, so after unparceling posClass is still
 * computed again from that stored value.
 */
@Parcelize
data class ParkingTicketResponseJson(
    @SerializedName("class") override val `class`:String?,
    @SerializedName("proposalId") val proposalId:String?,
    @SerializedName("startTime") var startTime:String?,
    @SerializedName("endTime") val endTime:String?,
    @SerializedName("isVehicleEditable") val isVehicleEditable:Boolean?,
    @SerializedName("paidDuration") val paidDuration:String?,
    @SerializedName("freeDuration") val freeDuration:String?,
    @SerializedName("paidAndFreeDuration") val paidAndFreeDuration:String?,
    @SerializedName("duration") val duration:String?,
    @SerializedName("isExtendable") val isExtendable:Boolean?,
    @SerializedName("isStoppable") val isStoppable:Boolean?,
    @SerializedName("isCancellable") val isCancellable:Boolean?,
    @SerializedName("isRenewable") val isRenewable:Boolean?,
    @SerializedName("autoRenewal") var autoRenewal:Boolean?,
    @SerializedName("parkingAmount") val parkingAmount:String?,
    @SerializedName("parkingTaxAmount") val parkingTaxAmount:String?,
    @SerializedName("parkingTaxFreeAmount") val parkingTaxFreeAmount:String?,

    @SerializedName("productLabel") val productLabel:String?,
    @SerializedName("productName") val productName:String?,
    @SerializedName("taxAmount") val taxAmount:String?,
    @SerializedName("taxFreeAmount") val taxFreeAmount:String?,
    @SerializedName("taxRate") val taxRate:String?,
    @SerializedName("tariffName") val tariffName:String?,
    @SerializedName("tariffLabel") val tariffLabel:String?,
    @SerializedName("timezone") override val timezone:String?,
    @SerializedName("endTimeChanged") val endTimeChanged:Boolean?,
    @SerializedName("currency") override val currency:String?,
    @SerializedName("timestamp") override val timestamp:String?,

    @SerializedName("confirmationAmount") val confirmationAmount:String?,
    @SerializedName("remindersAmount") val remindersAmount:String?,
    @SerializedName("reminderAmount") val reminderAmount:String?,
    @SerializedName("totalAmount") override val totalAmount:String?,
    @SerializedName("newTotalAmount") val newTotalAmount:String?,
    @SerializedName("fitPreAuthWarning") val fitPreAuthWarning:Boolean?,
    @SerializedName("serviceFeeAmount") val serviceFeeAmount:String?,
    @SerializedName("theme") override val theme:String?,
    @SerializedName("withdrawalMessage") val withdrawalMessage:String?,
    @SerializedName("alerts") var alerts:ArrayList<AlertJson>? = arrayListOf(),
    @SerializedName("alertProposals") val alertProposals:ArrayList<AlertJson>? = arrayListOf(),
    @SerializedName("paymentMethods") override val paymentMethods:List<PaymentMethodJson>? = emptyList(),
    @SerializedName("fpsActive") val fpsActive:Boolean?,
    @SerializedName("pedestrianNavigationActive") val pedestrianNavigationActive:Boolean?,


    @SerializedName("externalId") val externalId:String?,
    @SerializedName("externalAuthCode") val externalAuthCode:String?,
    @SerializedName("scanCodeLink") val scanCodeLink:String?,
    @SerializedName("confirmationTheme") val confirmationTheme:String?,
    @SerializedName("specificPeriodApplied") val specificPeriodApplied:String?,
    @SerializedName("specificPeriodStartTime") val specificPeriodStartTime:String?,
    @SerializedName("specificPeriodEndTime") val specificPeriodEndTime:String?,
    @SerializedName("parkingRefund") val parkingRefund:String?,
    @SerializedName("paidReduction") val paidReduction:String?,
    @SerializedName("newDuration") val newDuration:String?,
    @SerializedName("newFreeDuration") val newFreeDuration:String?,
    @SerializedName("newPaidDuration") val newPaidDuration:String?,
    @SerializedName("newPaidAndFreeDuration") val newPaidAndFreeDuration:String?,
    @SerializedName("endTimeExpertModeActive") val endTimeExpertModeActive:Boolean? = null,
    @SerializedName("endTimeExpertModeMax") val endTimeExpertModeMax:String? = null,
    @SerializedName("dayCardActive") val dayCardActive:Boolean? = null,
    @SerializedName("isBookmarkVehicleEditable") val isBookmarkVehicleEditable:Boolean? = null,
    @SerializedName("doors") val doors: List<Doors>? = null,
    @SerializedName("displayStartTime") val isDisplayStartTime: Boolean? = null,

    @SerializedName("posClass") private val _posClass: PosClassType? = null

) : BaseTicketResponse {

    // Falls back to on-street when the server sends no posClass
    @IgnoredOnParcel
    val posClass: PosClassType
        get() = _posClass ?: PosClassType.ON_STREET
}
