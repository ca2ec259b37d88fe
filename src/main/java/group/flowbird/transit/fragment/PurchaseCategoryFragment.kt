/*
 * Shows a recycler list of purchasable transit products, driven by PurchaseCategoryViewModel
 * through LiveData observers registered in onViewCreated. Arguments read in onCreate choose the
 * start: open one specific proposal, initialise a category, or run the city and basket checks. The
 * model then emits products, errors, empty-page data, or a product to continue with. Tapping a row
 * logs an analytics event, shows a progress dialog and hands the product to the model, whose
 * answer opens a link, the configuration screen or an authorization flow. Fragment results and
 * onNotification codes from other screens trigger reloads, profile changes and basket badge
 * updates.
 */
package group.flowbird.transit.fragment

import android.view.View
import androidx.core.content.ContextCompat
import lordeno.response.model.LayoutType
import lordeno.response.model.Product
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.MainCategory
import lordeno.response.model.datablock.options.HttpLinkSpecialParams
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.TransitPurchaseCategoryBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.customer.isMaasActive
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.TextDrawable
import group.flowbird.transit.delegate.CategoryDelegate
import group.flowbird.transit.error.InternalServiceErrorType
import group.flowbird.transit.fragment.adapter.ProductWrapper
import group.flowbird.transit.linkcontrol.LinkNavigation
import group.flowbird.transit.location.TransitFragmentInstance
import group.flowbird.transit.location.TransitLocationManager
import group.flowbird.transit.utils.authorizationBundleCreator
import group.flowbird.transit.utils.formatNewsPublishingDate
import group.flowbird.transit.utils.baseUrlForImage
import group.flowbird.transit.utils.getViewProductBundleForFA
import group.flowbird.transit.utils.hasEditableField
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.viewmodel.EmptyPageCategoryData
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel

// Does not parse the string; always yields null.
internal fun String.colorOrNullForString(): Int? {
    // Callers treat a null result as "no value", so any code relying on this helper takes its
    // fallback branch.
    return null
}

/**
 * Fills the product image block for a row: cinema-movie products get the platform white when the
 * view has a context, and every other layout, or a missing context, gets uiParams.secondary100.
 */
fun View.setBackgroundColorForProposalImage(
    product: Product,
    uiParams: UiParams
) {
    setBackgroundColor(
        when(product.layout) {
        LayoutType.CINEMA_MOVIE -> this.context?.let {
            ContextCompat.getColor(it, android.R.color.white)
        } ?: uiParams.secondary100
        else -> {
            uiParams.secondary100
        }

    })
}

/**
 * trackScreenNameResId defaults to null, so the base class receives no screen-name resource unless
 * a subclass or caller passes one.
 */
