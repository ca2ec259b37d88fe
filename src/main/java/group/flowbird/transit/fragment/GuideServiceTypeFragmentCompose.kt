/*
 * Hosts a Compose screen that shows guide items from GuideServiceTypeViewModel in a square grid
 * under a translated title. It turns the view model's LiveData events into navigation, messages
 * and web pages. onCreate keeps the fragment arguments, and onCreateView installs GuideScreen in
 * the binding's compose view. onViewCreated sets the toolbar, registers every observer on
 * viewLifecycleOwner, shows a progress dialog and calls prepareGuide. Each guideInfoData emission
 * acts on a pending "open_parking_map" or "open_category" request and hides the dialog, while a
 * tapped guide goes to openGuideItem and the outcome returns through the other observers.
 */
package group.flowbird.transit.fragment

import androidx.compose.runtime.Composable
import group.flowbird.transit.views.GuideItemBriefState
import group.flowbird.transit.views.GuideSquareListSection
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.batch.android.Batch
import lordeno.response.model.options.MppTokenExpired
import lordeno.response.model.options.PBSCTokenExpired
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.ToolbarAndComposeViewLayoutBinding
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.transit.linkcontrol.LinkNavigation
import group.flowbird.transit.viewmodel.GuideServiceTypeViewModel
import group.flowbird.transit.viewmodel.OpenParkingFragmentData
import group.flowbird.transit.viewmodel.OpenProposalsFragmentData
import group.flowbird.transit.views.AppTheme
import group.flowbird.transit.views.Header
import group.flowbird.transit.views.Title

/**
 * Passes its three arguments unchanged to GuideSquareListSection.
 */
@Composable
internal fun GuidesToChooseSection(
    guides: List<GuideItemBriefState>,
    selectedIndex: Int,
    onGuideClick: (GuideItemBriefState) -> Unit
) {
    GuideSquareListSection(guides, selectedIndex, onGuideClick)
}

class GuideServiceTypeFragmentCompose(override val trackScreenNameResId: Int? = null) : TicketActionFragment() {

    private val viewModel: GuideServiceTypeViewModel by viewModels()

    /**
     * Inside this class, arguments means this field, filled from getArguments() in onCreate and
     * null before that; the guideInfoData observer removes the keys it has consumed.
     */
    private var arguments: Bundle? = null

    /**
     * Called from onViewCreated. Every observer is bound to viewLifecycleOwner, so a recreated
     * view registers a fresh set.
     */
    private fun initObservers() {
        observeTokenExpired()
        observeGuideInfo()
        observeErrors()
        observeOpenFragment()
        observeNewsUrl()
    }

    private fun observeTokenExpired() {
        // For a PBSCTokenExpired block, the operator id fills the placeholder of the translated
        // message. An MppTokenExpired block shows the "Unauthorized_Message" transit error, and
        // any other type, including null, is ignored.
        viewModel.observeErrorDataBlock().observe(
            viewLifecycleOwner,
            GuideFunctionObserverAdapter { errorDataBlock ->
                when (errorDataBlock.tokenExpiredType) {
                    is PBSCTokenExpired -> {
                        val serviceName = errorDataBlock.operatorId
                        displayMessage(
                            String.format(
                                this.getTranslatedString(R.string.transit_services_token_expired),
                                serviceName
                            )
                        )
                    }

                    is MppTokenExpired -> {
                        showTransitError("Unauthorized_Message")
                    }

                    else -> {}
                }
            })
    }

    private fun observeErrors() {
        viewModel.getError.observe(viewLifecycleOwner, GuideFunctionObserverAdapter {
            // The dialog shown in onViewCreated is hidden before the error appears, so a failed
            // prepareGuide does not leave it on screen.
            hideProgressDialog()
            showTransitError(it)
        })
    }

    private fun observeOpenFragment() {
        viewModel.openFragmentLiveData.observe(viewLifecycleOwner, GuideFunctionObserverAdapter {
            // Each branch logs its analytics event before navigating and forwards isReplace to
            // goToFragment.
            when (it) {
                is OpenParkingFragmentData -> {
                    trackEvent(getString(R.string.firebase_analytics_maas_action_buy_pass_park), null)
                    screenManager?.goToFragment(
                        ParkingMapFragment::class.java.canonicalName, replace = it.isReplace
                    )
                }

                is OpenProposalsFragmentData -> {
                    trackEvent(getString(R.string.firebase_analytics_maas_action_buy_pass_travel), null)
                    // mainCategory travels as its JSON string, or null when absent; the other two
                    // values are put in unchanged.
                    val args: Bundle = bundleOf(
                        "key_category" to it.mainCategory?.jsonDataAsString,
                        "key_default_category" to it.defaultCategory,
                        "key_specific_proposal_to_open" to it.specificProposal,
                    )
                    screenManager?.goToFragment(
                        PurchaseCategoryFragment::class.java.canonicalName,
                        args,
                        replace = it.isReplace
                    )
                }
            }
        })
    }

