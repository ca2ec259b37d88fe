/*
 * Downloader that forwards the caller's query parameters unchanged, requires a customer, and keeps
 * the default general_history file name prefix.
 */
package group.flowbird.mpp.pdfDownload

import android.content.Context
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class EPurseOperationPDFDownloader (
    context: Context,
    uiParams: UiParams,
    customer: CustomerModel,
    webAuthToken: String,
    params: Map<String, String>
): AbstractTicketPdfDownloader(
    context,
    uiParams,
    customer,
    webAuthToken,
    params
)
