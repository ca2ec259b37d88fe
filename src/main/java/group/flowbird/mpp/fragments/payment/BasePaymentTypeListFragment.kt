/*
 * Shows a selectable list of payment methods and reports the chosen one back through
 * NotificationCenter before closing the screen. The accepted methods arrive from the view model's
 * LiveData. Most become list items straight away, while Google Pay and Samsung Pay are first
 * checked against the device and added only when usable, each addition re-sorting the list. A
 * shared set of UI models and a map of sort keys decide the display order, and one selected
 * position drives both the row highlight and the Next button. Next either submits at once, asks
 * for confirmation, or asks the view model to create an account, whose result comes back through a
 * flow collected while the view is started.
 */
package group.flowbird.mpp.fragments.payment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.BankCardTypeItemBinding
import group.flowbird.mpp.databinding.PaymentTypeListFragmentBinding
import group.flowbird.mpp.databinding.SmoothPaymentTypeItemBinding
import group.flowbird.mpp.databinding.ThirdPartyTypeItemBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.googlePay.GooglePayHelper
import group.flowbird.mpp.payment.thirdParties.samsungPay.SamsungPayHelper
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getParcelableNotNull
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnRadioButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.flow.collect

/**
 * Abstract base for the payment-type pickers. The adapter holds PaymentTypeUiModel items typed as
 * Any, and each item's layoutId also serves as its view type.
 */
abstract class BasePaymentTypeListFragment : AbstractRecyclerViewFragment<Any>() {

    /**
     * Scoped to this fragment, so the accepted methods and account-creation results survive
     * configuration changes but not leaving the screen.
     */
    protected val viewModel by viewModels<PaymentTypeListViewModel> { viewModelFactory }

    /**
     * Adapter index of the highlighted row; -1 stands for no selection.
     */
    private var selectedPosition: Int = -1

    override val headerStringResId: Int = R.string.account_payment_select_payment_label


    /**
     * Holds every item that can be shown. The adapter list is rebuilt from this set in
     * sortAndShowItems, so an item appears only after it is added here and the list is re-sorted.
     */
    protected val paymentSystemViewSet: MutableSet<PaymentTypeUiModel> = mutableSetOf()
    /**
     * Sort key for each payment type string. A type normally gets the index it had in the loaded
     * list, Google Pay and Samsung Pay get -1 so they come first, and a type missing from the map
     * counts as 1 in the comparator.
     */
    private val positionsByType = mutableMapOf<String, Int>()
    /**
     * Read from the argument written by createArguments; requireArguments throws
     * IllegalStateException when the fragment was created without arguments.
     */
    private val interactionMode: PaymentMethodInteractionMode by lazy {
        requireArguments().getParcelableNotNull("BasePaymentTypeListFragment.PaymentMethodInteractionMode")
    }

    /**
     * Every mode except ADD_N_EDIT counts as picking. Picking routes Next through
     * selectPaymentType and limits which loaded methods are listed.
     */
    private val isPickMode: Boolean by lazy {
        interactionMode != PaymentMethodInteractionMode.ADD_N_EDIT
    }

    /**
     * listLoaded and samsungPayChecked start true and drop to false only while the Google Pay or
     * Samsung Pay check runs. The progress dialog is hidden once both are true again.
     */
    private var listLoaded: Boolean = true
    private var samsungPayChecked: Boolean = true

    /**
     * Follow-up action (activation or app update) recorded by checkSamsungPay. While it is set,
     * choosing Samsung Pay shows a not-set-up dialog instead of submitting.
     */
    internal var pendingAction: (() -> Unit)? = null

