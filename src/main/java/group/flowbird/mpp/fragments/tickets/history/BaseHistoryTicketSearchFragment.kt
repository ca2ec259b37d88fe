/*
 * Lets the user edit the criteria for the ticket history search and hands them back through the
 * shared HistoryTicketSearchObject. On view creation it restores the period, date and note pickers
 * from that object and hides fields based on feature flags and the current customer. It then loads
 * the selectable cars, park facilities and payment accounts from the API in a coroutine and fills
 * the remaining pickers. The search button copies every picker value back into the shared object,
 * broadcasts ON_APPLY_HISTORY_FILTER_PARAMS and leaves the screen. The reset menu item clears the
 * shared object and re-applies it to the pickers, reusing the cached search fields.
 */
package group.flowbird.mpp.fragments.tickets.history

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FragmentHistoryTicketSearchBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.searchFields.Car
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility
import group.flowbird.mpp.model.pojo.searchFields.PaymentAccount
import group.flowbird.mpp.model.pojo.searchFields.SearchFields
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketSearch.DatePickInputField
import group.flowbird.mpp.ticketSearch.OrderKind
import group.flowbird.mpp.ticketSearch.Period
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.HistoryTicketSearchFragmentSetter
import java.net.ConnectException
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

abstract class BaseHistoryTicketSearchFragment : HeaderAbstractFragment() {

    override val headerStringResId = R.string.parkings_history_search_label

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHistoryTicketSearchBinding {

        // The view is not attached to the container here, because the fragment host attaches it.
        return FragmentHistoryTicketSearchBinding.inflate(inflater, container, false)

    }

    /**
     * This cast only holds because initViewBinding returns this binding type.
     */
    override val binding get() = super.binding as FragmentHistoryTicketSearchBinding


    //region search fields

    //The list of objects to choose,aggregated by the api
    private var searchFields: SearchFields? = null

    // Tells listeners that the ticket search criteria changed
    private fun notifyTicketSearchChanged() {
        // The payload is null, so listeners must read the new criteria from
        // HistoryTicketSearchObject themselves.
        NotificationCenter.notify(NotificationCenter.ON_APPLY_HISTORY_FILTER_PARAMS, null)
    }

    private fun applySearchFieldsToPickers() {
        // Passes the currently saved selections with the lists, so each picker re-selects the
        // stored value after its options are replaced.
        searchFields?.let { searchFields ->
            initBusinessObjectsPickers(
                searchFields.data.car,
                HistoryTicketSearchObject.selectedCar,
                searchFields.data.parkFacility,
                HistoryTicketSearchObject.selectedParkFacility,
                searchFields.data.paymentAccount,
                HistoryTicketSearchObject.selectedPaymentAccount,
                HistoryTicketSearchObject.selectedOrderKind,
            )
        }
    }

