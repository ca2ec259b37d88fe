/*
 * Card brands for a provider whose provider and back-office codes can differ, plus an ALL
 * wildcard. The companion resolves a constant from either code or from a constant name.
 */
package group.flowbird.mpp.enumeration

import java.util.Locale

enum class SimplePayCardType(override val displayName: String, override val cardCodePSP: String, override val cardCodeBO: String) : CardType {
    VISA("VISA", "visa", "visa"),
    MASTERCARD("MASTER", "master", "mastercard"),
    AMEX("AMEX", "amex", "amex"),
    DISCOVER("DISCOVER", "discover", "discover"),
    ALL("*", "*", "*");

    companion object : CardType.CardTypeInitializer<SimplePayCardType> {
        override fun valueOfCode(cardCode: String?): SimplePayCardType? {
            // Empty or null input returns null before the scan.
            if (cardCode.isNullOrEmpty()) return null

            enumValues<SimplePayCardType>().forEach {
                // Either code may match, ignoring case, so master and mastercard both give
                // MASTERCARD, and * gives ALL.
                if (it.cardCodeBO.equals(cardCode, ignoreCase = true)
                        || it.cardCodePSP.equals(cardCode, ignoreCase = true)) {
                    return it
                }
            }
            return null
        }

        override fun valueOfName(typeName: String?): SimplePayCardType? {
            typeName ?: return null
            // Uses the upper-cased constant name, not the display name. Unknown names return null.
            val upperName = typeName.uppercase(Locale.ROOT)
            return enumValues<SimplePayCardType>().firstOrNull { it.name == upperName }
        }
    }
}
