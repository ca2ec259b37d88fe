/*
 * Security checks a card payment may require, with NONE meaning none.
 */
package group.flowbird.mpp.enumeration

enum class PaymentSecurityRequirement(req: String?) {
    CVV_UPDATE(null),
    THREE_D_SECURE("3Dsecure"),
    AVS("AVS"),
    NONE(null)
}
