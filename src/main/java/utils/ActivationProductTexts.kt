package utils

/**
 * Texts of the confirmation pop-up shown before a bought product is activated.
 */
data class ActivationProductTextsToShow(val popUpTitle: String, val popUpMessage: String)

/**
 * Holder of the activation texts of the products.
 */
class ActivationProductTexts
