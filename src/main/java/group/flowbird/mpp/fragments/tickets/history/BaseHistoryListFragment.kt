/*
 * Shows the signed-in customer's parking sessions and fines as a paged list, grouped under sticky
 * date headers, with search and PDF export in the toolbar. HistorySourceFactory creates data
 * sources on an IO scope, and LivePagedListBuilder pages them in tens. A boundary callback
 * switches between the empty placeholder and the list and refreshes the toolbar menu. Each row is
 * bound by BaseHistoryElementViewHolder. A tap opens fine details through an asynchronous Rest
 * call, Arrive details, or ticket details. Notifications reload the list or re-fetch one loaded
 * row to update its note in place, and onStop cancels pending calls.
 */
package group.flowbird.mpp.fragments.tickets.history

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.switchMap
import androidx.lifecycle.lifecycleScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ParkingsFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.OriginScreen
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.HistoryTicketSearchFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.tickets.arrive.history.HistoryArriveTicketDetails
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.fragments.tickets.paging.history.HistorySourceFactory
import group.flowbird.mpp.model.history.model.HistoryJson
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.pojo.arrive.ArriveDataClass
import group.flowbird.mpp.model.pojo.fine.FineOrderDetails
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.webAuth.WebAuth
import group.flowbird.mpp.pdfDownload.TicketsListPDFDownloader
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.views.util.FineLegalIdFormatter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response
import kotlin.math.roundToInt

/**
 * Subclasses can override detailsFragmentClassName, noResultTextId and sessionCallBack to change
 * the details target, the empty text and the section grouping.
 */
abstract class BaseHistoryListFragment : AbstractPagingRecyclerFragment<HistoryJson>() {

    /**
     * Set when a fine row is tapped. onSuccessResponse compares the finished call against this
     * field to decide on navigation, and onStop cancels it.
     */
    var openFineCall: Call<FineOrderDetails>? = null

    /**
     * Ensures the screen-load timing is reported at most once per fragment instance, on the first
     * onResume.
     */
    private var timingSent: Boolean = false
    /**
     * Set by openItemById for "fps" items. Its response only updates the note of the loaded row,
     * unlike openFineCall, which navigates.
     */
    private var fineLookupCall: Call<FineOrderDetails>? = null
    private var arriveCall: Call<ArriveDataClass>? = null
    /**
     * Stays -1 until onCreate stores the creation time, which onResume subtracts to get the load
     * duration.
     */
    private var startTime = -1L

