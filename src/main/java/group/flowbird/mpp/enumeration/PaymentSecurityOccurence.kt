/*
 * Whether a payment security step applies to the first payment or to each payment.
 */
package group.flowbird.mpp.enumeration

enum class PaymentSecurityOccurence(type: String) {
    FIRST_PAYMENT("firstPayment"),
    EACH_PAYMENT("eachPayment")
}
