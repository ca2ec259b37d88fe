/*
 * Loads the available rate plans from the server and lets the customer choose one, either by
 * patching the rate plan of an existing subscription or by requesting a new one. getRatePlans
 * stores the response in ratePlanModel, attaches the future effective date to the matching plan,
 * sorts the plans by name and passes them to the subclass through onRatePlanResponse. Each row is
 * bound by ItemViewHolder, which reads ratePlanModel to tell whether the row is the current plan
 * and whether its select button shows. Pressing a select button opens a confirmation popup, and
 * confirming runs submitRatePlan, whose successful body goes to the subclass through
 * onSubscriptionRatePlanComplete. Subclasses supply discountCode and the two callbacks.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.rateplan.RatePlanItem
import group.flowbird.mpp.model.rateplan.RatePlanModel
import group.flowbird.mpp.model.rateplan.RatePlanType
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanRequest
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanResponse
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Items are typed Any, so the adapter may hold non-plan entries; rows bind only RatePlanItem
 * entries, and the title click skips the others.
 */
abstract class BaseRatePlanFragment : AbstractRecyclerViewFragment<Any>() {
    /**
     * Stays null until getRatePlans succeeds. Every check against subscriptionRatePlanId reads it,
     * so before the first load every plan is treated as having no current subscription.
     */
    var ratePlanModel: RatePlanModel? = null
        protected set

    /**
     * PERSONAL and BUSINESS pick translated incl or excl billing labels; any other value, null
     * included, falls back to the item's own serviceFeeBillingPeriod.
     */
    private var customerCategory: CustomerCategory? = null

    /**
     * Runs when the fragment is constructed, so the category reflects the customer at that moment
     * and is not re-read when the plans reload.
     */
    init {
        val customer = repository.accountRepository.currentCustomer
        customerCategory = customer?.customerCategory
    }

    companion object {}

    /**
     * Null, so the base list attaches no row-wide click; rows wire their own title and button
     * listeners in ItemViewHolder.
     */
    override val onClickAction: ((Int) -> Unit)?
        get() = null

    /**
     * A single view type, which matches onCreateViewHolder ignoring viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override val recyclerBGColor: Int?
        get() = uiParams.mainBGColor

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    /**
     * Called from the lifecycle coroutine, on the main dispatcher, after a successful submit with
     * a non-null body. It receives the chosen item and the snackbar text picked for that item's
     * plan type.
     */
    abstract fun onSubscriptionRatePlanComplete(
        response: SubscriptionRatePlanResponse,
        ratePlanItem: RatePlanItem,
        messageSnackBar: String
    )

    /**
     * Sent with every selection request; the first load in onViewCreated sends no code, while
     * pull-to-refresh sends this value.
     */
    abstract val discountCode: String?
    abstract fun onRatePlanResponse(items: ArrayList<RatePlanItem>)
    /**
     * True when no model has loaded or the model has no current subscription plan id. It switches
     * the popup texts and the positive button label between a first selection and a change.
     */
    private val isSubscriptionRatePlanIdEmpty: Boolean
        get() = ratePlanModel?.subscriptionRatePlanId.isNullOrEmpty()

    private fun selectRatePlan(item: RatePlanItem) {
        showRatePlanPopup(item, discountCode)
    }

    /**
     * Does nothing when the fragment has no activity. The when covers all three RatePlanType
     * values and sets the snackbar text as a side effect while it chooses the message resource.
     */
    private fun showRatePlanPopup(data: RatePlanItem, discountCode: String?) {
        activity?.let { activity ->
            var messageSnackBar: String = ""
            val popupMessage = when (data.getRatePlan()) {
                RatePlanType.BASIC -> {
                    messageSnackBar =
                        getTranslatedString(R.string.account_setup_rate_plan_basic_snackbar_text)
                    if (isSubscriptionRatePlanIdEmpty) R.string.account_setup_rate_plan_basic_rate_plan_selection_confirmation_popup_text
                    else R.string.account_setup_rate_plan_basic_confirmation_popup_body_text
                }

                RatePlanType.FLEX -> {
                    messageSnackBar =
                        getTranslatedString(R.string.account_setup_rate_plan_flex_snackbar_text)
                    if (isSubscriptionRatePlanIdEmpty) R.string.account_setup_rate_plan_flex_rate_plan_selection_confirmation_popup_text
                    else R.string.account_setup_rate_plan_flex_confirmation_popup_body_text
                }

                RatePlanType.UNLIMITED -> {
                    messageSnackBar =
                        getTranslatedString(R.string.account_setup_rate_plan_unlimited_snackbar_text)
                    if (isSubscriptionRatePlanIdEmpty) R.string.account_setup_rate_plan_unlimited_rate_plan_selection_confirmation_popup_text
                    else R.string.account_setup_rate_plan_unlimited_confirmation_popup_body_text
                }
            }
            // A first choice shows the select label; otherwise the change-confirmation label is
            // used, with the same resource for every plan type.
            val positiveButtonString =
                if (isSubscriptionRatePlanIdEmpty) R.string.general_select else R.string.account_setup_rate_plan_basic_confirmation_popup_secondary_button

            val popup = Popup(activity, uiParams, R.string.general_confirm)
            popup.setMessage(popupMessage)
            popup.setNegativeButton(getTranslatedString(R.string.general_cancel))
            // Nothing is sent to the server until this positive button is pressed.
            popup.setPositiveButton(getTranslatedString(positiveButtonString)) { _, _ ->
                submitRatePlan(messageSnackBar, data, discountCode)
            }
            popup.show()
        }
    }

