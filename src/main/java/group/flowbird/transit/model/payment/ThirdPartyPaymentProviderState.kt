/*
 * Payment provider state naming an operator and a third-party adapter, both nullable.
 */
package group.flowbird.transit.model.payment

data class ThirdPartyPaymentProviderState(val operatorId: String?, val thirdPartAdapterId: String?) : PaymentProviderState()
