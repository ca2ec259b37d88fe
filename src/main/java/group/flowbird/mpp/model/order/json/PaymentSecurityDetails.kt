/*
 * Describes one payment security entry and resolves its stored card type code for a given psp.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.enumeration.CardType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSecurityDetails(
    @SerializedName("cardType")
    val cardType: String = "*",
    @SerializedName("occurence")
    val occurence: String?,
    @SerializedName("type")
    val type: String?
) : Parcelable {

    /**
     * Returns whatever CardType.getByBOCode gives for this psp and code, which may be null.
     */
    fun getCardType(psp: String): CardType? {
        return CardType.getByBOCode(psp, cardType)
    }
}