    /**
     * The new-subscription request is built with the item id and discount code even when the patch
     * path is taken, and that path sends no discount code.
     */
    private fun submitRatePlan(messageSnackBar: String, data: RatePlanItem, discountCode: String?) {
        val job = lifecycleScope.launch {
            val request =
                SubscriptionRatePlanRequest(data.id, discountCode, null)
            // The result is matched on HttpResult: a Success with a body notifies the subclass,
            // and an Error goes to onUnSuccessResponse.
            when (val result = BaseRepository.safeApiCall {
                // an existing subscription gets its rate plan patched, otherwise a new one is
                // requested
                if (!ratePlanModel?.subscriptionRatePlanId.isNullOrEmpty() &&
                    !ratePlanModel?.subscriptionId.isNullOrEmpty() &&
                    !data.id.isNullOrEmpty()
                ) {
                    // All three ids must be non-empty to patch. For example, a model with
                    // subscriptionRatePlanId set but an empty subscriptionId falls through to
                    // subscriptionRatePlan, so the empty-string fallback below is never actually
                    // sent.
                    Rest.patchSubscriptionRatePlan(
                        ratePlanModel?.subscriptionId ?: "",
                        data.id
                    )
                } else {
                    Rest.subscriptionRatePlan(
                        request
                    )
                }
            }) {
                is HttpResult.Success -> {
                    // A Success with a null body does not call the subclass.
                    result.data?.let {
                        onSubscriptionRatePlanComplete(it, data, messageSnackBar)
                    }
                }

                is HttpResult.Error -> {
                    super.onUnSuccessResponse(result.parkeonApiError)
                }
            }
        }
        // Both network calls in this class pass their job to manageProgressbarVisibility right
        // after launch.
        job.manageProgressbarVisibility()
    }

    /**
     * Returns null for a null input or when DateUtils cannot parse the string. Otherwise it
     * reformats the date as two-digit day and month and four-digit year, separated by dots, using
     * the device locale.
     */
    protected fun getFutureEffectiveDateString(effectiveDate: String?): String? {
        if (effectiveDate == null) return null
        return DateUtils.getDateFromString(effectiveDate)?.let { date ->
            val format = "dd.MM.yyyy"
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            sdf.format(date)
        }
    }

    /**
     * The language comes from the current customer and needs an attached activity; without either,
     * the call falls back to the empty-string default. onSuccess is optional and runs after any
     * Success.
     */
    fun getRatePlans(discountCode: String? = null, onSuccess: (() -> Unit)? = null) {
        val language = repository.accountRepository.currentCustomer?.let { customer ->
            activity?.let { customer.getLanguage(it) }
        } ?: ""
        val job = lifecycleScope.launch {
            when (val result = BaseRepository.safeApiCall {
                Rest.getRatePlans(
                    language,
                    discountCode
                )
            }) {
                is HttpResult.Success -> {
                    val ratePlanModel = result.data
                    if (ratePlanModel != null) {
                        // After a successful load, pull-to-refresh is stopped and disabled, so the
                        // refresh listener set in onViewCreated can only fire before the first
                        // success.
                        swipeRefresh?.isRefreshing = false
                        swipeRefresh?.isEnabled = false

                        // Stored before the subclass callback, so getSubscriptionRatePlan and row
                        // binding already see the new ids when onRatePlanResponse runs.
                        this@BaseRatePlanFragment.ratePlanModel = ratePlanModel
                        ratePlanModel.ratePlans?.let { plans ->
                            val ratePlans = plans as ArrayList<RatePlanItem>

                            // get future sub and update effective date
                            if (!ratePlanModel.futureSubscriptionRatePlanId.isNullOrEmpty()) {
                                val futureSubscription =
                                    ratePlans.firstOrNull { it.id == ratePlanModel.futureSubscriptionRatePlanId }
                                futureSubscription?.futureSubscriptionEffectiveDate =
                                    ratePlanModel.futureSubscriptionEffectiveDate
                            }

                            // A list of zero or one item is left as it is.
                            if (ratePlans.count() > 1) {
                                ratePlans.sortBy { ratePlanItem ->
                                    ratePlanItem.name
                                }
                            }
                            onRatePlanResponse(ratePlans)
                        }
                    }
                    // Runs on any Success, even when the body or its plan list is null.
                    onSuccess?.invoke()
                }

                is HttpResult.Error -> {
                    super.onUnSuccessResponse(result.parkeonApiError)
                }
            }

            // Stops the refresh spinner on both the success and the error path.
            swipeRefresh?.isRefreshing = false
        }
        job.manageProgressbarVisibility()
    }

