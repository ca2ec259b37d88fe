/*
 * A token action whose toString yields its action string, e.g. updateToken.
 */
package group.flowbird.mpp.enumeration

enum class PaymentTokenAction(val action: String) {
    UPDATE("updateToken");

    override fun toString() = action
}
