package group.flowbird.mpp.enumeration

import java.util.Locale

/**
 * cardCodeBO is set only for the four types the BO knows; the rest keep null.
 */
enum class CyberSourceCardType(
	override val displayName: String,
	override val cardCodePSP: String,
	override var cardCodeBO: String? = null
) : CardType {
	VISA("Visa", "001", "visa"),
	MASTERCARD("MasterCard", "002", "mastercard"),
	AMEX("American Express", "003", "amex"),
	DISCOVER("Discover", "004", "discover"),
	DINERS_CLUB("Diners Club", "005"),
	CARTE_BLANCHE("Carte Blanche", "006"),
	JCB("JCB", "007"),
	EN_ROUTE("EnRoute", "014"),
	JAL("JAL", "021"),
	MAESTRO_DOMESTIC("Maestro (UK Domestic)", "024"),
	DELTA("Delta", "031"),
	VISA_ELECTRON("Visa Electron", "033"),
	DANKORT("Dankort", "034"),
	CARTE_BLEUE("Carte Bleue", "036"),
	CARTA_SI("Carta Si", "037"),
	MAESTRO_INTERNATIONAL("Maestro (International)", "042"),
	GE_MONEY_UK_CARD("GE Money UK card", "043");

	companion object : CardType.CardTypeInitializer<CyberSourceCardType> {
		/**
		 * Returns a CyberSourceCardType enum corresponding the given `displayName`.
		 * @param displayName the name of the PSP card type
		 * @return CyberSourceCardType, null if no enum value correspond to the given parameter
		 */
		fun valueOfDisplayName(displayName: String?): CyberSourceCardType? {
			// Null or blank names return null without scanning; the match ignores case.
			if (!displayName.isNullOrBlank()) {
				for (type in values()) {
					if (type.displayName
							.equals(displayName, ignoreCase = true)
					) {
						return type
					}
				}
			}
			return null
		}

		/**
		 * Returns a CyberSourceCardType enum corresponding the given cardCode.
		 * @param cardCode the card code of the PSP card type
		 */
		override fun valueOfCode(cardCode: String?): CyberSourceCardType? {
			// Codes are compared as strings, so "1" does not match "001".
			if (!cardCode.isNullOrBlank()) {
				for (cardType in values()) {
					if (cardType.cardCodePSP.equals(cardCode, ignoreCase = true)) {
						return cardType
					}
				}
			}
			return null
		}

		/**
		 * Returns a CyberSourceCardType enum corresponding the given `typeName`.
		 * @param typeName the name of the PSP card type enum
		 */
		override fun valueOfName(typeName: String?): CyberSourceCardType? {
			// Like the other lookups, an unknown name
			// returns null, and so does a null name.
			return typeName?.uppercase(Locale.ROOT)?.let { name -> values().firstOrNull { it.name == name } }
		}
	}

}