    /**
     * Matches the current plan by id. Null ids never match, so when no model is loaded the result
     * is null.
     */
    protected fun getSubscriptionRatePlan(items: ArrayList<RatePlanItem>): RatePlanItem? {
        return items.find { it.id != null && it.id == ratePlanModel?.subscriptionRatePlanId }
    }

    /**
     * Reads shared fragment state (ratePlanModel, customerCategory, uiParams) at bind time, so
     * rows rebound after a reload reflect the new model.
     */
    private inner class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun updateUI(position: Int) {
            val item = adapter.getItem(position)
            if (item is RatePlanItem) {
                bindItem(item)
            }
        }

        /**
         * Views are looked up once per holder and reused each time the holder is rebound.
         */
        private val nameTextView = itemView.findViewById<TextView>(R.id.ratePlanNameTextView)
        private val bodyTextView = itemView.findViewById<TextView>(R.id.ratePlanBodyTextView)
        private val priceTextView = itemView.findViewById<TextView>(R.id.ratePlanPriceTextView)
        private val buttonTextView = itemView.findViewById<TextView>(R.id.ratePlanButtonTextView)
        private val durationTextView =
            itemView.findViewById<TextView>(R.id.ratePlanDurationTextView)
        private val fromTextView = itemView.findViewById<TextView>(R.id.ratePlanFromTextView)
        private val ratePlanLayout = itemView.findViewById<View>(R.id.ratePlanLayout)
        private val selectedImageView =
            itemView.findViewById<AppCompatImageView>(R.id.ratePlanSelectedImageView)
        private val ratePlanButton = itemView.findViewById<View>(R.id.ratePlanButton)
        private val contentLayout = itemView.findViewById<View>(R.id.ratePlanContentLayout)
        private val titleLayout = itemView.findViewById<View>(R.id.ratePlanTitleLayout)
        private val futureDateTextView = itemView.findViewById<TextView>(R.id.ratePlanFutureDateTextView)

        /**
         * PERSONAL customers get the translated per-transaction incl label, BUSINESS customers the
         * excl one, and everyone else the server's billing period text.
         */
        private fun getBillingPeriodLabel(item: RatePlanItem): String? {
            return when (customerCategory) {
                CustomerCategory.PERSONAL -> getTranslatedString(R.string.account_setup_rate_plan_item_per_transaction_incl_label)
                CustomerCategory.BUSINESS -> getTranslatedString(R.string.account_setup_rate_plan_item_per_transaction_excl_label)
                else -> item.serviceFeeBillingPeriod
            }
        }

        /**
         * Same choice as getBillingPeriodLabel but with per-week labels; only UNLIMITED rows use
         * it.
         */
        private fun getWeeklyBillingLabel(item: RatePlanItem): String? {
            return when (customerCategory) {
                CustomerCategory.PERSONAL -> getTranslatedString(R.string.account_setup_rate_plan_item_per_week_incl_label_text)
                CustomerCategory.BUSINESS -> getTranslatedString(R.string.account_setup_rate_plan_item_per_week_excl_label_text)
                else -> item.serviceFeeBillingPeriod
            }
        }

        /**
         * Basic and unlimited rows share the secondary theme fill. Basic rows also lower the row
         * background's alpha and use the black text scheme.
         */
        private fun applyBasicColors() {
            UiParamsSetter.applySolidColorForView(ratePlanLayout, uiParams.secondaryThemeColor)
            selectedImageView.applyTintColorOnImageView(uiParams.mainBlackColor)
            itemView.background.alpha = 51
            applyBlackTextColors()
        }

