/*
 * Downloader that requests one record by id and names the file with the more_fps string; customer
 * may be null, which requires an AbstractActivity context.
 */
package group.flowbird.mpp.pdfDownload

import android.content.Context
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class FinePdfDownloader(
    context: Context,
    uiParams: UiParams,
    customer: CustomerModel?,
    webAuthToken: String,
    ticketId: String
) : AbstractTicketPdfDownloader(
    context,
    uiParams,
    customer,
    webAuthToken,
    mapOf("id" to ticketId),
    context.getString(R.string.more_fps)
)
