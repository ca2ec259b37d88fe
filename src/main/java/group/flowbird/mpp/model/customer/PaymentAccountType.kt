/*
 * Two Parcelable account types, each keyed by a customer category's string form and giving its own
 * label resource. Lookup by that string falls back to PERSONAL.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaymentAccountType(private val typeId: String) : Parcelable {
    PERSONAL(CustomerCategory.PERSONAL.toString()) {
        override val titleId: Int
            get() = R.string.payment_method_bank_cards_label
    },
    BUSINESS(CustomerCategory.BUSINESS.toString()) {
        override val titleId: Int
            get() = R.string.simple_wallet_business_type_label
    };

    abstract val titleId: Int

    /**
     * The category string is what PaymentMethod stores as its default userType.
     */
    override fun toString(): String = typeId

    companion object {
        fun getTypeById(typeId: String?): PaymentAccountType {
            typeId?.let {
                // Matching ignores case, so differently cased input still finds its type.
                values().find { it.typeId.equals(typeId, true) }?.let { return it }
            }
            // Reached for a null id or one that matches no type.
            return PERSONAL
        }
    }
}