        private fun applyFlexColors() {
            UiParamsSetter.applySolidColorForView(ratePlanLayout, uiParams.primaryColor)
            selectedImageView.applyTintColorOnImageView(uiParams.mainBlackColor)
            applyBlackTextColors()
        }

        /**
         * Unlimited rows turn the texts, the button stroke and the button drawables white. Unlike
         * applyBlackTextColors, this leaves futureDateTextView's colour as it is.
         */
        private fun applyUnlimitedColors() {
            UiParamsSetter.applySolidColorForView(ratePlanLayout, uiParams.secondaryThemeColor)
            selectedImageView?.applyTintColorOnImageView(uiParams.white100)
            nameTextView?.applyTextColor(uiParams.textWhiteColor)
            priceTextView?.applyTextColor(uiParams.textWhiteColor)
            durationTextView?.applyTextColor(uiParams.textWhiteColor)
            bodyTextView?.applyTextColor(uiParams.textWhiteColor)
            UiParamsSetter.applyStrokeColorForView(ratePlanButton, uiParams.textWhiteColor)
            buttonTextView?.applyTextColor(uiParams.textWhiteColor)
            buttonTextView?.applyColorTintOnTextViewDrawables(uiParams.textWhiteColor)
        }

        /**
         * FLEX rows show their minimum fee, which bindButtonByType pairs with a visible from
         * label; other types show their fixed fee. A missing amount becomes 0, and with no
         * formatter the price text is empty.
         */
        private fun bindPrice(item: RatePlanItem, formatter: CurrencyAmountFormatter?) {
            val amount = if (item.getRatePlan() == RatePlanType.FLEX) {
                item.serviceFeeMinAmount
            } else {
                item.serviceFeeAmount
            } ?: 0

            priceTextView?.text = formatter
                ?.getFormattedAmount(amount.toString())
                .orEmpty()
        }

        /**
         * Fills the placeholders in the server description; for example, a serviceFeePercentage of
         * 10 turns <PERCENTAGE> into 10%. The current subscription's row gets a new line with the
         * registration fee appended, and without a context the body text is set to null.
         */
        private fun bindDescription(item: RatePlanItem, formatter: CurrencyAmountFormatter?) {
            val desc = item.description
            val descriptionString = desc?.replacePlaceholders(
                "<PERCENTAGE>" to "${item.serviceFeePercentage}%",
                "<MAX_AMOUNT>" to formatter?.getFormattedAmount(item.serviceFeeMaxAmount.toString())
                    .toString()
            )

            val bodyText: String? = context?.let {
                val rps = ratePlanModel?.registrationFeeAmount ?: ""
                val regFeeString = "\n" +
                        getTranslatedString(R.string.account_setup_rate_plan_item_registration_fee_body_text) +
                        " " +
                        formatter?.getFormattedAmount(rps)
                if (item.id != null && item.id == ratePlanModel?.subscriptionRatePlanId) {
                    descriptionString + regFeeString
                } else {
                    descriptionString
                }
            }


            bodyTextView?.text = bodyText
        }

        /**
         * Applies the pairs in order, each to the result of the previous one, so a replacement
         * that contains a later placeholder is itself replaced.
         */
        fun String.replacePlaceholders(vararg replacements: Pair<String, String>): String {
            return replacements.fold(this) { acc, (placeholder, replacement) ->
                acc.replace(placeholder, replacement)
            }
        }

        /**
         * The future date line is written only when the item carries a parsable date. It shows the
         * lowercased from label and the formatted date inside parentheses.
         */
        private fun bindNameAndDates(item: RatePlanItem) {
            getFutureEffectiveDateString(item.futureSubscriptionEffectiveDate)?.let { futureDate->
                futureDateTextView?.text = StringBuilder().append('(')
                        .append(
                            getTranslatedString(R.string.general_parking_from_label)
                                .lowercase(Locale.getDefault())
                        ).append(' ')
                        .append(futureDate).append(')').toString()
            }
            nameTextView?.text = item.name

            // One formatter per bind is shared by the price and the description; it is null when
            // the item has no currency.
            val currencyFormatter = item.currency?.let { CurrencyAmountFormatter(it, false) }
            bindPrice(item, currencyFormatter)
            bindDescription(item, currencyFormatter)
        }

