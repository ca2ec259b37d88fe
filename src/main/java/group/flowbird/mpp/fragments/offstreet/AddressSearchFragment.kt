/*
 * Searches for parking by typed text and shows one of three lists: zone Pos results from the REST
 * API, Google Places autocomplete predictions, or recent searches from the local database.
 * findResults is the entry point. It cancels the previous search job, may wait first, then sends
 * zone-like queries to Rest.getPos and falls back to findPlaces when that returns nothing or
 * fails. Picks are published through NotificationCenter: a Pos is sent directly, while a
 * prediction is saved to history and then resolved into a Place. placesHelper is lateinit, so
 * onCreate must set it before any search runs.
 */
package group.flowbird.mpp.fragments.offstreet

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.SearchFragmentBinding
import group.flowbird.mpp.db.entities.HistorySearches
import group.flowbird.mpp.fragments.BaseSearchFragment
import group.flowbird.mpp.fragments.SearchParamSetter
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.helpers.GooglePlacesApiHelper
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.isNotNullOrBlank
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class AddressSearchFragment : BaseSearchFragment() {

    companion object {
        @JvmStatic
        fun createArguments(searchAroundLocation: LatLng?) = Bundle().apply {
            putParcelable(
                KEY_SEARCH_LOCATION,
                searchAroundLocation
            )
        }

        private const val KEY_SEARCH_LOCATION = "address_search_location"
        private const val VIEW_TYPE_POS = 0
        private const val VIEW_TYPE_ADDRESS = 1
    }

    /**
     * The action depends on the runtime type of the tapped item; other item types are ignored.
     */
    override val onClickAction: (Int) -> Unit = { position ->
        when (val item = adapter.getItem(position)) {
            is Pos -> {
                hideSoftKeyboard()
                NotificationCenter.notify(NotificationCenter.ON_PREDICTED_POS_PICKED, item)
                // After publishing the Pos, leaves the screen through the activity's back
                // handling.
                activity?.onBackPressed()
            }
            is AutocompletePrediction -> {
                // getFullText(null) gives the plain text with no style spans, and that text
                // becomes the stored history query.
                val query = item.getFullText(null).toString()
                saveSearchHistory(query)
                fetchPlaceDetails(item)
            }
            is HistorySearches -> {
                (binding as? SearchFragmentBinding)?.searchField?.setText(item.query)
                updateClearButton()
                findResults(item.query, false, true)
            }
        }
    }
    private lateinit var placesHelper: GooglePlacesApiHelper

    /**
     * matches requires the whole string to fit, so only a query made entirely of exactly
     * ZONE_SEARCH_DIGITS_COUNT digits qualifies; with a count of 4, "1234" matches but "12345" and
     * "12a4" do not.
     */
    private val addressRegex = Regex("[0-9]{${BuildConfig.ZONE_SEARCH_DIGITS_COUNT}}")

    private val searchLocation: LatLng? by lazy {
        arguments?.getParcelable(
            KEY_SEARCH_LOCATION
        )
    }

    /**
     * Stores the query with the current time in milliseconds as its timestamp. If upsert returns
     * null, the safe calls skip the subscription entirely.
     */
    private fun saveSearchHistory(address : String) {
        var disp: Disposable? = null

        disp = flowbirdDBRepository.reservationRepo.upsert(
            HistorySearches(
                Calendar.getInstance().timeInMillis,
                address
            )
        )
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.single())
            ?.subscribe(
                { disp?.dispose() },
                {err->
                    handleError(err, disp)
                }
            )
    }

    private var searchJob: Job? = null

    /**
     * Besides logging and disposing, it reloads the recent-search list so the screen falls back to
     * history.
     */
    private fun handleError(err: Throwable, disp: Disposable?) {
        Log.e(AddressSearchFragment::class.java.name, err.message, err)
        disp?.dispose()
        initHistory()
    }

    /**
     * Find the Places by [query] and process the result.
     */
    private suspend fun findPlaces(query: String, isAutoRedirect: Boolean) {
        // The customer's default park facility supplies both the country restriction and the
        // bounds; when either is missing, null is passed and that constraint is dropped.
        val customer = flowbirdRepository.accountRepository.currentCustomer
        val defaultParkFacility = customer?.person?.defaultParkFacility
        val countryCode = defaultParkFacility?.country

        placesHelper.findAutocompletePredictions(
            query,
            searchLocation,
            restrictToCountries = if (countryCode != null) mutableListOf(countryCode) else null,
            onSuccessListener = object :
                GooglePlacesApiHelper.OnAutocompleteSuccessListener {
                override fun onSuccess(response: List<AutocompletePrediction>) {
                    val isEmpty = response.isEmpty()
                    // On an empty response the adapter keeps its current items, and only the
                    // recent and no-results views are toggled.
                    if (!isEmpty) {
                        //Fetch the details of the only result
                        if(isAutoRedirect && response.size == 1)
                        {
                            // Auto-redirect happens only when there is exactly one prediction; the
                            // adapter still receives that list.
                            fetchPlaceDetails(response.get(0))
                        }
                        adapter.setItems(response)
                    }
                    updateRecentVisibility(isEmpty)
                    updateNoResultsView(isEmpty)
                }
            },
            bounds = defaultParkFacility?.getBounds()
        )
    }

    private fun isZoneQuery(query: String): Boolean {
        // Both the combined zone/address feature flag and the digit pattern must hold; otherwise
        // the query goes to Places.
        return uiParams.isCombinedZoneAddressSearchFeatureEnabled && query.matches(addressRegex)
    }

    /**
     * Fetches the Place details.
     * If a place is found it is sent as a notification.
     */
    private fun fetchPlaceDetails(autocompletePrediction: AutocompletePrediction) {
        placesHelper.fetchRequest(
            autocompletePrediction,
            object : GooglePlacesApiHelper.OnFetchPlaceResponseListener {
                override fun onSuccess(response: Place) {
                    hideSoftKeyboard()
                    NotificationCenter.notify(NotificationCenter.ON_ADDRESS_PREDICTION_PICKED, response)
                }
            }
        )
    }

    /**
     * Cancels the previous search and launches a coroutine that, for zone queries, looks up the Pos
     * of the hardcoded park facility from the Rest API using the query passed.
     * The result list having Pos shall be shown.
     * If Pos result list is empty or there's any error, then [findPlaces] shall be called.
     * Other queries go to [findPlaces] directly.
     */
    override fun findResults(query: String, isWithDelay: Boolean, isAutoRedirect:Boolean) {
        searchJob?.cancel()
        // Cancelling the old job means only the latest query can fill the adapter, and a keystroke
        // during the 1500 ms delay drops the pending search, which debounces typing.
        // launchWhenResumed holds the work while the fragment is not resumed.
        searchJob = lifecycleScope.launchWhenResumed {
            if (isWithDelay) {
                delay(1500L)
            }

            if (!isZoneQuery(query)) {
                findPlaces(query, isAutoRedirect)
                return@launchWhenResumed
            }

            when (val result = BaseRepository.safeApiCall {
                Rest.getPos(
                    BuildConfig.HARDCODED_PARK_FACILITY.toString(),
                    query, (context?.applicationContext as ApplicationParkeon?)?.language
                )
            }) {
                is HttpResult.Success -> {
                    // The API yields one Pos, which is wrapped in a one-item list; null data
                    // becomes a null list and leads to the Places fallback.
                    val zones = result.data?.let { listOf(it) }

                    if (zones.isNullOrEmpty()) {
                        findPlaces(query, isAutoRedirect)
                    } else {
                        adapter.setItems(zones)
                        // The list is non-empty on this branch, so both views are told there are
                        // results.
                        updateRecentVisibility(zones.isEmpty())
                        updateNoResultsView(zones.isEmpty())
                    }
                }
                is HttpResult.Error -> {
                    // Any HTTP or call failure falls back to address search instead of showing an
                    // error.
                    findPlaces(query, isAutoRedirect)
                }
            }
        }
    }

    /**
     * Pos items get view type 0 and predictions get 1; history entries and any other items use the
     * base class's view type.
     */
    override fun getItemViewType(position: Int) =
        when (adapter.getItem(position)) {
            is Pos -> VIEW_TYPE_POS
            is AutocompletePrediction -> VIEW_TYPE_ADDRESS
            else -> super.getItemViewType(position)
        }

    override fun initHistory() {
        var disp: Disposable? = null

        disp = flowbirdDBRepository.reservationRepo
            .listOfRecentSearches
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    adapter.setItems(list)
                    // Passes true only when the stored list has at least one entry; a null list
                    // counts as empty.
                    updateRecentVisibility(list?.isNotEmpty() == true)
                    updateNoResultsView()
                    // Disposes after the first emission, so later database changes do not refresh
                    // this list.
                    disp?.dispose()
                }
            )
    }

    /**
     * Returning null means no resource id is supplied for a no-results message.
     */
    override fun getNoSearchResultsResId(): Int? = null

    override fun paramSetter(): SearchParamSetter {
        return SearchParamSetter(
            R.string.reservation_search_screen_title,
            if (uiParams.isCombinedZoneAddressSearchFeatureEnabled) R.string.map_combined_search_field_placeholder_label else R.string.reservation_search_field_placeholder,
            getNoSearchResultsResId(),
            fontManager
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // placesHelper is assigned only if an activity is attached at this point.
        activity?.let {
            placesHelper = GooglePlacesApiHelper(
                it
            )
        }
    }

    private inner class AddressViewHolder(itemView: View) :
        BaseSearchFragment.SearchViewHolder(itemView) {
        override fun updateUI(position: Int) {
            super.updateUI(position)
            // Returns early for items that are not predictions, leaving the base class's rendering
            // in place.
            val item = adapter.getItem(position) as? AutocompletePrediction ?: return
            icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.ic_blue_location
                )
            )
            title.text = item.getFullText(null)
            subTitle.visibility = View.GONE
        }
    }

    private inner class PosViewHolder(itemView: View) : BaseSearchFragment.SearchViewHolder(itemView) {
        override fun updateUI(position: Int) {
            super.updateUI(position)
            // The nullable cast makes a null or non-Pos item end binding early rather than throw.
            val item = adapter.getItem(position) as Pos? ?: return
            icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.ic_blue_location
                )
            )
            // Uses objectTitle unless it is null or blank, and alternateName otherwise.
            title.text = item.objectTitle.takeIf { it.isNotNullOrBlank() } ?: item.alternateName
            subTitle.visibility = View.GONE
        }
    }

    /**
     * Both custom types inflate search_item without attaching it to the parent, because the
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractRecyclerViewFragment<Any>.ViewHolder = when (viewType) {
        VIEW_TYPE_POS -> PosViewHolder(
            layoutInflater.inflate(
                R.layout.search_item,
                parent,
                false
            )
        )
        VIEW_TYPE_ADDRESS -> AddressViewHolder(
            layoutInflater.inflate(
                R.layout.search_item,
                parent,
                false
            )
        )
        else -> super.onCreateViewHolder(parent, viewType)
    }
}
