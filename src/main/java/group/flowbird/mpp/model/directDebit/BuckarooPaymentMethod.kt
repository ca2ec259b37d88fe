/*
 * Holds the nullable list of BuckarooBank entries in the property ideal.
 */
package group.flowbird.mpp.model.directDebit

data class BuckarooPaymentMethod(val ideal: List<BuckarooBank>?)