        /**
         * The current plan shows only the tick image and hides its button. Other rows show the
         * button when account setup is complete and the model allows editing, or when there is no
         * current plan yet. For example, an incomplete setup with no current plan still shows the
         * button.
         */
        private fun bindSelectButton(item: RatePlanItem) {
            if (item.id != null && item.id == ratePlanModel?.subscriptionRatePlanId) {
                selectedImageView?.visibility = View.VISIBLE
                ratePlanButton?.visibility = View.GONE
                return
            }

            // A null anywhere in this chain counts as completed setup.
            val isPersonalAccountSetupCompleted =
                repository.accountRepository.currentCustomer?.person?.accountCompletion?.isAccountSetupCompleted()
                    ?: true

            selectedImageView?.visibility = View.GONE
            ratePlanButton?.apply {
                val isProfileEditable = isPersonalAccountSetupCompleted && ratePlanModel?.isSubscriptionEditable == true
                visibility = if (isProfileEditable || isSubscriptionRatePlanIdEmpty) View.VISIBLE else View.GONE
                // The listener is set on every bind, replacing any listener left by the item this
                // holder showed before.
                setOnClickListener {
                    selectRatePlan(item)
                }
            }
        }

        private fun bindContentVisibility(item: RatePlanItem) {
            // The row's content area is shown only while the item's isEnplaned is true.
            contentLayout?.visibility = if (item.isEnplaned) View.VISIBLE else View.GONE
        }

        /**
         * Sets the button text, the duration label, the visibility of the from label and the
         * colour scheme for each plan type; FLEX is the only type with a visible from label.
         */
        private fun bindButtonByType(
            item: RatePlanItem
        ) {
            when (item.getRatePlan()) {
                RatePlanType.BASIC -> {
                    buttonTextView.text =
                        getTranslatedString(R.string.account_setup_rate_plan_basic_item_button_text)
                    durationTextView.text = getBillingPeriodLabel(item)
                    fromTextView.visibility = View.INVISIBLE
                    applyBasicColors()
                }

                RatePlanType.FLEX -> {
                    buttonTextView.text =
                        getTranslatedString(R.string.account_setup_rate_plan_flex_item_button_text)
                    durationTextView.text = getBillingPeriodLabel(item)
                    fromTextView.visibility = View.VISIBLE
                    fromTextView.text = getTranslatedString(R.string.general_parking_from_label)
                        .lowercase(Locale.getDefault())
                    applyFlexColors()
                }

                RatePlanType.UNLIMITED -> {
                    buttonTextView.text =
                        getTranslatedString(R.string.account_setup_rate_plan_unlimited_item_button_text)
                    durationTextView.text = getWeeklyBillingLabel(item)
                    fromTextView.visibility = View.INVISIBLE
                    applyUnlimitedColors()
                }
            }
        }

        /**
         * Shared by the basic and flex schemes; unlike the unlimited scheme, it also colours the
         * future date text.
         */
        private fun applyBlackTextColors() {
            nameTextView?.applyTextColor(uiParams.textBlackColor)
            priceTextView?.applyTextColor(uiParams.textBlackColor)
            durationTextView?.applyTextColor(uiParams.textBlackColor)
            bodyTextView?.applyTextColor(uiParams.textBlackColor)
            UiParamsSetter.applyStrokeColorForView(ratePlanButton, uiParams.mainBlackColor)
            buttonTextView?.applyTextColor(uiParams.textBlackColor)
            buttonTextView?.applyColorTintOnTextViewDrawables(uiParams.textBlackColor)
            futureDateTextView?.applyTextColor(uiParams.textBlackColor)
        }

        /**
         * Tapping the title of a row whose isEnplaned is false makes that row the only one with
         * the flag set, then rebinds every row. Tapping a row whose flag is already set does
         * nothing, so its own title cannot collapse it.
         */
        private fun bindItemClick(item: RatePlanItem) {
            titleLayout?.setOnClickListener {
                if (item.isEnplaned.not()) {
                    adapter.items.forEach {
                        (it as? RatePlanItem)?.let {
                            it.isEnplaned = it.id == item.id
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }

        /**
         * Called from updateUI only for RatePlanItem entries, and runs every part of the row
         * binding on each bind.
         */
        private fun bindItem(item: RatePlanItem) {
            bindNameAndDates(item)
            bindButtonByType(item)
            bindSelectButton(item)
            bindContentVisibility(item)
            bindItemClick(item)
        }
    }

    /**
     * The first load runs without a discount code; a pull-to-refresh reloads with the subclass's
     * discountCode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRatePlans()
        swipeRefresh?.setOnRefreshListener { getRatePlans(discountCode) }
    }

    /**
     * Every row inflates the same layout, whatever the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.rate_plan_item_view,
            parent,
            false
        )
        return ItemViewHolder(view)
    }
}
