/*
 * Shows the user types (statuses) available for the current parking order and turns the user's
 * pick into an order. The statuses come either from the fragment arguments in onViewCreated or
 * from Rest.getUserTypes in onResume. A tap runs onStatusClick, which either shows a popup or
 * dialog or calls createOrder. createOrder either posts a start/stop order directly or fetches a
 * catalog; requestTreatCatalog then turns that catalog into a confirmation request. Each Retrofit
 * call is kept in a field so that onSuccessResponse and onUnSuccessResponse can match a response
 * to its request by identity. A successful confirmation is stored in the account repository before
 * the fragment navigates to PaymentSummaryFragment.
 */
package group.flowbird.mpp.fragments.parking

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.ParkingStatusSelectionBinding
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.fragments.InvalidsCardFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.helpers.MapActivityHelper
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.UserTypes
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.StartStopOrderUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StatusListFragment : AbstractRecyclerViewFragment<Any>(), DuplicateTicketDialog.OnSubmitDuplicateTicketListener {

    companion object {
        const val STATUS_LIST_KEY = "status_list_key"
        const val START_STOP_STATUSES = "start_stop_statuses"
    }

    /**
     * Each pending call is kept here only so that the response handlers can recognise it in their
     * `when (call)` branches; a new request overwrites the previous reference.
     */
    private var statusListCall: Call<UserTypes>? = null
    /**
     * Starts as an empty list, not null. The network fetch in onResume runs only while this is
     * null.
     */
    var statusList: List<UserType>? = ArrayList()
    private var confirmationCall: Call<OrderConfirmationJson>? = null
    private var catalogCall: Call<ProductList>? = null
    private var productList: ProductList? = null
    var userTypes: UserTypes? = null

    /**
     * Read once from the arguments; without arguments or the key it is false, which selects the
     * catalog path in createOrder.
     */
    private val startStopFlag: Boolean by lazy { arguments?.getBoolean(START_STOP_STATUSES, false) ?: false }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ParkingStatusSelectionBinding {
        return ParkingStatusSelectionBinding.inflate(inflater, container, false)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return StatusViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.status_element, parent, false))
    }

    override val headerStringResId: Int = R.string.parkings_create_ticket_users_type_choice_title

    override fun getItemDecoration(context: Context): RecyclerItemDecoration {
        return RecyclerItemDecoration(
            getItemDecorationPadding(),
            0f, resources.getDimension(R.dimen.divider_height), uiParams.black20
        )
    }

    override fun onResume() {
        super.onResume()
        // Fetches statuses only for an authenticated user whose list is still unset, and only when
        // the current order has a car.
        if (isUserAuthenticated && statusList == null) {
            (repository.accountRepository.currentOrder as Order?)?.run {
                car?.let {
                    // If no park facility id can be read from the area's pndUrl, no request is
                    // made and no progress dialog is shown.
                    ParkFacilityIdGrabber(area.pndUrl).grabParkFacilityIdNumber()?.let { parkFacilityId ->
                        val pndNumber = area.id
                        val requestCall: Call<UserTypes> = Rest.getUserTypes(
                            parkFacilityId, pndNumber, language, it.plate,
                            it.category
                        )
                        // The response goes through this fragment's callback and reaches the
                        // statusListCall branch of onSuccessResponse, because the call is stored
                        // just below.
                        requestCall.enqueue(this@StatusListFragment.asCallback())
                        displayProgressDialog()
                        statusListCall = requestCall
                    }
                }
            }
        }
    }

    /**
     * Takes an adapter position and indexes statusList with it. The status is written to the
     * current order before any branch runs, so even a status that refuses orders is recorded on
     * the order.
     */
    private val onStatusClick: (Int) -> Unit = {
        val status = statusList?.get(it)
        (repository.accountRepository.currentOrder as Order?)?.updateStatus(status)

        status?.run {
            // Branches are tested in order: no-order statuses first, then PMR types, then the
            // exact permit wording prefix; anything else creates the order at once.
            when {
                // When the "<prefix>.message" translation is missing, the tap has no further
                // effect.
                noOrderAllowed == true -> wordingKeyPrefix?.let { key ->
                    getOptionalTranslatedString(
                        key,
                        ".message"
                    )?.let { message ->
                        showMessagePopup(message, key)
                    }
                }
                NavigationUtils.isPmrType(status) -> {
                    (activity as AbstractActivity?)?.let { activity ->
                        MapActivityHelper.showCmiDialog(activity, status, userTypes!!, {
                            // Users who must supply details go to InvalidsCardFragment, with the
                            // chosen status and the full UserTypes in the bundle; the others get
                            // the order straight away.
                            when (isRequestDetails) {
                                true -> {
                                    val canonicalName = InvalidsCardFragment::class.java.canonicalName
                                    val bundle = Bundle().apply {
                                        putSerializable("com.parkeon-mpp.androidapp.user_type", status)
                                        putSerializable("com.parkeon-mpp.androidapp.user_types", userTypes)
                                    }
                                    activity.goToFragment(canonicalName, bundle, false)
                                }
                                else -> createOrder(status)
                            }
                        }, {
                            // With a single status, showStatusList selects it automatically, so
                            // cancelling here leaves the screen instead of showing a one-item
                            // list.
                            if (statusList?.size == 1) activity.onBackPressed()
                        })
                    }
                }
                // Matched by exact string equality on the wording prefix, not by a flag on the
                // status.
                wordingKeyPrefix == "stockholm.existing_permit.pop_up" -> {
                    MapActivityHelper.showPermitDialog(requireContext(), uiParams, isPermitExisting,  {
                        createOrder(status)
                    }, {
                        // Declining the permit dialog leaves the screen without creating an order.
                        requireActivity().onBackPressed()
                    })
                }
                else -> createOrder(status)
            }
        }
    }

    /**
     * Returns the same stored lambda each time, so the adapter and showStatusList share one click
     * path.
     */
    override val onClickAction: (Int) -> Unit get() {
        return onStatusClick
    }

    /**
     * A single status is auto-selected through the click handler before the items are set. An
     * empty list shows a message that goes back. A null list matches neither case and only reaches
     * setItems.
     */
    private fun showStatusList() {
        hideProgressDialog()
        when {
            statusList?.size == 1 -> onClickAction.invoke(0)
            statusList?.isEmpty() == true -> screenManager?.displayBackPressedMessage(R.string.parkings_create_ticket_no_freetime_available_error)
            else -> {
            }
        }
        adapter.setItems(statusList)
    }

    private fun isStartStopFlagSet(): Boolean = startStopFlag

    /**
     * Returns silently without an activity or a current order. The start/stop flag chooses between
     * an immediate order creation and the catalog-then-confirmation chain.
     */
    fun createOrder(userType: UserType) {
        val activity = this.activity as AbstractActivity? ?: return
        val currentOrder = repository.accountRepository.currentOrder as Order? ?: return
        if (isStartStopFlagSet()) {
            displayProgressDialog()
            currentOrder.updateStatus(userType)
            // The status is applied and the order prepared for start/stop before the create
            // request is built, so the request carries both.
            StartStopOrderUtils.prepareStartStopOrder(currentOrder, userType)
            Rest.orderCreate(currentOrder, false).enqueue(object : Callback<OrderConfirmationJson> {
                // Network failures are passed to onError; the progress dialog is hidden only in
                // onResponse.
                override fun onFailure(call: Call<OrderConfirmationJson>, t: Throwable) = onError(t)

                override fun onResponse(call: Call<OrderConfirmationJson>, response: Response<OrderConfirmationJson>) {
                    hideProgressDialog()
                    if (response.isSuccessful) {
                        repository.accountRepository.orderConfirmation = response.body()
                        val canonicalName = PaymentSummaryFragment::class.java.canonicalName
                        activity.goToFragment(canonicalName, null, false)
                    } else {
                        val resId = UserErrorProvider.getUserErrorMessageResID(
                            response,
                            Constants.PARTIALLY_COMPARABLE_ERRORS
                        )
                        // The already-exists error gets its own cancelable OK-only popup; every
                        // other error resource goes to displayMessage.
                        if (resId == R.string.parking_start_ticket_error_already_exists) {
                            context?.let {
                                val popup = Popup(it, uiParams)
                                popup.setMessage(R.string.parking_start_ticket_error_already_exists)
                                popup.setNegativeButton(R.string.general_ok)
                                popup.setCancelable(true)
                                displayDialog(popup)
                            }
                        } else {
                            resId.run(this@StatusListFragment::displayMessage)
                        }
                    }
                }
            })
        } else {
            // The catalog needs both the park facility id and the POS number from the pndUrl; if
            // either is missing, nothing is requested and no feedback is shown.
            val grabber = ParkFacilityIdGrabber(currentOrder.area.pndUrl)
            grabber.grabParkFacilityIdNumber()?.let { parkFacilityId ->
                grabber.grabPosNumber()?.let { posNumber ->
                    val catalogCall = Rest.getCatalog(
                        parkFacilityId,
                        posNumber,
                        userType,
                        (activity.applicationContext as ApplicationParkeon?)?.language,
                        null,
                        currentOrder.car?.plate
                    ).also {
                        // Stored in the field so that the catalog response is routed to the
                        // catalogCall branch of onSuccessResponse.
                        this.catalogCall = it
                    }
                    // When no catalog call is built, the confirmation is requested at once with
                    // whatever productList is already held.
                    if (catalogCall != null) {
                        catalogCall.enqueue(asCallback())
                        displayProgressDialog()
                    } else {
                        requestTreatCatalog()
                    }
                }
            }
        }
    }

    /**
     * Builds the confirmation request from the last catalog and the user types. It is reached from
     * the catalog response, from createOrder when no catalog call exists, and again when the
     * duplicate-ticket dialog is submitted. A null call ends the flow by hiding the progress
     * dialog.
     */
    private fun requestTreatCatalog() {
        (activity as AbstractActivity?)?.let { activity ->
            val call = NavigationUtils.treatCatalog(
                activity,
                productList,
                userTypes,
                repository.accountRepository
            )
            confirmationCall = call
            if (call != null) {
                call.enqueue(asCallback())
            } else {
                hideProgressDialog()
            }
        }
    }

    /**
     * All texts come from translation keys built by appending a suffix to the prefix. For prefix
     * "p" it looks up "p.title", "p.link", "p.button_link" and "p.button_ok". The popup cannot be
     * dismissed by cancelling, only through its buttons.
     */
    private fun showMessagePopup(message: String, keyPrefix: String): Unit? =
        context?.let { theContext ->
            val popup = Popup(theContext, uiParams)
            popup.setMessage(message)
            popup.setCancelable(false)

            // A missing ".title" translation yields a null title.
            popup.setTitle(getOptionalTranslatedString(keyPrefix, ".title"))

            // The link button is added only when both the link and its label exist. Its
            // placeholder listener is replaced after display.
            if (getOptionalTranslatedString(keyPrefix, ".link") != null) {
                getOptionalTranslatedString(keyPrefix, ".button_link")?.let { linkLabel ->
                    popup.setNegativeButton(linkLabel) { _, _ -> }
                }
            }

            // Falls back to the generic OK label when no custom button text is translated.
            val positiveLabel = getOptionalTranslatedString(keyPrefix, ".button_ok") ?: getTranslatedString(
                R.string.general_ok
            )
            popup.setPositiveButton(positiveLabel) { _, _ ->

            }
            // The negative button's real click handler is fetched and attached only after the
            // popup has been displayed.
            displayDialog(popup)

            val link = getOptionalTranslatedString(keyPrefix, ".link")
            if (link != null && getOptionalTranslatedString(keyPrefix, ".button_link") != null) {
                popup.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                    openWebLink(theContext, link)
                }
            }
        }

    /**
     * Turns a missing string resource into null instead of letting Resources.NotFoundException
     * escape. Callers therefore treat absent keys as optional.
     */
    private fun getOptionalTranslatedString(
        keyPrefix: String,
        keySuffix: String
    ): String? {
        return try {
            getTranslatedStringByName("$keyPrefix$keySuffix")
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    private fun openWebLink(context: Context, link: String) {
        context.startActivity(SimpleWebViewActivity.getIntent(context, link))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item the superclass or the activity added, so this screen shows no options
        // menu entries.
        menu.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // When arguments exist, they must hold a UserTypes under STATUS_LIST_KEY; otherwise the
        // non-null cast throws. The list is shown immediately, which may auto-select a single
        // status.
        arguments?.let {
            val userTypes = it.getSerializable(STATUS_LIST_KEY) as UserTypes
            this.statusList = userTypes.statusList
            this.userTypes = userTypes
            showStatusList()
        }
    }

    override fun onPause() {
        super.onPause()
        // Prevents a progress dialog from outliving the visible screen while a request is still
        // pending.
        hideProgressDialog()
    }

    override fun onSuccessResponse(
        call: Call<Any>,
        successResponse: Response<Any>
    ) {
        // Dispatch compares the incoming call with the stored ones, so only the latest request of
        // each kind is handled here.
        when (call) {
            confirmationCall -> {
                hideProgressDialog()
                when (val body = successResponse.body()) {
                    is OrderConfirmationJson -> {
                        repository.accountRepository.orderConfirmation = body
                        (activity as AbstractActivity?)?.let {
                            val canonicalName = PaymentSummaryFragment::class.java.canonicalName
                            it.goToFragment(canonicalName, null, false)
                        }
                    }
                }
            }
            statusListCall -> {
                hideProgressDialog()
                when (val body = successResponse.body()) {
                    is UserTypes -> {
                        // If an earlier confirmation is stored, its start date is updated to the
                        // start time the status request returned.
                        val orderConfirmation = repository.accountRepository.orderConfirmation as? OrderConfirmationJson
                        val userTypes: UserTypes = body
                        this.statusList = userTypes.statusList
                        this.userTypes = userTypes
                        orderConfirmation?.apply {
                            setStartDate(userTypes.startTime)
                        }
                        showStatusList()
                    }
                }
            }
            catalogCall -> {
                // The progress dialog stays up on purpose; requestTreatCatalog hides it either
                // through the confirmation response or when no call is created.
                when (val body = successResponse.body()) {
                    is ProductList -> {
                        this.productList = body
                        requestTreatCatalog()
                    }
                }
            }
            else -> super.onSuccessResponse(call, successResponse)
        }
    }

    override fun onUnSuccessResponse(
        call: Call<Any>,
        unSuccessResponse: Response<Any>
    ) {
        // Confirmation errors and catalog errors are handled by two separate checks; errors for
        // other calls are not processed here.
        when (call) {
            confirmationCall -> {
                hideProgressDialog()
                UserErrorProvider.getUserErrorMessageResID(
                    unSuccessResponse,
                    Constants.ORDER_ERRORS
                ).let {
                    when (it) {
                        // A duplicate-ticket error opens DuplicateTicketDialog with this fragment
                        // as listener; submitting it re-sends the confirmation through
                        // onSubmitDuplicateTicket.
                        R.string.parkings_create_ticket_confirmation_duplicate_tickets_found ->
                            context?.let {
                                val popup = DuplicateTicketDialog(
                                    it,
                                    this,
                                    uiParams
                                )
                                displayDialog(popup)
                            }
                        else -> it.run(this::displayMessage)
                    }
                }
            }
        }
        when (call) {
            catalogCall -> {
                hideProgressDialog()
                // Any failed catalog request is reported to the user as no free time being
                // available.
                displayMessage(R.string.parkings_create_ticket_no_freetime_available_error)
            }
        }
    }

    override fun onNotification(
        id: Int,
        obj: Any?
    ) {
        super.onNotification(id, obj)
        when (id) {
            // The CMI details notification carries the chosen UserType; the order is then created
            // for it, as a direct tap would do.
            NotificationCenter.ON_CMI_DETAILS_CHOSE -> createOrder(obj as UserType)
        }
    }

    override fun onSubmitDuplicateTicket() {
        requestTreatCatalog()
    }

    /**
     * Every row uses the same status layout, so a single view type is enough.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Binds one UserType row: the name, an optional expiry line and an icon that reflects the
     * status kind.
     */
    private inner class StatusViewHolder(view: View) : ViewHolder(view) {

        private val statusLabel: TextView = view.findViewById(R.id.statusLabelTextView)
        private val expirationDate: TextView = view.findViewById(R.id.expirationDateTextView)
        private val leftImage = view.findViewById<ImageView>(R.id.leftImageView)

        @SuppressLint("SimpleDateFormat")
        override fun updateUI(
            position: Int
        ) {
            val status: UserType? = adapter.getItem(position) as UserType?
            if (status == null) return
            statusLabel.text = status.name
            when (val expirationDate = status.usertypeExpirationDate) {
                null -> {
                    this.expirationDate.visibility = View.GONE
                }
                else -> {
                    this.expirationDate.visibility = View.VISIBLE
                    // The quoted 'Z' is matched as a literal character, so the timestamp is read
                    // in the device's default time zone.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                    var parsedDate: Date? = null
                    try {
                        parsedDate = dateFormat.parse(expirationDate)
                    } catch (e: ParseException) {
                        // When parsing fails, parsedDate stays null and the expiry line is made
                        // visible without any new text or color.
                        e.printStackTrace()
                    }

                    parsedDate?.apply {
                        val timeToParse = this.time
                        val formatedTime = DateUtils.formatDateTime(
                            context,
                            timeToParse,
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_ALL
                        )
                        this@StatusViewHolder.expirationDate.text =
                            "${getString(R.string.payment_details_banking_card_expiry_date_label)} $formatedTime"
                        // Dates more than two months ahead are shown in muted black; anything
                        // sooner or already past uses the error color. For example, checked on the
                        // 10th of January, an expiry on the 20th of February is within two months
                        // and shows in error color.
                        val twoMonthLater = Calendar.getInstance()
                        twoMonthLater.add(Calendar.MONTH, 2)
                        val textColor = when {
                            timeToParse > twoMonthLater.timeInMillis -> uiParams.black50
                            else -> uiParams.error100
                        }
                        this@StatusViewHolder.expirationDate.setTextColor(textColor)
                    }
                }
            }

            when {
                // Statuses that refuse orders show the EV icon in the success color; PMR types
                // show the CMI icon in the secondary color.
                status.noOrderAllowed -> {
                    leftImage.setImageResource(R.drawable.ic_ev_vehicle)
                    leftImage.applyTintColorOnImageView(uiParams.successColor)
                    leftImage.visibility = View.VISIBLE
                }
                NavigationUtils.isPmrType(status) -> {
                    leftImage.setImageResource(R.drawable.ic_category_cmi)
                    leftImage.applyTintColorOnImageView(uiParams.secondary100)
                    leftImage.visibility = View.VISIBLE
                }
                else -> {
                    // Only this branch sets the label color, to black100, and hides the icon.
                    statusLabel.applyTextColor(uiParams.black100)
                    leftImage.visibility = View.GONE
                }
            }

        }
    }
}
