/*
 * Lists three validation methods, each paired with a lowercase string in method.
 */
package group.flowbird.mpp.model.directDebit

enum class DirectDebitValidationMethodType(val method: String) {
    IDEAL("ideal"),
    BANCONTACT("bancontact"),
    SOFORT("sofort")
}
