/*
 * Shows the ridesharing offers for one journey, with a summary card above a list of offers.
 * newInstance packs the journey id, travel id, endpoints and request into arguments, which
 * onViewCreated reads back before it sets up the views. onViewCreated then observes
 * viewModel.ridesharing and asks the view model to fetch by journeyId. Each emitted model fills
 * the summary card and the adapter's list. Tapping an offer passes its index, together with the
 * stored arguments, on to RoadmapFragment. The binding exists only from onCreateView onward, so
 * every setup step runs from onViewCreated.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.component.VerticalSpaceItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.colorizeEdgeEffect
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.gradientBackground
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.design.extension.parentId
import com.garlato.navitia.sdk.engine.design.extension.setItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.engine.toolbox.extension.isFrench
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigationListener
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.Title
import com.garlato.navitia.sdk.ui.journey.core.util.extension.buildSectionFrieze
import com.garlato.navitia.sdk.ui.journey.core.util.extension.carbon
import com.garlato.navitia.sdk.ui.journey.core.util.extension.duration
import com.garlato.navitia.sdk.ui.journey.core.util.extension.journeyContentDescription
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.core.util.extension.travelDuration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentRidesharingBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RidesharingModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.adapter.RidesharingAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment
import javax.inject.Inject

/**
 * Acts as the click listener for its own adapter and as an accessibility listener that is added to
 * the system AccessibilityManager in onViewCreated and removed in onDestroyView.
 */
