/*
 * Defines a single card type that uses the code pcard for both provider and back office.
 */
package group.flowbird.mpp.enumeration

enum class PCardType(override val displayName: String, override val cardCodePSP: String, override val cardCodeBO: String) : CardType {
    PCARD("PCARD", "pcard", "pcard");

    companion object : CardType.CardTypeInitializer<PCardType> {
        /**
         * Case-insensitive, so PCARD or pcard resolves; null or anything else gives null.
         */
        override fun valueOfCode(cardCode: String?): PCardType? {
            enumValues<PCardType>().forEach {
                if (it.cardCodeBO.equals(cardCode, ignoreCase = true)) {
                    return it
                }
            }
            return null
        }

        /**
         * Ignores its argument and returns PCARD even for null.
         */
        override fun valueOfName(typeName: String?): PCardType {
            return PCARD
        }
    }
}
