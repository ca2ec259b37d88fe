/*
 * The four statuses a prepayment order can have.
 */
package group.flowbird.mpp.enumeration

enum class PrepaymentOrderStatus {
    OK,
    BLOCKED,
    TO_CREATE,
    TO_RELOAD
}
