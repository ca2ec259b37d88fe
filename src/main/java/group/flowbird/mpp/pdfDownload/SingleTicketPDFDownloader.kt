/*
 * Downloader that requests one record by id, with a required customer and the default
 * general_history file name prefix.
 */
package group.flowbird.mpp.pdfDownload

import android.content.Context
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class SingleTicketPDFDownloader (
    context: Context,
    uiParams: UiParams,
    customer: CustomerModel,
    webAuthToken: String,
    ticketId: String
): AbstractTicketPdfDownloader(
    context,
    uiParams,
    customer,
    webAuthToken,
    mapOf("id" to ticketId)
)