    private fun initPickFields() {
        // Exactly one input style shows at first: the predefined period picker when the feature is
        // on, otherwise the from and to date fields.
        binding.periodInputField.isGone = !uiParams.isTicketSearchPredefinedPeriodFeature
        binding.fromDateInputField.isGone = uiParams.isTicketSearchPredefinedPeriodFeature
        binding.toDateInputField.isGone = uiParams.isTicketSearchPredefinedPeriodFeature

        if (uiParams.isTicketSearchPredefinedPeriodFeature) {
            val periodPickInputField = binding.periodInputField
            periodPickInputField.businessObjects = arrayListOf(
                Period.LAST_WEEK,
                Period.LAST_MONTH,
                Period.LAST_3_MONTH,
                Period.CUSTOM
            )
            // Each pick recomputes the range back from the current moment, for example LAST_WEEK
            // picked on the 15th gives a from date of the 8th at the same time of day. CUSTOM or
            // null sets both dates to now and shows the date fields so the user can edit them.
            periodPickInputField.setOnPickListener { period: Period? ->
                val isCustom = period == Period.CUSTOM
                binding.fromDateInputField.isGone = !isCustom
                binding.toDateInputField.isGone = !isCustom
                binding.fromDateInputField.setSelectedValue(
                    when (period) {
                        Period.LAST_WEEK -> Calendar.getInstance()
                            .apply { add(Calendar.DAY_OF_MONTH, -7) }.time

                        Period.LAST_MONTH -> Calendar.getInstance()
                            .apply { add(Calendar.MONTH, -1) }.time

                        Period.LAST_3_MONTH -> Calendar.getInstance()
                            .apply { add(Calendar.MONTH, -3) }.time

                        else -> Date()
                    }
                )
                binding.toDateInputField.setSelectedValue(Date())
            }
            // Restores the period saved in the shared object.
            periodPickInputField.setSelectedValue(HistoryTicketSearchObject.period)

        }

        // Runs after the period is restored, so a saved CUSTOM period also brings back the saved
        // from and to dates. The start-of-day and end-of-day modes make the range cover both whole
        // days.
        if (binding.periodInputField.selectedValue == Period.CUSTOM || !uiParams.isTicketSearchPredefinedPeriodFeature) {

            binding.fromDateInputField.apply {
                setDatePickMode(DatePickInputField.DatePickMode.START_OF_DAY)
                setSelectedValue(HistoryTicketSearchObject.fromDate)
            }
            binding.toDateInputField.apply {
                setDatePickMode(DatePickInputField.DatePickMode.END_OF_DAY)
                setSelectedValue(HistoryTicketSearchObject.toDate)
            }

        }

        // The note category picker is filled only when categories are enabled. Otherwise it stays
        // hidden and empty.
        binding.noteCategoryPicker.apply {
            isVisible = uiParams.isCategoryForAddNoteEnabled
            if (isVisible) {
                businessObjects = arrayListOf(
                    NoteCategory.PRIVATE,
                    NoteCategory.SERVICE
                )
                setSelectedValue(HistoryTicketSearchObject.noteCategory)
            }
        }

    }

    private fun saveSearchAndGoBack() {
        with(HistoryTicketSearchObject) {
            period = binding.periodInputField.selectedValue
            // The dates are saved only when the date fields are shown, that is for a custom period
            // or when the period feature is off. With a preset period the previously stored dates
            // remain.
            if (binding.fromDateInputField.isVisible) {
                fromDate = binding.fromDateInputField.selectedValue
                toDate = binding.toDateInputField.selectedValue
            }
            selectedCar = binding.vehiclePickField.selectedValue
            selectedParkFacility = binding.cityPickField.selectedValue
            selectedPaymentAccount = binding.cardPickField.selectedValue
            selectedOrderKind = binding.kindPickField.selectedValue
            noteCategory = binding.noteCategoryPicker.selectedValue
        }
        // Listeners are notified before leaving, so the history list sees the new criteria when it
        // comes back into view.
        notifyTicketSearchChanged()
        activity?.onBackPressed()
    }

    private fun loadSearchFields() {
        // Without a current customer or login nothing is requested, and the business-object
        // pickers stay unfilled.
        repository.accountRepository.currentCustomer?.login?.let { login ->
            lifecycleScope.launch {
                try {
                    // The progress dialog stays up for the whole call. The finally block hides it
                    // even when the request throws.
                    displayProgressDialog()
                    when (val result = BaseRepository.safeApiCall {
                        Rest.getTicketSearchFields(login)
                    }) {

                        is HttpResult.Success -> {
                            searchFields = result.data
                        }

                        is HttpResult.Error -> {
                            // On an API error searchFields keeps its earlier value, and the
                            // pickers are still refreshed from it below.
                            onUnSuccessResponse(result.parkeonApiError)
                        }

                        else -> {}
                    }
                    applySearchFieldsToPickers()

                } catch (error: ConnectException) {
                    Log.e("BaseHistoryTicketSearch", "Can't get search fields", error)
                    // A connection failure closes this screen before the error is reported.
                    activity?.onBackPressed()
                    onError(error)
                } finally {
                    hideProgressDialog()
                }
            }//coroutine
        }//login
    }

    private fun updateCardPickVisibility() {
        // Employee customers get no card filter. The visibility stays unchanged when there is no
        // current customer.
        repository.accountRepository.currentCustomer?.let { customer ->
            binding.cardPickField.visibility =
                if (customer.category == CustomerCategory.EMPLOYEE) View.GONE else View.VISIBLE
        }
    }

