/*
 * Request model that pairs the payment data with optional credit card data and inherits from
 * BaseCardFormParams. Its nested enums hold the string codes that requests use. Each enum
 * overrides toString to return its code, so string templates yield the code instead of the
 * constant name.
 */
package group.flowbird.mpp.model.models

import group.flowbird.mpp.model.card.BaseCardFormParams
import java.io.Serializable

data class PayExPaymentReqModel(
    val payment: PayExPaymentData,
    val creditCard: PayExCreditCardData?) : BaseCardFormParams(), Serializable {

    /**
     * toString gives the mixed-case code, e.g. PURCHASE gives "Purchase", while name still returns
     * "PURCHASE".
     */
    enum class PayExOperationType(val id: String) {
        PURCHASE("Purchase"),
        RECUR("Recur"),
        PAYOUT("Payout"),
        VERIFY("Verify");

        override fun toString(): String {
            return id
        }
    }

    enum class PayExOperationCardType(val id: String) {
        /**
         * ALL is the one constant whose code is not a card brand, giving "CreditCard".
         */
        ALL("CreditCard"),
        VISA("VISA"),
        MASTERCARD("MasterCard"),
        AMEX("Amex"),
        DANKORT("Dankort"),
        DINERS("Diners"),
        FINAX("Finax"),
        JCB("Jcb"),
        IKANO_FINANS_DK("IkanoFinansDK"),
        MAESTRO("Maestro");

        override fun toString(): String {
            return id
        }
    }

    enum class PayExIntent(val id: String) {
        AUTHORIZATION("Authorization"),
        AUTOCAPTURE("AutoCapture");

        override fun toString(): String {
            return id
        }
    }

    /**
     * Codes are zero-padded two-digit strings; held as String so "01" keeps its leading zero,
     * which an Int would drop.
     */
    enum class DeliveryTimeFrame(val id: String) {
        ELECTRONIC_DELIVERY("01"),
        SAME_DAY_SHIPPING("02"),
        OVERNIGHT_SHIPPING("03"),
        MORE_THAN_DAY_SHIPPING("04");

        override fun toString(): String {
            return id
        }
    }

    enum class PreOrderPurchaseIndicator(val id: String) {
        AVAILABLE("01"),
        FUTURE("02");

        override fun toString(): String {
            return id
        }
    }

    /**
     * Seven codes run in order from "01" for BILLING_ADDRESS to "07" for OTHER.
     */
    enum class ShipIndicator(val id: String) {
        BILLING_ADDRESS("01"),
        VERIFIED_ADDRESS("02"),
        DIFFERENT_ADDRESS("03"),
        STORE("04"),
        DIGITAL_GOODS("05"),
        EVENT_TICKET("06"),
        OTHER("07");

        override fun toString(): String {
            return id
        }
    }

    enum class ReOrderPurchaseIndicator(val id: String) {
        FIRST_TIME("01"),
        REORDERED("02");

        override fun toString(): String {
            return id
        }
    }
}
