/*
 * Shows a list of invoices with pull-to-refresh and lets the user download one invoice as a PDF,
 * then open it in a viewer or share it. onViewCreated sets up the toolbar, theme and banner,
 * observes the view model's invoiceList and requests a load; each result fills the adapter and
 * clears the progress dialog and refresh spinner. Tapping a row's popup icon stores that row's
 * position in selectedPosition and starts a permission-checked download. The download fetches the
 * PDF, writes it on the IO dispatcher and exposes it through FileProvider, then a popup anchored
 * on the same row offers to view or email it. selectedPosition is the state shared by the
 * download, menu and email steps, so it must be set before any of them runs.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.annotation.WorkerThread
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.InvoiceHistoryFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.invoice.InvoiceModel
import group.flowbird.mpp.model.invoice.InvoicePaymentStatus
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.viewModel.invoice.InvoiceHistoryListViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.InvoiceHistoryFragmentSetter
import java.io.File
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

/**
 * Items are typed Any, but only InvoiceModel items are bound to views and used by the download and
 * email steps.
 */
class InvoiceHistoryFragment : AbstractRecyclerViewFragment<Any>() {
    override val headerStringResId get() = R.string.my_account_payment_section_invoice_history_item_text

    /**
     * Adapter position of the last row whose popup icon was tapped. It stays null until the first
     * tap and is never cleared, so later menu and email actions use the most recently tapped row.
     */
    private var selectedPosition: Int? = null

