/*
 * Card operations: adding, editing, or fetching an unsaved payment method.
 */
package group.flowbird.mpp.enumeration

enum class CreditCardAction {
    ADDING,
    EDIT,
    GET_UNSAVED_PAYMENT_METHOD
}
