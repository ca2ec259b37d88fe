/*
 * Shows the details of one parking order: time table, price, vehicle, location, payment card,
 * extensions, notes and warnings. The order comes either as a parcelable argument, which is bound
 * at once, or as an order id, which loadOrderDetails fetches through BaseRepository.safeApiCall
 * before binding. bindOrderDetails is the single entry point for binding: it stores the order and
 * product type, calls bindHeader, which fans out to the other bind methods, and ends with
 * applyColors. originScreen and productType are read again later by the colour code and by the
 * options menu, whose download item fetches a web auth token and then a PDF. Order-id
 * notifications reload the order, and onDestroy publishes the id of any order loaded here.
 */
package group.flowbird.mpp.fragments.tickets.history.ticketDetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TicketDetailsBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.enumeration.OriginScreen
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.fragments.note_category.NoteCategoryListFragment
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.CarHistory
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.order.Transaction
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.pdfDownload.SingleTicketPDFDownloader
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.viewInitializers.PaymentMeansViewInitializer
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnDetailFiledIcons
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.TicketDetailsFragmentSetter
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.utils.getCustomDateTypeTwo
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Open so that subclasses can override initLocation and reach the layout through ticketBinding;
 * everything else is private to this class.
 */
open class TicketDetailsFragment : TicketActionFragment() {

    /**
     * Copied from each bound order in bindOrderDetails; downloadPdf and downloadPdfWithToken do
     * nothing while it is null.
     */
    private var orderId: String? = null
    /**
     * Set only after a successful network load, so a ticket that was passed in as a parcel and
     * never reloaded publishes nothing from onDestroy.
     */
    private var loadedOrderId: String? = null
    /**
     * Last order given to bindOrderDetails; openEditNote reads its id and note and returns early
     * while it is null.
     */
    private var orderDetails: OrderDetails? = null
    /**
     * True only when the origin argument is CURRENT_PARKINGS; it switches START_STOP orders to
     * consumed time and amount, and it changes several icon colours and labels.
     */
    private var fromCurrentParkings: Boolean = false
    /**
     * Assigned in onViewCreated, and only when arguments exist; bindProductDetails, applyColors
     * and updateDownloadMenuItem all read it, so they must run after that assignment.
     */
    private lateinit var originScreen: OriginScreen

    /**
     * Starts as HOURLY until bindOrderDetails copies the order's own type; the setter invalidates
     * the options menu so that updateDownloadMenuItem runs again, because download visibility for
     * CURRENT_PARKINGS depends on this value.
     */
    private var productType = ProductType.HOURLY
        set(value) {
            field = value
            activity?.invalidateOptionsMenu()
        }

    override val headerStringResId = R.string.parking_historique_detail_actionsheet
    override val trackScreenNameResId = R.string.firebase_analytics_screen_user_profile_parking_session_detail_screen
    /**
     * The cast holds because initViewBinding always inflates a TicketDetailsBinding.
     */
    protected val ticketBinding: TicketDetailsBinding get() = binding as TicketDetailsBinding

    /**
     * Sets up the toolbar, reads the origin, then either binds the parcelled order right away or
     * fetches it by id; exactly one of the two paths runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host activity nothing is set up, and originScreen stays unassigned.
        val activity = activity ?: return

        (activity as AbstractActivity).setDefaultToolbar(ticketBinding.toolbar.root)

        // With no arguments nothing is bound, and the screen keeps its layout defaults.
        arguments?.let { args ->
            originScreen = OriginScreen.values()[args.getInt("com.parkeon-mpp.androidapp.origin", 0)]
            // Reads the same ordinal again, through isCurrentParkingsOrigin.
            fromCurrentParkings = isCurrentParkingsOrigin(args)
            getOrderDetailsArgument(args)?.let { orderDetails ->
                bindOrderDetails(orderDetails)
            } ?: run {
                // A missing id becomes an empty string, which is still passed to the loader.
                val orderId = args.getString("com.parkeon-mpp.androidapp.order_id", "")
                // Loads asynchronously, so the screen stays unbound until the coroutine in
                // loadOrderDetails finishes.
                loadOrderDetails(orderId)
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): TicketDetailsBinding {
        return TicketDetailsBinding.inflate(inflater, container, false)
    }

    /**
     * Returns null when the order was not passed as a parcel, which sends onViewCreated to the
     * network path.
     */
    private fun getOrderDetailsArgument(arguments: Bundle): OrderDetails? {
        return arguments.getParcelable("com.parkeon-mpp.androidapp.order_details")
    }

    /**
     * Uses the same default of ordinal 0 as onViewCreated; it is true only for CURRENT_PARKINGS.
     */
    private fun isCurrentParkingsOrigin(arguments: Bundle): Boolean {
        val originKey = OriginScreen.values()[arguments.getInt("com.parkeon-mpp.androidapp.origin", 0)]
        return originKey == OriginScreen.CURRENT_PARKINGS
    }

    /**
     * The base class handles its own notifications first; here two ids trigger a full reload and
     * one rebinds only the note category field.
     */
    override fun onNotification(id: Int, param: Any?) {
        super.onNotification(id, param)
        when (id) {
            // these notifications carry the id of the order to reload
            21,
            NotificationCenter.ON_VEHICLE_PLATE_UPDATED -> {
                (param as String?)?.let { orderId ->
                    loadOrderDetails(orderId)
                }
            }
            // carries the selected note category
            NotificationCenter.ON_NOTE_CATEGORY_UPDATED -> {
                // Only the note category row is redrawn; the rest of the order is not fetched
                // again.
                bindNoteCategoryField(param as NoteCategory)
            }
        }
    }

    /**
     * Lets other screens learn which order was refreshed here; the id is sent before the base
     * class tears the fragment down.
     */
    override fun onDestroy() {
        // publish the id of the reloaded order
        loadedOrderId?.let {
            // Nothing is sent when no network load succeeded during this fragment's life.
            NotificationCenter.notify(NotificationCenter.ON_TICKET_DETAILS_RESULT, it)
        }
        super.onDestroy()
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled with the fragment; safeApiCall wraps the
     * loader's outcome as an HttpResult Success or Error.
     */
    private fun loadOrderDetails(orderId: String) {
        lifecycleScope.launch {
            displayProgressDialog()
            val result = BaseRepository.safeApiCall(OrderDetailsLoader(orderId)::invoke)
            when (result) {
                is HttpResult.Success -> {
                    val order = result.data
                    // A null body or a detached fragment is ignored: nothing is bound and
                    // loadedOrderId keeps its old value.
                    if (order != null && activity != null) {
                        // Recorded before binding, so onDestroy publishes it even if binding later
                        // returns early.
                        loadedOrderId = order.orderId
                        orderDetails = order
                        // bindOrderDetails sets the field again to the same order.
                        orderDetails?.let { bindOrderDetails(it) }
                    }
                }
                is HttpResult.Error -> showAlertDialog(
                    R.string.general_error_title, result.parkeonApiError.messageId, false,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        // After a failed load the alert's button leaves the screen, since there is
                        // nothing to show.
                        activity?.onBackPressed()
                    }
                )
            }
            // Runs after either branch; on error the alert is already showing when the progress
            // dialog goes away.
            hideProgressDialog()
        }
    }

