/*
 * Lists card brands for one payment provider, each with a display name, a provider code and a
 * back-office code, and resolves a constant from a back-office code or a provider card name.
 */
package group.flowbird.mpp.enumeration

enum class OgoneCreditCardType constructor(override val displayName: String, override val cardCodePSP: String, override val cardCodeBO: String) : CardType {
    VISA("VISA", "VISA", "visa"),
    MASTERCARD("MasterCard", "MasterCard", "mastercard"),
    AMEX("American Express", "American Express", "amex"),
    MAESTRO("Maestro", "Maestro", "maestro");

    companion object : CardType.CardTypeInitializer<OgoneCreditCardType> {
        /**
         * Folds any whole-string spelling of American Express, or amex, onto AMEX's display name;
         * other names pass through unchanged, e.g. Visa stays Visa.
         */
        private fun toDisplayName(providerCardName: String): String {
            return providerCardName.takeUnless { Regex("American.*?Express|amex", RegexOption.IGNORE_CASE).matches(it) }
                    ?: AMEX.displayName
        }

        /**
         * Case-insensitive match on the back-office code; a null or unknown code gives null.
         */
        override fun valueOfCode(cardCode: String?): OgoneCreditCardType? {
            enumValues<OgoneCreditCardType>().forEach {
                if (it.cardCodeBO.equals(cardCode, ignoreCase = true)) {
                    return it
                }
            }
            return null
        }

        /**
         * Normalizes the name first, then compares display names ignoring case, so amex gives AMEX
         * and mastercard gives MASTERCARD.
         */
        override fun valueOfName(typeName: String?): OgoneCreditCardType? {
            if (typeName.isNullOrEmpty()) return null

            enumValues<OgoneCreditCardType>().forEach {
                if (it.displayName.equals(toDisplayName(typeName), ignoreCase = true)) {
                    return it
                }
            }
            return null
        }
    }
}
