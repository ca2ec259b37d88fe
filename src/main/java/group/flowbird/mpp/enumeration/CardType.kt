package group.flowbird.mpp.enumeration

import group.flowbird.mpp.model.card.PayExCardType
import java.io.Serializable

interface CardType: Serializable {

	/**
	 * Implemented by each PSP enum's companion so codes and names can be resolved per PSP.
	 */
	interface CardTypeInitializer<PSPCardType : CardType> {
		/**
		 * Returns a PSPCardType enum corresponding the given cardCode.
		 * @param cardCode
		 * @return PSPCardType, null if no enum value correspond to the given parameter
		 */
		fun valueOfCode(cardCode: String?): PSPCardType?

		/**
		 * Returns a PSPCardType enum corresponding the given typeName.
		 * @param typeName
		 * @return PSPCardType, null if no enum value correspond to the given parameter
		 */
		fun valueOfName(typeName: String?): PSPCardType?
	}

	companion object {
		// Use to communicate to BO
		const val VISA_COMMUNICATION_NAME = "visa"
		const val MASTER_CARD_COMMUNICATION_NAME = "mastercard"
		const val MAESTRO_CARD_COMMUNICATION_NAME = "maestro"
		const val AMEX_COMMUNICATION_NAME = "amex"
		const val DISCOVER_CARD_COMMUNICATION_NAME = "discover"
		const val PCARD_COMMUNICATION_NAME = "pcard"
		/**
		 * Wildcard name standing for every card type.
		 */
		const val ALL_TYPES_COMMUNICATION_NAME = "*"

		/**
		 * Returns a CardType enum corresponding the given `cardCodeBO`.
		 * @param psp Name of the PSP
		 * @param cardCodeBO the BO code of the card type
		 * @return `CardType`, null if the PSP is unknown or if no enum value correspond to the given `cardCodeBO`
		 */
		fun getByBOCode(psp: String, cardCodeBO: String): CardType? {
			// The PSP name must match exactly and is case-sensitive; any other value yields null
			// rather than an error.
			return when (psp) {
				"simplepay" -> SimplePayCardType.valueOfCode(cardCodeBO)
				"servipark" -> PCardType.valueOfCode(cardCodeBO)
				"ogone" -> OgoneCreditCardType.valueOfCode(
					cardCodeBO
				)

				"payex" -> PayExCardType.valueOfCode(cardCodeBO)
				"cybersource" -> CyberSourceCardType.values().firstOrNull { it.cardCodeBO.equals(cardCodeBO, ignoreCase = true) }
				else -> null
			}
		}
	}

	/**
	 * The PSP code name of the card type
	 * @return A `String`
	 */
	val displayName: String

	/**
	 * The PSP Code of the card type
	 * @return A `String`
	 */
	val cardCodePSP: String

	/**
	 * Can be null. Then look the cardCodePSP
	 * @return cardCode or null
	 */
	val cardCodeBO: String?
}