    /**
     * Builds the location row from three parts: the street address from the format resource, a
     * second line that shows the space number when one exists and the address otherwise, and a
     * zone title made from the area label plus an optional zone number in brackets.
     */
    protected open fun initLocation(orderDetails: OrderDetails) {

        val address = getString(R.string.street_address_field).format(
            orderDetails.city ?: "",
            orderDetails.posPostalCode ?: "",
            orderDetails.posAddress ?: ""
        )
        val space = orderDetails.space

        // A non-blank space wins over the address for the second line, for example "<space label>:
        // 42".
        val description = if (space.isNullOrBlank()) {
            address
        } else {
            "${getTranslatedString(R.string.parking_create_ticket_space)}: ${orderDetails.space}"
        }

        // Stays null when the area or its label is missing; the label gets a trailing space here.
        var zoneName = orderDetails.area?.label?.let { label -> "$label " }

        // The row is changed only when the POS is not hidden, the address is not blank and a zone
        // label exists; in every other case the field keeps its layout state.
        if (!orderDetails.hidePos && address.isNotBlank() && zoneName != null) {
            // A non-blank posAlternateName takes precedence over the area's zone number. For
            // example, label "Centre" with zone number "12" yields "Centre  (12)", because the
            // label already ends with a space.
            val zoneNumber = if (orderDetails.posAlternateName.isNullOrBlank()) {
                orderDetails.area?.zoneNumber
            } else {
                orderDetails.posAlternateName
            }
            if (!zoneNumber.isNullOrBlank()) {
                zoneName = "$zoneName ($zoneNumber)"
            }

            ticketBinding.ticketLocationDetailsField.apply {
                // Shows the garage icon for off-street points of sale and for ARRIVE and PARKBEE
                // products; other cases keep the default left icon.
                if (orderDetails.posClass == PosClassType.OFF_STREET
                    || productType == ProductType.ARRIVE
                    || productType == ProductType.PARKBEE
                ) {
                    setLeftImage(R.drawable.offstreet_garage_icon)
                }
                text = zoneName
                isVisible = true
                setSecondLineText(description)
            }
        }
    }

    /**
     * For START_STOP orders opened from current parkings the duration shows consumed time; every
     * other case formats the ISO duration string of the ticket through IsoUtils.
     */
    private fun bindDuration(result: OrderDetails) {
        val ctx = context ?: return
        ticketBinding.ticketDurationTextView.text =
            if (fromCurrentParkings && result.productType == ProductType.START_STOP) {
                DateUtils.getShortNotEmptyDate(ctx, result.consumedTime)
            } else {
                IsoUtils.formatDate(result.parkingTicketDuration).getShortMode(ctx)
            }
    }

    /**
     * The branches are checked in order. First comes the consumed amount for a running START_STOP,
     * which is "0" when absent. Then the price-unknown label when a PRDB failure was not retried
     * successfully. Then the currency symbol with an empty amount for a cancelled ticket. Last
     * comes the free-or-amount label.
     */
    private fun bindPrice(result: OrderDetails) {
        val price = result.amount
        val currency = result.currency
        ticketBinding.priceTextView.text = if (fromCurrentParkings && result.productType == ProductType.START_STOP) {
            ParkeonUtils.adaptCurrencyPositionToSymbol(result.consumedAmount ?: "0", currency)
        } else if (result.isPRDBFailure && !result.isPRDBRetrySuccess) {
            getTranslatedString(R.string.parking_summary_stop_prdb_down_price_unknown_label)
        } else if (result.ticketCancellationTime != null) {
            "${currency?.symbol} ${getTranslatedString(R.string.empty_amount)}"
        } else {
            ParkeonUtils.getFreeOrAmountLabel(activity, price, currency)
        }
    }

