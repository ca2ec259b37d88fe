/*
 * A concrete payment-methods list that inherits all its behaviour from
 * BasePaymentMethodsRecyclerFragment.
 */
package group.flowbird.mpp.fragments.account

class PaymentMethodsRecyclerFragment : BasePaymentMethodsRecyclerFragment() {

}
