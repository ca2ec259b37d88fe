/*
 * Each constant carries only a label resource, which PeriodPickInputField translates for display;
 * no dates are held here. ordinal() and values() follow the declaration order, so reordering the
 * constants changes both.
 */
package group.flowbird.mpp.ticketSearch

import group.flowbird.mpp.R

/**
 * Search periods offered by the history and invoice search screens, each with its label.
 */
enum class Period(val nameResId: Int) {
    LAST_WEEK(R.string.history_search_period_last_week),
    LAST_MONTH(R.string.history_search_period_last_month),
    LAST_3_MONTH(R.string.history_search_period_last_3_months),
    LAST_6_MONTH(R.string.history_search_period_last_6_months),
    LAST_12_MONTH(R.string.history_search_period_last_12_months),
    THIS_YEAR(R.string.history_search_period_this_year),
    LAST_YEAR(R.string.history_search_period_last_year),
    ALL_DOCUMENTS(R.string.history_search_period_all_documents),
    CUSTOM(R.string.history_search_period_custom)
}
