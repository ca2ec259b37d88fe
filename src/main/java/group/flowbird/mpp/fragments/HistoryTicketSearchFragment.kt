/*
 * Concrete history ticket search fragment; it inherits everything from
 * BaseHistoryTicketSearchFragment without overriding anything.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.fragments.tickets.history.BaseHistoryTicketSearchFragment

class HistoryTicketSearchFragment : BaseHistoryTicketSearchFragment() {

}
