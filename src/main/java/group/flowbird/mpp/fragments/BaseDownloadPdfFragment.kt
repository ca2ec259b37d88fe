/*
 * Provides ticket screens with shared PDF support: it starts a download of a single ticket's PDF,
 * and it shows or hides the download menu item according to uiParams.isPDFExportEnabled.
 */
package group.flowbird.mpp.fragments

import android.view.Menu
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.pdfDownload.SingleTicketPDFDownloader

abstract class BaseDownloadPdfFragment : ScreenTrackAbstractFragment() {

    protected open fun downloadTicketPDF(
        customer: CustomerModel?,
        webAuthToken: String,
        ticketId: String
    ) {
        // A detached fragment has no context, and a null customer skips the download. In either
        // case nothing happens and no error is reported.
        val context = context ?: return

        customer?.let {
            SingleTicketPDFDownloader(
                context = context,
                uiParams = uiParams,
                customer = customer,
                webAuthToken = webAuthToken,
                ticketId = ticketId
            ).downloadPDF()
        }
    }

    protected open fun setPDFOptionVisibility(menu: Menu) {
        // findItem returns null when the menu has no action_download entry, and then the menu is
        // left unchanged.
        menu.findItem(R.id.action_download)?.apply {
            if (uiParams.isPDFExportEnabled) {
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }
}
