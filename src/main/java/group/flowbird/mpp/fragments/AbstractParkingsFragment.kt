/*
 * Lists the user's parking sessions in a paged RecyclerView and binds each row: ongoing tickets
 * with their action buttons, and booked reservations as photo cards. initPagedListBuilder wraps a
 * SessionsSourceFactory for the subclass's mode in a LivePagedList. That list's boundary callback
 * toggles the empty-state placeholder, and the refresh and retry actions act on the factory's
 * current data source. getItemViewType returns a layout id, and onCreateViewHolder turns that id
 * into a holder: ParkingViewHolder, built on AbstractParkingViewHolder, for tickets, and
 * ArriveViewHolder for reservations. Subclasses supply the mode, the empty-state resources and
 * optional hooks, and all colours come from getUiParams().
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.switchMap
import androidx.lifecycle.lifecycleScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ParkingsFragmentBinding
import group.flowbird.mpp.enumeration.OriginScreen
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.offstreet.parkbee.PedestrianDoorSelectionFragment
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStopSessionFragment
import group.flowbird.mpp.fragments.tickets.arrive.ArriveDetailsViewPager
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.fragments.tickets.paging.active_upcoming.SessionsDataSource
import group.flowbird.mpp.fragments.tickets.paging.active_upcoming.SessionsSourceFactory
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.offstreet.models.BookingModel
import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.CreateBookmarkRequest
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.OffStreetRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketAction
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketActionsData
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.ticketActions.hourly.OrderStopData
import group.flowbird.mpp.ticketActions.hourly.StopTicketAction
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData
import group.flowbird.mpp.ticketActions.longTerm.AutoRenewSwitchTicketAction
import group.flowbird.mpp.ticketActions.longTerm.OrderAutoRenewUpdateData
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.widget.FlowbirdWidget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Currency
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class AbstractParkingsFragment : AbstractPagingRecyclerFragment<ParkingSessionRespModel>() {
    companion object {
        /**
         * Package name that goToGPass passes to ApplicationUtils.isPackageInstalled before
         * requesting pass data; when that package is absent the user gets an alert instead of a
         * request.
         */
        const val GOOGLE_PAY_PACKAGE_NAME = "com.google.android.apps.walletnfcrel"
    }

    /**
     * Fully qualified name of TicketDetailsFragment, because screenManager.goToFragment takes the
     * target fragment as a class-name string; getDetailsFragmentClassName returns it unless a
     * subclass overrides that method.
     */
    private val TICKET_DETAILS_CLASS_NAME = TicketDetailsFragment::class.java.canonicalName

    /**
     * Typed view of the inherited binding; the nullable cast yields null instead of throwing while
     * binding is null, so callers go through ?. and skip their work in that case.
     */
    private val parkingsBinding: ParkingsFragmentBinding?
        get() = binding as ParkingsFragmentBinding?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the empty-state block once per view. The icon is always made visible, with a
        // null drawable when getNoResultIconId returns null or there is no context. The text and
        // the reserve button are only shown and filled when their id is non-null; otherwise they
        // keep the visibility the layout gives them. The surrounding llPlaceholder is shown and
        // hidden separately by the paging boundary callback.
        parkingsBinding?.let { parkingsBinding ->
                with(parkingsBinding.iconNoResults) {
                    visibility = View.VISIBLE
                    setImageDrawable(getNoResultIconId()?.let {
                        context?.let { context -> AppCompatResources.getDrawable(context, it) }
                    })
                }
                getNoResultTextId()?.let {
                    with(parkingsBinding.tvNoBookings) {
                        visibility = View.VISIBLE
                        text = getTranslatedString(it)
                        applyTextColor(this, getUiParams().listItemMainTextColor)
                    }
                }
                getButtonTextId()?.let {
                    with(parkingsBinding.btnReserve) {
                        visibility = View.VISIBLE
                        text = getTranslatedString(it)
                        applyMainThemeButtonBackground(this, getUiParams())
                        applyTextColor(this, getUiParams().primaryButton100)
                        setOnClickListener {
                            // switch the bottom navigation to the parking tab
                            NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(R.id.parking))
                        }
                    }
                }
        }
    }

    override fun onNotification(id: Int, data: Any?) {
        super.onNotification(id, data)
        // A cancelled reservation changes what this list should contain, so the inherited
        // refreshData action reloads it; every other notification id only gets the base handling.
        if (id == NotificationCenter.ON_RESERVATION_CANCELED) {
            refreshData.invoke()
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ParkingsFragmentBinding {
        return ParkingsFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Hook run from onItemAtFrontLoaded after refresh(), and only while the fragment is added;
     * empty by default.
     */
    protected open fun afterFirstItemLoaded() {}

    /**
     * Resource ids for the empty state. A null id leaves the matching view as the layout defines
     * it, and for the icon it means no drawable.
     */
    abstract fun getNoResultIconId(): Int?

    abstract fun getNoResultTextId(): Int?

    abstract fun getButtonTextId(): Int?

    protected open fun getDetailsFragmentClassName() = TICKET_DETAILS_CLASS_NAME

    /**
     * No background colour and no item decoration are applied to this list.
     */
    override val recyclerBGColor: Int? get() = null

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    /**
     * Hook called after each boundary event, both when a load returns nothing and when the first
     * item arrives; empty by default.
     */
    protected open fun updateNumberOFActiveSessions() {}

    /**
     * The base version only logs an analytics event. It runs from the refresh action and after the
     * first item loads. It returns early without a context because getString needs one.
     */
    protected open fun refresh() {
        if (context == null) return
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_update_parking_session)
        )
    }

    /**
     * Logs two analytics events, then opens the details screen chosen by
     * getDetailsFragmentClassName with arguments built from the order details and CURRENT_PARKINGS
     * as the origin screen. Nothing happens while the fragment has no activity.
     */
    private fun showSessionDetails(details: OrderDetails) {
        if (activity as AbstractActivity? != null) {
            trackEvent(
                getString(R.string.stats_category_feature),
                getString(R.string.stats_action_request),
                getString(R.string.stats_label_ticket_details)
            )
            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_action_open_parking_session_detail)
            )
            screenManager?.goToFragment(
                getDetailsFragmentClassName(),
                TicketDetailsFragment.createArguments(details, OriginScreen.CURRENT_PARKINGS),
                false
            )
        }
    }

    /**
     * Extension on BookingModel, so qrCodeLink, parkingName and passNo resolve to the booking's
     * own fields. Inflates image_dialog and loads the QR image through Glide with a theme-coloured
     * placeholder, but only when a link exists. It fills in the title and pass number. The dialog
     * is created before the OK listener is attached so that the listener can dismiss it.
     */
    protected fun BookingModel.showQRCode(context: Context) {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.image_dialog, null, false)

        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(v)

        val alertDialog = dialogBuilder.create()

        val image = v.findViewById<AppCompatImageView>(R.id.image)
        qrCodeLink?.let {
            Glide.with(context)
                .load(it)
                .placeholder(NoTitleActivity.getImagePlaceholder(context, getUiParams().themeColor))
                .fitCenter()
                .into(image)
        }

        v.findViewById<TextView>(R.id.title)?.let {
            applyTextColor(it, getUiParams().mainTextColor)
            it.text = parkingName
        }

        v.findViewById<TextView>(R.id.passNumberText)?.let {
            applyTextColor(it, getUiParams().inputHintTextColor)
            // Joins the translated label and the pass number with a single space; for example, a
            // label reading "Pass number:" and passNo 12345 give "Pass number: 12345".
            it.text = String.format(
                "%s %s",
                getTranslatedString(R.string.reservation_pass_number_label),
                passNo
            )
        }

        v.findViewById<MButton>(R.id.button)?.let {
            it.text = getTranslatedString(R.string.general_ok)
            applyMainThemeButtonBackground(it, getUiParams())
            it.setOnClickListener {
                alertDialog.dismiss()
            }
        }

        alertDialog.show()
    }

    /**
     * Item identity and content equality for the paged adapter come from the callback shared by
     * ParkingSessionRespModel.
     */
    override val diffUtilCallback: DiffUtil.ItemCallback<ParkingSessionRespModel> get() {
        return ParkingSessionRespModel.diffUtilCallback
    }

    /**
     * The returned layout id also serves as the view type that onCreateViewHolder inflates. A row
     * whose ticket order carries an event name gets the event layout. All other rows, including
     * positions whose item is not loaded yet and so read as null, get the plain booking layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (pagingAdapter.getItemByPosition(position)?.parkingTicketOrder?.eventName != null) {
            R.layout.booking_session_with_event_item
        } else {
            R.layout.booking_session_item
        }
    }

    /**
     * Selectors for switchMap, which uses them to follow the network-state and initial-load
     * LiveData of whichever data source is current.
     */
    private fun selectNetworkState(it: SessionsDataSource) =
        it.networkState

    private fun selectInitialLoad(it: SessionsDataSource) =
        it.initialLoad

    /**
     * Builds the Listing that the base paging fragment observes: the paged list, the two state
     * streams and the refresh and retry actions, all tied to one SessionsSourceFactory.
     */
    override fun initPagedListBuilder(config: PagedList.Config): Listing<ParkingSessionRespModel> {
        val flowbirdRepository = repository.accountRepository
        val isActiveSelected = mode == ParkingSessionMode.ACTIVE // active page

        // Second mode handed to the factory. It becomes UNDETERMINED only on the ACTIVE page, when
        // reservations are not available (a null activity counts as not available) and the
        // upcoming section is disabled. For example, ACTIVE with reservations unavailable and the
        // section disabled gives UNDETERMINED, while ACTIVE with reservations available keeps
        // ACTIVE. Every other page passes its own mode twice.
        val upcomingMode =
            if (isActiveSelected &&
                (activity as MainActivity?)?.isReservationAvailable() != true &&
                !getUiParams().isUpcomingSectionVisibilityEnabled
            ) {
                ParkingSessionMode.UNDETERMINED
            } else {
                mode
            }

        // The factory gets an IO-dispatcher coroutine scope and updateWidgetData as a callback
        // that takes ParkingSessions, which links the home-screen widget to the sessions this list
        // loads.
        val sourceFactory = SessionsSourceFactory(
                flowbirdRepository,
                mode,
                upcomingMode,
                CoroutineScope(Dispatchers.IO),
                this::updateWidgetData
        )
        val livePagedList =
            LivePagedListBuilder(sourceFactory, config).setBoundaryCallback(object :
                PagedList.BoundaryCallback<ParkingSessionRespModel>() {
                // Called when a load produces no rows. The placeholder is shown only while the
                // fragment is added and the adapter has no extra row, so an extra row is not
                // covered by it. The session-count hook runs in every case, attached or not.
                override fun onZeroItemsLoaded() {
                    if (isAdded) {
                        if (!pagingAdapter.hasExtraRow()) {
                            parkingsBinding?.llPlaceholder?.visibility = View.VISIBLE
                        }
                    }
                    updateNumberOFActiveSessions()

                    super.onZeroItemsLoaded()
                }

                // The first row has arrived. While the fragment is added, this hides the
                // placeholder, then runs the base callback, refresh(), afterFirstItemLoaded and
                // the count hook, in that order. When the fragment is detached it does nothing,
                // because these steps touch views and resources.
                override fun onItemAtFrontLoaded(itemAtFront: ParkingSessionRespModel) {
                    if (isAdded) {
                        parkingsBinding?.llPlaceholder?.visibility = View.GONE
                        super.onItemAtFrontLoaded(itemAtFront)
                        refresh()
                        afterFirstItemLoaded()
                        updateNumberOFActiveSessions()
                    }
                }
            }).build()
        // switchMap re-subscribes whenever the factory publishes a new data source, so after an
        // invalidate the state values come from the replacement source and not from the discarded
        // one.
        val refreshState = sourceFactory.bookingLiveDataSource.switchMap {
            selectNetworkState(it)
        }
        val initialLoad = sourceFactory.bookingLiveDataSource.switchMap { selectInitialLoad(it) }

        // refresh() runs first and, in the base class, only logs analytics. Invalidating the
        // current source then makes the LivePagedList request a fresh source from the factory and
        // reload from the start. If no source has been published yet, nothing reloads.
        val refreshAction: () -> Unit = {
            refresh()
            sourceFactory.bookingLiveDataSource.value?.invalidate()
        }

        // Re-runs only the loads that the current source recorded as failed; loads that succeeded
        // are not repeated.
        val retryAction: () -> Unit = {
            sourceFactory.bookingLiveDataSource.value?.retryAllFailed()
        }

        return Listing(
                livePagedList,
                refreshState,
                initialLoad,
                refreshAction,
                retryAction
        )
    }

    /**
     * Selects which session list a subclass shows; initPagedListBuilder reads it, and so does
     * ArriveViewHolder when it picks the navigation mode, the route icon and the details
     * arguments.
     */
    protected abstract val mode: ParkingSessionMode

    /**
     * Forwards sessions reported by the factory to the widgets, but only while the fragment has an
     * activity to supply the context.
     */
    private fun updateWidgetData(session: ParkingSessions) {
        activity?.let {
            FlowbirdWidget.updateWidgetsFromSessionsTab(it, session)
        }
    }

    /**
     * Pages of five items, with an initial load hint of five. Placeholders are off, so the list
     * holds only loaded items, and an empty result reaches onZeroItemsLoaded.
     */
    override fun initPagedListConfig(): PagedList.Config {
        return PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(5)
                .setInitialLoadSizeHint(5)
                .build()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        // parking_ticket gets a ParkingViewHolder. Both booking layouts, and any other id, get an
        // ArriveViewHolder, which finds its views by id. In this class getItemViewType returns
        // only the booking layouts, so a ParkingViewHolder appears only where that method yields
        // parking_ticket.
        return when(viewType) {
            R.layout.parking_ticket -> ParkingViewHolder(root)
            R.layout.booking_session_item -> ArriveViewHolder(root)
            R.layout.booking_session_with_event_item -> ArriveViewHolder(root)
            else ->  ArriveViewHolder(root)
        }
    }

    /**
     * Binds the fields shared by ongoing-ticket rows. Each view is looked up once per holder, and
     * findViewById returns null when a layout lacks an id, which the ?. calls allow for. updateUI
     * rebinds every field on each call because holders are recycled across items.
     */
    abstract inner class AbstractParkingViewHolder(
            view: View
    ) : ViewHolder(view) {
        protected fun getExtendButton() = extendButton
        protected fun getPaidIcon() = paidIcon

        /**
         * Null, so a tap on the row as a whole does nothing; the actions sit on the row's own
         * buttons.
         */
        override val onClickAction: ((ParkingSessionRespModel?) -> Unit)? get() {
            return null
        }

        protected fun getParkFacilityNameTextView() = parkFacilityNameTextView

        private val timeLeftTextView =
            itemView.findViewById<TextView>(R.id.timeLeftTextView)

        private val locationTextView =
            itemView.findViewById<TextView>(R.id.locationTextView)

        private val parkFacilityNameTextView =
            itemView.findViewById<TextView>(R.id.parkFacilityNameTextView)

        private val detailsView =
            itemView.findViewById<ImageButton>(R.id.detailsView)

        private val bookmarkStar =
            itemView.findViewById<ImageButton>(R.id.bookmarkStar)

        private val goBackToCar =
            itemView.findViewById<ImageButton>(R.id.goBackToCar)

        /**
         * Also exposed through getExtendButton, so ParkingViewHolder can read its visibility when
         * it lays out the action row.
         */
        internal val extendButton =
            itemView.findViewById<Button>(R.id.extendButton)

        private val paidTextView =
            itemView.findViewById<TextView>(R.id.paidTextView)

        private val paidIcon =
            itemView.findViewById<AppCompatImageView>(R.id.paidIcon)

        private val categoryNoteText = itemView.findViewById<TextView>(R.id.categoryNoteText)
        private val noteCategoryIcon = itemView.findViewById<AppCompatImageView>(R.id.noteCategoryIcon)

        private val endTimeTextView = itemView.findViewById<TextView>(R.id.endTimeTextView)

        private val brandLogoView = itemView.findViewById<ImageView>(R.id.brandLogoView)

        /**
         * START_STOP and PARKBEE products show the time consumed so far; all other types show the
         * remaining time. Returns early when the fragment is detached, because formatting needs a
         * context. Open so subclasses can change what is shown.
         */
        protected open fun initTimeLeftTextView(order: OngoingParkingViewModel) {
            val context = this@AbstractParkingsFragment.context ?: return

            timeLeftTextView?.apply {
                setTextColor(this@AbstractParkingsFragment.getUiParams().textAccentColor)

                if (order.type == ProductType.START_STOP || order.type == ProductType.PARKBEE) {
                    bindConsumedTime(order, context)
                } else {
                    text = order.remainingTime?.getShortMode(context, true, false)
                }
            }
        }

        private fun bindConsumedTime(order: OngoingParkingViewModel, context: Context) {
            // A null consumedTime falls back to "0 " followed by the general_minute string.
            val text = order.consumedTime?.let { formatShortDuration(it, context) } ?: "0 ${context.getString(R.string.general_minute)}"
            timeLeftTextView?.text = text
        }

        /**
         * When getShortMode returns an empty string, this shows "0 " plus the short minute unit
         * instead, so the view is never left blank.
         */
        private fun formatShortDuration(duration: DateHolder, context: Context): String {
            val string = duration.getShortMode(context, true, false)
            return string.ifEmpty {
                "0 ${DateHolder.DurationShortLongWrapper.getMinuteShort(context)}"
            }
        }

        /**
         * Returns without binding anything when the item or its ongoing model is null, so a
         * recycled view then keeps its earlier content. Otherwise it binds each field in turn and
         * passes this fragment to bindExtendAction as the TicketActionFragment.
         */
        override fun updateUI(prevItem: ParkingSessionRespModel?, item: ParkingSessionRespModel?) {
            if (item == null) return
            item.ongoingModel.let { order ->
                if (order == null) return

                setDetailsTextViewClickListener(order, item)

                // The bookmark star exists only when the bookmark feature is enabled in the UI
                // parameters.
                if (getUiParams().isBookmarkEnabled) {
                    bindBookmarkButton(order)
                } else {
                    bookmarkStar.visibility = View.GONE
                }

                bindSpace(order)

                bindParkFacility(order)

                bindEndTime(order)

                initTimeLeftTextView(order)

                bindPaidAmount(order)

                bindNoteCategory(order)

                bindExtendAction(order, this@AbstractParkingsFragment)

                bindBrandLogo()
            }
        }

        private fun setDetailsTextViewClickListener(
            order: OngoingParkingViewModel,
            item: ParkingSessionRespModel
        ) {
            // A tap on the details icon logs an analytics event and hands the item's orderDetails
            // to showSessionDetails, which logs its own events and navigates.
            detailsView.setOnClickListener {
                trackEvent(
                    getString(R.string.firebase_analytics_categpry_user),
                    getString(R.string.firebase_analytics_action_open_parking_session_detail)
                )
                this@AbstractParkingsFragment.showSessionDetails(item.orderDetails)
            }

            // The walk-back button needs all four conditions: the feature is enabled, navigation
            // is active on the order, and both target coordinates are present. Otherwise it is
            // hidden. Its listener does nothing if the activity is gone at tap time.
            if (getUiParams().isPedestrianNavigationEnabled &&
                order.pedestrianNavigationActive &&
                order.targetLatitude != null &&
                order.targetLongitude != null
            ) {
                goBackToCar.setOnClickListener {
                    val activity =
                        this@AbstractParkingsFragment.activity as AbstractActivity? ?: return@setOnClickListener
                    NavigationUtils.showGoogleMapsWithRouteTo(
                        activity,
                        order.targetLatitude,
                        order.targetLongitude
                    )
                }
                goBackToCar.visibility = View.VISIBLE
            } else {
                goBackToCar.visibility = View.GONE
            }
        }

        /**
         * The brand logo follows a single UI flag, and the view may be missing from the layout,
         * hence the ?.
         */
        private fun bindBrandLogo() {
            brandLogoView?.visibility =
                if (getUiParams().isBrandLogoOngoingTicketEnabled) View.VISIBLE else View.GONE
        }

        /**
         * The note category text and icon are shown or hidden together. When shown, they get the
         * translated category title and the category icon tinted with the secondary theme colour.
         */
        private fun bindNoteCategory(order: OngoingParkingViewModel) {
            val isEnabled = getUiParams().isAddNoteCategoryEnabled

            categoryNoteText.visibility = if (isEnabled) View.VISIBLE else View.GONE
            noteCategoryIcon.visibility = if (isEnabled) View.VISIBLE else View.GONE

            if (isEnabled) {
                categoryNoteText.text = getTranslatedString(order.noteCategory.titleId)
                applyTextColor(categoryNoteText, getUiParams().mainTextColor)
                noteCategoryIcon.setImageDrawable(
                    resourceHelper.getNoteCategoryIcon(
                        order.noteCategory,
                        getUiParams().secondaryThemeColor
                    )
                )
            }
        }

        /**
         * A non-empty space wins, giving the translated space label, a colon and the space.
         * Otherwise, when POS numbers are enabled, posAlternateName (or pndNumber when that is
         * null) is added to pndLabel in brackets: pndLabel "Zone" and pndNumber "42" give "Zone
         * (42)". An empty label or number gives empty text. With POS numbers disabled, the bare
         * pndLabel is shown.
         */
        @SuppressLint("SetTextI18n")
        private fun bindSpace(order: OngoingParkingViewModel) {
            locationTextView?.text =
                if (!order.space.isNullOrEmpty()) {
                    "${getTranslatedString(R.string.parking_create_ticket_space)}: ${order.space}"
                } else {
                    if (getUiParams().isShowPosNumberEnabled) {
                        val posNumber = (order.posAlternateName ?: order.pndNumber).let {
                            if (order.pndLabel.isNotEmpty() && it.isNotEmpty()) {
                                order.pndLabel + " (${it})"
                            } else {
                                ""
                            }
                        }
                        posNumber
                    } else {
                        order.pndLabel
                    }
                }
        }

        /**
         * street_address_field is a format string that takes three arguments: facility name,
         * postal code and address, in that order. Any null part becomes an empty string.
         */
        private fun bindParkFacility(order: OngoingParkingViewModel) {
            parkFacilityNameTextView?.text = String.format(
                getString(R.string.street_address_field),
                order.parkFacility ?: "",
                order.posPostalCode ?: "",
                order.posAddress ?: ""
            )
        }

        /**
         * START_STOP and PARKBEE are treated as free here, so their amount and icon are hidden.
         * Other types show the total labelled in the order's currency. Currency.getInstance throws
         * IllegalArgumentException for a code that is not an ISO 4217 code, so currencyCode must
         * hold one.
         */
        private fun bindPaidAmount(order: OngoingParkingViewModel) {
            val isFreeParking =
                (order.type == ProductType.START_STOP || order.type == ProductType.PARKBEE)
            paidTextView.visibility = if (isFreeParking) View.GONE else View.VISIBLE
            paidIcon.visibility = if (isFreeParking) View.GONE else View.VISIBLE

            if (!isFreeParking) {
                val currency = Currency.getInstance(order.currencyCode)
                paidTextView.text = ParkeonUtils.getFreeOrAmountLabel(
                    itemView.context,
                    order.totalAmount, currency
                )
                applyTextColor(paidTextView, getUiParams().mainTextColor)
                applyTintColorOnImageView(paidIcon, getUiParams().primaryIcon100)
            }
        }

        /**
         * Parses endTime in the order's timezone. When parsing yields null, the view keeps its
         * previous text. Nothing is bound while the fragment has no activity.
         */
        private fun bindEndTime(order: OngoingParkingViewModel) {
            val activity = activity ?: return
            val startDate = DateUtils.getDateFromString(order.endTime, order.timezone)
            startDate?.let { endTimeTextView.text = it.getShortTime(context = activity) }
        }

        private fun bindExtendAction(
            order: OngoingParkingViewModel,
            ticketActionFragment: TicketActionFragment
        ) {
            // Only orders with isExtendable == true get a coloured, wired extend button; null
            // counts as not extendable, and those rows only have the button hidden. LONG_TERM
            // orders use the long-term colour and every other type uses the hourly colour. The
            // action receives this fragment, the order data, the button itself and the remaining
            // time, and initActionsViews is then called on it.
            extendButton?.apply {
                if (order.isExtendable == true) {
                    val buttonColor = when (order.type) {
                        ProductType.LONG_TERM -> getUiParams().longTermTicketColor
                        else -> getUiParams().hourlyTicketColor
                    }
                    applyColorOnButton(this, buttonColor)
                    applyTextColor(this, getUiParams().primaryButton100)

                    // endTime is parsed here with a null timezone. If it cannot be parsed, the
                    // current time converted with toUTC is used as the end date instead.
                    val extendOrderData = OrderExtendData(
                        order.orderId,
                        order.pos,
                        order.userType,
                        order.vehicle.plate,
                        DateUtils.getDateFromString(order.endTime, null)
                            ?: Date().toUTC(),
                        order.startTime,
                        order.duration,
                        order.parkingAmount,
                        order.freeDuration,
                        order.isBookmarked
                    )

                    val extendActionsData = ExtendTicketActionsData(order.isExtendable == true, extendOrderData, order.interParkingTheme)
                    val extendAction =
                        ExtendTicketAction(
                            ticketActionFragment,
                            extendActionsData,
                            this,
                            order.remainingTime
                        )
                    extendAction.initActionsViews()
                }
                visibility = if (order.isExtendable == true) View.VISIBLE else View.GONE
            }
        }

        /**
         * A null isBookmarked hides the star. Otherwise the star shows the state, and a tap
         * disables it at once so it cannot fire twice. The tap then records the row position and
         * sends putBookmark for the order on an IO thread, with the result delivered on the main
         * thread. The request is skipped when there is no current customer or login.
         */
        private fun bindBookmarkButton(order: OngoingParkingViewModel) {
            order.isBookmarked.let { isBookmarked ->
                if (isBookmarked == null) {
                    bookmarkStar.visibility = View.GONE
                } else {
                    bindBookmark(order, isBookmarked)
                    bookmarkStar.setOnClickListener {
                        bookmarkStar.isEnabled = false
                        // Recorded at tap time so the success handler updates the row that was
                        // tapped, even if this holder is rebound before the response arrives.
                        val itemPosition = adapterPosition
                        val currentCustomer = repository.accountRepository.currentCustomer ?: return@setOnClickListener
                        val login = currentCustomer.login ?: return@setOnClickListener
                        // Integer.valueOf throws NumberFormatException when orderId is not a
                        // decimal integer.
                        Rest.putBookmark(login, CreateBookmarkRequest(Integer.valueOf(order.orderId)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { bookmark ->
                                    onBookmarkSuccess(itemPosition, bookmark)
                                }, { throwable ->
                                    onBookmarkError(throwable)
                                }
                            )
                    }
                }
            }
        }

        /**
         * When bookmarked, the star is solid, tinted with the long-term or hourly colour, and
         * disabled so it cannot be tapped again. When not bookmarked, the outline star is shown
         * and enabled.
         */
        private fun bindBookmark(order: OngoingParkingViewModel, isBookmarked: Boolean?) {
            if (isBookmarked  == true) {
                itemView.context?.let {
                    bookmarkStar.setImageDrawable(
                        AppCompatResources.getDrawable(
                            it,
                            R.drawable.ic_star_solid_pink_cover
                        )?.applyTintColorOnDrawable(
                            when (order.type) {
                                ProductType.LONG_TERM -> getUiParams().longTermTicketColor
                                else -> getUiParams().hourlyTicketColor
                            }
                        )
                    )
                }
                bookmarkStar.isEnabled = false
            } else {
                bookmarkStar.setImageResource(R.drawable.ic_ongoing_bookmark_star_cover)
                bookmarkStar.isEnabled = true
            }
        }

        /**
         * Refreshes the activity's bookmark store, marks the ticket at the tapped position as
         * bookmarked, and asks the adapter to rebind that row, so the star turns solid. It then
         * shows a success toast while the fragment has a context. If no item is found at that
         * position, only the rebind and the toast happen.
         */
        private fun onBookmarkSuccess(itemPosition: Int, bookmark: Bookmark) {
            (activity as AuthenticatedActivity?)?.updateBookmarkDB()

            val ticket = pagingAdapter.getItemByPosition(itemPosition)?.parkingTicket
            ticket?.isBookmarked = true

            pagingAdapter.notifyItemChanged(itemPosition)

            val context = this@AbstractParkingsFragment.context ?: return
            Toast.makeText(
                context,
                getTranslatedString(R.string.bookmark_add_to_bookmark_success_message),
                Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * ParkeonApiError supplies a message id for the throwable, and the translated message
         * appears as a short toast while the fragment is attached.
         */
        private fun onBookmarkError(throwable: Throwable) {
            val context = this@AbstractParkingsFragment.context ?: return
            val pError = ParkeonApiError(throwable)
            pError.let {
                Toast.makeText(context, getTranslatedString(it.messageId), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Row for an ongoing ticket. It adds the vehicle, the note, start and end dates and the
     * action-button row on top of the shared fields. The buttons and spacers are found inside
     * buttonsActionLl, so that row must be looked up first.
     */
    inner class ParkingViewHolder(
            view: View
    ) : AbstractParkingViewHolder(view) {
        private val buttonsActionLl = itemView.findViewById<LinearLayout>(R.id.buttonsActionLl)
        private val stopParkingButton = buttonsActionLl.findViewById<Button>(R.id.stopButton)

        private val autoRenewSwitch =
            itemView.findViewById<SwitchCompat>(R.id.autoRenewSwitch)
        private val pedestrianDoorButton =
            itemView.findViewById<MaterialButton>(R.id.pedestrianDoor)
        private val autoRenewDivider = itemView.findViewById<View>(R.id.autoRenewDivider)
        private val updateVehicleButton =
            buttonsActionLl.findViewById<Button>(R.id.updatePlateButton)
        private val firstSpace = buttonsActionLl.findViewById<View>(R.id.firstSpace)
        private val secondSpace = buttonsActionLl.findViewById<View>(R.id.secondSpace)
        private val vehicleLabelTextView =
            itemView.findViewById<TextView>(R.id.vehicleLabelTextView)
        private val vehicleIcon =
            itemView.findViewById<AppCompatImageView>(R.id.vehicleIcon)
        private val startTimeTextView = itemView.findViewById<TextView>(R.id.startTimeTextView)
        private val startDateTextView = itemView.findViewById<TextView>(R.id.startDateTextView)
        private val endDateTextView = itemView.findViewById<TextView>(R.id.endDateTextView)
        private val noteIcon = itemView.findViewById<AppCompatImageView>(R.id.noteIcon)
        private val noteText = itemView.findViewById<TextView>(R.id.tvNote)

        /**
         * Shared fields bind first. Vehicle and note follow, and then, only when there is an
         * activity, the dates and the button row. bindButtons has to come after super.updateUI
         * because it reads the extend button visibility that bindExtendAction has set.
         */
        override fun updateUI(prevItem: ParkingSessionRespModel?, item: ParkingSessionRespModel?) {
            super.updateUI(prevItem, item)
            item?.ongoingModel.let { order ->
                if (order == null) return

                bindVehicle(order)

                bindNote(order.note)

                val activity = activity ?: return
                bindStartDate(order, activity)

                bindEndDate(order, activity)

                bindButtons(order, this@AbstractParkingsFragment)
            }
        }

        private fun bindButtons(
            order: OngoingParkingViewModel,
            ticketActionFragment: TicketActionFragment
        ) {
            // For meter orders the row is shown only when isExtendable is exactly false, and null
            // hides it. The stop, update-plate, auto-renew and door buttons are hidden and not
            // bound for these orders. The block below sets the row visibility again from the
            // visible-child count.
            if (order.channel == Constants.OrderChannels.METER) {
                buttonsActionLl.visibility = if (order.isExtendable == false) View.VISIBLE else View.GONE
                stopParkingButton?.visibility = View.GONE
                updateVehicleButton.visibility = View.GONE
                autoRenewSwitch.visibility = View.GONE
                autoRenewDivider.visibility = View.GONE
                pedestrianDoorButton.visibility = View.GONE
            } else {
                initStopTicketAction(order, ticketActionFragment)
                initUpdatePlateAction(order)
                bindAutoRenew(order)
                initPedestrianGateAction(order)
            }

            // Lays out the row from the final visibilities. With none visible the row is hidden,
            // and with one visible both spacers are hidden. With two or more, firstSpace shows
            // when the extend button is visible and secondSpace otherwise. For example, extend and
            // stop visible gives a count of 2 with extend visible, so firstSpace shows.
            val visibleButtonCount = countVisibleButtons()
            if (visibleButtonCount > 0) { // the spacing between the buttons depends on how many of them are visible
                buttonsActionLl.visibility = View.VISIBLE
                if (visibleButtonCount > 1) {
                    if (getExtendButton().visibility == View.VISIBLE) {
                        firstSpace.visibility = View.VISIBLE
                        secondSpace.visibility = View.GONE
                    } else {
                        firstSpace.visibility = View.GONE
                        secondSpace.visibility = View.VISIBLE
                    }
                } else {
                    firstSpace.visibility = View.GONE
                    secondSpace.visibility = View.GONE
                }
            } else {
                buttonsActionLl.visibility = View.GONE
            }
        }

        /**
         * Counts every direct child of the row whose visibility is VISIBLE, whatever kind of view
         * it is, so the result depends on the visibilities set just before. A row with no children
         * gives 0.
         */
        private fun countVisibleButtons(): Int {
            var count = 0
            val childCount = buttonsActionLl.childCount
            if (childCount > 0) for (i in 0 until childCount) if (buttonsActionLl.getChildAt(i).visibility == View.VISIBLE) count++

            return count
        }

        /**
         * Shows the end date in medium format, parsed in the order's timezone; an unparsable time
         * leaves the view unchanged.
         */
        private fun bindEndDate(order: OngoingParkingViewModel, activity: Context) {
            DateUtils.getDateFromString(order.endTime, order.timezone)?.let {
                endDateTextView.text = it.getMediumDate(context = activity)
            }
        }

        /**
         * One parse of startTime fills both the start time and the start date views; if parsing
         * fails, both views are left unchanged.
         */
        private fun bindStartDate(order: OngoingParkingViewModel, activity: Context) {
            DateUtils.getDateFromString(order.startTime, order.timezone)?.let {
                startTimeTextView.text = it.getShortTime(context = activity)
                startDateTextView.text = it.getMediumDate(context = activity)
            }
        }

        /**
         * The text is the plate, with " - label" appended when the label is not blank; plate
         * "AB123" and label "Work" give "AB123 - Work". The icon and text are hidden only when the
         * resulting text is empty.
         */
        private fun bindVehicle(order: OngoingParkingViewModel) {
            val buffer = StringBuilder()
            buffer.append(order.vehicle.plate)
            if (!order.vehicle.label.isNullOrBlank()) {
                buffer.append(" - " + order.vehicle.label)
            }
            val hasLabelBuffer = buffer.isNotEmpty()
            vehicleLabelTextView.visibility = if (hasLabelBuffer) View.VISIBLE else View.GONE
            vehicleIcon.visibility = if (hasLabelBuffer) View.VISIBLE else View.GONE
            if (hasLabelBuffer) {
                vehicleIcon.setImageDrawable(
                    resourceHelper.getVehicleIcon(order.vehicle.category)
                )
                applyTintColorOnImageView(vehicleIcon, getUiParams().primaryIcon100)
                vehicleLabelTextView.text = buffer.toString()
                applyTextColor(vehicleLabelTextView, getUiParams().mainTextColor)
            }
        }

        private fun bindNote(note: String?) {
            // A null or empty note hides both note views. Otherwise the text and the icon take the
            // secondary theme colour.
            val shouldShowNote = note != null && note.isNotEmpty()
            if (shouldShowNote) {
                note.let {
                    noteText?.let { view -> applyTextColor(view, getUiParams().secondaryThemeColor) }
                    noteIcon?.let { view -> applyTintColorOnImageView(view, getUiParams().secondaryThemeColor) }
                    noteText?.text = it
                }
            }

            noteText?.visibility = if (shouldShowNote) View.VISIBLE else View.GONE
            noteIcon?.visibility = if (shouldShowNote) View.VISIBLE else View.GONE
        }

        /**
         * Only orders with isRenewable == true show the switch and its divider. The switch is
         * coloured by product type, like the buttons. An AutoRenewSwitchTicketAction is built from
         * the order id and the current auto-renew state, with null counting as off, and is given
         * the switch. Building it needs an activity, which is cast to AbstractActivity.
         */
        private fun bindAutoRenew(order: OngoingParkingViewModel) {
            val isRenewable = (order.isRenewable == true)
            autoRenewSwitch.visibility = if (isRenewable) View.VISIBLE else View.GONE
            autoRenewDivider.visibility = if (isRenewable) View.VISIBLE else View.GONE
            if (isRenewable) {
                autoRenewSwitch?.let { switch ->
                    val color = when (order.type) {
                        ProductType.LONG_TERM -> getUiParams().longTermTicketColor
                        else -> getUiParams().hourlyTicketColor
                    }
                    switch.applyColorOnSwitch(
                        textColor = getUiParams().black100,
                        checkedThumbColor = color,
                        unCheckedTrackColor = getUiParams().inputHintTextColor
                    )
                }
                val autoRenewActionsData = OrderAutoRenewUpdateData(order.orderId, order.isRenewable == true, order.isAutoRenewal ?: false)
                activity?.let {
                    val autoRenewAction = AutoRenewSwitchTicketAction(
                            it as AbstractActivity,
                            autoRenewActionsData,
                            autoRenewSwitch,
                            this@AbstractParkingsFragment
                    )
                    autoRenewAction.initActionsViews()
                }
            }
        }

        /**
         * The door button shows when the order has a pedestrian door and is outlined in the
         * text-action colour. A tap opens door selection with the order id, the doors and the
         * platform, but only when the order's door list is non-null.
         */
        private fun initPedestrianGateAction(order: OngoingParkingViewModel) {
            val doorAvailable = order.isPedestrianDoorAvailable
            pedestrianDoorButton.visibility = if (doorAvailable) View.VISIBLE else View.GONE
            pedestrianDoorButton.visibility = if (doorAvailable) View.VISIBLE else View.GONE
            if (doorAvailable) {
                val buttonColor = getUiParams().textActionColor
                pedestrianDoorButton.strokeColor = UiParamsSetter.getOutlinedColorStateList(getUiParams().textActionColor)
                val textColor = UiParamsSetter.getOutlinedColorStateList(buttonColor)
                pedestrianDoorButton.setTextColor(buttonColor)
                pedestrianDoorButton.setOnClickListener {
                    order.doors?.let {
                        screenManager?.goToFragment(
                                PedestrianDoorSelectionFragment::class.java.canonicalName,
                                PedestrianDoorSelectionFragment.getArguments(order.orderId, it, order.platform)
                        )
                    }
                }
            }
        }

        private fun initStopTicketAction(
            order: OngoingParkingViewModel,
            ticketActionFragment: TicketActionFragment
        ) {
            // The stop button shows only when isStoppable == true and is coloured by product type.
            // For PARKBEE orders the label becomes exit-garage and the tap stops the order through
            // onExitGarageClick. Other types get a StopTicketAction built from the order id and
            // type code and given this button.
            stopParkingButton?.apply {
                visibility = if (order.isStoppable == true) View.VISIBLE else View.GONE
                if (order.isStoppable == true) {
                    val buttonColor = when (order.type) {
                        ProductType.LONG_TERM -> getUiParams().longTermTicketColor
                        else -> getUiParams().hourlyTicketColor
                    }
                    applyColorOnButton(this, buttonColor)
                    applyTextColor(this, getUiParams().primaryButton100)

                    when (order.type) {
                        ProductType.PARKBEE -> {
                            text = getTranslatedString(R.string.parking_off_street_exit_garage_label)
                            setOnClickListener {
                                onExitGarageClick(order)
                            }
                        }
                        else -> {
                            val stopValue = OrderStopData(order.orderId, order.type.type)

                            val actionsData = StopTicketActionsData(order.isStoppable, stopValue)
                            val stopTicketAction =
                                StopTicketAction(ticketActionFragment, actionsData, this)
                            stopTicketAction.initActionsViews()
                        }
                    }
                }
            }
        }

        private fun onExitGarageClick(order: OngoingParkingViewModel) {
            // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when that
            // lifecycle is destroyed. safeApiCall wraps stopOrder in an HttpResult. An Error goes
            // to onUnSuccessResponse with its mapped error. A Success hides the progress dialog,
            // stores the response as the order confirmation, and opens ParkbeeStopSessionFragment.
            lifecycleScope.launch {
                displayProgressDialog()
                val result = BaseRepository.safeApiCall {
                    OffStreetRepository.stopOrder(order)
                }

                when(result) {
                    is HttpResult.Error -> {
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                    is HttpResult.Success -> {
                        hideProgressDialog()
                        flowbirdRepository.accountRepository.setOrderConfirmation(result.data)
                        screenManager?.goToFragment(ParkbeeStopSessionFragment::class.java.canonicalName)
                    }
                }
            }
        }

        private fun initUpdatePlateAction(order: OngoingParkingViewModel) {
            // Update-plate shows only when the order's vehicle is editable and vehicle visibility
            // is enabled. A tap opens the vehicle list with the order id, the vehicle category and
            // the current plate.
            val isUdatePlateVisible = (order.isVehicleEditable == true) &&
                    getUiParams().isVehicleVisibilityEnabled
            updateVehicleButton.visibility = if (isUdatePlateVisible) View.VISIBLE else View.GONE
            if (isUdatePlateVisible) {
                val buttonColor = when (order.type) {
                    ProductType.LONG_TERM -> getUiParams().longTermTicketColor
                    else -> getUiParams().hourlyTicketColor
                }
                applyColorOnButton(updateVehicleButton, buttonColor)

                updateVehicleButton.setOnClickListener {
                    screenManager?.goToFragment(
                            UpdatePlateVehicleListFragment::class.java.canonicalName,
                            UpdatePlateVehicleListFragment.createArguments(
                                    order.orderId,
                                    order.vehicle.category,
                                    order.vehicle.plate
                            )
                    )
                }
            }
        }
    }

    /**
     * Reservation card for the booking layouts. updateUI converts the session item to a
     * BookingModel and binds the photo, names, dates, pass number, optional event info and action
     * icons. A row with no BookingModel is left as it was.
     */
    inner class ArriveViewHolder(view: View) :
            AbstractPagingRecyclerFragment<ParkingSessionRespModel>.ViewHolder(view) {

        /**
         * Requests wallet-pass data only when the wallet app is installed. It shows the progress
         * dialog first and leaves the response to GoToGPassCallback, which receives this fragment
         * and the context. Otherwise it shows an alert whose positive button only dismisses it.
         */
        private fun goToGPass(context: Context, orderId: String) {
            if (ApplicationUtils.isPackageInstalled(
                    GOOGLE_PAY_PACKAGE_NAME,
                    context.packageManager
                )
            ) {
                displayProgressDialog()
                Rest.getGPassData(orderId).enqueue(
                    GoToGPassCallback(
                        this@AbstractParkingsFragment,
                        context
                    )
                )
            } else {
                showAlertDialog(
                    messageId = R.string.my_sessions_reservation_add_to_passbook_not_installed_message,
                    positiveOnClick = ::dismissDialogClick
                )
            }
        }

        private fun dismissDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private val bookingPhotoImageView = itemView.findViewById<ImageView>(R.id.ivPhoto)

        private val showQrCodeImageView = itemView.findViewById<ImageView>(R.id.qrImage)

        private val bookingDimmingView = itemView.findViewById<View>(R.id.photoBlur)
        private val bookingNameTextView = itemView.findViewById<TextView>(R.id.tvName)
        private val bookingAddressTextView = itemView.findViewById<TextView>(R.id.tvAddress)
        private val tvTitleFrom = itemView.findViewById<TextView>(R.id.tvTitleFrom)
        private val bookingDateFromTextView = itemView.findViewById<TextView>(R.id.tvDateFrom)
        private val tvTitleTo = itemView.findViewById<TextView>(R.id.tvTitleTo)
        private val bookingDateToTextView = itemView.findViewById<TextView>(R.id.tvDateTo)
        private val bookingPassNumberTextView = itemView.findViewById<TextView>(R.id.passNumber)

        private val bookingEventTitle = itemView.findViewById<TextView>(R.id.eventTitle)
        private val bookingEventSubTitle = itemView.findViewById<TextView>(R.id.eventSubTitle)
        private val bookingEventStartDate = itemView.findViewById<TextView>(R.id.eventStartDate)

        private val showQrText = itemView.findViewById<TextView>(R.id.qrText)
        private val detailActionsLayout = itemView.findViewById<LinearLayout>(R.id.showQrRoot)

        private val goBackToCar =
            itemView.findViewById<ImageButton>(R.id.makeRoute)
        private val bookingDetails =
            itemView.findViewById<ImageButton>(R.id.showDetail)

        private val gPassBtn = itemView.findViewById<MButton>(R.id.gPassButton)
        /**
         * Null, so only the card's own icons and buttons react to taps.
         */
        override val onClickAction: ((ParkingSessionRespModel?) -> Unit)? get() {
            return null
        }

        private fun bindEventInfo(bookingModel: BookingModel) {
            // The event block is skipped entirely when the booking has no event location name. The
            // title is overwritten only when eventName is non-null. Formatting the start time
            // needs an activity.
            if (bookingModel.eventLocationName == null) return

            val activity = activity ?: return
            bookingEventTitle?.run {
                    bookingModel.eventName?.let {
                        text = it
                    }
                    applyTextColor(this, getUiParams().mainTextColor)
                }

                bookingEventSubTitle?.run {
                    text = bookingModel.eventLocationName
                    applyTextColor(this, getUiParams().inputHintTextColor)
                }

                bookingEventStartDate?.run {
                    text = bookingModel.eventStartTime?.getCustomDateTypeFive(context = activity)
                    applyTextColor(this, getUiParams().inputHintTextColor)
                }
        }

        /**
         * The pass number reads as the label followed by passNo, as in the QR dialog. dateFrom and
         * dateTo are set exactly as the BookingModel provides them, with no formatting here.
         */
        private fun bindBookingDetails(bookingModel: BookingModel) {
            bookingPassNumberTextView?.run {
                applyTextColor(this, getUiParams().inputHintTextColor)
                text = String.format("%s %s", getTranslatedString(R.string.reservation_pass_number_label), bookingModel.passNo)
            }

            with(bookingNameTextView) {
                applyTextColor(this, getUiParams().navigationBarTextColor)
                text = bookingModel.parkingName
            }

            with(bookingAddressTextView) {
                applyTextColor(this, getUiParams().navigationBarTextColor)
                text = bookingModel.parkingAddress
            }

            with(tvTitleFrom) {
                applyTextColor(this, getUiParams().inputHintTextColor)
            }

            with(bookingDateFromTextView) {
                applyTextColor(this, getUiParams().listItemMainTextColor)
                text = bookingModel.dateFrom
            }

            with(tvTitleTo) {
                applyTextColor(this, getUiParams().inputHintTextColor)
            }

            with(bookingDateToTextView) {
                applyTextColor(this, getUiParams().listItemMainTextColor)
                text = bookingModel.dateTo
            }
        }

        override fun updateUI(prevItem: ParkingSessionRespModel?, item: ParkingSessionRespModel?) {
            // Needs an AbstractActivity, both for getBookingModel and for the QR dialog and
            // navigation calls made from the listeners.
            val activity = activity as AbstractActivity? ?: return
            item?.getBookingModel(activity)?.let { bookingModel ->
                showQrCodeImageView?.let { applyTintColorOnImageView(it, getUiParams().themeColor) }
                showQrText?.let { applyTextColor(it, getUiParams().themeColor) }

                // region Actions buttons
                detailActionsLayout?.setOnClickListener {
                    bookingModel.showQRCode(activity)
                }
                bookingDetails?.setOnClickListener {
                    screenManager?.goToFragment(
                            ArriveDetailsViewPager::class.java.canonicalName,
                            ArriveDetailsViewPager.createArguments(bookingModel.orderId, mode)
                    )
                }
                bookingDetails?.let { applyTintColorOnImageView(it, getUiParams().inputHintTextColor) }
                // The click listener is attached whenever a location exists, but the icon is only
                // visible when a location exists and either the page is UPCOMING or pedestrian
                // navigation is both active and enabled. On UPCOMING the icon is the direction
                // icon and the route is a driving route; on any other page it is the go-to-car
                // icon with a walking route.
                goBackToCar?.apply {
                    if (bookingModel.posLocation != null) {
                        setOnClickListener {
                            NavigationUtils.showGoogleMapsWithRouteTo(
                                    activity,
                                    bookingModel.posLocation.latitude,
                                    bookingModel.posLocation.longitude,
                                    if (mode == ParkingSessionMode.UPCOMING) {
                                        NavigationUtils.NavigationMode.DRIVING
                                    } else {
                                        NavigationUtils.NavigationMode.WALKING
                                    }
                            )
                        }
                        applyTintColorOnImageView(this, getUiParams().inputHintTextColor)
                    }
                    visibility = if (bookingModel.posLocation !=null && (
                            ((mode == ParkingSessionMode.UPCOMING) ||
                                    (bookingModel.pedestrianNavigationActive &&
                                            getUiParams().isPedestrianNavigationEnabled)))) {
                        if (mode == ParkingSessionMode.UPCOMING) {
                            setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_direction))
                        } else {
                            setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_ongoing_go_to_car_cover))
                        }
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                // endregion

                bookingModel.photoLink?.let {
                    itemView.context?.let { ctx ->
                        Glide.with(ctx)
                                .load(it)
                                .placeholder(NoTitleActivity.getImagePlaceholder(ctx))
                                .into(bookingPhotoImageView)
                    }
                }

                // The dimming layer over the photo gets a gradient built from the two
                // navigation-bar gradient colours.
                bookingDimmingView.background = UiParamsSetter.getLinearGradientDrawable(
                        getUiParams().navBarGradientFirstColor,
                        getUiParams().navBarGradientSecondColor
                )

                // The wallet-pass button follows the Google Pay cards flag, and each tap starts
                // goToGPass for this booking's order id.
                if (getUiParams().isGooglePayCardsEnabled) {
                    gPassBtn.visibility = View.VISIBLE
                    gPassBtn.setOnClickListener { goToGPass(activity, bookingModel.orderId) }
                } else {
                    gPassBtn.visibility = View.GONE
                }

                // Event info and the booking texts bind last, after the actions, photo and
                // gradient are set.
                bindEventInfo(bookingModel)

                bindBookingDetails(bookingModel)
            }
        }
    }
}
