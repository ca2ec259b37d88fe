/*
 * Drives the journey search screen: it fills the view model's shared request from the arguments
 * and from user actions, and every change to origin, destination, date, inversion or transport
 * categories ends in loadJourneys, which rebuilds the request parameters and asks the view model
 * to fetch. Place search shows one edit field at a time, tracked by searchedField, with
 * suggestions from the view model rendered by the same adapter that also lists saved journeys and
 * results. LiveData observers feed suggestions, saved journeys, results and the loading flag back
 * into the adapter and views. originChoice and destinationChoice remember whether each end is a
 * chosen place or the user position.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.design.extension.parentId
import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigationListener
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.core.util.Title
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentJourneysBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyListItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment
import java.util.Timer
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

/**
 * The journeys screen: an origin and a destination field with place suggestions, the date and
 * time, the configured transport categories, the saved journeys while no search is done, then the
 * journeys found between the two places. A journey opens its roadmap (or the ridesharing offers
 * for a ridesharing journey).
 */
class JourneysFragment : JourneyBaseFragment() {

    /**
     * What a field holds: nothing yet, a place chosen from the suggestions, or the user position.
     */
    enum class LocationChoice { NONE, PLACE, MY_POSITION }

    /**
     * Filled in onAttach, before the lazy viewModel below is first read in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    internal val viewModel: JourneysViewModel by viewModels { viewModelFactory }

    /**
     * When set before the view is created, the back button shows, and onBackPressed calls this
     * instead of the default back handling once no search field is open.
     */
    var onBackExternal: (() -> Unit)? = null

    /**
     * Each pair holds a place id and the kind of choice; readArguments, updateFieldLabels,
     * onPlaceClick and invertPlaces keep them in step with journeysRequest, and openSearch offers
     * the user position only while neither holds MY_POSITION.
     */
    var originChoice: Pair<String, LocationChoice> = "" to LocationChoice.NONE
    var destinationChoice: Pair<String, LocationChoice> = "" to LocationChoice.NONE

    private var _binding: NavitiaJourneyFragmentJourneysBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Kept so handleSavedJourneys and renderJourneys reach the adapter after onViewCreated; while
     * it is null their calls are skipped.
     */
    private var adapter: JourneysAdapter? = null
    /**
     * Which edit field is open: onPlaceClick writes the picked place to that end and does nothing
     * while NONE, and onBackPressed closes the search first while it is not NONE.
     */
    private var searchedField: SearchedField = SearchedField.NONE
    /**
     * Holds the timer shared with the text debouncer; onDestroyView cancels whatever timer it
     * holds at that moment.
     */
    private val searchTimer = Ref.ObjectRef<Timer>().apply { element = Timer() }