    /**
     * A getter, so it reflects the current binding and is null while there is no binding.
     */
    protected val parkingsBinding get() = binding as ParkingsFragmentBinding?
    protected open val detailsFragmentClassName = TicketDetailsFragment::class.java.canonicalName
    /**
     * A getter, re-read on each call. It gives the plain empty label while the search is in its
     * default state and the search-result empty text once a filter is active.
     */
    protected open val noResultTextId: Int get() = if (HistoryTicketSearchObject.isDefault) R.string.parkings_history_empty_label else R.string.my_sessions_history_search_result_empty_text
    /**
     * Passed to HistoryItemDecoration in onViewCreated. It groups rows by the medium-format date
     * of their start time, so the decoration draws a header above each new date.
     */
    protected open var sessionCallBack: HistoryItemDecoration.SectionCallback = object : HistoryItemDecoration.SectionCallback {

        // Position 0 always starts a section. Any later in-range row starts one when the previous
        // row is not a HistoryJson or its formatted date differs. For example, rows dated 3 May, 3
        // May and 4 May give true, false, true. The network-state row, out-of-range positions and
        // a detached fragment give false.
        override fun isSection(position: Int): Boolean {
            val activity = activity ?: return false
            if (isNeworkSection(position)) return false
            if (position == 0) {
                return true
            } else if (position < this@BaseHistoryListFragment.pagingAdapter.itemCount && position > 0) {
                // A safe cast, so rows that are not history items yield null instead of throwing.
                val prevElement = this@BaseHistoryListFragment.pagingAdapter.getItemByPosition(position - 1) as? HistoryJson
                val elem = this@BaseHistoryListFragment.pagingAdapter.getItemByPosition(position) as? HistoryJson
                val text = elem?.getStartDateTime()?.getMediumDate(context = requireContext())
                if (prevElement == null) return true
                val prevText = prevElement.getStartDateTime()?.getMediumDate(context = requireContext())
                return prevText != text
            }
            return false
        }

        // Recognises the loading/error footer row by its view type, which is the
        // network_state_item layout id.
        override fun isNeworkSection(position: Int): Boolean {
            return this@BaseHistoryListFragment.pagingAdapter.getItemViewType(position) == R.layout.network_state_item
        }

        // Gives the row's formatted start date. Out-of-range positions, the network row,
        // non-history items, items without a start date and a detached fragment all give "".
        override fun getSectionHeader(position: Int): String {
            val activity = activity ?: return ""
            val elem = when {
                position >= this@BaseHistoryListFragment.pagingAdapter.itemCount || position < 0 -> null
                this@BaseHistoryListFragment.pagingAdapter.getItemViewType(position) == R.layout.network_state_item -> null
                else -> {
                    val item = this@BaseHistoryListFragment.pagingAdapter.getItemByPosition(position) as? HistoryJson
                    item?.getStartDateTime()?.getMediumDate(context = requireContext())
                }
            }
            return elem ?: ""
        }

        // This list shows no per-section totals, so the decoration always receives an empty
        // string.
        override fun getSectionTotalFaresHeader(position: Int): String {
            return ""
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ParkingsFragmentBinding {
        return ParkingsFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Placeholders are off, so currentList holds only loaded items. Its emptiness checks in
     * applyMenuActionsStates therefore reflect real data, loaded ten items at a time.
     */
    override fun initPagedListConfig(): PagedList.Config {
        return (
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(10)
                .setInitialLoadSizeHint(10)
                .build()
            )
    }

    /**
     * The factory publishes each new data source through historyLiveData. The Listing exposes the
     * paged list, that source's states, and retry and refresh actions that act on whichever source
     * is current.
     */
    override fun initPagedListBuilder(config: PagedList.Config): Listing<HistoryJson> {
        val historySourceFactory = HistorySourceFactory(this.repository.accountRepository, CoroutineScope(Dispatchers.IO))
        val pagedList = LivePagedListBuilder(
            historySourceFactory, config
        ).setBoundaryCallback(
            object : PagedList.BoundaryCallback<HistoryJson>() {

                // Called when the first load returns nothing. The placeholder is shown only when
                // the adapter has no extra footer row, so a loading or error footer is not covered
                // by the empty view. The empty text and menu states are updated as well.
                override fun onZeroItemsLoaded() {
                    // UI work is skipped when the fragment is no longer attached, because the
                    // callback can arrive after the view is gone.
                    if (isAdded) {
                        if (!this@BaseHistoryListFragment.pagingAdapter.hasExtraRow()) {
                            parkingsBinding?.llPlaceholder?.visibility = View.VISIBLE
                        }
                        updateNoResultText()
                        applyMenuActionsStates()
                    }
                    super.onZeroItemsLoaded()
                }

                // At least one item exists, so the placeholder is hidden and search and download
                // become enabled again.
                override fun onItemAtFrontLoaded(itemAtFront: HistoryJson) {
                    if (isAdded) {
                        parkingsBinding?.llPlaceholder?.visibility = View.GONE
                        applyMenuActionsStates()
                    }
                    super.onItemAtFrontLoaded(itemAtFront)
                }
            }
        ).build()

        // switchMap follows the current data source, so after invalidate() observers see the new
        // source's states without re-subscribing.
        val networkState = historySourceFactory.historyLiveData.switchMap {
            it.networkState
        }

        val refreshState = historySourceFactory.historyLiveData.switchMap {
            it.initialLoad
        }

        // retry re-runs failed loads of the current source. refresh logs an analytics event and
        // invalidates the source, which makes the factory build a new one that reloads from the
        // start. Both do nothing if no source has been published yet.
        return Listing(
            pagedList = pagedList,
            networkState = networkState,
            retry = {
                historySourceFactory.historyLiveData.value?.retryAllFailed()
            },
            refreshState = refreshState,
            refresh = {
                trackEvent(getString(R.string.firebase_analytics_categpry_user), getString(R.string.firebase_analytics_action_update_parking_session))
                historySourceFactory.historyLiveData.value?.invalidate()
            }
        )
    }

    override val diffUtilCallback get() = HistoryJson.diffUtilCallback

    /**
     * No generic row decoration is used; the date-section HistoryItemDecoration is added in
     * onViewCreated instead.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    /**
     * Every data row uses the history_element layout, and the layout id doubles as the view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.history_element
    }

    /**
     * Inflates the layout whose id is the view type returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return BaseHistoryElementViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    /**
     * Open so subclasses can extend the binding; the protected getters expose its views to them.
     */
    open inner class BaseHistoryElementViewHolder(view: View) : ViewHolder(view) {

        /**
         * Every use of these views goes through ?., so a layout missing an id leaves that part
         * unbound instead of failing.
         */
        private val rootCard = view.findViewById<CardView>(R.id.historyRoot)
        private val idIcon = view.findViewById<ImageView>(R.id.history_element_id_icon)
        private val idText = view.findViewById<TextView>(R.id.history_element_id_text)
        private val faresText = view.findViewById<TextView>(R.id.history_element_fares)
        private val carIcon = view.findViewById<ImageView>(R.id.history_element_car_icon)
        private val carLabel = view.findViewById<TextView>(R.id.history_element_car_label)

        private val cityIcon = view.findViewById<ImageView>(R.id.history_element_city_icon)
        private val cityText = view.findViewById<TextView>(R.id.history_element_city)

        private val noteIcon = view.findViewById<ImageView>(R.id.history_element_note_icon)
        private val noteText = view.findViewById<TextView>(R.id.history_element_note_text)
        private val fineIcon = view.findViewById<ImageView>(R.id.history_element_fine_icon)
        private val noteCategoryIcon = view.findViewById<ImageView>(R.id.history_note_category)

        protected val ticketIdIcon get() = idIcon
        protected val ticketCarIcon get() = carIcon
        protected val textViewCar get() = carLabel
        protected val ticketCityIcon get() = cityIcon
        protected val textViewCity get() = cityText
        protected val textViewId get() = idText
        protected val textViewFares get() = faresText
        protected val textViewNote get() = noteText
        /**
         * Returns a fresh lambda on each access. Rows without a shortId do nothing. Fines ("fps")
         * fetch their details asynchronously behind a progress dialog. ARRIVE products open the
         * Arrive details, with a null cancel flag read as false. All other rows log analytics and
         * open detailsFragmentClassName, replacing the current screen, but only when the fragment
         * has an activity.
         */
        override val onClickAction: ((HistoryJson?) -> Unit)?
            get() = { item: HistoryJson? ->
                if (item != null) {
                    val orderID = item.shortId
                    if (orderID != null) {
                        if (item.cls == "fps") {
                            displayProgressDialog()
                            // Keeping the call in openFineCall lets onSuccessResponse recognise
                            // its response and lets onStop cancel it.
                            this@BaseHistoryListFragment.openFineCall = Rest.getFineOrderDetails(orderID)
                            this@BaseHistoryListFragment.openFineCall?.enqueue(this@BaseHistoryListFragment.asCallback())
                        } else {
                            if (item.productType == ProductType.ARRIVE) {
                                this@BaseHistoryListFragment.screenManager?.goToFragment(
                                    HistoryArriveTicketDetails::class.java.canonicalName,
                                    args = HistoryArriveTicketDetails.createArguments(
                                        orderID,
                                        item.isCanceled ?: false,
                                        item.getLastUpdate()
                                    )
                                )
                            } else {
                                val activity = this@BaseHistoryListFragment.activity as AbstractActivity?
                                if (activity != null) {
                                    val app = activity.applicationContext as ApplicationParkeon?
                                    app?.sendGAEvent(
                                        this@BaseHistoryListFragment.getString(R.string.stats_category_feature),
                                        this@BaseHistoryListFragment.getString(R.string.stats_action_request),
                                        this@BaseHistoryListFragment.getString(R.string.stats_label_ticket_details)
                                    )
                                    trackEvent(this@BaseHistoryListFragment.getString(R.string.firebase_analytics_categpry_user), this@BaseHistoryListFragment.getString(R.string.firebase_analytics_action_open_parking_session_detail), null, null)
                                    this@BaseHistoryListFragment.screenManager?.goToFragment(
                                        this@BaseHistoryListFragment.detailsFragmentClassName,
                                        args = TicketDetailsFragment.createArguments(
                                            orderID,
                                            OriginScreen.HISTORY
                                        ),
                                        replace = true
                                    )
                                }
                            }
                        }
                    }
                }
            }

        /**
         * Clears any listener on the row view; taps are handled through rootCard, which updateUI
         * wires on each bind.
         */
        init {
            view.setOnClickListener(null)
        }

        /**
         * A null fine id leaves the current city text untouched. Otherwise the legal id is
         * formatted with a line-break separator.
         */
        private fun setCityText(fineId: String?) {
            fineId?.apply {
                textViewCity?.setText(FineLegalIdFormatter("\n").format(this))
            }
        }

        /**
         * The label is shown only when pndLabel is present and hidePos is not true, with null
         * counting as false. Otherwise the city view is hidden.
         */
        private fun setPndLabel(history: HistoryJson) {
            val pndLabel = history.pndLabel
            val hidePos = history.hidePos ?: false
            val isVisible = (
                hidePos == false &&
                    pndLabel != null
                )
            if (isVisible) {
                cityText?.text = pndLabel
            }
            cityText?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        private fun onItemClick(holder: BaseHistoryElementViewHolder, item: HistoryJson, it: View) {
            holder.onClickAction?.invoke(item)
        }

        /**
         * Holders are recycled, so every view's colour, icon and visibility is set again on each
         * bind, in both branches of each choice. Nothing is bound when the fragment is detached or
         * the item is null.
         */
        override fun updateUI(prevItem: HistoryJson?, item: HistoryJson?) {
            val activity = activity ?: return
            item?.let { historyJson ->

                rootCard?.setOnClickListener { this.onItemClick(this, historyJson, it) }

                ticketIdIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
                textViewId?.applyTextColor(uiParams.textBlackColor)
                textViewFares?.applyTextColor(uiParams.textBlackColor)
                ticketCarIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
                textViewCar?.applyTextColor(uiParams.textBlackColor)
                ticketCityIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
                textViewCity?.applyTextColor(uiParams.textBlackColor)
                noteIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
                textViewNote?.applyTextColor(uiParams.textBlackColor)
                fineIcon?.applyTintColorOnImageView(uiParams.warning100)
                noteCategoryIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
                noteCategoryIcon?.visibility = if (uiParams.isCategoryForAddNoteEnabled) View.VISIBLE else View.GONE
                // The drawable is set only while the category icon is visible, that is, when note
                // categories are enabled.
                if (noteCategoryIcon?.visibility == View.VISIBLE) noteCategoryIcon.setImageDrawable(resourceHelper.getNoteCategoryIcon(historyJson.getNoteCategory()))
                // The item's first car is its main car; an empty list clears the car text.
                val mainCar = item.getCarList().firstOrNull()
                // When the vehicle feature is off, the views become INVISIBLE rather than GONE, so
                // they keep their space. Plate "AB-123" with label "Work" shows "AB-123-Work"; an
                // empty or null label shows only the plate.
                val vehicleVisible = this@BaseHistoryListFragment.uiParams.isVehicleVisibilityEnabled
                if (vehicleVisible) {
                    textViewCar?.text = mainCar?.let {
                        if (it.label.isNullOrEmpty()) it.plate else "${it.plate}-${it.label}"
                    } ?: ""
                    // With no car, the icon lookup receives a null category.
                    ticketCarIcon?.setImageDrawable(AppCompatResources.getDrawable(activity, this@BaseHistoryListFragment.resHelper.getVehicleIconId(mainCar?.category)))
                }
                textViewCar?.visibility = if (vehicleVisible) View.VISIBLE else View.INVISIBLE
                ticketCarIcon?.visibility = if (vehicleVisible) View.VISIBLE else View.INVISIBLE

                // A placeholder amount is shown when the PRDB failure flag is true and its retry
                // is explicitly false, or when the session is terminated. A non-empty currency
                // symbol is put in front of it, separated by a space.
                if ((item.isPRDBFailure == true && item.isPRDBRetrySuccess == false) || item.isTerminated == true) {
                    val symbol = item.currency?.symbol?.takeIf { it.isNotEmpty() }
                    textViewFares?.text = symbol?.let { "$symbol ${this@BaseHistoryListFragment.getTranslatedString(R.string.empty_amount)}" }
                        ?: this@BaseHistoryListFragment.getTranslatedString(R.string.empty_amount)
                } else item.amount?.let { textViewFares?.text = ParkeonUtils.getFreeOrAmountLabel(activity, it, item.currency) }

                // Fines show their formatted legal id in the city line with fines icons and the
                // fine badge. Other rows show the pnd label with a garage icon for off-street,
                // PARKBEE or ARRIVE items, and a location pin otherwise.
                if (item.cls == "fps") {
                    val fineId = item.fineLegalId
                    setCityText(fineId)
                    fineIcon?.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_fines_inactive_cover))
                    ticketCityIcon?.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_fines_number_cover))
                    fineIcon?.visibility = View.VISIBLE
                } else {
                    setPndLabel(item)
                    val productType = item.productType
                    val iconId = if (item.getPosClass() == PosClassType.OFF_STREET || productType == ProductType.PARKBEE || productType == ProductType.ARRIVE) {
                        R.drawable.offstreet_garage_icon_cover
                    } else {
                        R.drawable.ic_location_pink_cover
                    }
                    ticketCityIcon?.setImageDrawable(AppCompatResources.getDrawable(activity, iconId))
                    fineIcon?.visibility = View.GONE
                }

                // Notes show only when the notes feature is on and the note is non-empty; null and
                // "" both hide the note views.
                val noteVisible: Boolean = if (this@BaseHistoryListFragment.uiParams.isTransactionNotesEnabled) {
                    item.note?.let {
                        if (it.isNotEmpty()) {
                            return@let true
                        }
                        return@let false
                    } ?: false
                } else false

                if (noteVisible) {
                    noteIcon?.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_note_new_cover))
                    textViewNote?.text = item.note
                }
                textViewNote?.visibility = if (noteVisible) View.VISIBLE else View.GONE
                noteIcon?.visibility = if (noteVisible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle. A successful body
     * updates the row's note through applyOrderNote, errors are ignored, and the progress dialog
     * is hidden once the call finishes.
     */
    private fun fetchOrderDetails(id: String) {
        lifecycleScope.launch {
            displayProgressDialog()
            when (val orderDetailsResult: HttpResult<OrderDetails> = BaseRepository.safeApiCall { Rest.getOrderDetails(id) }) {
                is HttpResult.Success -> {
                    val orderDetails = orderDetailsResult.data
                    if (orderDetails != null) {
                        applyOrderNote(
                            id = orderDetails.orderId!!,
                            note = orderDetails.note
                        )
                    }
                }
                else -> {}
            }
            hideProgressDialog()
        }
    }

    /**
     * Looks only at loaded pages and does nothing when no loaded item has the id. The item is
     * changed in place rather than replaced, so the whole adapter is told to rebind to show the
     * new note.
     */
    private fun applyOrderNote(
        id: String?,
        note: String?
    ) {
        val ticket = findItemById(
            id = id
        )
        ticket?.apply {
            this.note = note
            this@BaseHistoryListFragment.pagingAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the empty-state text, with its resource chosen by noResultTextId at call time.
     */
    private fun updateNoResultText() {
        val noResultTextId = noResultTextId
        parkingsBinding?.tvNoBookings?.apply {
            visibility = View.VISIBLE
            text = getTranslatedString(noResultTextId)
        }
    }

    /**
     * Acts only on rows already loaded into the list and only while a customer is signed in. A
     * "ticket" row reloads its order details and an "fps" row looks up its fine details. Both
     * paths end in applyOrderNote, refreshing that row's note; other cls values are ignored. Rows
     * are matched by id, whereas taps use shortId.
     */
    private fun openItemById(id: String?) {
        if (id.isNullOrEmpty()) return
        // Open order whose id is received
        val openPredicate = this.pagingAdapter.currentList?.any {
            // try to find the order ID
            id == it?.id
        } == true
        if (openPredicate && repository.accountRepository.currentCustomer != null) {
            val historyItem = findItemById(id = id)
            historyItem?.let {
                when (it.cls) {
                    "ticket" -> {
                        fetchOrderDetails(id)
                    }
                    "fps" -> {
                        fineLookupCall = Rest.getFineOrderDetails(id)
                        fineLookupCall?.enqueue(asCallback())
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Posts a notification that selects the parking tab in the bottom navigation.
         */
        private fun onParkingClick(view: View) {
            NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(R.id.parking))
        }
    }

    /**
     * Gets a web authorisation token and then starts the PDF download. The progress dialog is
     * hidden before the result is examined. An error goes to onUnSuccessResponse, and a success
     * without a token does nothing. It returns at once when detached.
     */
    private fun fetchWebAuthAndDownload() {
        val context = context ?: return
        lifecycleScope.launch {
            displayProgressDialog()
            val webAuthTokenResult: HttpResult<WebAuth> = BaseRepository.safeApiCall { Rest.getWebAuthorization(context) }
            hideProgressDialog()
            when (webAuthTokenResult) {
                is HttpResult.Success -> {
                    val webAuth = webAuthTokenResult.data
                    if (webAuth != null) webAuth.token?.let { downloadTicketsPdf(it) }
                }
                is HttpResult.Error -> {
                    onUnSuccessResponse(webAuthTokenResult.parkeonApiError)
                }
                else -> {}
            }
        }
    }

    /**
     * Reads the toolbar menu from the activity, so it does nothing until that menu exists. Search
     * is disabled only when no filter is active and the list is empty, so an active filter can
     * always be changed. Its icon marks an active filter and is tinted with the nav-bar action
     * colour. Download is enabled only when rows are loaded, and its title turns gray otherwise.
     */
    private fun applyMenuActionsStates() {
        val toolbar = this.activity?.findViewById<Toolbar>(R.id.toolbar)
        val menu = toolbar?.menu
        if (null != menu) {
            val searchMenu = menu.findItem(R.id.sessions_search)
            searchMenu?.apply {
                var isEnabled = true
                if (HistoryTicketSearchObject.isDefault) {
                    val list = this@BaseHistoryListFragment.pagingAdapter.currentList
                    isEnabled = !list.isNullOrEmpty()
                }
                searchMenu.isEnabled = isEnabled
            }
            searchMenu?.let { menu ->
                activity?.let {
                    val drawable = AppCompatResources.getDrawable(
                        it, if (HistoryTicketSearchObject.isDefault) R.drawable.ic_history_search else R.drawable.ic_search_checked
                    )?.apply {
                        setColorFilter(uiParams.navBarActionColor, PorterDuff.Mode.SRC_ATOP)
                    }
                    menu.setIcon(drawable)
                }
            }
            // for the download menu
            val token = menu.findItem(R.id.sessions_download)
            token?.apply {
                var elemTextColor = uiParams.listItemMainTextColor
                val isEnabled = this@BaseHistoryListFragment.pagingAdapter.currentList?.isNotEmpty() == true
                this.isEnabled = isEnabled
                if (!isEnabled) elemTextColor = Color.GRAY
                if (!TextUtils.isEmpty(title)) {
                    // The span covers the whole existing title; an empty title is left as it is.
                    token.title = SpannableStringBuilder(title).apply {
                        setSpan(
                            ForegroundColorSpan(elemTextColor),
                            0,
                            title.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs only with a context, a signed-in customer and a non-empty token. It passes 0, the total
     * history size and the current search parameters to the downloader, then records an analytics
     * event.
     */
    private fun downloadTicketsPdf(token: String?) {
        val context = context ?: return

        val pdfCount = HistoryTicketSearchObject.totalSizeOfHistoryList

        val customer = repository.accountRepository.currentCustomer
        if (customer != null && token != null && token.isNotEmpty()) {
            TicketsListPDFDownloader(context, uiParams, customer, token, 0, pdfCount, HistoryTicketSearchObject.requestParams as HashMap<String, String>).downloadPDF()

            hideProgressDialog()

            val app = activity?.applicationContext as ApplicationParkeon?
            app?.sendGAEvent(getString(R.string.stats_category_conditioned_feature), getString(R.string.stats_action_perform), getString(R.string.stats_label_export_tickets_in_pdf))
        }
    }

    /**
     * Re-applies enabled states, icons and colours each time the menu is prepared, so it matches
     * the current list and filter.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        applyMenuActionsStates()
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Search opens the search fragment in the child fragment manager. Download first goes through
     * the storage permission check. Handled items return true; others go to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sessions_search -> {
                this.screenManager?.goToFragment(childFragmentManager, HistoryTicketSearchFragment::class.java.canonicalName, null, false)
            }
            R.id.sessions_download -> {
                runDownloadManagerWithStoragePermissionCheck {
                    fetchWebAuthAndDownload()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Business customers get the company session screen name; every other or missing customer gets
     * the personal history screen name.
     */
    override val trackScreenNameResId: Int get() {
        val currentCustomer = this.repository.accountRepository.currentCustomer
        return if (currentCustomer?.category == CustomerCategory.BUSINESS) {
            R.string.firebase_analytics_screen_company_parking_session_screen
        } else {
            R.string.firebase_analytics_screen_user_profile_history_parking_session_screen
        }
    }

    /**
     * The creation time starts the load timing. The order-history filter flag on the shared search
     * object is reset each time this fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        HistoryTicketSearchObject.isFilterForOrderHistory = false
    }

    /**
     * The timing reported is the time elapsed since onCreate, sent only on the first resume and
     * only when the application is ApplicationParkeon.
     */
    override fun onResume() {
        super.onResume()
        if (isUserAuthenticated) {
            trackScreen(getString(R.string.stats_screen_history))
        }
        if (!timingSent) {
            val app = activity?.applicationContext as ApplicationParkeon?
            if (app != null) {
                app.sendUserTimings(getString(R.string.stats_screen_history), (System.currentTimeMillis() - startTime))
            }
            timingSent = true
        }
    }

    /**
     * Cancels pending detail and lookup calls before the fragment stops.
     */
    override fun onStop() {
        arriveCall?.cancel()
        openFineCall?.cancel()
        fineLookupCall?.cancel()
        super.onStop()
    }

    /**
     * The progress dialog is hidden for every response, and an empty body is ignored. The call is
     * matched against the stored fields, so each response reaches only the handler of the call
     * that made it. A fine tap opens the fine details, a fine lookup updates the row's note, and
     * any other call is ignored.
     */
    override fun onSuccessResponse(call: Call<Any>, successResponse: Response<Any>) {
        hideProgressDialog()
        val response = successResponse.body() ?: return
        when (call) {
            openFineCall -> {
                if (response is FineOrderDetails) {
                    this@BaseHistoryListFragment.screenManager?.goToFragment(
                        FineOrderDetailsFragment::class.java.canonicalName,
                        FineOrderDetailsFragment.createArguments(response)
                    )
                }
            }
            fineLookupCall -> {
                if (response is FineOrderDetails) {
                    applyOrderNote(
                        id = response.orderId,
                        note = response.note
                    )
                }
            }
        }
    }

    /**
     * A filter change, a stopped ticket or a changed note category reloads the list. A
     * ticket-details result or an updated note re-fetches only that row through openItemById. A
     * null id is ignored.
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            // refresh requests for the list
            NotificationCenter.ON_APPLY_HISTORY_FILTER_PARAMS -> refreshData()
            NotificationCenter.ON_TICKET_STOPPED, NotificationCenter.ON_NOTE_CATEGORY_UPDATED -> refreshData()
            // open the ticket whose id is sent
            NotificationCenter.ON_TICKET_DETAILS_RESULT -> {
                val ticketId = obj as String?
                ticketId?.let {
                    openItemById(ticketId)
                }
            }
            NotificationCenter.ON_NOTE_UPDATED -> {
                val ticketId = obj as String?
                ticketId?.let {
                    openItemById(ticketId)
                }
            }
        }
    }

    /**
     * Searches only the loaded pages and returns the first match, or null.
     */
    private fun findItemById(
        id: String?
    ) = this.pagingAdapter.currentList?.find {
        it?.id == id
    }

    private fun getEmptyIconId() = R.drawable.ic_no_sessions

    private fun getButtonTextId(): Int? {
        return null
    }

    override val recyclerBGColor: Int?
        get() = null

    /**
     * Sets up the empty-state icon and text colour, the sticky date-header decoration sized from
     * the header-height and smallest-margin dimensions, and the banner colours. The banner body's
     * background must be a GradientDrawable for the 2-pixel warning stroke to be applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.parkingsBinding?.apply {

            iconNoResults.apply {
                visibility = View.VISIBLE
                setImageDrawable(
                    AppCompatResources.getDrawable(context, this@BaseHistoryListFragment.getEmptyIconId())
                )
            }

            // empty state
            tvNoBookings.applyTextColor(uiParams.listItemMainTextColor)

            this@BaseHistoryListFragment.getButtonTextId()?.let {
                btnReserve.visibility = View.VISIBLE
                btnReserve.text = this@BaseHistoryListFragment.getTranslatedString(it)
                btnReserve.applyMainThemeButtonBackground(uiParams)
                btnReserve.setOnClickListener { view -> onParkingClick(view) }
            }

            activity?.let {
                recyclerView.addItemDecoration(
                    HistoryItemDecoration(
                        uiParams,
                        it.resources.getDimensionPixelSize(R.dimen.recycler_section_header_height),
                        sticky = true,
                        sessionCallback = this@BaseHistoryListFragment.sessionCallBack,
                        bottomMargin = resources.getDimension(R.dimen.default_margin_smallest).roundToInt()
                    )
                )
            }
            // invoice banner settings
            accountNotCompletedBannerView.invoiceBannerSettingsContainer.setBackgroundColor(uiParams.mainBGColor)
            val bannerSettingsBodyView = accountNotCompletedBannerView.invoiceBannerSettingsBody
            bannerSettingsBodyView.applyTextColor(uiParams.warningColor)
            (bannerSettingsBodyView.background as GradientDrawable).setStroke(
                2,
                uiParams.warningColor
            )
        }
    }
}
