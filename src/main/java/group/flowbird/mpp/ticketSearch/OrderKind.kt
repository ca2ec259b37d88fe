/*
 * Only TICKET and FINE exist. Each pairs a label resource, shown by KindPickField, with a
 * HistoryJson item type constant.
 */
package group.flowbird.mpp.ticketSearch

import group.flowbird.mpp.R
import group.flowbird.mpp.model.history.model.HistoryJson

/**
 * Kind of history item to search for; [reqVal] is the "itemType" sent with the search.
 */
enum class OrderKind(val nameResId: Int, val reqVal: String) {
    TICKET(R.string.general_parking, HistoryJson.HISTORY_TICKET_CLS_TICKET),
    FINE(R.string.general_fps, HistoryJson.HISTORY_TICKET_CLS_FPS)
}