    private enum class SearchedField { NONE, ORIGIN, DESTINATION }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory, which must happen before the view model is first read.
        JourneyUI.instance.journeyComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setStatusBarColor(colors.primary.darken)
        _binding = NavitiaJourneyFragmentJourneysBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so the view model's request holds the argument request before labels are set
        // and the first fetch runs.
        readArguments()
        // One adapter serves suggestions, favorites, history and journey results; the menu and
        // my-position callbacks given as empty lambdas make those taps do nothing on this screen.
        val adapter = JourneysAdapter(
            lastKnownLocation = null,
            onAutoCompletionClick = ::onPlaceClick,
            onAutoCompletionMenuClick = {},
            onFavoriteAddressClick = ::onPlaceClick,
            onFavoriteAddressMenuClick = {},
            onFavoriteJourneyClick = { model, _ -> ApplyFavoriteJourneyAction(this, model).invoke() },
            onFavoriteJourneyMenuClick = { viewModel.deleteFavoriteJourney(it.travelId) },
            onFavoritePlaceClick = ::onPlaceClick,
            onFavoritePlaceMenuClick = {},
            onHistoryJourneyClick = HistoryJourneyClickHandler(this),
            onHistoryJourneyMenuClick = { viewModel.deleteHistoryJourney(it.historyId) },
            onJourneyClick = { journeyType, id, travelId, _, _ -> openJourney(journeyType, id, travelId) },
            onMyPositionClick = {}
        )
        this.adapter = adapter
        with(binding) {
            textViewJourneysTitle.text = config.title(requireContext(), Title.JOURNEYS)
            recyclerViewJourneysResult.layoutManager = LinearLayoutManager(requireContext())
            recyclerViewJourneysResult.adapter = adapter
            // The back button shows when the arguments ask for it or an external back callback was
            // set before the view was created.
            imageButtonJourneysBack.visibility =
                if (arguments?.getBoolean(ARG_SHOW_BACK) == true || onBackExternal != null) View.VISIBLE else View.GONE
            imageButtonJourneysBack.setOnClickListener { onBackPressed() }
            textViewJourneysOrigin.setOnClickListener { openSearch(SearchedField.ORIGIN) }
            textViewJourneysDestination.setOnClickListener { openSearch(SearchedField.DESTINATION) }
            // One debouncer object listens to both edit fields and shares searchTimer with the
            // fragment.
            val debouncer = SearchTextDebouncer(searchTimer, this@JourneysFragment)
            clearableEditTextJourneysOrigin.setAfterTextChangedListener(debouncer)
            clearableEditTextJourneysDestination.setAfterTextChangedListener(debouncer)
            imageButtonJourneysResultInverter.setOnClickListener { invertPlaces() }
            imageButtonJourneysRefresh.setOnClickListener { loadJourneys() }
            materialButtonJourneysDatetime.setOnClickListener { openDateTime() }
            // Button i shows category i of config.transportCategories: with three categories,
            // buttons 4 and 5 are hidden, and categories past the fifth get no button.
            listOf(imageButtonJourneysTransportMode1, imageButtonJourneysTransportMode2, imageButtonJourneysTransportMode3,
                imageButtonJourneysTransportMode4, imageButtonJourneysTransportMode5).forEachIndexed { index, button ->
                val category = config.transportCategories.getOrNull(index)
                button.visibility = if (category == null) View.GONE else View.VISIBLE
                category ?: return@forEachIndexed
                button.setImageResource(category.iconRes)
                button.isSelected = category.isSelected
                button.setOnClickListener {
                    // The selection lives on the category object itself, so loadJourneys reads the
                    // new state right after this toggle.
                    category.isSelected = !category.isSelected
                    button.isSelected = category.isSelected
                    loadJourneys()
                }
            }
        }
        with(viewModel) {
            // Null values are ignored; each suggestion model replaces the adapter's suggestion
            // rows.
            observe(autoCompletion) { model -> model?.let { adapter.updateAutoCompletion(it.items) } }
            // The handler is built once and wrapped so a null list is dropped before it reaches
            // the handler.
            observe(savedJourneys, SavedJourneysHandler(this@JourneysFragment).let { handler -> { list: List<JourneyListItemModel>? -> list?.let(handler) } })
            observe(journeys) { it?.let(::renderJourneys) }
            observe(loading) { binding.contentLoadingProgressBarJourneys.visibility = if (it == true) View.VISIBLE else View.GONE }
        }
        // Initial state: labels from the request, both edit fields hidden, then saved journeys and
        // a first search, which the view model skips until both ends have ids.
        updateFieldLabels()
        closeSearch()
        loadSavedJourneys()
        loadJourneys()
        getTracker()?.onJourney(JourneyScreen.JOURNEYS, EventType.SHOW, null, null)
    }

    override fun onDestroyView() {
        // Stops any pending timer task so it cannot run against a view that is gone.
        searchTimer.element?.cancel()
        _binding = null
        super.onDestroyView()
    }

    private fun readArguments() {
        val arguments = arguments ?: return
        // API 33 added the typed getParcelable; older versions use the untyped, deprecated one.
        val request = if (Build.VERSION.SDK_INT >= 33) arguments.getParcelable(ARG_REQUEST, JourneysRequest::class.java)
            else @Suppress("DEPRECATION") arguments.getParcelable(ARG_REQUEST)
        // Without a request argument the view model keeps its current request.
        request?.let { viewModel.journeysRequest = it }
        // The user-location flags mark that end as MY_POSITION with the id already in the request,
        // which updateFieldLabels never turns into PLACE.
        if (arguments.getBoolean(ARG_FROM_IS_USER_LOCATION)) originChoice = viewModel.journeysRequest.originId to LocationChoice.MY_POSITION
        if (arguments.getBoolean(ARG_TO_IS_USER_LOCATION)) destinationChoice = viewModel.journeysRequest.destinationId to LocationChoice.MY_POSITION
    }

    /**
     * Copies both labels to the fields and marks an end as PLACE when its id is non-empty, unless
     * that end holds MY_POSITION. Example: originId "a" with originChoice NONE becomes "a" to
     * PLACE; with MY_POSITION it stays as it was. Empty ids leave the choice unchanged.
     */
    fun updateFieldLabels() {
        val request = viewModel.journeysRequest
        binding.textViewJourneysOrigin.text = request.originLabel
        binding.textViewJourneysDestination.text = request.destinationLabel
        if (request.originId.isNotEmpty() && originChoice.second != LocationChoice.MY_POSITION) originChoice = request.originId to LocationChoice.PLACE
        if (request.destinationId.isNotEmpty() && destinationChoice.second != LocationChoice.MY_POSITION) destinationChoice = request.destinationId to LocationChoice.PLACE
    }

    private fun openSearch(field: SearchedField) {
        searchedField = field
        // Only the searched field's edit text shows; the empty search asks for the history list,
        // offering the user position only while neither end holds it.
        binding.clearableEditTextJourneysOrigin.visibility = if (field == SearchedField.ORIGIN) View.VISIBLE else View.GONE
        binding.clearableEditTextJourneysDestination.visibility = if (field == SearchedField.DESTINATION) View.VISIBLE else View.GONE
        viewModel.fetchAutoCompletion("", originChoice.second != LocationChoice.MY_POSITION && destinationChoice.second != LocationChoice.MY_POSITION)
    }

    fun closeSearch() {
        searchedField = SearchedField.NONE
        binding.clearableEditTextJourneysOrigin.visibility = View.GONE
        binding.clearableEditTextJourneysDestination.visibility = View.GONE
    }

    private fun onPlaceClick(item: AutoCompletionItemModel) {
        // Items without an id are ignored; the label is the name, or the address when the name is
        // empty.
        if (item.id.isEmpty()) return
        val label = item.name.ifEmpty { item.address }
        viewModel.journeysRequest.apply {
            when (searchedField) {
                SearchedField.ORIGIN -> { originId = item.id; originLabel = label; originChoice = item.id to LocationChoice.PLACE }
                SearchedField.DESTINATION -> { destinationId = item.id; destinationLabel = label; destinationChoice = item.id to LocationChoice.PLACE }
                // Since apply is inline, this return leaves onPlaceClick itself, so nothing is
                // saved or reloaded when no field is open.
                SearchedField.NONE -> return
            }
        }
        // Then the place is stored for later suggestions, labels refreshed, the search closed and
        // journeys reloaded.
        viewModel.saveAutoCompletion(item)
        updateFieldLabels()
        closeSearch()
        loadJourneys()
    }

    private fun invertPlaces() {
        viewModel.journeysRequest.apply {
            val id = originId
            val label = originLabel
            originId = destinationId
            originLabel = destinationLabel
            destinationId = id
            destinationLabel = label
        }
        // Swaps the choices too so a MY_POSITION end follows its id: origin MY_POSITION "a" with
        // destination PLACE "b" becomes origin PLACE "b" with destination MY_POSITION "a".
        originChoice = destinationChoice.also { destinationChoice = originChoice }
        updateFieldLabels()
        loadJourneys()
    }

    /**
     * The selected transport categories give the modes asked for; the physical modes of the other
     * categories are forbidden.
     */
    fun loadJourneys() {
        // Each mode set is deduplicated across categories. With none selected, every mode set is
        // empty and the physical modes of all categories are forbidden.
        val selected = config.transportCategories.filter { it.isSelected }
        viewModel.journeysRequestParams = JourneysRequestParams(
            addPoiInfos = selected.flatMap { it.addPoiInfos }.toSet(),
            directPathModes = selected.flatMap { it.directPathModes }.toSet(),
            firstSectionModes = selected.flatMap { it.firstSectionModes }.toSet(),
            forbiddenUris = config.transportCategories.filter { !it.isSelected }.flatMap { it.physicalModes }.map { it.id }.toSet(),
            lastSectionModes = selected.flatMap { it.lastSectionModes }.toSet()
        )
        // The view model does nothing until both ends have ids, so toggling categories earlier
        // only stores the parameters.
        viewModel.fetchJourneys()
    }

    /**
     * The date and time dialog reads its OK callback from the fragment result sent under its tag.
     */
    private fun openDateTime() {
        val request = viewModel.journeysRequest
        // Starts from the request's date and type, or from the current time when no date is set.
        val dialog = DateTimeDialogFragment.newInstance(request.dateTimeRepresents, request.dateTime ?: DateTime.now().timezoned())
        dialog.show(childFragmentManager, dialog.simpleTag)
        // The callback travels inside the result bundle, so it has to be serializable; it edits
        // the same request object the view model holds, sets the button to the departure or
        // arrival word, a space and the formatted time, then searches again.
        childFragmentManager.setFragmentResult(dialog.simpleTag, bundleOf(DateTimeDialogFragment.ON_OK_CLICK to
            @JvmSerializableLambda { represents: JourneysRequest.DateTimeRepresents, dateTime: DateTime ->
                request.dateTimeRepresents = represents
                request.dateTime = dateTime
                binding.materialButtonJourneysDatetime.text = getString(
                    if (represents == JourneysRequest.DateTimeRepresents.ARRIVAL) R.string.arrival else R.string.departure
                ) + " " + dateTime.format(DateTimePattern.dateTime(resources))
                loadJourneys()
            }))
    }

    fun loadSavedJourneys() = viewModel.fetchSavedJourneys()

    fun handleSavedJourneys(savedJourneys: List<JourneyListItemModel>) {
        // Saved journeys show only while no journeys result has arrived; once one exists, later
        // saved-journey lists are ignored.
        if (viewModel.journeys.value == null) adapter?.updateSavedJourneys(savedJourneys)
    }

    /**
     * Fills both ends from a history entry; choices change only through updateFieldLabels, which
     * leaves a MY_POSITION end as it was.
     */
    fun onHistoryJourneyClick(model: HistoryJourneyModel) {
        viewModel.journeysRequest.apply {
            originId = model.fromId
            originLabel = model.from
            destinationId = model.toId
            destinationLabel = model.to
        }
        updateFieldLabels()
        closeSearch()
        loadJourneys()
    }

    private fun renderJourneys(model: JourneysModel) {
        // Journeys of all groups are shown as one flat list, and the empty state shows when that
        // list is empty.
        val journeys = model.journeys.values.flatten()
        binding.textViewJourneysEmptyState.visibility = if (journeys.isEmpty()) View.VISIBLE else View.GONE
        adapter?.updateJourneys(
            journeys = journeys,
            externalViewInjectionState = JourneyInjectableViewDelegate.ExternalViewInjectionState(false, null),
            injectedExternalView = null
        )
    }

    private fun openJourney(journeyType: JourneyType, id: String, travelId: String) {
        val request = viewModel.journeysRequest
        // Both target screens get each end as an id to label pair, along with the request.
        val from = request.originId to request.originLabel
        val to = request.destinationId to request.destinationLabel
        // Ridesharing journeys open the offers screen, all others the roadmap; the listener is
        // told after the navigation call.
        if (journeyType == JourneyType.RIDESHARING) {
            parentFragmentManager.navigateTo(view.parentId(), RidesharingFragment.newInstance(id, travelId, from, to, request))
            navigationListener?.onNavigate(JourneyNavigationListener.Event.JOURNEYS_TO_RIDESHARING)
        } else {
            parentFragmentManager.navigateTo(view.parentId(), RoadmapFragment.newInstance(journeyType, id, travelId, from, to, journeysRequest = request))
            navigationListener?.onNavigate(JourneyNavigationListener.Event.JOURNEYS_TO_ROADMAP)
        }
    }

    override fun onBackPressed() {
        val back = onBackExternal
        // Order matters: an open search closes first, then an external callback takes over,
        // otherwise the base handling runs.
        when {
            searchedField != SearchedField.NONE -> closeSearch()
            back != null -> {
                navigationListener?.onBack(JourneyNavigationListener.Event.JOURNEYS_BACK_TO_EXTERNAL)
                back()
            }
            else -> super.onBackPressed()
        }
    }

    companion object {
        private const val ARG_REQUEST = "journey:arg:JourneysRequest"
        private const val ARG_FROM_IS_USER_LOCATION = "journey:arg:fromIsUserLocation"
        private const val ARG_TO_IS_USER_LOCATION = "journey:arg:toIsUserLocation"
        private const val ARG_SHOW_BACK = "journey:arg:showBack"

        /**
         * These arguments are read by readArguments and by the back button visibility in
         * onViewCreated.
         */
        fun newInstance(
            journeysRequest: JourneysRequest,
            fromIsUserLocation: Boolean = false,
            toIsUserLocation: Boolean = false,
            showBack: Boolean = false
        ) = JourneysFragment().apply {
            arguments = bundleOf(
                ARG_REQUEST to journeysRequest,
                ARG_FROM_IS_USER_LOCATION to fromIsUserLocation,
                ARG_TO_IS_USER_LOCATION to toIsUserLocation,
                ARG_SHOW_BACK to showBack
            )
        }
    }
}
