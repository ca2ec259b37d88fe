package group.flowbird.transit.fragment.viewpager

/**
 * A row of the in-progress ticket list; layout is the row's layout, and its view type.
 */
abstract class InProgressTicketViewData(open val layout: Int)
