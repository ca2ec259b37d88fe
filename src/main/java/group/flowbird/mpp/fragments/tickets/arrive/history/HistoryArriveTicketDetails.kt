/*
 * Shows the details of a past parking session and lets the user download it as a PDF. The binding,
 * uiParams, repository and orderId it uses come from BaseArriveDataFragment. createArguments adds
 * a cancel flag and a last-update time to the base bundle, and initUI reads them back to show or
 * hide the cancel section. The download menu item appears only when PDF export is enabled. Picking
 * it goes through a storage permission check, then fetches a web authorization token under a
 * progress dialog, then logs analytics events and hands the token, current customer and orderId to
 * SingleTicketPDFDownloader.
 */
package group.flowbird.mpp.fragments.tickets.arrive.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.BookingDetailsBinding
import group.flowbird.mpp.databinding.HistoryArriveDetailsFragmentBinding
import group.flowbird.mpp.fragments.BaseArriveDataFragment
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.pdfDownload.SingleTicketPDFDownloader
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import java.util.Date

import kotlinx.coroutines.launch

class HistoryArriveTicketDetails : BaseArriveDataFragment() {

    override val mode = ParkingSessionMode.ACTIVE

    /**
     * Booking details live inside this fragment's own layout, so they are read from its nested
     * bookingDetails binding on each access.
     */
    override val bookingDetailsBinding: BookingDetailsBinding get() =
        getDetailsBinding().bookingDetails

    override fun initUI(arriveModel: ArriveBaseInfoModel) {
        val _binding = getDetailsBinding()
        val cancelRoot = _binding.cancelRoot
        // A bundle without the flag counts as not canceled, which hides the cancel section.
        val isCanceled = arguments?.getBoolean("arriveIsTerminated") ?: false

        if (isCanceled) {
            // Without an activity the cancel section is left untouched
            val activity = activity ?: return

            val cancelTitle = _binding.cancelTitle
            val cancelDate = _binding.cancelDate

            cancelTitle.applyTextColor(uiParams.mainTextColor)
            cancelDate.applyTextColor(uiParams.mainTextColor)

            // A missing or zero timestamp leaves cancelDate with the text its layout already
            // holds.
            val dateInMillis = arguments?.getLong("lastUpdateTime") ?: 0L
            if (dateInMillis > 0) {
                cancelDate.text = Date(dateInMillis).getCustomDateTypeOne(context = requireContext())
            }
        }
        cancelRoot.isVisible = isCanceled
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu removes any items added before this point, so only the download menu
        // inflated next is shown.
        menu.clear()
        inflater.inflate(R.menu.download, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_download) {
            // Passes downloadTicket by reference so it runs only after the storage permission
            // check allows it.
            runDownloadManagerWithStoragePermissionCheck(::downloadTicket)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs each time the menu is prepared, so the download item follows the current
        // isPDFExportEnabled value.
        updateDownloadMenuItem(menu)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as NoTitleActivity?
        activity?.setDefaultToolbar(getDetailsBinding().toolbar.root)
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HistoryArriveDetailsFragmentBinding = HistoryArriveDetailsFragmentBinding.inflate(inflater, container, false)

    companion object {
        // The keys written here must match the ones initUI reads, or the cancel section falls back
        // to its defaults.
        fun createArguments(
            orderId: String,
            isCanceled: Boolean,
            lastUpdateInMillis: Long
        ): Bundle = createArguments(orderId).apply {
            putBoolean("arriveIsTerminated", isCanceled)
            putLong("lastUpdateTime", lastUpdateInMillis)
        }
    }

    /**
     * Relies on initViewBinding having inflated HistoryArriveDetailsFragmentBinding as this
     * fragment's binding.
     */
    private fun getDetailsBinding(): HistoryArriveDetailsFragmentBinding = binding as HistoryArriveDetailsFragmentBinding

    private fun updateDownloadMenuItem(menu: Menu) {
        // findItem returns null if the menu has no download item, and the safe calls below then do
        // nothing.
        val item = menu.findItem(R.id.action_download)
        if (uiParams.isPDFExportEnabled) {
            item?.isVisible = true
        } else {
            item?.isVisible = false
        }
    }

    private fun downloadTicket() {
        context?.let { context ->
            lifecycleScope.launch {
                displayProgressDialog()

                val response = BaseRepository.safeApiCall { Rest.getWebAuthorization(context) }

                // The dialog is hidden before the result is checked, so it closes on success and
                // on error alike.
                hideProgressDialog()

                when (response) {
                    is HttpResult.Success -> response.data?.token?.let { downloadPdf(it) }
                    is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
                    else -> { /* do nothing */
                    }
                }
            }
        }
    }

    private fun downloadPdf(token: String) {
        val currentCustomer = repository.accountRepository.getCurrentCustomer()
        // With no signed-in customer, nothing is tracked and no PDF is requested.
        if (currentCustomer != null) {
            trackEvent(
                getString(R.string.stats_category_conditioned_feature),
                getString(R.string.stats_action_perform),
                getString(R.string.stats_label_download_ticket_details_pdf)
            )

            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_action_download_parking_session_pdf)
            )

            // The fragment may have been detached while the token was fetched, in which case no
            // downloader is created.
            context?.let {
                SingleTicketPDFDownloader(
                    context = it,
                    uiParams = uiParams,
                    customer = currentCustomer,
                    webAuthToken = token,
                    ticketId = orderId
                ).downloadPDF()
            }
        }
    }
}