open class PurchaseCategoryFragment(
    override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<ProductWrapper>() {

    /**
     * Always this base class's canonical name, even in subclasses, because it reads
     * PurchaseCategoryFragment::class rather than the runtime class; other screens send it back to
     * identify this screen.
     */
    private val canonicalName
        get() = PurchaseCategoryFragment::class.java.canonicalName

    /**
     * Valid only while the base class holds a binding, which is the one built by initViewBinding;
     * the cast fails if that binding is a different type.
     */
    private val categoryBinding: TransitPurchaseCategoryBinding
        get() = binding as TransitPurchaseCategoryBinding

    /**
     * Set in onAttach, which runs before onCreate, so initializedFeatures can use it when city
     * selection is enabled.
     */
    private lateinit var locationManager: TransitLocationManager
    /**
     * Created only when transit categories are enabled; stays null otherwise, which is why the
     * observers call it with ?.
     */
    private var categoryDelegate: CategoryDelegate? = null
    /**
     * Loaded once in onAttach; if loading fails it stays null and updateBasketIcon leaves the menu
     * untouched.
     */
    private var basketIcon: Drawable? = null

    /**
     * Every row uses the same layout because getItemViewType returns -1 for all positions and
     * viewType is ignored here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketToBuy {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.ticket_to_buy, parent, false)
        return TicketToBuy(v)
    }

    /**
     * Runs the argument-driven start before any view exists, so the model's work may already be in
     * flight when observers attach in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializedFeatures()
    }

    /**
     * Clears any progress dialog still showing, for example one started by a product tap whose
     * result never came back.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideProgressDialog()
    }

    /**
     * Registers every observer against viewLifecycleOwner, so they are removed with the view and
     * added again on each recreation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Category, special-offer and profile UI are wired only when the branding enables transit
        // categories.
        if (uiParams.isTransitCategoryEnabled) {
            observeSpecialFareLabel()
            setupSpecialOffers()
            observeProfilesVisibility()
            setupCategoryDelegate()
        }
        setupToolbar()
        // Progress stays visible until the products, error or next-step observers hide it.
        showProgress()

        observeProducts()
        observeErrors()
        observeNextStep()
        // With city selection the title first shows the find-a-pass-in-city text and the city
        // label opens the picker; observeProducts later replaces the title once products arrive.
        if (isCitySelectionEnabled()) {
            observeCityLiveData()
            setupTitle()
            setTitleText(R.string.transit_find_pass_in_city)
            applyTextColor(categoryBinding.layoutTitle.titleCity, uiParams.primary100)
            categoryBinding.layoutTitle.titleCity.setOnClickListener { model.openCity() }

        } else {
            setupTitle()
        }
        // Called last so that fragment results delivered after the view is ready are handled by
        // this instance.
        registerResultListeners()
    }

    private fun registerResultListeners() {
        // Delegates to the open hook so that subclasses can change what a new-basket request does.
        setFragmentResultListener("create_new_basket") { _, _ ->
           needToCreateBasketCallback()
        }

        // Clears the list before asking the model to reset, so stale products never sit next to
        // the new basket's products.
        setFragmentResultListener("reset_and_create_basket") { _, _ ->
            displayProgressDialog()
            adapter.removeItems(adapter.items)
            model.resetAndCreateBasket(uiParams.isTransitBasketEnabled )
        }

    }

    /**
     * The title is emptied here and filled later by setTitleText.
     */
    private fun setupTitle() {
        val title = categoryBinding.layoutTitle.title
        applyTextColor(title, uiParams.textActionColor)
        title.setText("")
    }

    /**
     * Disables pull-to-refresh; reloads happen only through results, notifications and filters.
     */
    private fun setupToolbar() {
        swipeRefresh?.isEnabled = false
        (activity as? NoTitleActivity)?.setDefaultToolbar(categoryBinding.toolbar.root)
    }

    /**
     * Case-insensitive comparison of a fixed string with the string form of the FLOWBIRD target
     * enum constant; the result decides between the city flow and the direct basket check.
     */
    private fun isCitySelectionEnabled() =
        "parkdetroit".equals(UiParamsInitializer.AppTargetType.FLOWBIRD.toString(), ignoreCase = true)

    private fun observeCityLiveData() {
        model.openTransitCityLiveData
            .observe(viewLifecycleOwner) { openTransitCityModel ->
                hideProgressDialog()
                // Receives the list of selectable cities; the progress dialog is hidden first
                // because the picker replaces this screen.
                openCityPicker(openTransitCityModel)
            }
        model.cityIsChosenLiveData
            .observe(viewLifecycleOwner) { s ->
                categoryBinding.layoutTitle.titleCity.text = s
                // Once a city is chosen, its name goes into the title and the basket check starts,
                // which leads on to loading products.
                model.checkCreateBasketFeature( uiParams.isTransitBasketEnabled )
            }
    }
    private fun setupCategoryDelegate() {
        // A selected category empties the list, shows progress and tells the model; non-category
        // selections do nothing.
        categoryDelegate = CategoryDelegate(
            this,
            null,
            onCategorySelected = {
                clearProducts()
                showProgress()
                model.changedSelectedCategory(it)
            },
            onNonCategorySelected = {}

        )
        observeCategories()
    }
    private fun clearProducts() {
        adapter.clear()
        categoryBinding.placeholderLayout.root.visibility = View.GONE
    }
    /**
     * The tab list is passed on only when the first element has more than one category, so a
     * single category shows no selector.
     */
    private fun observeCategories() {
        model.getCategories.observe(viewLifecycleOwner) { categories ->
            if (categories.first.size > 1) {
                categoryDelegate?.setCategories(categories.first,categories.second)
            }
        }
    }

    /**
     * Builds the empty-state image URL from the image base URL, the operator id string and the
     * category pair. For example mainCategory "bus" and subCategory "day" give
     * ".../assets/<operator>/empty-proposal-bus/day.png".
     */
    private fun showEmptyState(data: EmptyPageCategoryData) {
        val placeholder = categoryBinding.placeholderLayout
        // Any null link in the root component chain hides the image instead of loading a broken
        // URL.
        val url = ApplicationParkeon.rootComponent?.lordenoUrlInformation()?.create()?.urlInformation()?.baseUrlForImage
        if (url != null) {
            Glide.with(placeholder.iconNoResults.context)
                .load("${url}assets/${getString(R.string.transitOperatorId)}/empty-proposal-${data.mainCategory}/${data.subCategory}.png")
                .into(placeholder.iconNoResults)
            placeholder.iconNoResults.visibility = View.VISIBLE
        } else {
            placeholder.iconNoResults.visibility = View.GONE
        }
        // The message shows only when the sub-category yields a resource id through
        // colorOrNullForString; a null sub-category or a null result hides it.
        val messageResId = data.subCategory?.colorOrNullForString()
        if (messageResId != null) {
            placeholder.tvNoBookings.setText(getTranslatedString(messageResId.toInt()))
            placeholder.tvNoBookings.visibility = View.VISIBLE
        } else {
            placeholder.tvNoBookings.visibility = View.GONE
        }
        categoryBinding.placeholderLayout.root.visibility = View.VISIBLE
    }

    /**
     * Every error closes the progress dialog before it is shown, so the screen never stays blocked
     * behind it.
     */
    private fun observeErrors() {
        model.getError
            .observe(viewLifecycleOwner) { errorType ->
                hideProgressDialog()
                dismissProgress()
                showTransitError(errorType)
            }
    }
    /**
     * Only hides the dialog; the list and placeholder stay as they are.
     */
    private fun dismissProgress() {
        hideProgressDialog()
    }

    /**
     * A null product list still resets the title and hides progress but leaves the adapter
     * untouched.
     */
    private fun observeProducts() {
        model.getProducts
            .observe(viewLifecycleOwner) { products ->
                setTitleText(R.string.transit_product_list_select_product_screen_title)
                dismissProgress()
                products?.let { productsAreRetrieved(it) }
            }
        model.emptyProposalsList
            .observe(viewLifecycleOwner) { data ->
                showEmptyState(data)
            }
    }

    /**
     * The result label below the button is coloured here and made visible only when a profile
     * label arrives.
     */
    private fun setupSpecialOffers() {
        categoryBinding.layoutSpecialOffers.btnSelectSpecialFare.text =
            getTranslatedString(R.string.transit_select_profile_label)

        applyTextColor(categoryBinding.layoutSpecialOffers.btnSelectSpecialFare, uiParams.primary100)
        categoryBinding.layoutSpecialOffers.btnSelectSpecialFare.setOnClickListener {
            openSpecialFares()
        }
        applyTextColor(categoryBinding.layoutSpecialOffers.resultSelectSpecialFare,uiParams.black50
        )
    }

    /**
     * Does nothing until the model has profiles. Each profile travels as its JSON string, together
     * with this screen's canonical name so that the special-fares screen can route its answer
     * back.
     */
    private fun openSpecialFares() {
        val profiles = model.profiles ?: return
        screenManager?.goToFragment(
            SpecialFaresFragment::class.java.canonicalName,
            Bundle().apply {
                putStringArray("all_profiles", profiles.map { it.jsonDataAsString }.toTypedArray())
                putString("canonical_name", canonicalName)
            }
        )
    }

    private fun observeSpecialFareLabel() {
        model.labelSelectedProfile
            .observe(viewLifecycleOwner) { profile ->
                categoryBinding.layoutSpecialOffers.resultSelectSpecialFare.apply {
                    visibility = View.VISIBLE
                    text = profile.label
                }
            }
    }

    /**
     * The model decides whether the profile button is shown at all.
     */
    private fun observeProfilesVisibility() {
        model.profilesVisibilityLiveData
            .observe(
                viewLifecycleOwner
            ) { show ->
                categoryBinding.layoutSpecialOffers.btnSelectSpecialFare.visibility =
                    if (show) View.VISIBLE else View.GONE
            }
    }

    private fun setTitleText(text: Int) {
        categoryBinding.layoutTitle.title.text = getTranslatedString(text)
    }
    /**
     * Taps on an index with no item or no product are ignored; otherwise the dialog stays up until
     * the model answers through observeNextStep or an error.
     */
    private fun getOnClickAction(parentPosition: Int) {
        val ticketWrapper = adapter.getItemByIndex(parentPosition)
        ticketWrapper?.product?.let {
            trackEvent(getString(R.string.firebase_analytics_maas_action_view_item), it.getViewProductBundleForFA())
            displayProgressDialog()
            model.productIsPicked(it)
        }
    }

    private fun showProgress() {
        displayProgressDialog()
    }
    /**
     * Both outcomes of productIsPicked end here: buy directly, or go through authorization with
     * the picked product and its service list.
     */
    private fun observeNextStep() {
        model.proceedBuyingProduct.observe(viewLifecycleOwner) { product ->
            hideProgressDialog()
            proceedWithProduct(product)
        }
        model.proceedServicesAction.observe(viewLifecycleOwner) { productToServices ->
            hideProgressDialog()
            productToServices?.let {
                openAuthorizationFlow(
                    it.first,
                    it.second
                )
            }
        }
    }
    /**
     * Creates the location manager here, before onCreate, because initializedFeatures needs it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppCompatResources.getDrawable(context, R.drawable.basket) ?.let {
            basketIcon = it
        }
        locationManager = TransitLocationManager(TransitFragmentInstance(this))

    }

    /**
     * The bundle builder's second callback is empty, so that case simply leaves the user on this
     * screen.
     */
    private fun openAuthorizationFlow(pickedProduct: Product, serviceList: List<Product>) {
        authorizationBundleCreator(
            pickedProduct,
            serviceList,
            canonicalName,
            { bundle -> screenManager?.goToFragment(AuthorizationServiceFragment::class.java.canonicalName, bundle) },
            {}
        )
    }

    /**
     * Open so that subclasses can replace the start-up logic.
     */
    open fun initializedFeatures() {
        // A specific proposal takes priority: the method returns before category, city or basket
        // initialisation, so none of them run.
        if (arguments?.containsKey("key_specific_proposal_to_open") == true &&
            arguments?.getSerializable("key_specific_proposal_to_open") != null
        ) {
            model.openSpecificProposal(
                uiParams.isTransitBasketEnabled,
                arguments?.getSerializable("key_specific_proposal_to_open") as OpenProposalData
            )
            return
        }
        // Category initialisation runs only when a key_category string is passed;
        // key_default_category may be null.
        arguments?.getString("key_category")?.let { category ->
            model.initCategory(
                uiParams.isTransitCategoryEnabled,
                MainCategory(category),
                arguments?.getString("key_default_category")
            )
        }
        if (isCitySelectionEnabled()) {
            // The city is initialised inside the permission callback, with MaaS reported active
            // only when a current customer exists and has it enabled.
            locationManager.checkAndRequestLocationPermission {
                val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
                model.initCity(
                    locationManager.currentLocation,
                    currentCustomer != null && currentCustomer.isMaasActive()
                )
            }
        } else {
            model.checkCreateBasketFeature(uiParams.isTransitBasketEnabled)
        }
    }

    /**
     * Open hook for subclasses; by default it reloads the product list.
     */
    open fun needToCreateBasketCallback() {
        reloadProducts()
    }

    /**
     * Same clear-then-check order as the reset result, so old rows are gone before new ones
     * arrive.
     */
    private fun reloadProducts() {
        displayProgressDialog()
        adapter.removeItems(adapter.items)
        model.checkCreateBasketFeature(uiParams.isTransitBasketEnabled)
    }

    /**
     * Holds the inner views of one product row; the init block applies the branding text colours
     * once per holder, not on every bind.
     */
    inner class TicketToBuy(view: View) : AbstractRecyclerViewFragment<ProductWrapper>.ViewHolder(view) {
        private val blockImage : ConstraintLayout = view.findViewById(R.id.ll_block_image)
        private val ticketImage: ImageView = view.findViewById(R.id.ticket_image)
        private val ticketLabel: MTextView = view.findViewById(R.id.ticket_label)
        private val ticketPrice: MTextView = view.findViewById(R.id.ticket_price)

        init {
            applyTextColor(ticketLabel, uiParams.textActionColor)
            applyTextColor(ticketPrice, uiParams.primary100)
        }

        /**
         * Chooses the row's second line from the layout. HTTP links show a formatted publication
         * date, or an empty string if the options type, date or context is missing. Stadiums show
         * the short description. Everything else shows a validated price, prefixed with the
         * from-price text when the product has an editable field.
         */
        private fun formatDescription(product: Product): String {
            return when (product.layout) {
                LayoutType.HTTP_LINK -> (product.options as? HttpLinkSpecialParams)?.publicationDate
                    ?.let { date -> context?.let { formatNewsPublishingDate(date, it) } }
                    ?.orEmpty()
                    .orEmpty()
                LayoutType.SOCCER_STADIUM -> product.descriptionSmall.orEmpty()

                else -> {
                    var description = product.formattedPrice.validatePrice(
                        context,
                        product.price,
                        product.currency
                    )
                    if (product.hasEditableField()) {
                        description = getTranslatedString(R.string.transit_product_list_price_from_title) + description
                    }
                    description
                }
            }
        }

        /**
         * Negative positions, for example a holder no longer bound, are skipped, as is an index
         * without a product.
         */
        override fun updateUI(position: Int) {

            if (position >=0 ) {
                adapter.getItemByIndex(position)?.product?.let { product ->
                    blockImage.setBackgroundColorForProposalImage(
                        product,
                        uiParams
                    )
                    Glide.with(ticketImage.context).load(product.imageSmall).into(ticketImage)
                    ticketLabel.text = product.label
                    ticketPrice.text = formatDescription(product)
                }
            }
        }
    }

    /**
     * Returns a new lambda on each read; every tap is forwarded with its adapter position.
     */
    override val onClickAction: ((parentPosition: Int) -> Unit)? get() {
        return { position -> getOnClickAction(position) }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitPurchaseCategoryBinding.inflate(inflater, container, false)

    /**
     * Null leaves the recycler background to the base class or layout.
     */
    override val recyclerBGColor: Int? = null

    override fun getItemViewType(position: Int) = -1
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    /**
     * Handles notifications from other screens after the base class has seen them; unknown codes
     * are ignored.
     */
    override fun onNotification(request: Int, `object`: Any?) {
        super.onNotification(request, `object`)
        when (request) {

            // authorization flow left for this screen: continue with the picked product
            203 -> {
                // Only the screen whose canonical name matches reacts; it pops the authorization
                // screen and resumes with the product the model kept.
                if ((`object` as? String) == canonicalName) {
                    (activity as? FragmentActivity)?.supportFragmentManager?.popBackStack()
                    proceedWithProduct(model.getPickedProduct())
                }
            }

            // basket size changed
            205 ->
                `object`.toString().toIntOrNull()?.let { size ->
                    val menu = categoryBinding.toolbar.root.menu
                    updateBasketIcon(menu, size)
                }

            // The object is treated as a product JSON string; a non-string becomes null inside
            // Product.
            212 -> {
                displayProgressDialog()
                model.profileIsSelected(Product(`object` as? String))
            }

            213 ->
                model.initProfile(Product(`object` as? String))

            // filter applied: reload the product list
            214 -> {
                (`object` as? String)?.let {
                    displayProgressDialog()
                    adapter.removeItems(adapter.items)
                    model.applyFilter(it)
                    model.checkCreateBasketFeature( uiParams.isTransitBasketEnabled )
                }
            }
        }
    }

    /**
     * A count of 0 restores the plain basket icon. Any other count, such as 3, stacks the basket
     * and a text drawable "3" in a LayerDrawable.
     */
    private fun updateBasketIcon(menu: Menu, size: Int) {
        val drawable = this.basketIcon ?: return
        if (size == 0) {
            menu.findItem(R.id.ticket_basket)?.setIcon(drawable)
            return
        }
        menu.findItem(R.id.ticket_basket)?.apply {
            setIcon(
                LayerDrawable(
                    arrayOf(
                        drawable,
                        TextDrawable(size.toString())
                    )
                )

            )
        }
    }

    /**
     * Scoped to this fragment, so the model survives configuration changes but not the fragment's
     * removal.
     */
    protected val model: PurchaseCategoryViewModel by viewModels()

    /**
     * Registered as a property initializer, before the fragment is created, which the Activity
     * Result API requires.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    /**
     * RESULT_OK with a picked product JSON opens configuration. RESULT_FIRST_USER shows the SSO
     * error text when present, otherwise a generic internal-service error. Other codes are
     * ignored.
     */
    private fun handleActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK ->
                result.data?.getStringExtra("picked_product")?.let {
                    openConfigurationScreen(Product(it))
                }
            Activity.RESULT_FIRST_USER ->
                result.data?.getStringExtra("sso_error_message")?.let {
                    showTransitError(it)
                } ?: showTransitError(InternalServiceErrorType())
        }
    }

    /**
     * Open so that subclasses can send the picked product somewhere else; the canonical name lets
     * the next screen notify this one.
     */
    open fun openConfigurationScreen(product: Product) {
        screenManager?.goToFragment(
            TransitProposalFragment::class.java.canonicalName,
            bundleOf(
                "product" to product.jsonDataAsString,
                "canonical_name" to canonicalName
            )
        )
    }
    /**
     * HTTP-link products open their URL and do nothing if the options have no URL; every other
     * layout goes to configuration.
     */
    private fun proceedWithProduct(product: Product?) {
        product?.let {
            when (it.layout) {
                LayoutType.HTTP_LINK -> {
                    (it.options as? HttpLinkSpecialParams)?.url?.let { url ->
                        openLink(
                            url
                        )
                    }
                }
                else -> openConfigurationScreen(it)
            }
        }
    }

    private fun openLink(url: String) {
        val context = context ?: return
        LinkNavigation(context, viewLifecycleOwner.lifecycle)
            .navigate(url) {
                // The web view starts only while the fragment is at least resumed, so a late
                // navigation callback after leaving the screen opens nothing.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                    context.startActivity(Intent(context, SimpleWebViewActivity::class.java).apply {
                        putExtra("com.parkeon-mpp.androidapp.urltoload", url)
                        putExtra("open_browser_feature", true)
                    })
            }
    }

    /**
     * Opens the city list screen, passing false as the third goToFragment argument.
     */
    private fun openCityPicker(cities: List<String>) {
        screenManager?.goToFragment(
            CityTransitFragment::class.java.canonicalName,
            Bundle().apply {
                putStringArrayList(
                    "filter_transit_city",
                    cities as ArrayList<String>
                )
            },
            false
        )

    }

    /**
     * Open hook; replaces the whole list, so repeated emissions never stack up duplicate rows.
     */
    open fun productsAreRetrieved(products: List<Product>) {
        hideProgressDialog()
        adapter.clear()
        adapter.addItems(products.mapTo(ArrayList()) {
            ProductWrapper(
                it
            )
        })
    }
}