    /**
     * binding is inflated by initViewBinding as a PaymentTypeListFragmentBinding, which is what
     * makes this cast hold.
     */
    protected val paymentTypeBinding: PaymentTypeListFragmentBinding
        get() = binding as PaymentTypeListFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list comes from the argument key written by createArguments; getParcelableArrayList
        // returns null when that key is absent.
        viewModel.initPaymentTypeUiList(
            requireArguments().getParcelableArrayList("BasePaymentTypeListFragment.List<PaymentMethodInterface>")
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes whatever items the menu already holds, so this screen shows no options.
        menu.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is the item's layoutId (see getItemViewType), so it can be inflated directly
        // and then matched to a holder.
        val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.bank_card_type_item -> {
                BankCardViewHolder(BankCardTypeItemBinding.bind(v))
            }
            R.layout.smooth_payment_type_item -> {
                SmoothPaymentViewHolder(SmoothPaymentTypeItemBinding.bind(v))
            }
            else -> {
                // Any other layout gets the generic holder, which needs only the title and
                // radioSelector views plus an optional paymentImage.
                ThirdPartyViewHolder(ThirdPartyTypeItemBinding.bind(v))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paymentTypeBinding.apply {
            (activity as AbstractActivity?)?.setDefaultToolbar(toolbar.root)
            // Subclasses may override initItems; the base version starts observing the accepted
            // methods.
            initItems()
            nextButton.applyTextColor(uiParams.primaryButton100)
            // Next is the only control that submits from the list; row clicks only move the
            // selection.
            nextButton.setOnClickListener(this@BasePaymentTypeListFragment::onNextClicked)
        }
        // Collects account-creation results only while the fragment is at least started. Each
        // result is applied to the item at selectedPosition at the moment it arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.thirdPartyPaymentUpdateListener.collect {
                when (it) {
                    is HttpResult.Success -> {
                        (it.data as? PaymentMethodModel)?.apply {
                            when (PaymentMethodType.findByPSP(data.psp)) {
                                PaymentMethodType.SMOOTH_PAYMENT -> {
                                    // A smooth payment account must be acknowledged by the user
                                    // before the selection is sent and the screen closes.
                                    Popup(requireContext(), uiParams)
                                        .setMessage(R.string.payment_ssn_account_added_message)
                                        .setPositiveButton(R.string.general_ok) { d, _ ->
                                            d.dismiss()
                                            submitSelection(
                                                adapter.getItem(selectedPosition) as PaymentTypeUiModel,
                                                this@apply
                                            )
                                        }
                                        .let { displayDialog(it) }
                                }
                                else -> {
                                    // Other types submit at once and pass the created model along,
                                    // so listeners receive it together with the selection.
                                    submitSelection(
                                        adapter.getItem(selectedPosition) as PaymentTypeUiModel,
                                        this@apply
                                    )
                                }
                            }
                        }
                    }
                    is HttpResult.Error -> {
                        onUnSuccessResponse(it.parkeonApiError)
                    }
                }
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PaymentTypeListFragmentBinding.inflate(inflater, container, false)

    /**
     * Observing with viewLifecycleOwner stops delivery when the view is destroyed, and a newly
     * created view receives the latest list again.
     */
    protected open fun initItems() {
        viewModel.acceptedPaymentMethods.observe(
            viewLifecycleOwner,
            this@BasePaymentTypeListFragment::onAcceptedMethodsLoaded
        )
    }

    /**
     * Decides what Next does for the selected row, and the order of the branches matters. Smooth
     * payment is tested before pick mode, so it always goes through the SSN flow. In edit mode,
     * card-like types and items with a uid submit without contacting the server. Example: in
     * ADD_N_EDIT, a third-party item with no uid reaches the else branch and starts account
     * creation, whose result returns through thirdPartyPaymentUpdateListener.
     */
    private fun onNextClicked(view: View) {
        (adapter.getItem(selectedPosition) as? PaymentTypeUiModel)?.let {
            when {
                it.paymentType == PaymentMethodType.SMOOTH_PAYMENT -> {
                    this.onSmoothPaymentSelected(it as SmoothPaymentUi)
                }
                isPickMode -> {
                    this.selectPaymentType(it)
                }
                it.paymentType == PaymentMethodType.PCARD ||
                        it.paymentType == PaymentMethodType.BANK_CARD ||
                        it.paymentType == PaymentMethodType.DIRECT_DEBIT ||
                        it.uid.isNotNullOrEmpty() -> {
                    this.submitSelection(it)
                }
                else -> {
                    viewModel.createThirdPartyPaymentAccount(it, isPickMode)
                }
            }
        }
    }

    /**
     * Runs two separate checks. The Swish warning can end the call early; otherwise Samsung Pay
     * with a pending setup action gets a dialog, and every other case submits.
     */
    private fun selectPaymentType(paymentTypeUiModel: PaymentTypeUiModel) {
        when {
            paymentTypeUiModel.paymentType == PaymentMethodType.SWISH ||
                    paymentTypeUiModel.paymentType == PaymentMethodType.PAYEX_SWISH -> {
                // The warning applies only when the SE deployment country reports
                // swishStopDisabled as true. A null country or a false value lets the selection
                // through.
                if (TrademarkSingleton.getDeploymentCountry("SE")?.swishStopDisabled == true) {
                    showSwishStopWarning(paymentTypeUiModel)
                    return
                }
            }
        }
        when {
            // A non-null pendingAction means checkSamsungPay found that Samsung Pay needs
            // activation or an update.
            paymentTypeUiModel.paymentType == PaymentMethodType.SAMSUNG_PAY && pendingAction != null -> {
                showAlertDialog(
                    R.string.payment_samsung_pay_title,
                    R.string.payment_samsung_pay_not_set_up_error_message,
                    false,
                    ::onSamsungPayNotSetUpConfirmed,
                    ::dismissDialog
                )
            }
            else -> submitSelection(paymentTypeUiModel)
        }
    }

    private fun dismissDialog(dialog: DialogInterface, index: Int) = dialog.dismiss()

    /**
     * The order matters here: the dialog is dismissed and this screen is popped before
     * pendingAction runs.
     */
    private fun onSamsungPayNotSetUpConfirmed(dialog: DialogInterface, index: Int) {
        dialog.dismiss()
        activity?.onBackPressed()
        pendingAction?.invoke()
    }

    /**
     * Asks GooglePayHelper whether the device can pay with this method. Only a true result adds a
     * Google Pay item, placed first through the -1 sort key; a false result leaves the list
     * unchanged. The progress dialog stays up until this check and any Samsung Pay check are both
     * done.
     */
    private fun checkGooglePay(paymentMethod: PaymentMethodInterface) {
        activity?.let {
            displayProgressDialog()
            setLoadingDone(false)
            GooglePayHelper.checkIsReadyToPayTask(
                it, paymentMethod
            ) {
                // Loading is marked done before the item is added, so the progress dialog can
                // close even when Google Pay is unavailable.
                setLoadingDone(true)
                if (it) {
                    positionsByType[PaymentMethodType.GOOGLE_PAY.type] = -1
                    // Enable Google Pay option
                    paymentSystemViewSet
                        .add(
                            createPaymentTypeUi(
                                PaymentMethodType.GOOGLE_PAY,
                                paymentMethod
                            )
                        )
                    sortAndShowItems()
                }
            }
        }
    }

    /**
     * Setting false only records that work is pending. Hiding the dialog needs both flags true
     * (see hideProgressIfReady).
     */
    private fun setLoadingDone(value: Boolean) {
        listLoaded = value
        if (listLoaded) {
            hideProgressIfReady()
        }
    }

    /**
     * Rebuilds the adapter from the set in positionsByType order, then selects the first row.
     * Example: BANK_CARD loaded at index 0, SWISH at index 2 and a ready Google Pay stored at -1
     * sort as Google Pay, bank card, Swish, with Google Pay selected. The comparator also clears
     * isSelected on every item it compares, so the new selection is the only row marked.
     */
    private fun sortAndShowItems() {
        adapter.setItems(paymentSystemViewSet
            .sortedWith { model1, model2 ->
                model1.apply {
                    this.isSelected = false
                }
                val pos1 = positionsByType[model1.paymentType.type] ?: 1
                model2.apply {
                    this.isSelected = false
                }
                val pos2 = positionsByType[model2.paymentType.type] ?: 1
                pos1.compareTo(pos2)
            })
        // An empty set gives -1, which leaves nothing selected.
        selectItem(if (adapter.itemCount > 0) 0 else -1)
    }

    /**
     * Checks Samsung Pay status for this method's merchant; merchantId must be non-null or the !!
     * throws. Samsung Pay is added when it is ready and either no accepted card types are listed
     * or a registered card matches one of them. It is also added when it is not ready but needs
     * activation or an update, and then pendingAction records the follow-up.
     */
    private fun checkSamsungPay(paymentMethod: PaymentMethodInterface) {
        activity?.let { ctx ->
            displayProgressDialog()
            setSamsungPayChecked(false)
            val merchantId = paymentMethod.merchantId!!
            SamsungPayHelper.getSamsungPayClient(ctx, merchantId).apply {
                getSamsungPayStatus(object : StatusListener {
                    override fun onSuccess(status: Int, p1: Bundle?) {
                        when (status) {
                            SpaySdk.SPAY_NOT_READY -> {
                                // A second client for the same merchant serves as the receiver of
                                // the follow-up action stored in pendingAction.
                                val samsungPayClient = SamsungPayHelper.getSamsungPayClient(
                                    ctx, merchantId
                                )
                                when (p1?.getInt("errorReason")) {
                                    -356 -> {
                                        // Samsung Pay needs to be activated
                                        addSamsungPayMethod(paymentMethod)
                                        pendingAction = samsungPayClient::activateSamsungPay
                                    }
                                    -357 -> {
                                        // Samsung Pay app needs an update
                                        addSamsungPayMethod(paymentMethod)
                                        pendingAction = samsungPayClient::goToUpdatePage
                                    }
                                    else -> {
                                    }
                                }
                            }
                            SpaySdk.SPAY_READY -> {
                                // Samsung Pay is ready: only offer it when a card of an accepted brand is registered
                                val cardTypeAccepted = paymentMethod.cardTypeAccepted
                                // An empty accepted-card list skips the card lookup, and the else
                                // branch offers Samsung Pay directly.
                                if (cardTypeAccepted.isNotEmpty()) {
                                    val ppm = SamsungPayHelper.getPaymentManager(ctx, merchantId)
                                    ppm.requestCardInfo(bundleOf(), object : PaymentManager.CardInfoListener {
                                        override fun onResult(p0: MutableList<CardInfo>?) {
                                            // A registered card counts when the Samsung brand
                                            // mapped from any accepted card name equals the card's
                                            // brand. A null card list or no match ends the check
                                            // without adding Samsung Pay.
                                            p0?.let { cards ->
                                                val haveCardAvailable = cards.any { card ->
                                                    cardTypeAccepted.any { selectableCard ->
                                                        SamsungPayHelper.getSamsungCardBrand(selectableCard.cardName) == card.brand
                                                    }
                                                }
                                                if (haveCardAvailable) {
                                                    addSamsungPayMethod(paymentMethod)
                                                } else {
                                                    setSamsungPayChecked(true)
                                                }
                                            } ?: setSamsungPayChecked(true)
                                        }

                                        // A failed card lookup only ends the check, so the
                                        // progress dialog can close.
                                        override fun onFailure(p0: Int, p1: Bundle?) {
                                            setSamsungPayChecked(true)
                                        }
                                    })
                                } else {
                                    addSamsungPayMethod(paymentMethod)
                                }
                            }
                            else -> {
                                // Samsung Pay not supported
                                setSamsungPayChecked(true)
                            }
                        }
                    }
                    // A failed status query ends the check without adding Samsung Pay.
                    override fun onFail(errorCode: Int, statusData: Bundle?) {
                        setSamsungPayChecked(true)
                    }
                })
            }
        }
    }

    internal fun setSamsungPayChecked(value: Boolean) {
        samsungPayChecked = value
        if (samsungPayChecked) {
            hideProgressIfReady()
        }
    }

    /**
     * Clears the flag on the item at the old position, sets it on the new one, and notifies both
     * rows so their highlight redraws. Passing -1 removes the selection without selecting anything
     * else.
     */
    private fun selectItem(value: Int) {
        (adapter.getItem(selectedPosition) as? PaymentTypeUiModel)?.apply {
            isSelected = false
        }
        adapter.notifyItemChanged(selectedPosition)
        (adapter.getItem(value) as? PaymentTypeUiModel)?.apply {
            isSelected = true
        }
        adapter.notifyItemChanged(value)
        selectedPosition = value
    }

    /**
     * context?.let skips the warning when the fragment is detached. Cancel only dismisses; OK
     * submits through onSwishWarningConfirmed.
     */
    private fun showSwishStopWarning(paymentTypeUiModel: PaymentTypeUiModel){
        context?.let {
            Popup(it, uiParams, R.string.payment_swish_stop_warning_popup_title)
                .setMessage(R.string.payment_swish_stop_warning_popup_message)
                .setPositiveButton(R.string.general_ok) { dialog, _ ->  this.onSwishWarningConfirmed(paymentTypeUiModel, dialog) }
                .setNegativeButton(R.string.general_cancel)
                .let(::displayDialog)
        }
    }

    private fun onSwishWarningConfirmed(paymentTypeUiModel: PaymentTypeUiModel, dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        submitSelection(paymentTypeUiModel)
    }

    /**
     * Sends the selection to listeners under an ID chosen by the interaction mode, then pops the
     * screen. paymentMethodModel is non-null only when this is called after an account was
     * created.
     */
    internal fun submitSelection(
        paymentTypeUiModel: PaymentTypeUiModel,
        paymentMethodModel: PaymentMethodModel? = null
    ) {
        // The when expression is exhaustive over the three modes, and each mode maps to a
        // different notification ID; a new mode needs its own entry here.
        val notificationId = when (interactionMode) {
            PaymentMethodInteractionMode.ADD_N_EDIT -> 37
            PaymentMethodInteractionMode.ADD_N_PICK -> 36
            PaymentMethodInteractionMode.ADD_N_PICK_EPURSE -> 35
        }
        NotificationCenter.notify(
            notificationId,
            PaymentTypeSelectionData(
                paymentTypeUiModel.paymentType,
                paymentTypeUiModel.pspId,
                paymentMethodModel
            )
        )
        activity?.onBackPressed()
    }

    protected abstract fun getCustomLayoutId(paymentType: PaymentMethodType): Int?

    override fun getItemViewType(position: Int): Int =
        (adapter.getItem(position) as PaymentTypeUiModel).layoutId

    protected abstract fun getPaymentTitle(paymentType: PaymentMethodType): String?

    private fun onSmoothPaymentSelected(smoothPaymentUi: SmoothPaymentUi) {
        // Smooth payment goes ahead only when an SSN has been typed; blank input does nothing. A
        // personal customer whose item already has a uid must confirm before the existing account
        // is replaced. Everyone else goes straight to account creation.
        if (smoothPaymentUi.socialSecurityNumber.isNotNullOrBlank()) {
            val customer: CustomerModel? =
                repository.accountRepository.currentCustomer
            // Both conditions are needed: a customer in any other category, or an item without a
            // uid, skips the replacement prompt.
            if (customer?.customerCategory == CustomerCategory.PERSONAL && smoothPaymentUi.uid.isNotNullOrEmpty()
            ) {
                requireContext().let { ctx ->
                    Popup(ctx, uiParams).apply {
                        setMessage(R.string.payment_billing_account_found_error_message)
                        setPositiveButton(R.string.general_ok) { dialog, _ ->
                            this@BasePaymentTypeListFragment.onDeleteAccountConfirmed(smoothPaymentUi, dialog)
                        }
                        setNegativeButton(R.string.general_cancel) { dialog, _ ->
                            this@BasePaymentTypeListFragment.ignoreAndDismiss(dialog)
                        }
                    }
                }.let {
                    displayDialog(it)
                }
            } else {
                viewModel.createThirdPartyPaymentAccount(smoothPaymentUi, isPickMode)
            }
        }
    }

    private fun onDeleteAccountConfirmed(smoothPaymentUi: SmoothPaymentUi, dialogInterface: DialogInterface) {
        // Requests deletion and re-creation with the same pick-mode flag that plain creation uses,
        // then closes the prompt.
        viewModel.deleteAndCreatePaymentAccount(smoothPaymentUi, isPickMode)
        dialogInterface.dismiss()
    }

    private fun ignoreAndDismiss(dialogInterface: DialogInterface) = dialogInterface.dismiss()

    /**
     * Marks the Samsung Pay check as finished and gives Samsung Pay the -1 sort key so it is
     * listed first. The re-sort then moves the selection to the first row.
     */
    internal fun addSamsungPayMethod(paymentMethod: PaymentMethodInterface) {
        setSamsungPayChecked(true)
        positionsByType[PaymentMethodType.SAMSUNG_PAY.type] = -1
        paymentSystemViewSet
                .add(
                        createPaymentTypeUi(
                                PaymentMethodType.SAMSUNG_PAY,
                                paymentMethod
                        )
                )
        sortAndShowItems()
    }

    /**
     * The dialog closes only after both flags are true.
     */
    private fun hideProgressIfReady() {
        if (listLoaded && samsungPayChecked) {
            hideProgressDialog()
        }
    }

    /**
     * A null list means loading failed; an error dialog with a single confirm action then closes
     * the screen. Google Pay and Samsung Pay start device checks and are added later. Other
     * methods are always listed in edit mode, but in pick mode only when their status is
     * missing_token. An added item keeps its list index as its sort key, unless an equal item was
     * already in the set.
     */
    private fun onAcceptedMethodsLoaded(list: List<PaymentMethodInterface>?) {
        list?.apply {
            this.forEachIndexed { index, it ->
                when {
                    PaymentMethodType.GOOGLE_PAY.type.equals(it.type, true) -> {
                        checkGooglePay(it)
                    }
                    PaymentMethodType.SAMSUNG_PAY.type.equals(it.type, true) -> {
                        checkSamsungPay(it)
                    }
                    // && binds tighter than ||, so this reads (isPickMode && status ==
                    // "missing_token") || !isPickMode.
                    isPickMode && (it.status == "missing_token") || !isPickMode -> {
                        val paymentTypeUi: PaymentTypeUiModel? = createPaymentTypeUiFromPsp(it)
                        paymentTypeUi?.let { item ->
                            if (paymentSystemViewSet.add(item)) {
                                positionsByType[item.paymentType.type] = index
                            }
                        }
                    }
                }
            }
            // Sorts the items added so far right away. Google Pay and Samsung Pay results sort the
            // list again when they arrive.
            sortAndShowItems()
        } ?: showAlertDialog(
            R.string.general_error_title,
            R.string.general_api_error_message_text,
            false,
            this@BasePaymentTypeListFragment::onErrorDismissed,
            null
        )
    }

    private fun onErrorDismissed(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        activity?.onBackPressed()
    }

    /**
     * Builds the item model for a type. Smooth payment and third-party items take the method's
     * uid, or else an existing one from the view model. Bank cards carry one icon per accepted
     * card name, and names CardType does not recognise are dropped.
     */
    private fun createPaymentTypeUi(
        paymentType: PaymentMethodType,
        paymentMethod: PaymentMethodInterface
    ): PaymentTypeUiModel =
        when (paymentType) {
            PaymentMethodType.SMOOTH_PAYMENT -> {
                SmoothPaymentUi(
                    defaultTitle = paymentMethod.defaultTitle,
                    optionTitle = paymentMethod.optionalTitle,
                    description = paymentMethod.description,
                    pspId = paymentMethod.pspId,
                    uid = paymentMethod.uid
                        ?: viewModel.getUidIfExist(paymentType)
                )
            }
            PaymentMethodType.BANK_CARD -> BankCardUi(
                paymentMethod.cardTypeAccepted.mapNotNull { payment ->
                    CardType.findByCardType(payment.cardName)?.let {
                        AppCompatResources.getDrawable(requireContext(), it.iconResId)
                    }
                },
                paymentMethod.defaultTitle,
                paymentMethod.optionalTitle,
                paymentMethod.description,
                paymentMethod.pspId
            )
            else -> {
                ThirdPartyPaymentUi(
                    paymentType,
                    paymentMethod.defaultTitle,
                    paymentMethod.optionalTitle,
                    paymentMethod.description,
                    paymentMethod.pspId,
                    paymentMethod.uid
                        ?: viewModel.getUidIfExist(paymentType)
                )
            }
        }

    /**
     * Returns null for a method without a psp, and for Swish, PCARD or EPURSE when the branding
     * parameters turn them off. Anything else becomes an item through createPaymentTypeUi.
     */
    private fun createPaymentTypeUiFromPsp(paymentMethod: PaymentMethodInterface): PaymentTypeUiModel? {
        val psp = paymentMethod.psp ?: return null
        val paymentMethodType = PaymentMethodType.findByPSP(psp)
        return when {
            (paymentMethodType == PaymentMethodType.SWISH || paymentMethodType == PaymentMethodType.PAYEX_SWISH) && !uiParams.isPaymentTypeSwishEnabled -> {
                null
            }
            paymentMethodType == PaymentMethodType.PCARD && !uiParams.isPCardEnabled -> {
                null
            }
            paymentMethodType == PaymentMethodType.EPURSE && !uiParams.isEPurseEnabled -> {
                null
            }
            else -> {
                createPaymentTypeUi(paymentMethodType, paymentMethod)
            }
        }
    }

    /**
     * No divider, no row click action and no custom background; rows handle their own clicks in
     * PaymentTypeViewHolder.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override val onClickAction: ((Int) -> Unit)? = null

    override val recyclerBGColor: Int? = null

    /**
     * SSN row: the input writes every change into the bound item, so onSmoothPaymentSelected sees
     * the latest number. item is lateinit, so updateUI must bind an item before any text change
     * reaches the watcher.
     */
    private inner class SmoothPaymentViewHolder(binding: SmoothPaymentTypeItemBinding) : PaymentTypeViewHolder(binding.root) {
        private val binding: SmoothPaymentTypeItemBinding
        private lateinit var item: SmoothPaymentUi

        init {
            with(uiParams) {
                this@SmoothPaymentViewHolder.binding = binding.apply {
                    description.applyTextColor(black100)
                    ssnInput.editText?.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            value: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            binding.ssnInput.applyColorOnTextInputLayout(this@with)
                            // The error shows while the field is blank and clears once text is
                            // entered.
                            binding.ssnInput.error =
                                if (value.isNullOrBlank()) getTranslatedString(R.string.payment_ssn_missing_error_label) else null
                            item.socialSecurityNumber = value.toString()
                        }
                    })
                }
            }
        }

