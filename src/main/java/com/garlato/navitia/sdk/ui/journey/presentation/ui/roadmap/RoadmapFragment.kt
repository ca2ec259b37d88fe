/*
 * Shows one journey's steps in a list under a colored title, with an optional bookmark checkbox
 * and a guidance button. onAttach injects the ViewModel factory, onCreateView builds the views in
 * code, and onViewCreated reads the arguments, subscribes to the roadmap and starts the fetch. The
 * guidance button runs a permission check, then a location-service check, then a fragment
 * transaction. The two launchers resume that chain when the system answers.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocationPermission
import com.garlato.navitia.sdk.engine.toolbox.extension.isLocationEnabled
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigationListener
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.Title
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter.RoadmapAdapter
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import javax.inject.Inject

/**
 * The steps of one journey, from the journeys list or from a bookmark. The guidance button opens
 * the step-by-step guidance of the same journey; it first asks for the location permission and for
 * the device location when they are missing.
 */
internal class RoadmapFragment : JourneyBaseFragment(), RoadmapAdapter.Callbacks {

    /**
     * Set in onAttach by the journey component. It must be set before viewModel is first read,
     * because the lazy delegate below calls the factory at that moment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * First read in onCreateView when the bookmark checkbox is built, otherwise in onViewCreated.
     */
    private val viewModel: RoadmapViewModel by viewModels { viewModelFactory }

    /**
     * When the host sets this, back calls it instead of returning to the journeys list.
     */
    var onBackExternal: (() -> Unit)? = null

    /**
     * The permission result acts only while this is true, and then clears it, so other grants do
     * not open guidance.
     */
    var locationPermissionRequested = false

