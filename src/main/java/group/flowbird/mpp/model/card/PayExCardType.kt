/*
 * Lists four card brands, each with a display name, a lowercase PSP code and a back-office code
 * that here matches the PSP code; the companion resolves entries by code or by name.
 */
package group.flowbird.mpp.model.card

import android.text.TextUtils
import group.flowbird.mpp.enumeration.CardType
import java.util.Locale

enum class PayExCardType(
    override val displayName: String,
    override val cardCodePSP: String,
    override val cardCodeBO: String? = null
) : CardType {
    VISA(
        displayName = "Visa",
        cardCodePSP = "visa",
        cardCodeBO = "visa"
    ),

    MASTERCARD(
        displayName = "MasterCard",
        cardCodePSP = "mastercard",
        cardCodeBO = "mastercard"
    ),

    AMEX(
        displayName = "American Express",
        cardCodePSP = "amex",
        cardCodeBO = "amex"
    ),

    MAESTRO(
        displayName = "Maestro",
        cardCodePSP = "maestro",
        cardCodeBO = "maestro"
    );

    companion object: CardType.CardTypeInitializer<PayExCardType> {
        /**
         * Null or empty input returns null; otherwise it returns the first entry whose PSP code
         * equals the input ignoring case, so "VISA" finds VISA.
         */
        override fun valueOfCode(cardCode: String?): PayExCardType? {
            if (!TextUtils.isEmpty(cardCode)) {
                for (type in values()) {
                    if (type.cardCodePSP.equals(cardCode, ignoreCase = true)) {
                        return type
                    }
                }
            }
            return null
        }

        /**
         * Null input gives null, but a name with no matching entry makes valueOf throw
         * IllegalArgumentException.
         */
        override fun valueOfName(typeName: String?) = typeName?.uppercase(Locale.getDefault())?.let { valueOf(it) }
    }
}
