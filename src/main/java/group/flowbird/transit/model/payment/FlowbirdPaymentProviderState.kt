/*
 * Payment provider state that carries only a payment system value, which may be null.
 */
package group.flowbird.transit.model.payment

data class FlowbirdPaymentProviderState(val paymentSystem: String?) : PaymentProviderState()