    /**
     * A plain row tap does nothing; the only row action is the popup icon, which is wired in the
     * view holder.
     */
    override val onClickAction: (Int) -> Unit get() = {}

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return InvoiceHistoryFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.invoice_history_item, parent, false)
        // Every holder gets downloadClickAction, so tapping the popup icon starts a download
        // instead of running onClickAction.
        return InvoiceHistoryViewHolder(itemView, downloadClickAction)
    }

    /**
     * The position is stored before the permission check so that downloadInvoicePdf can read it
     * back when the check calls it.
     */
    private val downloadClickAction: (Int) -> Unit = { id ->
        selectedPosition = id
        runDownloadManagerWithStoragePermissionCheck(::downloadInvoicePdf)
    }

    /**
     * All rows share the single view type -1, so onCreateViewHolder always inflates
     * invoice_history_item.
     */
    override fun getItemViewType(position: Int): Int = -1

    /**
     * Returning null means no decoration is added between rows.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    /**
     * The view model is scoped to this fragment's own viewModelStore and built by the base class's
     * viewModelFactory. It is not shared with the activity.
     */
    private val viewModelLazy by createViewModelLazy(
        InvoiceHistoryListViewModel::class,
        { viewModelStore },
        factoryProducer = { viewModelFactory }
    )

    private inner class InvoiceHistoryViewHolder constructor(
        view: View,
        private val itemClick: (Int) -> Unit
    ) : ViewHolder(view) {
        private val numberView: TextView = view.findViewById(R.id.invoice_history_item_number)
        private val faresView: TextView = view.findViewById(R.id.invoice_history_item_fares)
        private val dateView: TextView = view.findViewById(R.id.invoice_history_item_date)
        private val statusView: TextView = view.findViewById(R.id.invoice_history_item_status)
        private val popupIconView: ImageView = view.findViewById(R.id.invoice_history_popup_icon)

        // Number, fares and date get the theme's black text color once, when the holder is
        // created. The status color changes on every bind.
        init {
            val textBlackColor = uiParams.textBlackColor
            numberView.applyTextColor(textBlackColor)
            faresView.applyTextColor(textBlackColor)
            dateView.applyTextColor(textBlackColor)
        }

        private fun applyStatusColorAndText(@ColorInt color: Int, @StringRes resId: Int) {
            statusView.applyTextColor(color)
            statusView.text = getTranslatedString(resId)
        }

        // Each payment status maps to a theme color and a translated label. For example, NOT_PAID
        // gets the error color and the not-paid text.
        private fun bindStatus(item: InvoiceModel) {
            val uiParams = uiParams

            when (item.getInvoicePaymentStatus()) {
                InvoicePaymentStatus.INVOICED -> applyStatusColorAndText(
                    uiParams.warningColor,
                    R.string.my_account_payments_invoice_status_invoiced_text
                )

                InvoicePaymentStatus.NOT_PAID -> applyStatusColorAndText(
                    uiParams.errorColor,
                    R.string.my_account_payments_invoice_status_not_paid_text
                )

                InvoicePaymentStatus.PAID -> applyStatusColorAndText(
                    uiParams.successColor,
                    R.string.parking_ongoing_paid_field_title
                )

                InvoicePaymentStatus.PARTIAL_PAID -> applyStatusColorAndText(
                    uiParams.successColor,
                    R.string.my_account_payments_invoice_status_partial_paid_text
                )

                InvoicePaymentStatus.CANCELED -> applyStatusColorAndText(
                    uiParams.errorColor,
                    R.string.my_account_payments_invoice_status_canceled_text
                )

                InvoicePaymentStatus.WRITE_OFF -> applyStatusColorAndText(
                    uiParams.textAccentColor,
                    R.string.my_account_payments_invoice_status_write_off_text
                )

                InvoicePaymentStatus.CREDITED -> applyStatusColorAndText(
                    uiParams.successColor,
                    R.string.my_account_payments_invoice_status_credited_text
                )

                InvoicePaymentStatus.CREDIT_ISSUED -> applyStatusColorAndText(
                    uiParams.textAccentColor,
                    R.string.my_account_payments_invoice_status_credit_issued_text
                )

                // UNKNOWN only empties the text and keeps the color of whatever status this
                // recycled holder showed before.
                InvoicePaymentStatus.UNKNOWN -> statusView.text = ""
            }
        }

        // Forwards the row position to itemClick, which is downloadClickAction.
        private fun onPopupIconClick(position: Int, v: View) {
            itemClick.invoke(position)
        }

        // An item that is not an InvoiceModel leaves the views as they were last bound.
        override fun updateUI(position: Int) {
            val item = adapter.getItem(position)

            when (item) {
                is InvoiceModel -> {
                    numberView.text = item.externalNumber
                    faresView.text = item.formattedAmount()
                    dateView.text = item.formattedIssuedDate()
                    bindStatus(item)
                    // The listener is replaced on every bind so that the position it captures
                    // matches the row now shown by this holder.
                    popupIconView.setOnClickListener {
                        onPopupIconClick(
                            position,
                            it
                        )
                    }
                }
            }
        }
    }

    private fun initViewModel() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. A recreated
        // view receives the latest value again.
        viewModelLazy.invoiceList.observe(viewLifecycleOwner) { result ->
            handleInvoiceListResult(result)
        }
    }

    /**
     * A Success with null data leaves the adapter unchanged, an Error is reported through
     * onUnSuccessResponse, and any other result does nothing. In every case the progress dialog
     * and the refresh spinner are cleared afterwards.
     */
    private fun handleInvoiceListResult(result: HttpResult<*>) {
        when (result) {
            is HttpResult.Success<*> -> {
                // At runtime the cast checks only that the data is a List, not the type of its
                // elements.
                @Suppress("UNCHECKED_CAST")
                val data = result.data as List<InvoiceModel>?
                data?.let { adapter.setItems(it) }
            }

            is HttpResult.Error -> {
                onUnSuccessResponse(result.parkeonApiError)
            }

            else -> {}
        }
        // This runs after every branch, so the dialog shown by loadInvoiceList is always hidden
        // once a result arrives.
        hideProgressDialog()
        swipeRefresh?.isRefreshing = false
    }

    private fun downloadInvoicePdf() {
        val invoiceId = selectedPosition?.let { pos ->
            val item = adapter.getItem(pos) as InvoiceModel?
            item?.id.toString()
        }

        displayProgressDialog()
        // The request is made only when an id could be read from the selected row.
        if (!invoiceId.isNullOrEmpty()) {
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                // safeApiCall returns the Rest call's outcome as an HttpResult, which is then
                // matched below.
                val result = BaseRepository.safeApiCall {
                    Rest.getInvoicePDF(invoiceId)
                }

                when (result) {
                    is HttpResult.Success -> {
                        // saveInvoicePdf is marked @WorkerThread, so the file is written on
                        // Dispatchers.IO. An IOException hides the dialog and ends the coroutine
                        // without showing the menu.
                        val uri = try {
                            withContext(Dispatchers.IO) {
                                saveInvoicePdf(result.data as ResponseBody?)
                            }
                        } catch (e: IOException) {
                            hideProgressDialog()
                            return@launch
                        }
                        // The menu is shown first and the dialog is hidden afterwards, back on the
                        // coroutine's original dispatcher.
                        showInvoiceMenu(uri)
                        hideProgressDialog()
                    }

                    is HttpResult.Error -> {
                        onUnSuccessResponse(result.parkeonApiError)
                    }

                    else -> Unit
                }
            }
        }
    }

    @WorkerThread
    private fun saveInvoicePdf(body: ResponseBody?): Uri {
        // If the fragment is no longer attached, Uri.EMPTY is returned and nothing is written.
        val context = context ?: return Uri.EMPTY

        val fileName = createPdfFileName()
        // The file goes into the app-specific external Downloads directory, under a name built
        // from the current time.
        val file = File(
            context.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?.absoluteFile,
            fileName
        )

        // With a null body no bytes are written, but a URI for the path is still built and
        // returned.
        body?.let {
            // writeAll reads the response source until it is exhausted, and close flushes the
            // buffered sink to the file.
            val sink = file.sink().buffer()
            sink.writeAll(it.source())
            sink.close()
        }

        // getUriForFile throws IllegalArgumentException unless a FileProvider with the authority
        // packageName plus ".provider" covers this directory.
        return FileProvider.getUriForFile(
            context,
            "${context.applicationContext.packageName}.provider",
            file
        )
    }

    /**
     * The name is the translated label, a space, the current time as year-month-day and
     * hour-minute-second with hyphens, then ".pdf". The hour uses the 12-hour pattern hh.
     */
    private fun createPdfFileName(): String {
        val fpsText = getTranslatedString(R.string.more_fps)
        val timestamp = DateFormat.format("yyyy-MM-dd hh-mm-ss", Date())
        return "$fpsText $timestamp.pdf"
    }

    /**
     * The view intent grants read access so that the chosen viewer can open the FileProvider URI.
     * FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack, and the intent is wrapped
     * in a chooser with a translated title.
     */
    private fun createPdfViewerChooser(uri: Uri): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
        }.let { viewIntent ->
            Intent.createChooser(
                viewIntent,
                getTranslatedString(R.string.fps_open_fine_pdf_title)
            )
        }
    }

    /**
     * The popup is anchored on the selected row's item view. If nothing is selected, or that row
     * has no view holder at the moment (for example, it has scrolled away), the menu is not shown.
     */
    private fun showInvoiceMenu(uri: Uri?) {
        val anchorView = selectedPosition
            ?.let { recyclerView.findViewHolderForLayoutPosition(it)?.itemView }
            ?: return

        val context = anchorView.context
        val popup = PopupMenu(context, anchorView, Gravity.END)

        popup.menuInflater.inflate(R.menu.invocie_history_item_menu, popup.menu)

        // Both known items return true to mark the click as handled, even when uri is null and
        // nothing happens.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menuPdf -> {
                    uri?.let {
                        val chooser = createPdfViewerChooser(it)
                        // If no activity can be started for the chooser, a message asks the user
                        // to install a PDF viewer.
                        try {
                            context.startActivity(chooser)
                        } catch (e: ActivityNotFoundException) {
                            displayMessage(R.string.parkings_history_install_pdf_viewer_message)
                        }
                    }
                    true
                }

                R.id.menuSendEmail -> {
                    uri?.let(::sendInvoiceByEmail)
                    true
                }

                else -> false
            }
        }

        popup.show()
    }

    /**
     * Reads the invoice again from selectedPosition and returns early when there is no selection.
     */
    private fun sendInvoiceByEmail(uri: Uri) {
        val invoice = selectedPosition?.let { pos ->
            adapter.getItem(pos) as InvoiceModel?
        } ?: return

        val titleText = getTranslatedString(R.string.my_account_payment_section_invoice_history_item_text)
        val subject = "$titleText: ${invoice.externalNumber}"

        // Uses the same status-to-label mapping as bindStatus. UNKNOWN gives an empty status line.
        val statusResId = when (invoice.getInvoicePaymentStatus()) {
            InvoicePaymentStatus.INVOICED -> R.string.my_account_payments_invoice_status_invoiced_text
            InvoicePaymentStatus.NOT_PAID -> R.string.my_account_payments_invoice_status_not_paid_text
            InvoicePaymentStatus.PAID -> R.string.parking_ongoing_paid_field_title
            InvoicePaymentStatus.PARTIAL_PAID -> R.string.my_account_payments_invoice_status_partial_paid_text
            InvoicePaymentStatus.CANCELED -> R.string.my_account_payments_invoice_status_canceled_text
            InvoicePaymentStatus.WRITE_OFF -> R.string.my_account_payments_invoice_status_write_off_text
            InvoicePaymentStatus.CREDITED -> R.string.my_account_payments_invoice_status_credited_text
            InvoicePaymentStatus.CREDIT_ISSUED -> R.string.my_account_payments_invoice_status_credit_issued_text
            InvoicePaymentStatus.UNKNOWN -> null
        }

        val statusText = statusResId?.let { getTranslatedString(it) } ?: ""

        val faresLabel = getTranslatedString(R.string.parkings_history_details_fares_label)
        val dateLabel = getTranslatedString(R.string.parkings_history_date_label)

        // The body has three lines: amount, issue date and status, each with its label. Because
        // the separator is "\n ", the second and third lines start with a space.
        val body = "$faresLabel: ${invoice.formattedAmount()}\n " +
                "$dateLabel: ${invoice.formattedIssuedDate()}\n $statusText"

        Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            type = "application/pdf"
        }.run {
            // If the fragment is detached, context is null and nothing is sent.
            context?.startActivity(this)
        }
    }

    /**
     * This cast holds because initViewBinding inflates InvoiceHistoryFragmentBinding.
     */
    private fun getInvoiceHistoryBinding(): InvoiceHistoryFragmentBinding = binding as InvoiceHistoryFragmentBinding

    /**
     * The invoiceList observer is registered before loadInvoiceList sends the first request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(getInvoiceHistoryBinding().toolbar.root)

        // Applies the theme parameters in uiParams to the binding's views.
        InvoiceHistoryFragmentSetter().setParams(binding, uiParams)

        initView()

        initViewModel()

        loadInvoiceList()
    }

    private fun initView() = with(getInvoiceHistoryBinding()) {
        invoiceHistoryBannerView.invoiceBannerSettingsBody.text =
            getTranslatedString(R.string.my_account_payments_invoice_history_amounts_withdrawal_info_banner_text)

        // Clears the banner's padding.
        invoiceHistoryBannerView.root.setPadding(0, 0, 0, 0)
        swipeRefresh.setOnRefreshListener { onRefreshRequested() }
    }

    private fun onRefreshRequested() {
        loadInvoiceList()
    }

    /**
     * Used for both the first load and pull-to-refresh. The dialog shown here is hidden in
     * handleInvoiceListResult.
     */
    private fun loadInvoiceList() {
        displayProgressDialog()
        getInvoiceListViewModel().getInvoiceList()
    }

    /**
     * Reading viewModelLazy creates the view model on first access and returns the same instance
     * afterwards.
     */
    private fun getInvoiceListViewModel(): InvoiceHistoryListViewModel {
        return viewModelLazy
    }
}
