/*
 * Lets the user edit the invoice and credit-note history filters and writes them into the shared
 * InvoiceHistorySearchObject singleton. onViewCreated sets up the toolbar and branding, turns on
 * the options menu and calls initViews. initViews fills every field from the singleton's current
 * values and wires up the pickers. The search button runs performSearch, which copies the fields
 * back into the singleton, leaves the screen and sends a notification through NotificationCenter.
 * The reset menu item clears the singleton, refills the fields and also sends the notification.
 * The singleton is the only state kept between visits, so the screen shows whatever filter was
 * last applied.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.FragmentInvoiceHistorySearchBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.ticketSearch.DocumentType
import group.flowbird.mpp.ticketSearch.InvoiceStatusType
import group.flowbird.mpp.ticketSearch.Period
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.InvoiceHistorySearchFragmentSetter
import java.time.ZoneId

class InvoiceHistorySearchFragment(override val trackScreenNameResId: Int? = null) :
    HeaderAbstractFragment() {
    override val headerStringResId: Int
        get() = R.string.invoice_credit_note_history_search_screen_title

    /**
     * This cast works only because initViewBinding inflates FragmentInvoiceHistorySearchBinding,
     * so the two must change together.
     */
    private val searchBinding get() = binding as FragmentInvoiceHistorySearchBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentInvoiceHistorySearchBinding.inflate(inflater, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Removes items the base class or host already added, so only the history search menu's
        // items remain.
        menu.clear()
        inflater.inflate(R.menu.history_search_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The singleton is cleared first so that initViews refills every field with empty
            // values, and only then are listeners told about the cleared filter.
            R.id.menuItemReset -> {
                InvoiceHistorySearchObject.reset()
                initViews()
                notifyFilterChanged()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The reset item uses a custom action view, and such a view does not send its clicks to
        // onOptionsItemSelected by itself, so the title, colour and click handler are copied onto
        // the TextView here.
        menu.findItem(R.id.menuItemReset)?.let { item ->
            item.isVisible = true
            (item.actionView as TextView).let { textView ->
                textView.applyTextColor(uiParams.navBarActionColor)
                textView.text = item.title
                textView.setOnClickListener {
                    onOptionsItemSelected(item)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(searchBinding.toolbar.root)

        // Applies the branding colours in uiParams to the layout's views before the fields are
        // filled.
        InvoiceHistorySearchFragmentSetter().setParams(binding, uiParams)

        // Without this call the menu callbacks above are never invoked for this fragment.
        setHasOptionsMenu(true)
        initViews()
    }

    private fun initViews() {
        searchBinding.run {
            // DocumentType
            documentTypeInputField.run {
                businessObjects = arrayListOf(DocumentType.INVOICE, DocumentType.CREDIT_NOTE)
                // The value text takes the action colour when something is picked and the faded
                // colour when the pick is cleared; all three pickers follow the same rule.
                setOnPickListener {
                    if (it != null) {
                        setValueTextViewColor(uiParams.textActionColor)
                    } else {
                        setValueTextViewColor(uiParams.black50)
                    }
                    // Update the available statuses when document type changes
                    statusInputField.businessObjects = when(selectedValue) {
                        DocumentType.INVOICE -> InvoiceStatusType.getInvoiceStatusTypeList(InvoiceStatusType.CREDITED)
                        DocumentType.CREDIT_NOTE -> arrayListOf(InvoiceStatusType.CREDITED)
                        else -> InvoiceStatusType.getInvoiceStatusTypeList()
                    }
                }
                selectedValue = InvoiceHistorySearchObject.documentType
            }

            // Issue Date
            issueDateInputField.run {
                businessObjects = arrayListOf(
                    Period.LAST_3_MONTH,
                    Period.LAST_6_MONTH,
                    Period.LAST_12_MONTH,
                    Period.THIS_YEAR,
                    Period.LAST_YEAR,
                    Period.ALL_DOCUMENTS
                )
                setOnPickListener {
                    if (it != null) {
                        setValueTextViewColor(uiParams.textActionColor)
                    } else {
                        setValueTextViewColor(uiParams.black50)
                    }
                }
                selectedValue = InvoiceHistorySearchObject.issueDate
            }

            // Status
            statusInputField.run {
                // Computed again from the restored document type so that the status choices match
                // it on first display, without depending on whether the pick listener ran when
                // selectedValue was set above.
                businessObjects = when (documentTypeInputField.selectedValue) {
                    DocumentType.INVOICE -> InvoiceStatusType.getInvoiceStatusTypeList(InvoiceStatusType.CREDITED)
                    DocumentType.CREDIT_NOTE -> arrayListOf(InvoiceStatusType.CREDITED)
                    else -> InvoiceStatusType.getInvoiceStatusTypeList()
                }
                setOnPickListener {
                    if (it != null) {
                        setValueTextViewColor(uiParams.textActionColor)
                    } else {
                        setValueTextViewColor(uiParams.black50)
                    }
                }
                selectedValue = InvoiceHistorySearchObject.paymentStatus
            }

            // Text fields are restored directly, and null values leave them empty.
            documentNumberInputField.editText?.setText(InvoiceHistorySearchObject.documentNumber)
            minInputField.editText?.setText(InvoiceHistorySearchObject.minAmount)
            maxInputField.editText?.setText(InvoiceHistorySearchObject.maxAmount)

            searchButton.setOnClickListener { performSearch() }
        }
    }

    private fun performSearch() {
        searchBinding.run {
            InvoiceHistorySearchObject.documentType = documentTypeInputField.selectedValue
            InvoiceHistorySearchObject.paymentStatus = statusInputField.selectedValue
            // Dates are computed in the timezone of the park facility for the favourite country,
            // and the device zone is used if any step gives null; ZoneId.of throws on a timezone
            // string it cannot parse.
            val zoneId = (activity as? AbstractActivity)?.parkFacilityProvider?.getParkFacilityByFavouriteCountry(flowbirdRepository)?.timezone?.let { timezone ->
                    ZoneId.of(timezone)
                } ?: ZoneId.systemDefault()
            InvoiceHistorySearchObject.setIssueDate(zoneId, issueDateInputField.selectedValue)
            // An empty field stores an empty string rather than null, and the singleton treats
            // blank text as no filter.
            documentNumberInputField.editText?.text?.let {
                InvoiceHistorySearchObject.documentNumber = it.toString()
            }
            minInputField.editText?.text?.let {
                InvoiceHistorySearchObject.minAmount = it.toString()
            }
            maxInputField.editText?.text?.let {
                InvoiceHistorySearchObject.maxAmount = it.toString()
            }
        }
        // Back
        activity?.onBackPressed()
        // Listeners are notified only after every field has been written to the singleton, so they
        // read the complete new filter.
        notifyFilterChanged()
    }

    private fun notifyFilterChanged() {
        NotificationCenter.notify(73)
    }
}