    private fun updateKindPickVisibility() {
        // The kind picker shows only when the deployment country for the customer's favourite
        // country has fpsActive. An unknown country hides it.
        repository.accountRepository.currentCustomer?.favouriteCountryCode?.let { favouriteCountryCode ->
            binding.kindPickField.visibility =
                TrademarkSingleton.getDeploymentCountry(favouriteCountryCode)
                    ?.run { if (fpsActive) View.VISIBLE else View.GONE } ?: View.GONE
        }
    }

    /**
     * Open so subclasses can change how the pickers are filled. The car, facility and account
     * lists are copied into new lists, which are also stored in the shared object.
     */
    open fun initBusinessObjectsPickers(
        cars: List<Car>,
        selectedCar: Car?,
        parkFacilities: List<ParkFacility>,
        selectedParkFacility: ParkFacility?,
        paymentAccounts: List<PaymentAccount>?,
        selectedPaymentAccount: PaymentAccount?,
        selectedKind: OrderKind?
    ) {

        binding.vehiclePickField.apply {
            // When vehicles are disabled, the picker is hidden and the cars in the shared object
            // are left as they were.
            val displayVehicleListField = uiParams.isVehicleVisibilityEnabled
            if (displayVehicleListField) {
                businessObjects = ArrayList(cars)
                HistoryTicketSearchObject.cars = businessObjects
                setSelectedValue(selectedCar)
            }
            isVisible = displayVehicleListField
        }

        binding.cardPickField.apply {
            // A null account list becomes an empty one, so the card picker always has a list.
            businessObjects = ArrayList(paymentAccounts ?: arrayListOf())
            HistoryTicketSearchObject.paymentAccounts = businessObjects
            setSelectedValue(selectedPaymentAccount)
        }

        binding.kindPickField.apply {
            // TICKET is always offered, and FINE is added only when isFpsActive() is true, giving
            // one or two kinds.
            val dataKinds = arrayListOf(OrderKind.TICKET)
            if (isFpsActive())
                dataKinds.add(OrderKind.FINE)
            businessObjects = dataKinds
            setSelectedValue(selectedKind)
        }

        binding.cityPickField.apply {
            businessObjects = ArrayList(parkFacilities)
            HistoryTicketSearchObject.parkFacilities = businessObjects
            setSelectedValue(selectedParkFacility)
            // With a hardcoded park facility in the build, the city picker is still filled but
            // hidden.
            isVisible = BuildConfig.HARDCODED_PARK_FACILITY == null
        }
    }
    //endregion

    //region menu

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items added by the parent, so only the history search menu shows.
        menu.clear()
        inflater.inflate(R.menu.history_search_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menuItemReset) {
            HistoryTicketSearchObject.apply {
                // Reset runs only when the criteria differ from the defaults. After reset the
                // pickers are re-read in the same order as on creation, and then listeners are
                // told.
                if (!isDefault) {
                    reset()
                    initPickFields()
                    applySearchFieldsToPickers()
                    notifyTicketSearchChanged()
                }
            }
            // The reset click is reported as handled, even when nothing changed.
            true

        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.menuItemReset)?.apply {
            isVisible = true
            // The reset item must use a TextView as its action view, or this cast throws.
            val textView = actionView as TextView
            textView.applyTextColor(uiParams.navBarActionColor)
            textView.text = title
            activity?.let {
                textView.setPadding(
                    0,
                    0,
                    it.resources.getDimension(R.dimen.default_margin).toInt(),
                    0
                )
            }
            // A tap on the custom action view is routed through the same reset handling as a
            // normal menu selection.
            textView.setOnClickListener { onOptionsItemSelected(this) }
        }

    }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.setDefaultToolbar(binding.toolbar.root)
        // The pickers are restored from saved state before the visibility rules and branding run.
        // The asynchronous load comes last and fills the pickers when it returns.
        initPickFields()
        updateCardPickVisibility()
        updateKindPickVisibility()
        binding.searchButton.setOnClickListener { saveSearchAndGoBack() }
        // The setter receives the untyped base binding.
        HistoryTicketSearchFragmentSetter().setParams(super.binding, uiParams)
        loadSearchFields()
    }

}
