/*
 * Sealed base, so a when over its subclasses can be exhaustive without an else.
 */
package group.flowbird.transit.model.payment

sealed class PaymentProviderState