    /**
     * Finds the field through the fragment's view rather than ticketBinding; if that view is
     * missing, nothing changes.
     */
    private fun bindRedeemCode(orderDetails: OrderDetails) {
        val view = view?.findViewById<DetailField>(R.id.redeemCodeDetailsField)
        if (view != null) {
            // A null or empty redeem code hides the field.
            if (TextUtils.isEmpty(orderDetails.redeemCode)) {
                view.visibility = View.GONE
            } else {
                view.text = orderDetails.redeemCode
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The free-time label is shown only when a free-duration holder exists, is not empty and
     * covers strictly more than 60 seconds: 60 seconds stays hidden and 61 seconds is shown.
     */
    private fun bindFreeTime(result: OrderDetails) {
        val ctx = context ?: return
        val label = ticketBinding.ticketFreeTimeTextView.root
        with(result.freeDateHolder) {
            val applyVisibility = if (this != null) {
                val freeDuration = durationInSeconds
                if (!isEmpty && freeDuration > 60) {
                    // This colour is replaced below by success100 whenever the formatted text is
                    // non-empty, so freeTimeColor only stays when the text comes out empty.
                    label.applyTextColor(getUiParams().freeTimeColor)
                    label.text = getString(R.string.billing_freetime).format(
                        getTranslatedString(R.string.parkings_create_ticket_confirmation_freetime_hint),
                        this.getShortMode(ctx)
                    )
                    if (!label.text.isNullOrEmpty()) {
                        label.background.applyTintColorOnDrawable(getUiParams().success100)
                        label.applyTextColor(getUiParams().success100)
                    }

                    true
                } else {
                    false
                }
            } else {
                false
            }
            // Every path sets visibility here, so a label shown for an earlier order is hidden
            // again.
            label.isVisible = applyVisibility
        }
    }

    /**
     * Fills a card row from getPaymentMethodViewData and hides the row when no payment data can be
     * derived.
     */
    private fun bindBankingCard(
        transaction: Transaction?,
        bankingCardField: DetailField
    ) {
        val data = getPaymentMethodViewData(transaction)
        if (data == null) {
            bankingCardField.isVisible = false
            return
        }

        // The third value is a tint only for unrecognised card types; null clears the tint so
        // known card icons keep their own colours.
        bankingCardField.leftImageView.imageTintList = data.third?.let { ColorStateList.valueOf(it) }
        bankingCardField.setLeftImage(data.second)
        bankingCardField.isVisible = true
        bankingCardField.text = data.first
    }

    /**
     * The date is formatted with the activity and the time with the passed context; both stay null
     * when the order has no beginning date.
     */
    private fun bindFromDate(context: Context, result: OrderDetails) {
        ticketBinding.fromDate.text = result.beginningDate?.getCustomDateTypeTwo(context = requireActivity())
        ticketBinding.fromTime.text = result.beginningDate?.getShortTime(context = context)
    }

    /**
     * Uses the ticket's ending date, which is separate from the user stop date used by
     * bindStopTime.
     */
    private fun bindToDate(context: Context, result: OrderDetails) {
        ticketBinding.toDate.text = result.ticketEndingDate?.getCustomDateTypeTwo(context = context)
        ticketBinding.toTime.text = result.ticketEndingDate?.getShortTime(context = context)
    }

    /**
     * The text is always formatted, but the label is visible only when a user stop date and a
     * beginning date both exist and the stop date differs from endingDate.
     */
    private fun bindStopTime(result: OrderDetails) {
        val ctx = activity ?: return
        val date = result.ticketUserStopEndingDate
        val stopTimeLabel = ticketBinding.stopTimeLabel
        stopTimeLabel.text = getTranslatedString(R.string.parkings_create_ticket_confirmation_ticket_stop_label)
            .format("${date?.getMediumDate(context = ctx)} ${date?.getShortTime(context = ctx)}")
        stopTimeLabel.isVisible = date != null && result.beginningDate != null && result.endingDate != date
    }

    /**
     * Shows "status (tariff)" when the tariff setting is enabled and a status label exists,
     * otherwise hides the field; a user-type expiration date adds a second line coloured by how
     * close that date is.
     */
    private fun bindTariffStatus(orderDetails: OrderDetails) {
        val ctx = context ?: return
        if (getUiParams().isTarriffVisibility && !TextUtils.isEmpty(orderDetails.statusLabel)) {

            // With status "Active" and tariff "Resident" the text is "Active (Resident)"; with no
            // tariff it is just "Active".
            ticketBinding.ticketStatusDetailField.text = orderDetails.statusLabel +
                    if (orderDetails.tariffLabel == null) "" else " (${orderDetails.tariffLabel})"

            orderDetails.usertypeExpirationDate?.also { sessionExpired ->

                val expirationDateLong = try {
                    val date = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss'Z'").parse(sessionExpired)!!
                    date.time
                } catch (e: ParseException) {
                    e.printStackTrace()
                    0L
                }

                val expirationDateString = android.text.format.DateUtils.formatDateTime(
                    ctx, expirationDateLong,
                    android.text.format.DateUtils.FORMAT_SHOW_DATE or
                            android.text.format.DateUtils.FORMAT_SHOW_YEAR or
                            android.text.format.DateUtils.FORMAT_ABBREV_ALL
                )

                val secondLineText = "${requireContext().getString(R.string.payment_details_banking_card_expiry_date_label)} $expirationDateString"

                ticketBinding.ticketStatusDetailField.setSecondLineText(secondLineText)

                // The threshold is now plus two months: an expiry three months ahead is shown
                // gray, one month ahead or already past is shown red.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.MONTH, 2)
                ticketBinding.ticketStatusDetailField.setSecondLineTextColor(
                    ContextCompat.getColor(
                        ctx,
                        if (expirationDateLong > calendar.timeInMillis) R.color.gray else R.color.red
                    )
                )
            }
        } else {
            // The field is hidden whenever the setting is off or the status label is empty, even
            // when an expiration date exists.
            ticketBinding.ticketStatusDetailField.isVisible = false
        }
    }

    /**
     * A PARKBEE order from any origin other than HISTORY gets only a start-time table and the
     * support box; every other case, including PARKBEE from HISTORY, fills the full
     * from/to/duration/price table.
     */
    private fun bindProductDetails(orderDetails: OrderDetails) {
        with(ticketBinding) {
            when (productType) {
                ProductType.PARKBEE -> {
                    if (originScreen != OriginScreen.HISTORY) {
                        bindStartSessionTable(this, orderDetails)
                        bindSupportSection(this)
                        // The labelled return leaves bindProductDetails itself, not just the with
                        // block, so the standard table bindings below are skipped.
                        return@bindProductDetails
                    }
                }
                else -> {}
            }

            bindFromDate(requireContext(), orderDetails)
            bindToDate(requireContext(), orderDetails)
            bindDuration(orderDetails)
            bindPrice(orderDetails)
            bindValidOnlyLabel()
            bindIcons(orderDetails)
        }
    }

    /**
     * Expects at least four icon ids, used in this order: from, to, duration, fares. A drawable
     * that cannot be resolved leaves the current icon as it is.
     */
    private fun bindIcons(orderDetails: OrderDetails) {
        val ctx = context ?: return
        // This overload takes only the vehicle category; bindExpansions uses a two-argument
        // overload that also takes the product type.
        val icons = resHelper.getIconIdsForTable(orderDetails.vehicleCategory)

        with(ticketBinding) {
            AppCompatResources.getDrawable(ctx, icons[0])?.also { fromIcon.setImageDrawable(it) }
            AppCompatResources.getDrawable(ctx, icons[1])?.also { toIcon.setImageDrawable(it) }
            AppCompatResources.getDrawable(ctx, icons[2])?.also { durationIcon.setImageDrawable(it) }
            AppCompatResources.getDrawable(ctx, icons[3])?.also { faresIcon.setImageDrawable(it) }
        }
    }

    /**
     * Shows the support box only when the user's favourite country config has a contact phone
     * number; the border, icon and both texts share the warning colour.
     */
    private fun bindSupportSection(binding: TicketDetailsBinding) {
        val countryConfig =
            NoTitleActivity.getUserFavouriteCountry(repository.accountRepository)
        val phoneNumber = countryConfig?.contact?.phoneNumber
        val isVisible = !phoneNumber.isNullOrEmpty()

        binding.supportRoot.root.isVisible = isVisible
        if (isVisible) {
            val textColor = getUiParams().warning100

            binding.supportRoot.root.background = UiParamsSetter.getBorderBackgroundDrawable(
                requireContext(), textColor, getUiParams().mainBGColor
            )
            binding.supportRoot.phoneIcon.applyTintColorOnImageView(textColor)

            binding.supportRoot.supportTitle.applyTextColor(textColor)

            binding.supportRoot.supportText.applyTextColor(textColor)

            binding.supportRoot.root.setOnClickListener {
                // The !! depends on the visibility check above: the listener is only set when the
                // number is non-empty.
                ParkeonUtils.openPhone(requireContext(), phoneNumber!!)
            }
        }
    }

    /**
     * Visible only for orders from current parkings when the valid-zone mention setting is on.
     */
    private fun bindValidOnlyLabel() {
        ticketBinding.validOnlyLabel.isVisible = fromCurrentParkings && getUiParams().isValidZoneMentionEnabled
    }

    /**
     * Uses the same condition as the price-unknown branch of bindPrice, so the warning and that
     * label always appear together.
     */
    private fun bindPrdbWarning(orderDetails: OrderDetails) {
        val warningEnabled = orderDetails.isPRDBFailure && !orderDetails.isPRDBRetrySuccess
        ticketBinding.prdbWarningLayout.root.isVisible = warningEnabled
    }

    /**
     * The car name comes from label and plate, and the icon from the car category; a non-empty car
     * history adds the car-changed marker on the right.
     */
    private fun bindCar(result: OrderDetails) {
        val car = result.car
        ticketBinding.ticketCarNameDetailsField.text = StringFormatter.getCarName(
            car?.label,
            car?.plate,
            requireContext()
        )
        ticketBinding.ticketCarNameDetailsField.setLeftImage(resHelper.getVehicleIconId(car?.category))
        // The marker is never removed here, so a field reused for another order keeps it.
        if (result.carHistory.isNotEmpty()) {
            ticketBinding.ticketCarNameDetailsField.setRightImage(R.drawable.car_changed)
        }
    }

    /**
     * The row depends only on the note category setting; tapping it opens the category list for
     * this order, and a choice made there comes back through ON_NOTE_CATEGORY_UPDATED in
     * onNotification.
     */
    private fun bindNoteCategory(noteCategory: NoteCategory, orderId: String) {
        val field = ticketBinding.noteCategoryField
        val isVisible = getUiParams().isAddNoteCategoryEnabled
        field.isVisible = isVisible
        // Reads back the visibility just set, so this block runs exactly when the setting is
        // enabled.
        if (field.isVisible) {
            field.setRightImage(R.drawable.ic_arrow_right)
            bindNoteCategoryField(noteCategory)
            field.setOnClickListener {
                screenManager?.goToFragment(
                    NoteCategoryListFragment::class.java.canonicalName,
                    NoteCategoryListFragment.createArguments(orderId)
                )
            }
        }
    }

    /**
     * Shared by the initial bind and the notification path; the icon is tinted with the theme
     * colour.
     */
    private fun bindNoteCategoryField(noteCategory: NoteCategory) {
        ticketBinding.noteCategoryField.apply {
            setLeftImage(
                resourceHelper.getNoteCategoryIcon(
                    noteCategory,
                    getUiParams().themeColor
                )
            )
            text = getTranslatedString(noteCategory.titleId)
        }
    }

    /**
     * Needs at least two history entries. With three, entry 0 becomes the initial car and entries
     * 1 and 2 go to the adapter; with a single entry this section stays unbound, although bindCar
     * still shows the changed marker.
     */
    private fun bindCarHistory(result: OrderDetails) {
        val carHistory = result.carHistory
        if (carHistory.size > 1) {
            with(ticketBinding) {
                initialCarText.text = formatCarLabel(carHistory[0])
                carUpdateText.isVisible = true
                carsRecyclerView.adapter = CarUpdateAdapter(carHistory.subList(1, carHistory.size))
            }
        }
    }

    /**
     * Adds one inflated row per extension to llExtenstions, colours it for the origin, and shows
     * each extension's time span, duration, price and payment card.
     */
    @SuppressLint("SetTextI18n")
    private fun bindExpansions(result: OrderDetails) {
        // Clearing first stops a reload from stacking a second set of rows.
        ticketBinding.llExtenstions.removeAllViews()
        // A detached fragment stops here, after the clearing, so old rows never survive.
        val baseActivity = activity as AbstractActivity? ?: return
        val uiParams = getUiParams()

        result.expansionList.forEachIndexed { index, expansion ->
            val inflatedView = View.inflate(baseActivity, R.layout.ticket_details_expansion, null)
            val fromLabel = inflatedView.findViewById<TextView>(R.id.ticket_details_from_label)
            val toLabel = inflatedView.findViewById<TextView>(R.id.ticket_details_to_label)
            val durationLabel = inflatedView.findViewById<TextView>(R.id.ticket_details_duration_label)
            val faresLabel = inflatedView.findViewById<TextView>(R.id.ticket_details_fares_label)
            val fromDate = inflatedView.findViewById<TextView>(R.id.from_date)
            val fromTime = inflatedView.findViewById<TextView>(R.id.from_time)
            val toDate = inflatedView.findViewById<TextView>(R.id.to_date)
            val toTime = inflatedView.findViewById<TextView>(R.id.to_time)
            val durationTextView = inflatedView.findViewById<TextView>(R.id.ticketDurationTextView)
            val priceTextView = inflatedView.findViewById<TextView>(R.id.priceTextView)
            val fromIcon = inflatedView.findViewById<ImageView>(R.id.from_icon)
            val toIcon = inflatedView.findViewById<ImageView>(R.id.to_icon)
            val durationIcon = inflatedView.findViewById<ImageView>(R.id.duration_icon)
            val faresIcon = inflatedView.findViewById<ImageView>(R.id.fares_icon)
            val cardIcon = inflatedView.findViewById<ImageView>(R.id.card_icon)
            val cardNumber = inflatedView.findViewById<TextView>(R.id.card_number)
            val cardLabel = inflatedView.findViewById<TextView>(R.id.card_label)
            val divider = inflatedView.findViewById<View>(R.id.payment_divider)
            // Icons get the primary colour on the current-parkings screen and the secondary icon
            // colour elsewhere; values use black100 and labels black50.
            val firstIconColor = if (fromCurrentParkings) uiParams.primary100 else uiParams.secondaryIcon100
            val secondIconColor = uiParams.black100
            val lineColor = uiParams.black50

            // The !! requires the order to have a product type, unlike the rest of the binding,
            // which falls back to HOURLY.
            val iconIds = resHelper.getIconIdsForTable(
                result.productType!!,
                result.vehicleCategory
            )
            // iconIndex 0 to 3 maps to from, to, duration and fares, the same order bindIcons
            // uses.
            arrayOf(fromIcon, toIcon, durationIcon, faresIcon).forEachIndexed { iconIndex, icon ->
                icon.setImageResource(iconIds[iconIndex])
                icon.applyTintColorOnImageView(firstIconColor)
            }

            arrayOf(fromDate, fromTime, toDate, toTime, durationTextView, priceTextView, cardNumber).forEach { textView ->
                textView.applyTextColor(secondIconColor)
            }

            arrayOf(fromLabel, toLabel, durationLabel, faresLabel, cardLabel).forEach { textView ->
                textView.applyTextColor(lineColor)
            }

            // Each extension starts where the previous one ended, and the first starts at the
            // order's ending date. An order ending 10:00 with extensions ending 11:00 and 11:30
            // shows 10:00–11:00 and 11:00–11:30.
            val startDate = if (index == 0) {
                result.endingDate
            } else {
                result.expansionList[index - 1].endingDate
            }

            fromDate.text = startDate?.getCustomDateTypeTwo(context = baseActivity)
            fromTime.text = startDate?.getShortTime(context = baseActivity)
            toDate.text = expansion.endingDate?.getCustomDateTypeTwo(context = baseActivity)
            toTime.text = expansion.endingDate?.getShortTime(context = baseActivity)

            inflatedView.findViewById<TextView>(R.id.ticket_details_extension_number).apply {
                setTextColor(uiParams.accent100)
                val label = getTranslatedString(R.string.parking_history_extensions_label)
                // The number is one-based: the first extension reads "<label> 1".
                text = "$label ${index + 1}"
            }

            // A missing duration shows as an empty string rather than a placeholder.
            val totalTimeShort = expansion.paidAndFreeDuration?.getShortMode(baseActivity) ?: ""
            durationTextView.text = totalTimeShort
            priceTextView.text = ParkeonUtils.getFreeOrAmountLabel(baseActivity, expansion.amount, result.currency)

            val currentCustomer = repository.accountRepository.currentCustomer
            val isEmployee = (currentCustomer?.category == CustomerCategory.EMPLOYEE)
            // The same employee rule as in bindHeader: employees never see card data, and other
            // customers see it only when the transaction has a payment method.
            val isCardInfoVisible = expansion.transaction.paymentMethod != null && !isEmployee

            divider.isVisible = isCardInfoVisible

            cardIcon.isVisible       = isCardInfoVisible
            cardNumber.isVisible     = isCardInfoVisible
            cardLabel.isVisible      = isCardInfoVisible

            if (isCardInfoVisible) {
                val data = getPaymentMethodViewData(expansion.transaction)
                // If no payment data can be derived, the card views stay visible with their layout
                // defaults.
                if (data != null) {
                    cardNumber.text = data.first
                    cardIcon.setImageDrawable(data.second)
                }
            }

            ticketBinding.llExtenstions.addView(inflatedView)
        }
    }

    /**
     * Returns the display label, the icon and an optional tint, or null when there is no
     * transaction or neither a card type nor a payment method. The card type is preferred over the
     * payment method when both exist.
     */
    private fun getPaymentMethodViewData(transaction: Transaction?, isSmall: Boolean = false): Triple<String?, Drawable?, Int?>? {
        if (transaction == null) return null

        val cardType = transaction.cardType ?: transaction.paymentMethod ?: return null
        // A card type not found in CardType makes the icon tintable through isColorize.
        val isUnknownCard = CardType.findByCardType(cardType) == null
        val type = PaymentMethodType.findByPSP(cardType).apply {
            this.isColorize = isUnknownCard
        }

        val pan: String?
        val cardTypeStr: String?

        with(getUiParams()) {
            when (type) {
                // For card payments the label is the formatted masked PAN; every other method
                // shows its translated display name.
                PaymentMethodType.PCARD, PaymentMethodType.BANK_CARD -> {
                    pan = PaymentMeansViewInitializer.getFormattedMaskedPan(transaction.maskedPAN, transaction.cls, transaction.cardType, isPCardEnabled)
                    cardTypeStr = transaction.cardType
                }
                else -> {
                    pan = getTranslatedString(type.displayNameId)
                    cardTypeStr = cardType
                }
            }

            // Uses the primary icon colour on the current-parkings screen and the secondary one
            // elsewhere.
            val color = if (fromCurrentParkings) primaryIcon100
                        else secondaryIcon100
            val icon = resourceHelper.getPspIcon(cardTypeStr, false, color, inputHintTextColor, isSmall)

            // Only unrecognised card types get a tint, so known brand icons keep their own
            // colours.
            val finalColor = if (type.isColorize) color else null

            return Triple(pan, icon, finalColor)
        }
    }

    /**
     * Gives the plate alone, or the plate followed by " - " and the label when the label is
     * non-empty; plate "AB-123" with label "Golf" gives "AB-123 - Golf".
     */
    private fun formatCarLabel(chI: CarHistory): String {
        val carLabel = chI.car.label
        var carLabelWithPlate = chI.car.plate

        if (carLabel != null && carLabel.isNotEmpty()) {
            carLabelWithPlate += " - $carLabel"
        }

        return carLabelWithPlate
    }

    /**
     * Runs only when transaction notes are enabled: it shows the note or an empty-field message,
     * sets the action text to edit or add, and publishes the note, or an empty string, to
     * currentTransactionNote.
     */
    private fun bindTicketNote(orderDetails: OrderDetails) {
        if (getUiParams().isTransactionNotesEnabled) {
            ticketBinding.ticketNoteField.apply {

                val isTicketNoteEmpty = orderDetails.note.isNullOrEmpty()
                text      = if (!isTicketNoteEmpty) orderDetails.note ?: "" else getTranslatedString(R.string.note_empty_field_message)

                val actionText = if (!isTicketNoteEmpty) R.string.general_edit
                                 else R.string.note_field_add_button_title

                (actionView as TextView?)?.apply {
                    text = getTranslatedString(actionText)
                }

                repository.accountRepository.currentTransactionNote.onNext(orderDetails.note ?: "")
            }
        }
    }

    /**
     * Sets the operator icon, ticket number, varioflex id, header colours and type icon, styles
     * the table for the product type, then calls the remaining binders in a fixed order; the last
     * steps hide the vehicle row and the go-to-car button when configuration or origin requires.
     */
    private fun bindHeader(orderDetails: OrderDetails) {
        setOperatorIcon(InterParkingOperator.getByName(orderDetails.theme))

        // The order id is appended directly after the translated label, with no separator added
        // here.
        ticketBinding.ticketIdDetailsField.text = "${getTranslatedString(R.string.parking_popup_confirmation_ticket_number)}${orderDetails.orderId}"

        // Looked up through the view like the redeem code field; it shows the ticket id for
        // VARIOFLEX and is hidden for every other type.
        val varioflexField = view?.findViewById<DetailField>(R.id.varioflexDetailsField)
        if (productType == ProductType.VARIOFLEX) {
            varioflexField?.let {
                it.text = orderDetails.ticketId
            }
        } else {
            varioflexField?.let {
                it.isVisible = false
            }
        }

        with(ticketBinding.vehicleUpdateHeader) {
            setBackgroundColor(getUiParams().primary20)
            applyTextColor(getUiParams().themeColor)
        }

        // The device-type icon is shown only on the current-parkings screen with the valid-zone
        // setting on: METER orders get the parking-meter cover and all others the phone cover.
        val isValidZoneMentionEnabled = getUiParams().isValidZoneMentionEnabled && fromCurrentParkings

        with(ticketBinding.ticketTypeIcon) {
            if (isValidZoneMentionEnabled) {
                isVisible = true
                this@TicketDetailsFragment.context?.run {
                    setImageDrawable(
                        AppCompatResources.getDrawable(
                            this, if (productType == ProductType.METER) R.drawable.ic_parkomat_cover
                        else R.drawable.ic_phone_device_cover
                        )
                    )
                }
                applyTintColorOnImageView(getUiParams().white100)
            } else {
                isVisible = false
            }
        }

        // The !! requires the bound order to carry an order id.
        bindNoteCategory(orderDetails.noteCategory, orderDetails.orderId!!)

        // LONG_TERM tints the table with the long-term colour and shows product name and
        // auto-renewal; MINIPARK and VARIOFLEX get a cyan background and hide both fields; HOURLY
        // and all other types use the theme background and hide both. applyColors, run afterwards
        // from bindOrderDetails, tints this same background again with its table colour.
        when(productType) {
            ProductType.LONG_TERM -> {
                ticketBinding.ticketMainDetailsTableLayout.apply {
                    background?.applyTintColorOnDrawable(getUiParams().longTermTicketColor)
                }

                ticketBinding.ticketProductDetailField.apply {
                    isVisible = true
                    text = orderDetails.productName
                }
                bindAutoRenewal(orderDetails.isRenewable, orderDetails.isAutoRenewal)
            }
            ProductType.HOURLY -> {
                applyTicketBackground(
                    ticketBinding.ticketAutorenewDetailsField,
                    ticketBinding.ticketProductDetailField,
                    ticketBinding.ticketMainDetailsTableLayout
                )
            }
            ProductType.MINIPARK,
            ProductType.VARIOFLEX -> {
                ticketBinding.ticketMainDetailsTableLayout.apply {
                    background = AppCompatResources.getDrawable(requireContext(),
                        R.drawable.rounded_white_rectangle_radius_5)?.applyTintColorOnDrawable(
                        ContextCompat.getColor(requireContext(),
                            R.color.cyan)
                    )
                    ticketBinding.ticketProductDetailField.isVisible = false
                    ticketBinding.ticketAutorenewDetailsField.isVisible = false
                }

            }
            else -> {
                applyTicketBackground(
                    ticketBinding.ticketAutorenewDetailsField,
                    ticketBinding.ticketProductDetailField,
                    ticketBinding.ticketMainDetailsTableLayout
                )
            }
        }

        ticketBinding.header.root.text = context?.let {
            orderDetails.beginningDate?.getMediumDate(context = it)
        }

        // bindGoToCar runs before the HISTORY check at the end, so that check can hide the button
        // it may have shown.
        bindCar(orderDetails)
        initLocation(orderDetails)
        bindGoToCar(orderDetails)
        bindTariffStatus(orderDetails)

        // Employees skip the main card binding, so the card field keeps its layout state for them.
        val customer = repository.accountRepository.currentCustomer
        if (customer?.category != CustomerCategory.EMPLOYEE) {
            bindBankingCard(orderDetails.transaction, ticketBinding.ticketBankingCardField)
        }

        bindTicketNote(orderDetails)
        bindProductDetails(orderDetails)
        bindCarHistory(orderDetails)

        bindExpansions(orderDetails)
        bindFreeTime(orderDetails)
        bindFpsWarning(orderDetails)
        bindRedeemCode(orderDetails)

        bindPrdbWarning(orderDetails)

        // Runs after bindCar so the setting wins over the visibility set during binding.
        if (!getUiParams().isVehicleVisibilityEnabled) {
            ticketBinding.ticketCarNameDetailsField.isVisible = false
        }

        // Reads the origin again, with -1 when arguments are missing; 0 to 2 covers the three
        // OriginScreen constants, the same three that updateDownloadMenuItem handles with no else
        // branch.
        val originInt = arguments?.getInt("com.parkeon-mpp.androidapp.origin") ?: -1
        val isValidOrigin = originInt >= 0 && originInt <= 2

        if (isValidOrigin && OriginScreen.values()[originInt] == OriginScreen.HISTORY) {
            ticketBinding.goToCarView.root.isVisible = false
        }
    }

    /**
     * Stores the order, shows cancellation info, adopts the product type and id, binds note,
     * header and stop time, hides buttons by type, applies colours, and reveals the root layout
     * only after all of that.
     */
    private fun bindOrderDetails(orderDetails: OrderDetails) {
        val activity = activity ?: return
        this.orderDetails = orderDetails
        with(ticketBinding) {
            val cancellationTime = orderDetails.ticketCancellationTime
            // The cancellation views are only switched on here, never off, so they stay visible
            // for a later order without a cancellation time.
            if (cancellationTime != null) {
                cancelationLabel.apply {
                    isVisible = true
                    applyTextColor(getUiParams().mainTextColor)
                }
                cancelationInfo.apply {
                    isVisible = true
                    applyTextColor(getUiParams().mainTextColor)
                    text = cancellationTime.getCustomDateTypeOne(context = activity)
                }
            }

            // A null product type keeps the previous value, HOURLY on the first bind; setting it
            // invalidates the options menu.
            orderDetails.productType?.let { type ->
                productType = type
            }

            orderId = orderDetails.orderId

            bindNoteField()
            bindHeader(orderDetails)
            bindStopTime(orderDetails)
            // HOURLY hides both extend and stop, START_STOP hides only stop, and other types keep
            // the buttons' current state.
            when (productType) {
                ProductType.HOURLY -> orderDetails.hideExtendAndStopButtons(extensionButton, stopButton)
                ProductType.START_STOP -> orderDetails.hideStopButton(stopButton)
                else -> {}
            }

            goToCarView.root.applyTextColor(getUiParams().mainTextColor)
            goToCarView.root.applyColorTintOnTextViewDrawables(if (productType == ProductType.LONG_TERM) getUiParams().longTermTicketColor else getUiParams().hourlyTicketColor)

            TicketDetailsFragmentSetter().setParams(binding, getUiParams())

            // Shown last, so the table never appears half bound.
            ticketDetailsRootLinearLayout.isVisible = true
        }
        // Must follow the binders, since it overwrites colours they set and reads originScreen and
        // productType.
        applyColors()
    }

    /**
     * The warning is only switched on; nothing here hides it once it is visible.
     */
    private fun bindFpsWarning(orderDetails: OrderDetails) {
        if (getUiParams().isFPSEnabled && orderDetails.isFpsActive) {
            ticketBinding.fpsWarningTextView.root.isVisible = true
        }
    }

    /**
     * The button is shown only when the POS is not hidden, pedestrian navigation is enabled in
     * config and active for the order, and both area coordinates are non-zero; a 0.0 latitude or
     * longitude counts as no location.
     */
    private fun bindGoToCar(orderDetails: OrderDetails) {
        val show = !orderDetails.hidePos &&
                getUiParams().isPedestrianNavigationEnabled &&
                orderDetails.pedestrianNavigationActive &&
                orderDetails.area!!.latitude != 0.0 &&
                orderDetails.area!!.longitude != 0.0

        if (show) {
            ticketBinding.goToCarView.root.setOnClickListener {
                activity?.let {
                    // Coordinates are read again when tapped, from the order captured when this
                    // button was bound.
                    NavigationUtils.showGoogleMapsWithRouteTo(
                        it,
                        orderDetails.area!!.latitude,
                        orderDetails.area!!.longitude
                    )
                }
            }
        }

        ticketBinding.goToCarView.root.isVisible = show
    }

    /**
     * Tints the table background with the theme colour and hides the product and auto-renewal
     * fields; each argument may be null and is then skipped.
     */
    private fun applyTicketBackground(autorenewField: DetailField?, productField: DetailField?, backgroundTicketDataView: View?) {
        if (backgroundTicketDataView != null) {
            backgroundTicketDataView.background = AppCompatResources.getDrawable(
                backgroundTicketDataView.context,
                R.drawable.rounded_white_rectangle_radius_5
            )?.applyTintColorOnDrawable(getUiParams().themeColor)
        }
        productField?.visibility = View.GONE
        autorenewField?.visibility = View.GONE
    }

    /**
     * Non-renewable tickets hide the field and stop there; renewable ones inflate the action
     * layout and show enabled or disabled for auto-renewal.
     */
    private fun bindAutoRenewal(isRenewableTicket: Boolean, autoRenewal: Boolean) {
        val field = ticketBinding.ticketAutorenewDetailsField
        field.isVisible = isRenewableTicket

        if (!isRenewableTicket) return
        field.setActionInclude(R.layout.action_auto_renewal)
        val actionLabel = field.findViewById<TextView>(R.id.tv_action)
        actionLabel?.text = if (autoRenewal) {
            getTranslatedString(R.string.general_enabled)
        } else {
            getTranslatedString(R.string.general_disabled)
        }
    }

    /**
     * Only makes the note field clickable and visible; bindTicketNote fills its text.
     */
    private fun bindNoteField() {
        if (getUiParams().isTransactionNotesEnabled) {
            ticketBinding.ticketNoteField.apply {
                setOnClickListener {
                    openEditNote()
                }

                isVisible = true
            }
        }
    }

    /**
     * Does nothing until an order has been bound; it passes the current id and note to the edit
     * screen.
     */
    private fun openEditNote() {
        val orderDetails = this.orderDetails ?: return

        screenManager?.goToFragment(EditNoteToTransactionFragment::class.java.canonicalName,
            EditNoteToTransactionFragment.createArguments(orderDetails.orderId!!, orderDetails.note),
            false)
    }

    /**
     * Swaps the full table for the start-only table and shows just the beginning date and time.
     */
    private fun bindStartSessionTable(binding: TicketDetailsBinding, orderDetails: OrderDetails) {
        binding.startSessionTable.root.isVisible = true
        binding.ticketMainDetailsTableLayout.isVisible = false
        binding.startSessionTable.fromDateStart.text = orderDetails.beginningDate?.getMediumDate(context = requireActivity())
        binding.startSessionTable.fromTimeStart.text = orderDetails.beginningDate?.getShortTime(context = requireActivity())
    }

    /**
     * The receiver order is not read; these helpers only hide the buttons passed in.
     */
    private fun OrderDetails.hideExtendAndStopButtons(extendButton: Button?, stopButton: Button?) {
        extendButton?.visibility = View.GONE
        stopButton?.visibility = View.GONE
    }

    private fun OrderDetails.hideStopButton(stopButton: Button?) {
        stopButton?.visibility = View.GONE
    }

    /**
     * Fetches a web auth token first and then downloads with it; the progress dialog closes before
     * the result is handled, a missing token does nothing, and an error goes to
     * onUnSuccessResponse.
     */
    private fun downloadPdf() {
        val ctx = context ?: return
        if (orderId != null) {
            lifecycleScope.launch {
                displayProgressDialog()
                val result = BaseRepository.safeApiCall(WebAuthLoader(ctx)::invoke)
                hideProgressDialog()
                when (result) {
                    is HttpResult.Success -> {
                        result.data?.token?.also { token ->
                            downloadPdfWithToken(token)
                        }
                    }
                    is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                }
            }
        }
    }

    /**
     * Needs both a current customer and an order id; it sends two analytics events and then starts
     * the single-ticket PDF download.
     */
    private fun downloadPdfWithToken(token: String) {
        val customer = repository.accountRepository.currentCustomer
        // The local copy lets the null check smart-cast the mutable property.
        val orderId = orderId
        if (customer != null && orderId != null) {
            trackEvent(
                getString(R.string.stats_category_conditioned_feature),
                getString(R.string.stats_action_perform),
                getString(R.string.stats_label_download_ticket_details_pdf)
            )

            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_action_download_parking_session_pdf)
            )

            context?.let {
                val downloader = SingleTicketPDFDownloader(it, getUiParams(), customer, token, orderId)
                downloader.downloadPDF()
            }
        }
    }

    /**
     * Only a NoTitleActivity host shows an operator icon; other hosts ignore it.
     */
    private fun setOperatorIcon(operator: InterParkingOperator) {
        (activity as? NoTitleActivity)?.run {
            setTitleIcon(operator.getIcon(context))
        }
    }

    /**
     * The history origin gets dark text and secondary icons on a white table; every other origin
     * gets white text and icons on a primary-coloured table. START_STOP orders outside history
     * then get their own colours.
     */
    private fun applyColors() {
        val uiParams = getUiParams()
        val isHistory = originScreen == OriginScreen.HISTORY

        val (iconColor, tableColor) = if (isHistory) {
            uiParams.secondaryIcon100 to uiParams.white100
        } else {
            uiParams.primaryIcon100 to uiParams.primary100
        }
        // Outside history, text, labels and table icons all use white100 against the primary table
        // colour.
        val (textColor, labelColor, tableIconColor) = if (isHistory) {
            Triple(uiParams.black100, uiParams.black50, uiParams.secondaryIcon100)
        } else {
            Triple(uiParams.white100, uiParams.white100, uiParams.white100)
        }

        with(ticketBinding) {
            ticketIdDetailsField.applyColorOnDetailFiledIcons(iconColor)
            varioflexDetailsField.applyColorOnDetailFiledIcons(iconColor)
            ticketCarNameDetailsField.applyColorOnDetailFiledIcons(iconColor)
            ticketLocationDetailsField.applyColorOnDetailFiledIcons(iconColor)
            ticketStatusDetailField.applyColorOnDetailFiledIcons(iconColor)
            ticketProductDetailField.applyColorOnDetailFiledIcons(iconColor)
            noteCategoryField.applyColorOnDetailFiledIcons(iconColor)
            ticketAutorenewDetailsField.applyColorOnDetailFiledIcons(iconColor)
            redeemCodeDetailsField.applyColorOnDetailFiledIcons(iconColor)
            ticketNoteField.applyColorOnDetailFiledIcons(iconColor)

            // This replaces any background tint set in bindHeader.
            ticketMainDetailsTableLayout.background?.applyTintColorOnDrawable(tableColor)

            fromIcon.applyTintColorOnImageView(tableIconColor)
            durationIcon.applyTintColorOnImageView(tableIconColor)
            faresIcon.applyTintColorOnImageView(tableIconColor)
            toIcon.applyTintColorOnImageView(tableIconColor)

            fromDate.applyTextColor(textColor)
            fromTime.applyTextColor(textColor)
            toDate.applyTextColor(textColor)
            toTime.applyTextColor(textColor)
            priceTextView.applyTextColor(textColor)
            ticketDurationTextView.applyTextColor(textColor)

            ticketDetailsDurationLabel.applyTextColor(labelColor)
            ticketDetailsToLabel.applyTextColor(labelColor)
            ticketDetailsFromLabel.applyTextColor(labelColor)
            ticketDetailsFaresLabel.applyTextColor(labelColor)

            with(startSessionTable) {
                root.background?.applyTintColorOnDrawable(tableColor)
                fromIconStart.applyTintColorOnImageView(tableIconColor)
                ticketDetailsFromLabelStart.applyTextColor(labelColor)
                fromDateStart.applyTextColor(textColor)
                fromTimeStart.applyTextColor(textColor)
            }

            goToCarView.root.applyTextColor(uiParams.black100)
            goToCarView.root.applyColorTintOnTextViewDrawables(uiParams.textActionColor)
        }

        // Runs after the general colours so its primary-button colour wins for the table texts and
        // icons.
        if (productType == ProductType.START_STOP && !isHistory) {
            applyStartStopColors()
        }
    }

    /**
     * Uses primaryColor for the table and primaryButton100 for every table text and icon, plus the
     * valid-only label.
     */
    private fun applyStartStopColors() {
        with(ticketBinding) {
            val color = getUiParams().primaryButton100
            ticketMainDetailsTableLayout.background?.applyTintColorOnDrawable(getUiParams().primaryColor)

            validOnlyLabel.applyTextColor(color)
            fromIcon.applyTintColorOnImageView(color)
            ticketDetailsFromLabel.applyTextColor(color)
            fromDate.applyTextColor(color)
            fromTime.applyTextColor(color)
            toIcon.applyTintColorOnImageView(color)
            ticketDetailsToLabel.applyTextColor(color)
            toDate.applyTextColor(color)
            toTime.applyTextColor(color)
            durationIcon.applyTintColorOnImageView(color)
            ticketDurationTextView.applyTextColor(color)
            ticketDetailsDurationLabel.applyTextColor(color)
            faresIcon.applyTintColorOnImageView(color)
            ticketDetailsFaresLabel.applyTextColor(color)
            priceTextView.applyTextColor(color)

            goToCarView.root.applyTextColor(getUiParams().black100)
            goToCarView.root.applyColorTintOnTextViewDrawables(getUiParams().textActionColor)
        }
    }

    /**
     * Clearing first leaves only the download item, whatever the host or base class inflated
     * before.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.download, menu)
        menu.findItem(R.id.action_download)?.apply {
            icon?.applyTintColorOnDrawable(getUiParams().navBarActionColor)
        }
    }

    /**
     * Runs again after each invalidateOptionsMenu from the productType setter.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        updateDownloadMenuItem(menu)
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * HISTORY and EWALLET_DASHBOARD follow the PDF export setting alone. On CURRENT_PARKINGS a
     * non-hourly ticket always shows the item, while an hourly ticket needs both PDF export and
     * ongoing-ticket export enabled.
     */
    private fun updateDownloadMenuItem(menu: Menu) {
        val downloadMenu = menu.findItem(R.id.action_download) ?: return
        // The when has no else, so adding an OriginScreen constant stops this from compiling until
        // it is handled.
        downloadMenu.isVisible = when (originScreen) {
            OriginScreen.HISTORY -> {
                getUiParams().isPDFExportEnabled
            }
            OriginScreen.EWALLET_DASHBOARD -> {
                getUiParams().isPDFExportEnabled
            }
            OriginScreen.CURRENT_PARKINGS -> {
                productType != ProductType.HOURLY ||
                        (getUiParams().isPDFExportEnabled && getUiParams().isPDFExportOngoingTicketEnabled)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_download) {
            // The download runs only through the storage-permission helper; the event is reported
            // as handled either way.
            runDownloadManagerWithStoragePermissionCheck {
                downloadPdf()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked only for authenticated users.
        if (isUserAuthenticated) {
            trackScreen(getString(R.string.stats_screen_tickets_details))
        }
    }

    /**
     * Both factories store the origin as an ordinal, which onViewCreated turns back into
     * OriginScreen; that turns ordinals into a contract between caller and fragment.
     */
    companion object {

        /**
         * With a parcelled order the screen binds at once and makes no network request.
         */
        fun createArguments(orderDetails: OrderDetails, originScreen: OriginScreen): Bundle {
            return bundleOf(
                "com.parkeon-mpp.androidapp.order_details" to orderDetails,
                "com.parkeon-mpp.androidapp.origin"        to originScreen.ordinal
            )
        }

        /**
         * With only an id the screen fetches the order through loadOrderDetails, so a successful
         * load is later reported from onDestroy.
         */
        fun createArguments(orderId: String, originScreen: OriginScreen): Bundle {
            return bundleOf(
                "com.parkeon-mpp.androidapp.order_id" to orderId,
                "com.parkeon-mpp.androidapp.origin"   to originScreen.ordinal
            )
        }
    }
}