    private fun observeGuideInfo() {
        viewModel.guideInfoData.observe(viewLifecycleOwner, GuideFunctionObserverAdapter {
            // The parking-map flag takes precedence: when it is true any "open_category" argument
            // is ignored. Both arguments are removed once handled, so the requested screen is
            // opened only once.
            if (arguments?.getBoolean("open_parking_map") == true) {
                viewModel.openParkingMap()
            } else {
                val categoryData =
                    arguments?.getSerializable("open_category") as OpenCategoryData?
                categoryData?.let { category ->
                    viewModel.openCategoryData(category)
                }
            }
            arguments?.remove("open_parking_map")
            arguments?.remove("open_category")
            // Hides the dialog from onViewCreated once guide data has arrived, even when that list
            // is empty.
            hideProgressDialog()
        })
    }

    private fun observeNewsUrl() {
        viewModel.openUrlToReadNewsLiveData.observe(viewLifecycleOwner, GuideFunctionObserverAdapter {
            openNewsUrl(it)
        })
    }

    private fun openNewsUrl(urlWebPage: String) {
        // context is null once the fragment is detached, in which case the URL is dropped.
        val currentActivity = context
        currentActivity?.also { context ->
            LinkNavigation(context, viewLifecycleOwner.lifecycle).navigate(urlWebPage) {
                // The lambda given to navigate starts SimpleWebViewActivity only while this
                // fragment is at least RESUMED, so nothing opens once it is paused or stopped. The
                // check uses the fragment lifecycle, while LinkNavigation receives the view
                // lifecycle.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val intent =
                        Intent(
                            context,
                            SimpleWebViewActivity::class.java
                        )
                    intent.putExtra("com.parkeon-mpp.androidapp.urltoload", urlWebPage)
                    intent.putExtra("open_browser_feature", true)
                    context.startActivity(intent)
                }
            }
        }
    }

    @Composable
    private fun GuideScreen(viewModel: GuideServiceTypeViewModel) {
        // Starts from an empty list, so the grid renders with no items until the first emission.
        val guideInfoData: State<List<GuideItemBriefState>> =
            viewModel.guideInfoData.observeAsState(emptyList())
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            Header {
                Title(getTranslatedString(R.string.transit_buy_pass_screen_title))
            }
            // The second argument is uiParams.transitMainCategoriesColumnsNumber, or 3 when that
            // is null. The click handler only reports the guide's nameIdentifier to the view
            // model, and the result arrives through the observers.
            GuidesToChooseSection(
                guideInfoData.value,
                uiParams.transitMainCategoriesColumnsNumber
                    ?: 3
            ) {
                viewModel.openGuideItem(it.nameIdentifier)
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return ToolbarAndComposeViewLayoutBinding.inflate(
            inflater,
            container,
            false
        )
    }

    /**
     * The cast holds because initViewBinding always inflates ToolbarAndComposeViewLayoutBinding.
     */
    private val layoutBinding get() = binding as ToolbarAndComposeViewLayoutBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logged each time the fragment attaches, with the event name and label taken from string
        // resources.
        Batch.User.trackEvent(
            this.getString(R.string.stats_batch_home_screen_event),
            this.getString(R.string.stats_batch_home_screen_label)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments = getArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // layoutBinding is usable only after super.onCreateView has inflated the binding.
        layoutBinding.composeContent.apply {
            // The composition is disposed with the view lifecycle, so a recreated view gets a new
            // one instead of keeping the old.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )
            setContent {
                AppTheme(uiParams) {
                    GuideScreen(viewModel)
                }
            }
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Makes sure a progress dialog still open from onViewCreated does not outlive the
        // fragment.
        hideProgressDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Only a NoTitleActivity host gets this layout's toolbar as its default toolbar.
            if (it is NoTitleActivity) it.setDefaultToolbar(
                layoutBinding.toolbar.root
            )
        }
        // Observers and the progress dialog come before prepareGuide, and the dialog is hidden
        // later by the guideInfoData or getError observer.
        initObservers()
        displayProgressDialog()
        viewModel.prepareGuide()
    }
}