internal class RidesharingFragment :
    JourneyBaseFragment(),
    RidesharingAdapter.RidesharingOfferItemClickListener,
    AccessibilityManager.AccessibilityStateChangeListener {

    private var _binding: NavitiaJourneyFragmentRidesharingBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The viewModels delegate is lazy, so the factory is first needed in onViewCreated, after
     * onAttach has injected it.
     */
    private val viewModel: RidesharingViewModel by viewModels { viewModelFactory }

    /**
     * Holds empty placeholders until onViewCreated replaces them with the "journey:arg:from"
     * argument; it is later forwarded to the roadmap.
     */
    private var fromLocation: Pair<String, String> = Pair("", "")
    /**
     * Required argument, used both for the fetch and for the roadmap navigation.
     */
    private var journeyId: String = ""
    /**
     * travelId is read from the arguments in onViewCreated and passed on to the roadmap.
     */
    private var travelId: String = ""
    private var toLocation: Pair<String, String> = Pair("", "")
    /**
     * Placeholder only; onViewCreated always reassigns this from the arguments or with a fresh
     * request.
     */
    private var journeysRequest: JourneysRequest = JourneysRequest().apply {
        dateTime?.timezoned()
    }

    /**
     * Casts the adapter to RidesharingAdapter, so it relies on setupRecyclerView having installed
     * one.
     */
    override fun onAccessibilityStateChanged(enabled: Boolean) {
        (binding.recyclerViewRidesharing.adapter as RidesharingAdapter).setAccessibilityEnabled(enabled)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory; this must run before the first access to viewModel.
        JourneyUI.getInstance()
            .journeyComponent
            .inject(this)
    }

    override fun onBackPressed() {
        // Reports the back event to the navigation listener before the base class handles the back
        // action.
        navigationListener?.onBack(JourneyNavigationListener.Event.RIDESHARING_BACK_TO_JOURNEYS)
        super.onBackPressed()
    }

    override fun onDestroyView() {
        (ContextCompat.getSystemService(requireContext(), AccessibilityManager::class.java) as AccessibilityManager)
            .removeAccessibilityStateChangeListener(this)
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Status bar and window are styled before the layout is inflated.
        setStatusBarColor(colors.primary.darken)
        configureWindow()
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = NavitiaJourneyFragmentRidesharingBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    /**
     * The index comes from the adapter and identifies the tapped offer; it is tracked as a tap and
     * then handed to the roadmap unchanged.
     */
    override fun onOfferClick(index: Int) {
        getTracker()?.onJourney(
            screen = JourneyScreen.RIDESHARING_OFFERS,
            type = EventType.TAP,
            input = JourneyScreen.RidesharingOffersObject.OFFER,
            inputType = ScreenObjectType.ITEM
        )
        navigateToRoadmap(index)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Unchecked casts; a missing "from" or "to" argument fails the cast. A missing journeyId
        // throws through !!, while a missing travelId falls back to an empty string.
        fromLocation = requireArguments().getSerializable("journey:arg:from") as Pair<String, String>
        journeyId = requireArguments().getString("journey:arg:journeyId")!!
        travelId = requireArguments().getString("journey:arg:travelId") ?: ""
        toLocation = requireArguments().getSerializable("journey:arg:to") as Pair<String, String>
        // On API 33 and above the typed getParcelable overload is used, and older versions use the
        // deprecated one. If the key is absent, a default JourneysRequest is used.
        journeysRequest = if (requireArguments().containsKey("journey:arg:journeysRequest")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    "journey:arg:journeysRequest",
                    JourneysRequest::class.java
                ) as JourneysRequest
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<JourneysRequest>("journey:arg:journeysRequest") as JourneysRequest
            }
        } else {
            JourneysRequest()
        }.apply {
            dateTime?.timezoned()
        }

        (ContextCompat.getSystemService(requireContext(), AccessibilityManager::class.java) as AccessibilityManager)
            .addAccessibilityStateChangeListener(this)

        // The adapter has to exist before data arrives, because handleRidesharing casts the
        // RecyclerView adapter.
        setupBackground()
        setupHeader()
        setupRecyclerView()

        // The observer is registered before the fetch is requested, and handleRidesharing runs for
        // each model the view model emits.
        observe(viewModel.ridesharing, ::handleRidesharing)
        viewModel.fetchRidesharing(journeyId)

        // Records one SHOW event each time the view is created.
        getTracker()?.onJourney(
            screen = JourneyScreen.RIDESHARING_OFFERS,
            type = EventType.SHOW,
            input = null,
            inputType = null
        )
    }

    private fun setupBackground() {
        with(binding.root) {
            // Gradient runs from the primary colour to the secondary colour of the theme.
            gradientBackground(
                colors.primary.value,
                colors.secondary.value
            )
        }
    }

    private fun setupHeader() {
        with(binding.imageButtonRidesharingOffersBack) {
            tint(colors.primary.contrast)
            // The click goes through handleBackClick, which tracks the tap and then calls
            // onBackPressed, so the listener is notified as well.
            setOnClickListener { handleBackClick(it) }
        }
        with(binding.textViewRidesharingOffersTitle) {
            typeface = config.font(
                context = context,
                type = FontType.ALPHANUMERIC,
                style = FontStyle.SEMI_BOLD
            )
            text = config.title(context, Title.RIDESHARING)
            setTextColor(colors.primary.contrast)
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerViewRidesharing) {
            // Passing the fragment as listener routes offer taps to onOfferClick.
            adapter = RidesharingAdapter(listener = this@RidesharingFragment)
            setItemDecoration(VerticalSpaceItemDecoration(Dp(8f)))
            colorizeEdgeEffect(colors.primary.value)
            // A SCROLL event is tracked only when a drag begins, so settling after a fling adds no
            // extra events.
            setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        getTracker()?.onJourney(
                            screen = JourneyScreen.RIDESHARING_OFFERS,
                            type = EventType.SCROLL,
                            input = JourneyScreen.RidesharingOffersObject.LIST,
                            inputType = ScreenObjectType.LIST
                        )
                    }
                }
            })
        }
    }

    private fun handleBackClick(view: View) {
        getTracker()?.onJourney(
            screen = JourneyScreen.RIDESHARING_OFFERS,
            type = EventType.TAP,
            input = JourneyScreen.RidesharingOffersObject.BACK,
            inputType = ScreenObjectType.BUTTON
        )
        // Calls the same path as the system back action, which also notifies the navigation
        // listener.
        onBackPressed()
    }

    /**
     * Fills the summary card from the model, keeping only the optional fields that config.features
     * allows and the model provides, and then hands the offers to the list.
     */
    private fun handleRidesharing(ridesharingModel: RidesharingModel) {
        with(binding.cardViewRidesharingShortJourney) {
            // The accessibility text uses the full-format duration together with the sections,
            // flagged as ridesharing.
            contentDescription = context.journeyContentDescription(
                duration = context.duration(
                    seconds = ridesharingModel.travelDuration,
                    useFullFormat = true
                ),
                sections = ridesharingModel.sections,
                isRidesharing = true
            )
        }

        val ridesharingFeatures = config.features
        with(binding.includeRidesharingShortJourney) {
            with(flexboxLayoutViewShortJourneyFrieze) {
                // Old frieze views are cleared first, so a second emission replaces the sections
                // instead of appending to them.
                removeAllViews()
                buildSectionFrieze(
                    sections = ridesharingModel.sections
                )
            }

            with(textViewViewShortJourneyPrice) {
                // Price is shown only when the feature is enabled and the model carries a price;
                // otherwise the view is hidden.
                if (ridesharingFeatures.showPrice && ridesharingModel.price != null) {
                    val value: String
                    val currency: String
                    with(ridesharingModel.price) {
                        // Centime amounts are divided by 100 and shown in euros, so 1250.0 becomes
                        // "12.50" with "€". Any other currency is formatted as is with an empty
                        // symbol.
                        if (this.currency == "centime") {
                            value = "%.2f".format(this.value / 100)
                            currency = "€"
                        } else {
                            value = "%.2f".format(this.value)
                            currency = ""
                        }
                    }
                    // French puts the symbol after the amount ("12.50 €") and other locales put it
                    // before ("€ 12.50"). With an empty symbol a stray space remains on one side.
                    text =
                        if (resources.isFrench()) "$value $currency" else "$currency $value"
                    forceVisible()
                } else {
                    forceGone()
                }
            }

            with(textViewViewShortJourneyCarbon) {
                // A carbon value of -1 or lower is treated as absent and hides the view.
                if (ridesharingFeatures.showCarbon && ridesharingModel.carbon > -1f) {
                    text = context.carbon(ridesharingModel.carbon)
                    forceVisible()
                } else {
                    forceGone()
                }
            }

            with(textViewViewShortJourneyCalorie) {
                // A null calorie hides the view; otherwise the value is formatted through the
                // calorie_unit string resource.
                if (ridesharingFeatures.showCalories && ridesharingModel.calorie != null) {
                    text = context.getString(
                        R.string.calorie_unit,
                        ridesharingModel.calorie
                    )
                    forceVisible()
                } else {
                    forceGone()
                }
            }

            with(textViewViewShortJourneyTravelDuration) {
                // Duration text is drawn in the primary colour rather than the default text
                // colour.
                setTextColor(colors.primary.value)
                text = context.travelDuration(
                    seconds = ridesharingModel.travelDuration
                )
            }

            // Start time, arrow and end time are always hidden on this card, leaving only the
            // duration.
            with(textViewViewShortJourneyTravelStart) {
                forceGone()
            }
            with(imageViewViewShortJourneyTravelArrow) {
                forceGone()
            }

            with(textViewViewShortJourneyTravelEnd) {
                forceGone()
            }
        }

        with(binding.recyclerViewRidesharing.adapter as RidesharingAdapter) {
            // Replaces the list contents with the offers from this model.
            update(ridesharingModel.ridesharingOffers)
        }
    }

    /**
     * Builds the roadmap for the chosen offer from the stored journey arguments, shows it in the
     * parent container of this fragment's view, and then reports the navigation.
     */
    private fun navigateToRoadmap(offerIndex: Int) {
        parentFragmentManager.navigateTo(
            view.parentId(),
            RoadmapFragment.newInstance(
                journeyType = JourneyType.RIDESHARING,
                journeyId = journeyId,
                travelId = travelId,
                from = fromLocation,
                to = toLocation,
                offerIndex = offerIndex,
                journeysRequest = journeysRequest
            )
        )
        navigationListener?.onNavigate(JourneyNavigationListener.Event.RIDESHARING_TO_ROADMAP)
    }

    companion object {
        /**
         * The keys must match those read in onViewCreated: the Pairs are stored as Serializable
         * values and the request as a Parcelable.
         */
        fun newInstance(
            journeyId: String,
            travelId: String,
            from: Pair<String, String>,
            to: Pair<String, String>,
            journeysRequest: JourneysRequest
        ) = RidesharingFragment().apply {
            arguments = bundleOf(
                "journey:arg:from" to from,
                "journey:arg:journeyId" to journeyId,
                "journey:arg:travelId" to travelId,
                "journey:arg:to" to to,
                "journey:arg:journeysRequest" to journeysRequest
            )
        }
    }
}