    /**
     * Registered at construction, before the fragment is created, as the Activity Result API
     * requires. A grant replays onGuidanceClick so the location-service check comes next; a
     * refusal, or a null button, does nothing.
     */
    val locationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (locationPermissionRequested && isGranted) {
                locationPermissionRequested = false
                guidanceButton?.let { onGuidanceClick(it) }
            }
        }

    /**
     * Any other result code, such as a dismissed dialog, leaves the roadmap shown.
     */
    val locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) onLocationEnabled()
        }

    /**
     * Stays empty for newInstanceFromFavorite, and RoadmapViewModel then fetches by travelId
     * instead.
     */
    private var journeyId = ""
    private var journeyType = JourneyType.TRANSPORTS
    private var travelId = ""
    private var offerIndex = -1
    /**
     * Passed to the bookmark save; they stay empty pairs when the arguments hold none.
     */
    private var from: Pair<String, String> = "" to ""
    private var to: Pair<String, String> = "" to ""

    private var adapter: RoadmapAdapter? = null
    private var guidanceButton: ExtendedFloatingActionButton? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        JourneyUI.instance.journeyComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        setStatusBarColor(colors.primary.darken)
        val title = TextView(context).apply {
            text = config.title(context, Title.ROADMAP)
            setBackgroundColor(colors.primary.value)
            setTextColor(colors.primary.contrast)
            textSize = 20f
            // 16 dp in pixels, truncated; at density 2.75 that is 44 px.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // Also kept in the fragment field so renderRoadmap can push items to it later.
            adapter = RoadmapAdapter(this@RoadmapFragment, false).also { this@RoadmapFragment.adapter = it }
        }
        guidanceButton = ExtendedFloatingActionButton(context).apply {
            setIconResource(R.drawable.navitia_journey_ic_guidance_straight)
            contentDescription = config.title(context, Title.ROADMAP)
            setOnClickListener { onGuidanceClick(this) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Saves the journey as a favorite, or deletes the favorite
            if (features.bookmarkMode) addView(CheckBox(context).apply {
                setText(R.string.favorites)
                // travelId, from and to already hold the argument values here, since onViewCreated
                // runs before any click can happen.
                setOnClickListener { viewModel.toggleBookmark(travelId, from, to, journeyType == JourneyType.BIKE) }
                observe(viewModel.isBookmarked) { isChecked = it == true }
            })
            // Height 0 with weight 1 makes the list take the height left over by the header and
            // the button.
            addView(recyclerView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(guidanceButton, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // Missing keys give defaults: a favorite bundle yields an empty journeyId and offerIndex
        // -1.
        journeyId = arguments.getString(ARG_JOURNEY_ID, "")
        travelId = arguments.getString(ARG_TRAVEL_ID, "")
        offerIndex = arguments.getInt(ARG_OFFER_INDEX, -1)
        // API 33 adds a typed getSerializable. Older versions use the deprecated call with a safe
        // cast, and both fall back to TRANSPORTS.
        journeyType = (if (Build.VERSION.SDK_INT >= 33) arguments.getSerializable(ARG_JOURNEY_TYPE, JourneyType::class.java)
            else @Suppress("DEPRECATION") arguments.getSerializable(ARG_JOURNEY_TYPE) as? JourneyType) ?: JourneyType.TRANSPORTS
        // bundleOf stored each Pair as Serializable. The cast cannot check the String type
        // arguments, and an absent key keeps the empty pair.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        (arguments.getSerializable(ARG_FROM) as? Pair<String, String>)?.let { from = it }
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        (arguments.getSerializable(ARG_TO) as? Pair<String, String>)?.let { to = it }

        // Subscribed before the fetch starts so the result reaches the adapter; null values are
        // skipped.
        observe(viewModel.roadmap) { it?.let(::renderRoadmap) }
        refreshRoadmap()
        getTracker()?.onJourney(JourneyScreen.ROADMAP, EventType.SHOW, null, null)
    }

    fun refreshRoadmap() = viewModel.fetchRoadmap(journeyId, journeyType, offerIndex, travelId)

    private fun renderRoadmap(model: RoadmapModel) {
        adapter?.update(model.items, JourneyInjectableViewDelegate.ExternalViewInjectionState(false, null), null)
    }

    private fun onGuidanceClick(button: ExtendedFloatingActionButton) {
        // Order matters: permission first, then location services, then guidance. With permission
        // granted but location off, EnableLocationDialog runs and guidance does not open yet.
        when {
            !button.context.hasLocationPermission() -> LocationPermissionRequest(this).invoke()
            !button.context.isLocationEnabled() -> EnableLocationDialog(button, this).invoke()
            else -> onLocationEnabled()
        }
    }

    /**
     * The location is available: opens the guidance of this journey.
     */
    fun onLocationEnabled() {
        // The container is the ViewGroup holding this fragment's view, so the view must exist and
        // have a ViewGroup parent; requireView throws otherwise.
        parentFragmentManager.navigateTo(
            (requireView().parent as ViewGroup).id,
            GuidanceFragment.newInstance(journeyType, journeyId, travelId, offerIndex)
        )
        navigationListener?.onNavigate(JourneyNavigationListener.Event.ROADMAP_TO_GUIDANCE)
    }

    /**
     * The adapter's disruption and chart callbacks do nothing on this screen.
     */
    override fun onDisruptionClick() = Unit

    override fun onChartTouch() = Unit

    override fun onBackPressed() {
        val back = onBackExternal
        if (back != null) {
            navigationListener?.onBack(JourneyNavigationListener.Event.ROADMAP_BACK_TO_EXTERNAL)
            back()
        } else {
            navigationListener?.onBack(JourneyNavigationListener.Event.ROADMAP_BACK_TO_JOURNEYS)
            super.onBackPressed()
        }
    }

    companion object {
        private const val ARG_JOURNEY_ID = "journey:arg:journeyId"
        private const val ARG_JOURNEY_TYPE = "journey:arg:journeyTab"
        private const val ARG_TRAVEL_ID = "journey:arg:travelId"
        private const val ARG_OFFER_INDEX = "journey:tag:RidesharingOfferIndex"
        private const val ARG_FROM = "journey:arg:from"
        private const val ARG_TO = "journey:arg:to"
        private const val ARG_REQUEST = "journey:arg:journeysRequest"

        fun newInstance(
            journeyType: JourneyType,
            journeyId: String,
            travelId: String,
            from: Pair<String, String>,
            to: Pair<String, String>,
            offerIndex: Int = -1,
            journeysRequest: JourneysRequest
        ) = RoadmapFragment().apply {
            // bundleOf picks the put method from each value's runtime type; the enum and the pairs
            // go in as Serializable.
            arguments = bundleOf(
                ARG_JOURNEY_ID to journeyId,
                ARG_JOURNEY_TYPE to journeyType,
                ARG_TRAVEL_ID to travelId,
                ARG_OFFER_INDEX to offerIndex,
                ARG_FROM to from,
                ARG_TO to to,
                ARG_REQUEST to journeysRequest
            )
        }

        /**
         * Opens a bookmarked journey, read back from the journeys cache by its travel id.
         */
        fun newInstanceFromFavorite(travelId: String, journeysRequest: JourneysRequest) = RoadmapFragment().apply {
            // Only two keys are set, so onViewCreated falls back to TRANSPORTS, offer index -1 and
            // empty endpoint pairs.
            arguments = bundleOf(ARG_TRAVEL_ID to travelId, ARG_REQUEST to journeysRequest)
        }
    }
}
