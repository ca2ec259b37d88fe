/*
 * Empty sealed root type; its subclasses form a closed set for exhaustive when.
 */
package group.flowbird.transit.views

sealed class ProposalHeaderData {


}
