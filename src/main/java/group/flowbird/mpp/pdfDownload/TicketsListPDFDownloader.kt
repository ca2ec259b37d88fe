/*
 * Builds a ticket list PDF downloader for one page of results by merging the paging values into
 * the caller's search filters for the base downloader.
 */
package group.flowbird.mpp.pdfDownload

import android.content.Context
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class TicketsListPDFDownloader(
    context: Context,
    uiParams: UiParams,
    customer: CustomerModel,
    webAuthToken: String,
    start: Int,
    rows: Int,
    searchParams: Map<String, String>,
) : AbstractTicketPdfDownloader(
    context,
    uiParams,
    customer,
    webAuthToken,
    buildSearchParams(start, rows, searchParams)
) {

    companion object {
        private fun buildSearchParams(
            start: Int,
            rows: Int,
            searchParams: Map<String, String>,
        ): Map<String, String> {
            // Works on a copy, so the caller's map is left untouched; start and rows overwrite any
            // keys of the same name, e.g. start 20 and rows 10 become "20" and "10".
            return searchParams.toMutableMap().apply {
                putAll(mapOf("start" to start.toString(), "rows" to rows.toString()))
            }
        }
    }
}
