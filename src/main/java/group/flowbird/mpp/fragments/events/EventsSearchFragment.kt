/*
 * Runs an event search screen that shows recently chosen events while the field is empty and paged
 * search results once text is typed. The text watcher, added in onStart and removed in onStop,
 * switches between the two: empty text reloads history, other text clears the list and schedules a
 * search. searchJob holds the pending search, and each new request cancels the previous one.
 * Tapping a row stamps the event with the current time, upserts it through the repository and
 * opens the map. submitResults feeds the paging adapter and sets the divider.
 */
package group.flowbird.mpp.fragments.events

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.SearchFragmentBinding
import group.flowbird.mpp.db.EventRepository
import group.flowbird.mpp.fragments.SearchParamSetter
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.events.paging.EventDataSourceFactory
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EventsSearchFragment : BaseEventList() {
    /**
     * The repository's historyList is written by initHistory and read by refreshHistory, so the
     * latest history page survives between the two calls.
     */
    private val eventRepository: EventRepository = flowbirdDBRepository.eventRepo

    /**
     * The pending search coroutine, cancelled by scheduleSearch before each new request and in
     * onStop.
     */
    private var searchJob: Job? = null
    /**
     * Assigned in onStart before it is added to the field; onStop removes it, so onStop depends on
     * onStart having run.
     */
    private lateinit var textWatcher: TextWatcher
    /**
     * The cast holds because initViewBinding returns a SearchFragmentBinding.
     */
    private val typedBinding: SearchFragmentBinding get() = binding as SearchFragmentBinding

    inner class SearchEventViewHolder(itemView: View) : ViewHolder(itemView) {
        private val icon: AppCompatImageView = itemView.findViewById(R.id.icon)
        private val placeView: TextView = itemView.findViewById(R.id.subText)
        private val eventNameView: TextView = itemView.findViewById(R.id.mainText)

        init {
            applyTextColor(eventNameView, uiParams.mainTextColor)
            applyTextColor(placeView, uiParams.inputHintTextColor)
            icon.setColorFilter(uiParams.inputHintTextColor, PorterDuff.Mode.SRC_ATOP)
        }

        /**
         * Null items are ignored; navigation starts at once and does not wait for the upsert to
         * finish.
         */
        override val onClickAction: ((item: Event?) -> Unit) = { item ->
            item?.let {
                saveEventToHistory(it)
                goToMapWithEvent(it)
            }
        }

        override fun updateUI(oldItem: Event?, newItem: Event?) {
            newItem?.let {
                when {
                    // Timestamp 0 and null both show the ticket icon; any other value, such as the
                    // current millis set by saveEventToHistory, shows the history icon.
                    it.timeStamp != null && it.timeStamp == 0L -> icon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            itemView.context,
                            R.drawable.ic_ticket
                        )
                    )
                    it.timeStamp != null -> icon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            itemView.context,
                            R.drawable.ic_history
                        )
                    )
                    else -> icon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            itemView.context,
                            R.drawable.ic_ticket
                        )
                    )
                }
                eventNameView.text = it.name
                placeView.text = it.venue.name
            }
        }
    }

    private fun saveEventToHistory(event: Event) {
        var subscription: Disposable? = null
        // apply returns the repository itself, so the block only stamps the event's timeStamp
        // before upsert, and the stored row carries the time of selection.
        subscription = eventRepository.apply {
            event.timeStamp = Calendar.getInstance().timeInMillis
        }.upsert(event)?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.single())
            ?.subscribe({
                // On success the subscription disposes itself through the lambda's captured
                // reference.
                subscription.disposeSubscription()
            }, { error -> onSaveFailed(error, subscription) })
    }

    private fun refreshHistory() {
        // Submitting null first clears the adapter before the history list is resubmitted; a null
        // historyList counts as empty and hides the recent label.
        submitResults(null)
        updateRecentVisibility(eventRepository.historyList?.isNotEmpty() ?: false)
        submitResults(eventRepository.historyList)
    }

    /**
     * Null-safe dispose, so callers need not check whether a subscription was ever assigned.
     */
    fun Disposable?.disposeSubscription() = this?.dispose()

    private fun onSaveFailed(error: Throwable, subscription: Disposable?) {
        Log.e(
            EventsSearchFragment::class.java.canonicalName,
            error.message,
            error
        )
        subscription?.dispose()
        // After a failed save the history observer is set up again so the list reloads from the
        // repository.
        initHistory()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = layoutInflater.inflate(
            R.layout.search_item,
            parent, false
        )
        return SearchEventViewHolder(view)
    }

    private fun submitResults(result: PagedList<Event>?) {
        typedBinding.apply {
            // The divider shows only for a non-null, non-empty list; null also empties the
            // adapter.
            divider.visibility = if (result != null && !result.isEmpty()) View.VISIBLE else View.GONE
            pagingAdapter.submitList(result)
        }
    }

    private fun initHistory() {
        // Pages of 20 with a prefetch distance of 10 and no placeholders; each call adds a new
        // observer bound to the view lifecycle.
        LivePagedListBuilder(
            eventRepository.listOfRecentSearches,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(10)
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .build()
        )
            .build()
            .observe(viewLifecycleOwner) { res ->
                eventRepository.historyList = res
                // Every emission replaces the stored history and redraws it.
                refreshHistory()
            }
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return RecyclerItemDecoration(
            bottomDecoration = resources.getDimension(R.dimen.divider_height),
            dividerColor = uiParams.black20
        )
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): SearchFragmentBinding {
        return SearchFragmentBinding.inflate(inflater, container, false)
    }

    override fun initObserver() {
        initHistory()
    }

    override fun initPagedListBuilder(config: PagedList.Config): Listing<Event> {
        // Data-source loads run on the IO dispatcher in a scope this method does not cancel.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        // The factory starts with null search text; refresh later supplies the field's text.
        val sourceFactory =
            EventDataSourceFactory(
                parkFacilityId,
                venueId, dateForEvents,
                null,
                scope = coroutineScope
            )
        val livePagedList = LivePagedListBuilder(sourceFactory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<Event>() {
                override fun onItemAtFrontLoaded(itemAtFront: Event) {
                    // The isAdded guard skips view updates when the callback fires after the
                    // fragment has been detached.
                    if (isAdded) {
                        updateRecentVisibility(false)
                        typedBinding.apply {
                            this.divider.visibility = View.VISIBLE
                        }
                    }
                    super.onItemAtFrontLoaded(itemAtFront)
                }

                override fun onZeroItemsLoaded() {
                    // When the adapter shows no extra row, an empty result shows the no-results
                    // message and falls back to the history list.
                    if (isAdded && !pagingAdapter.hasExtraRow()) {
                        updateNoResultsView(true)
                        refreshHistory()
                    }
                    super.onZeroItemsLoaded()
                }
            })
            .build()
        // switchMap follows whichever data source is current, so these states track the new source
        // after setNewData replaces it.
        val refreshState = sourceFactory.vehicleLiveDataSource.switchMap {
            it.initialLoad
        }
        val networkState = sourceFactory.vehicleLiveDataSource.switchMap {
            it.networkState
        }
        // Clears the shown list, then re-queries with the field's current text.
        val refresh: () -> Unit = {
            submitResults(null)
            sourceFactory.setNewData(parkFacilityId, venueId, dateForEvents,
                typedBinding.searchField.text.toString())
        }

        // Does nothing until a data source exists.
        val retry: () -> Unit = { sourceFactory.vehicleLiveDataSource.value?.retryAllFailed() }

        return Listing(livePagedList, networkState, refreshState, refresh, retry)
    }

    private fun updateClearButton() {
        typedBinding.clearSearchButton.visibility =
            if (typedBinding.searchField.text.isNullOrEmpty())
                // INVISIBLE keeps the button's layout space, so the field does not shift as text
                // appears.
                View.INVISIBLE else View.VISIBLE
    }

    private fun updateNoResultsView(visible: Boolean) {
        val noResultText =
            getTranslatedString(R.string.events_tab_events_search_screen_no_results_text)
        typedBinding.apply {
            this.noResultForRequest.visibility = if (visible) View.VISIBLE else View.GONE
            // The query is appended in quotes, e.g. typing jazz gives the translated text followed
            // by "jazz".
            this.noResultForRequest.text = "$noResultText \"${searchField.text}\""
            this.noResultText.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun updateRecentVisibility(show: Boolean) {
        typedBinding.recentSearchesLabel.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu leaves this screen with no toolbar actions.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SearchParamSetter(
            titleResId = R.string.events_tab_events_search_screen_title,
            hintResId = R.string.events_tab_events_search_field_placeholder,
            noSearchResultsResId = R.string.events_tab_events_search_screen_no_results_message,
            fontManager = fontManager
        ).setParams(
            binding,
            uiParams
        )
        typedBinding.apply {
            searchField.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    // The keyboard search key searches at once without the delay, hides the
                    // keyboard even for empty text and consumes the action; other actions return
                    // false.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        val searchString = this.searchField.text?.toString()
                        if (!searchString.isNullOrEmpty())
                            scheduleSearch(
                                searchString,
                                false
                            )
                        hideSoftKeyboard()
                        true
                    }
                    else -> false
                }
            }
            this.clearSearchButton.setOnClickListener {
                // Setting empty text fires the text watcher, which reloads the history list.
                searchField.setText("")
                updateNoResultsView(false)
            }
            updateClearButton()
            searchField.requestFocus()
        }
    }

    private fun scheduleSearch(request: String, isWithDelay: Boolean) {
        // The previous job is cancelled even when the new request is too short to search.
        searchJob?.cancel()
        // Only search when more than one word character has been typed
        if (request.replace(regex = "\\W".toRegex(), "").length > 1) {
            // The Main scope is not tied to the lifecycle; onStop cancels the job instead.
            searchJob = CoroutineScope(Dispatchers.Main).launch {
                if (isWithDelay) {
                    delay(DURATION_SEARCH_DELAY)
                }
                refreshData()
                // Calls the base class observer directly, because this class's override only
                // reloads history.
                super@EventsSearchFragment.initObserver()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A new watcher is built on each start so onStop can remove the same instance.
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(newText: Editable?) {
                newText ?: return
                val searchString = newText.toString()
                when {
                    // Clearing the text returns the screen to the history list.
                    searchString.isEmpty() -> this@EventsSearchFragment.refreshHistory()
                    else -> {
                        submitResults(null)
                        updateRecentVisibility(false)
                        // Typing waits DURATION_SEARCH_DELAY before searching, so fast typing
                        // cancels and restarts the pending search.
                        scheduleSearch(searchString, true)
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit hides the no-results message and updates the clear button.
                updateNoResultsView(false)
                updateClearButton()
            }
        }
        typedBinding.searchField.addTextChangedListener(textWatcher)
    }

    override fun onStop() {
        super.onStop()
        // Stops a pending search from running while the fragment is not visible.
        searchJob?.cancel()
        typedBinding.searchField.removeTextChangedListener(textWatcher)
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
    }

    companion object {
        /**
         * Debounce delay in milliseconds for searches triggered by typing.
         */
        private const val DURATION_SEARCH_DELAY = 1500L
    }
}