        private fun onLegalLinkClicked(view: View) {
            ParkeonUtils.openDocumentUrl(
                requireActivity() as AbstractActivity,
                viewModel.getLegalUrl(getTranslatedString(R.string.general_optional_legal_references_url))
            )
        }

        override fun updateUI(position: Int) {
            super.updateUI(position)
            if (position >= 0) {
                item = adapter.getItem(position) as SmoothPaymentUi
                binding.apply {
                    // setText fires onTextChanged, which writes the same number back into item.
                    ssnInput.editText?.setText(item.socialSecurityNumber)
                    description.text =
                        item.description?.let(::getTranslatedStringByName)
                    // The title falls back from optionTitle to defaultTitle, translated by name; a
                    // missing or empty translation uses the fixed optional-title label.
                    title.text = item.let {
                        it.optionTitle ?: it.defaultTitle
                    }?.let {
                        getTranslatedStringByName(it).takeIf { it.isNotNullOrEmpty() }
                    } ?: getTranslatedString(R.string.payment_afterpay_optional_title_label)

                    // The SSN field, the description and the terms link show only on the selected
                    // row.
                    ssnInput.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                    description.visibility = if (description.text.isNotNullOrEmpty() && item.isSelected) View.VISIBLE else View.GONE

                    // Builds the terms label plus a space, inserted in front of the spannable
                    // legals text.
                    val legalText = "${getTranslatedString(R.string.payment_afterpay_link_terms_label)} ".let {
                        ParkeonUtils.getSpannableString(getTranslatedString(R.string.general_legals)).apply {
                            insert(0, it)
                        }
                    }
                    linkToInvoiceTermsAndConditions.let { textView ->
                        textView.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                        textView.setText(legalText, TextView.BufferType.SPANNABLE)
                        textView.setOnClickListener(::onLegalLinkClicked)
                        textView.applyTextColor(uiParams.black100)
                        textView.setLinkTextColor(uiParams.textActionColor)
                    }
                    paymentImage.setImageResource(item.paymentType.iconResId)
                    paymentImage.applyTintColorOnImageView(uiParams.primaryIcon100)
                }
            }
        }

    }

    /**
     * Bank card row: adds a strip of accepted-card icons to the shared title and radio button.
     */
    private inner class BankCardViewHolder(private val binding: BankCardTypeItemBinding) : PaymentTypeViewHolder(binding.root) {
        init {
            binding.description.applyTextColor(uiParams.black100)
        }

        override fun updateUI(position: Int) {
            super.updateUI(position)
            if (position >= 0) {
                (adapter.getItem(position) as? BankCardUi)?.let { item ->
                    binding.let {
                        // Uses the translated description, or the type's display name when the
                        // description is null.
                        val description = item.description?.let(::getTranslatedStringByName) ?: getTranslatedString(item.paymentType.displayNameId)
                        it.description.text = description
                        with(item) {
                            // Icons are added only while the container is empty, so binding the
                            // same holder again does not stack duplicates.
                            if (it.paymentTypeImagesContainer.childCount == 0) {
                                val iconSize = resources.getDimension(R.dimen.list_small_element_icon_size).toInt()
                                listOfAcceptedCards.forEach { img ->
                                    AppCompatImageView(itemView.context).apply {
                                        layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
                                        setImageDrawable(img)
                                    }.also { image ->
                                        it.paymentTypeImagesContainer.addView(image)
                                    }
                                }
                            }
                        }
                        // The description shows only on the selected row and only when it is
                        // non-empty.
                        it.description.visibility = if ((it.description.text.isNotNullOrEmpty()) && item.isSelected) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Shared row behaviour: finds the title, radio button and optional image by id, applies
     * branding colours once, and selects the row on click.
     */
    private open inner class PaymentTypeViewHolder(itemView: View) : ViewHolder(itemView) {
        private val title: MTextView = itemView.findViewById(R.id.title)
        private val radioButton: RadioButton = itemView.findViewById(R.id.radioSelector)
        private val paymentImage: AppCompatImageView? = itemView.findViewById(R.id.paymentImage)

        init {
            with(uiParams) {
                radioButton.applyColorOnRadioButton(primary100, secondaryIcon100, black100)
                title.applyTextColor(black100)
            }
            itemView.setOnClickListener(this::onItemClicked)
        }

        /**
         * adapterPosition is the row's current index in the adapter, so a click selects the right
         * item even after a re-sort.
         */
        private fun onItemClicked(view: View) = this@BasePaymentTypeListFragment.selectItem(adapterPosition)

        override fun updateUI(position: Int) {
            if (position >= 0) {
                (adapter.getItem(position) as PaymentTypeUiModel).let { item ->
                    val isSelected = item.isSelected
                    // A selected row uses the default elevation and the success20 background;
                    // other rows use the small elevation and the main background.
                    val elevation =
                        with(if (isSelected) R.dimen.elevation_default else R.dimen.elevation_small) {
                            resources.getDimension(this)
                        }
                    val backgroundColor = with(if (isSelected) uiParams.success20 else uiParams.mainBGColor) { this }
                    (itemView as CardView).apply {
                        setCardBackgroundColor(backgroundColor)
                        cardElevation = elevation
                    }

                    radioButton.isChecked = isSelected
                    paymentImage?.setImageResource(item.paymentType.smallIconResId)
                    // Same title fallback as the SSN row, except that the last resort is the
                    // payment type's display name.
                    title.text =
                        item.let {
                            it.optionTitle ?: it.defaultTitle
                        }?.let {
                            getTranslatedStringByName(it).takeIf { it.isNotNullOrEmpty() }
                        } ?: getTranslatedString(item.paymentType.displayNameId)
                }
            }
        }
    }

    /**
     * Third-party rows need nothing beyond the shared views.
     */
    private inner class ThirdPartyViewHolder(binding: ThirdPartyTypeItemBinding) : PaymentTypeViewHolder(binding.root)

    companion object {
        /**
         * These keys must match the ones read in onCreate and by interactionMode; a null list is
         * stored as it is.
         */
        @JvmStatic
        fun createArguments(mode: PaymentMethodInteractionMode, listOfPaymentMethod: ArrayList<PaymentMethodInterface>?): Bundle =
            Bundle().apply {
                putParcelable("BasePaymentTypeListFragment.PaymentMethodInteractionMode", mode)
                putParcelableArrayList("BasePaymentTypeListFragment.List<PaymentMethodInterface>", listOfPaymentMethod)
            }

    }
}
