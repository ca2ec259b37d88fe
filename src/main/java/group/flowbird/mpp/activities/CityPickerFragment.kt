/*
 * Shows a searchable, letter-grouped list of park facilities and passes the tapped one on before
 * going back. setNewList reads facilities from the activity's provider, or from the REST call when
 * nothing is stored, then optionally filters them by the country code argument, sorts them by name
 * and keeps them in parkFacilities. Search queries from the menu go through the
 * SearchDelegateImpl, and each query filters that stored list by name. Both paths pass through
 * createListWithHeaders, which puts a one-letter header item before each group. getItemViewType
 * marks those headers by a name length of one, and onCreateViewHolder picks the holder from the
 * returned layout id.
 */
package group.flowbird.mpp.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.CountryPickerFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.searchDelegate.SearchDelegate
import group.flowbird.mpp.searchDelegate.SearchDelegateImpl
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnStrokeInDrawableForHeaderTextList

import java.text.Normalizer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.onEach

class CityPickerFragment(
    override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<ParkFacility>(), SearchDelegate<List<ParkFacility>> {

    /**
     * All query emission and result subscription is forwarded to this one instance.
     */
    private val searchDelegate: SearchDelegateImpl<List<ParkFacility>> =
        SearchDelegateImpl(500L)

    /**
     * The full sorted list from the last load, which search filters; before loading ends, searches
     * run against an empty list.
     */
    private var parkFacilities: List<ParkFacility> = listOf()

    private fun getCountryBinding() = binding as CountryPickerFragmentBinding

    private fun setNewList() {
        // The block runs only while the fragment is at least started, and the returned job drives
        // the progress bar.
        lifecycleScope.launchWhenStarted {
            val countryCodeFilter = requireArguments().getString(
                FILTER_BY_COUNTRY_CODE
            )
            val listWithHeaders = withContext(Dispatchers.IO) {
                // The local read and any network fallback run on the IO dispatcher.
                var parkList: List<ParkFacility>? = (requireActivity() as AbstractActivity).parkFacilityProvider.readParkFacilityList()

                // Fall back to the API when nothing is stored locally
                if (parkList.isNullOrEmpty()) {
                    when (val result =
                        BaseRepository.safeApiCall {
                            Rest.getParkFacilities()
                        }) {
                        is HttpResult.Success -> {
                            parkList = result.data
                        }
                        is HttpResult.Error -> {
                            // The error callback is posted to the UI thread because this code runs
                            // on an IO thread.
                            activity?.runOnUiThread {
                                onUnSuccessResponse(result.parkeonApiError)
                            }
                        }
                        else -> {
                        }
                    }
                }

                // The country match ignores case, so the filter "fr" keeps a facility whose
                // country is "FR"; with no filter argument the list is left unchanged.
                parkList =
                    countryCodeFilter?.let {
                        parkList?.filter {
                            countryCodeFilter.equals(it.country, true)
                        }
                    } ?: parkList

                // A null list becomes empty here, so search and headers never receive null.
                parkFacilities = parkList?.sortedBy { it.name } ?: emptyList()

                createListWithHeaders(parkFacilities)
            }
            // The adapter is updated after withContext returns, back on the lifecycle scope's
            // dispatcher.
            adapter.setItems(listWithHeaders)
        }.manageProgressbarVisibility()
    }

    private fun observeSearchResults() {
        subscribeOnSearchResult {
            createListWithHeaders(
                if (it.isEmpty()) {
                    parkFacilities
                } else {
                    // The match is a case-insensitive substring, so "par" matches "Central
                    // Parking".
                    parkFacilities.filter { itemValue ->
                        itemValue.name.contains(
                            it,
                            true
                        )
                    }
                }
            )
        }.onEach {
            adapter.setItems(it)
        }.let { searchResults ->
            FlowObserver(viewLifecycleOwner, searchResults) {}
        }
    }

    /**
     * Groups are keyed by the first character of each name with diacritics stripped, in first-seen
     * order. Traced example: the input "Arc", "Eglise", "Écluse" gives the keys "A" and "E" and
     * the output [A, Arc, E, Eglise, Écluse]. A null input returns an empty list.
     */
    @SuppressLint("NewApi")
    fun createListWithHeaders(items: List<ParkFacility>?): List<ParkFacility> {
        // Groups items by their first letter without diacritics and puts a header item before each group
        val itemsFilteredSorted =
            items
                ?.let { itemList ->
                    itemList
                        .groupBy { countryItem ->
                            Normalizer
                                .normalize(countryItem.name.substring(0, 1), Normalizer.Form.NFD)
                                .replace("\\p{InCOMBINING_DIACRITICAL_MARKS}+".toRegex(), "")
                        }
                }?.let {
                    val list = mutableListOf<ParkFacility>()
                    for ((key, value) in it) {
                        // The header is a ParkFacility whose name is the group letter;
                        // getItemViewType and HeaderViewHolder both rely on that one-character
                        // name.
                        list.add(ParkFacility("", null, "", "", key, 1.0, 1.0, 1.0, null, null))
                        list.addAll(value)
                    }
                    list
                }

        return itemsFilteredSorted ?: mutableListOf()
    }

    inner class HeaderViewHolder(
        itemView: View
    ) : ViewHolder(itemView) {
        private val separator: TextView =
            itemView.findViewById(R.id.country_cell_separator)

        init {
            // Tints the header's stroke with the primary100 colour from uiParams.
            separator.applyColorOnStrokeInDrawableForHeaderTextList(uiParams.primary100)

            // Removes any click listener on the header row, so tapping a letter does nothing.
            itemView.setOnClickListener(null)
        }

        override fun updateUI(position: Int) {
            adapter.getItemByIndex(position)?.let {
                separator.text = it.name
            }
        }
    }

    inner class CountryCellViewHolder(
        itemView: View
    ) : ViewHolder(itemView) {
        private val firstText: TextView =
            itemView.findViewById(R.id.country_cell_firstText)
        private val secondTextView: TextView =
            itemView.findViewById(R.id.country_cell_secondText)

        override fun updateUI(position: Int) {
            // Looks the item up by bindingAdapterPosition rather than by the position argument.
            adapter.getItemByIndex(bindingAdapterPosition)?.let { parkFacility ->
                firstText.text = parkFacility.name
                secondTextView.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A name of exactly one character marks a header: "A" gets the header layout and "Arc"
        // gets the cell layout.
        return if ((adapter.getItemByIndex(position) as ParkFacility).name.length != 1) {
            R.layout.country_cell
        } else {
            R.layout.country_header
        }
    }

    override val onClickAction: (position: Int) -> Unit get() {
        return {
            // Broadcasts the selected facility under notification id 68, then leaves the screen.
            NotificationCenter.notify(
                68,
                adapter.getItemByIndex(it) as ParkFacility
            )
            activity?.onBackPressed()
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflates without the container, so the binding's root is not attached to a parent here.
        return CountryPickerFragmentBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // viewType is the layout id returned by getItemViewType, so it is inflated directly and
        // also picks the holder class.
        return if (viewType == R.layout.country_header) {
            HeaderViewHolder(view)
        } else {
            CountryCellViewHolder(view)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)

        menuInflater.inflate(R.menu.default_search_menu, menu)

        // Each query is emitted in its own coroutine on the fragment's lifecycle scope.
        setUpSearchAction(menu, { query ->
            lifecycleScope.launch { emitQuery(query) }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AbstractActivity).setDefaultToolbar(
            getCountryBinding().toolbar.root,
            true
        )
        // Loading starts before the search subscription; both depend on the view lifecycle that
        // exists from this point.
        setNewList()
        observeSearchResults()
    }

    override suspend fun emitQuery(query: String) = searchDelegate.emitQuery(query)

    override fun subscribeOnSearchResult(transformLatest: suspend (query: String) -> List<ParkFacility>) =
        searchDelegate.subscribeOnSearchResult(transformLatest)

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        // No item decoration is used, so only the header rows separate the groups.
        return null
    }

    companion object {

        /**
         * Bundle key for the country code filter; getArguments stores null when no country is
         * given, which disables the filter.
         */
        const val FILTER_BY_COUNTRY_CODE = "com.parkeon-mpp.country_code_filter"

        fun getArguments(currentCountryCode: String?) = bundleOf(
            FILTER_BY_COUNTRY_CODE to currentCountryCode
        )
    }
}
