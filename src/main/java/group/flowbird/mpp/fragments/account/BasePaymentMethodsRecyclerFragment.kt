/*
 * Shows a customer's saved payment methods as a sectioned recycler list and lets the user add,
 * edit, pick, set as default or remove them. onViewCreated reads the interaction mode and an
 * optional list of payment-method interfaces from the arguments. requestPaymentMethods then
 * fetches the methods on the lifecycle scope, stores them in the account repository and passes
 * them to displayPaymentMethods, which filters, groups, sorts and flattens them into items with
 * header rows. getItemViewType picks one of four view holders, and the wallet-style holders send
 * taps and option-menu choices back to the fragment's notify, set-default and remove methods.
 * Registration and edit results, and several NotificationCenter events, reload the list; outside
 * ADD_N_EDIT mode, an added card's result data makes the next load finish the activity with that
 * data.
 */
package group.flowbird.mpp.fragments.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AddDirectDebitActivity
import group.flowbird.mpp.activities.AddingWithPaymentData
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.databinding.PaymentMethodsListFragmentBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.PaymentTypeListFragment
import group.flowbird.mpp.fragments.account.billing.BillingAccountDetailsFragment
import group.flowbird.mpp.fragments.account.billing.DeliveryMethod
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.model.card.PaymentViewData
import group.flowbird.mpp.model.customer.PaymentAccountType
import group.flowbird.mpp.model.customer.PaymentMethodStatus
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getParcelableNotNull
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.launch
import retrofit2.Response
import java.util.Currency

/**
 * A fragment representing a list of Payment Methods.
 */
abstract class BasePaymentMethodsRecyclerFragment : AbstractRecyclerViewFragment<PaymentViewData>() {

    /**
     * Null when the arguments carry no list. When set, it decides which repository methods are
     * shown (filterAvailablePaymentMethods) and what getPaymentMethodCount returns. It is also
     * forwarded to card registration and the payment type list.
     */
    private var paymentMethodInterfaces: ArrayList<PaymentMethodInterface>? = null
    private var addingPaymentData: AddingWithPaymentData? = null
    /**
     * Holds the registration result intent, kept only outside ADD_N_EDIT mode. Once it is
     * non-null, shouldFinish becomes true, so the next successful load returns this intent to the
     * caller and closes the activity.
     */
    private var resultData: Intent? = null
    /**
     * Assigned only inside the arguments block of onViewCreated. Every mode check below reads it,
     * so Kotlin throws UninitializedPropertyAccessException if the fragment runs without
     * arguments.
     */
    private lateinit var mode: PaymentMethodInteractionMode
    /**
     * Computed once in onViewCreated and never refreshed after reloads. It decides whether the
     * floating button is shown and which empty-list text is used.
     */
    private var hasPaymentMethods = false
    /**
     * Nullable because the layout lookup happens in onViewCreated. Only
     * updateEmptyMessageVisibility changes its visibility.
     */
    private var emptyMessageView: TextView? = null
    /**
     * Evaluated once when the fragment is constructed. A BUSINESS customer gets the company
     * profile screen name; any other category, or no current customer, gets the user profile
     * screen name.
     */
    override val trackScreenNameResId: Int =
        if (repository.accountRepository.currentCustomer?.category === CustomerCategory.BUSINESS) {
            R.string.firebase_analytics_screen_company_profile_payment_screen
        } else {
            R.string.firebase_analytics_screen_user_profile_payment_screen
        }

    override val floatingButton: FloatingActionButton
        get() = requireBinding().floatingButton

    override val headerStringResId: Int
        get() = R.string.my_account_payment_title

    // Flag to display specific elements corresponding whether the parking is post paid or not
    internal val isPostPaymentCountry: Boolean
        get() = activity?.let { MigrationUtils.isPostPaymentCountry(it) } ?: false

    /**
     * Flat list of header rows and payment rows that displayPaymentMethods builds and hands to the
     * adapter. Its size, headers included, is also the metric sent by trackScreenView.
     */
    private val items = arrayListOf<PaymentViewData>()
    /**
     * Registered as a property initializer, which satisfies the Activity Result API rule that
     * launchers exist before the fragment is created. Card registration and direct-debit adding
     * both go through this launcher, so both results land in onCardAdded.
     */
    private val cardRegistrationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onCardAdded(it)
    }

    /**
     * Used for editing cards and ePurses; its results go to onEditResult.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onEditResult(it) }

    /**
     * Handles the result of adding a card or direct debit. It either confirms the addition with a
     * popup or keeps the data to return, and then always reloads the list.
     */
    private fun onCardAdded(result: ActivityResult) {
        val context = context

        // A cancelled registration or a detached fragment ends here, with no tracking and no
        // reload.
        if (context == null || result.resultCode != Activity.RESULT_OK) {
            return
        }
        trackCardAdding()
        // In ADD_N_EDIT mode the user gets a confirmation popup. In any other mode the returned
        // intent is stored, so the reload below ends in onPaymentMethodsLoaded finishing the
        // activity instead of redrawing the list.
        if (mode == PaymentMethodInteractionMode.ADD_N_EDIT) {
            showAddCardDialog(context)
        } else {
            // mode is for payment
            resultData = result.data
        }
        trackCardAdding()

        // Reloads in both modes; in the payment modes this load is what closes the screen.
        requestPaymentMethods()
    }

    /**
     * True only outside ADD_N_EDIT mode and after a card registration returned data.
     */
    private val shouldFinish: Boolean
        get() = mode != PaymentMethodInteractionMode.ADD_N_EDIT && resultData != null

    /**
     * Dismisses any open alert and progress dialog whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        dismissAlertDialog()
        hideProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen each time it resumes, using the row count that items holds at that
        // moment.
        trackScreenView()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PaymentMethodsListFragmentBinding.inflate(inflater, container, false)

    /**
     * The cast holds because initViewBinding always inflates PaymentMethodsListFragmentBinding. It
     * can only be used while the base class holds a binding.
     */
    private fun requireBinding(): PaymentMethodsListFragmentBinding =
        binding as PaymentMethodsListFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments nothing here runs, mode stays uninitialized and the two nullable
        // fields stay null.
        val bundle: Bundle? = arguments
        bundle?.let {
            // bundles
            val args = requireArguments()
            // The mode is read through the non-null getter under this exact key. The adding data
            // and the interface list use plain getters and stay null when absent.
            mode = args.getParcelableNotNull("com.parkeon-mpp.androidapp.mode_edit")
            addingPaymentData = it.getParcelable("adding_with_payment_data_bundle")
            paymentMethodInterfaces = it.getParcelableArrayList("payment methods")
        }

        swipeRefresh?.setOnRefreshListener(this::onSwipeRefresh)
        // Example: an interface list holding one "missing_token" entry gives a count of 1, so this
        // is true. With no interface list, a customer with no default PSP references and no
        // hardcoded park facility, it is false.
        hasPaymentMethods = getPaymentMethodCount() > 0 || BuildConfig.HARDCODED_PARK_FACILITY != null

        (activity as AbstractActivity?)?.let {
            val binding = requireBinding()
            // Toolbar
            it.setDefaultToolbar(
                binding.toolbar.root,
                true
            )

            // FAB
            binding.floatingButton.apply {
                // Colours the button from the white-branding parameters, then routes taps to
                // onAddPaymentClick.
                applyColorOnFloatingActionButton(uiParams.primary100, uiParams.primaryButton100)
                setOnClickListener(this@BasePaymentMethodsRecyclerFragment::onFloatingButtonClick)

                // The add button appears only when something can be added or a hardcoded facility
                // exists.
                if (hasPaymentMethods) {
                    show()
                } else {
                    hide()
                }
            }
        }

        // hint view
        emptyMessageView = view.findViewById(R.id.my_banking_account_empty_message)
        // Only the text is chosen here; updateEmptyMessageVisibility decides later whether the
        // view is shown.
        emptyMessageView?.text =
            if (hasPaymentMethods) {
                getTranslatedString(R.string.my_account_payment_empty_list_message)
            } else {
                getTranslatedString(R.string.my_account_payment_add_card_message)
            }

        // Payment methods
        val paymentMethods = repository.accountRepository.paymentMethods

        // The repository cache is reused only when the view is being recreated from saved state
        // and the cache is non-empty. A first creation always asks the server.
        if (savedInstanceState != null && paymentMethods != null && paymentMethods.isNotEmpty()) {
            displayPaymentMethods(paymentMethods)
        } else requestPaymentMethods()
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override val recyclerBGColor: Int? get() = null

    /**
     * The codes must match the branches of onCreateViewHolder. Headers give 0, SMOOTH_PAYMENT
     * gives 3, DIRECT_DEBIT and BANK_CARD give 1, any other type gives 2, and a missing item falls
     * back to 0.
     */
    override fun getItemViewType(position: Int): Int =
        adapter.getItem(position)?.let {
            when {
                it.headerText != null -> 0

                else -> when (PaymentMethodType.findForPaymentMethod(it.paymentMethodModel)) {
                    PaymentMethodType.SMOOTH_PAYMENT -> 3

                    PaymentMethodType.DIRECT_DEBIT, PaymentMethodType.BANK_CARD -> 1

                    else -> 2
                }
            }
        } ?: 0

    /**
     * View type 2 and any unexpected code fall through to the wallet holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_method_item_header, parent, false)
            )

            1 -> PaymentMethodViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_method_item, parent, false)
            )

            3 -> DeliveryViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_method_smooth_item, parent, false)
            )

            else -> PaymentMethodWalletViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_method_wallet_item, parent, false)
            )
        }
    }

    /**
     * Null turns off the base class row click; each holder installs its own listener instead.
     */
    override val onClickAction: ((position: Int) -> Unit)? get() = null

    /**
     * ADD_N_EDIT mode opens registration to add a card; every other mode asks for an unsaved
     * payment method. requireArguments throws when the fragment has no arguments, and a missing
     * saving flag reads as false.
     */
    protected fun initCardRegistration(pspId: String? = null) {
        val activity = activity ?: return
        cardRegistrationLauncher.launch(
            CreditCardRegistrationActivity.getIntent(
                activity,
                if (mode != PaymentMethodInteractionMode.ADD_N_EDIT) CreditCardAction.GET_UNSAVED_PAYMENT_METHOD else CreditCardAction.ADDING,
                paymentMethodInterfaces,
                pspId,
                isSavingFunctionsNeeded = requireArguments().getBoolean("saving_functionality_needed")
            )
        )
    }

    /**
     * Handles the result of the edit screens. Cancelled results are ignored; otherwise it tracks
     * the update and either shows the removal message or simply reloads.
     */
    private fun onEditResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }

        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_update_payment),
            null,
            null
        )

        val applicationParkeon = context?.applicationContext as ApplicationParkeon?
        applicationParkeon?.sendGAEvent(
            getString(R.string.stats_category_general_modification),
            getString(R.string.stats_action_response),
            getString(R.string.stats_label_update_credit_card_success)
        )

        val data = result.data
        // A missing result intent or a missing extra counts as "not deleted", which leads to a
        // plain reload.
        val paymentMethodDeleted = data?.getBooleanExtra("paymentMethodDeleted", false) == true

        if (paymentMethodDeleted) {
            onPaymentMethodRemoved()
        } else requestPaymentMethods()
    }

    /**
     * Reacts to selections made on the payment type screens, to deletions and updates made
     * elsewhere, and to edit requests posted by notifyPaymentMethodAction.
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            NotificationCenter.ON_EPURSE_PAYMENT_TYPE_SELECTED, NotificationCenter.ON_PAYMENT_TYPE_SELECTED, NotificationCenter.ON_ADD_PAYMENT_TYPE_SELECTED -> {
                // Payloads of any other type are silently ignored.
                val data = obj as? PaymentTypeSelectionData ?: return
                when (data.paymentType) {
                    // Bank cards and PCards go through card registration with the chosen PSP id.
                    // Direct debit opens its own activity through the same launcher, so its result
                    // also reaches onCardAdded.
                    PaymentMethodType.BANK_CARD, PaymentMethodType.PCARD ->
                        initCardRegistration(data.pspId)

                    PaymentMethodType.DIRECT_DEBIT -> {
                        val activity = activity ?: return
                        cardRegistrationLauncher.launch(Intent(activity, AddDirectDebitActivity::class.java))
                    }

                    else ->
                        if (mode == PaymentMethodInteractionMode.ADD_N_EDIT) {
                            requestPaymentMethods()
                        } else {
                            requireActivity().finish()
                        }
                }
            }

            NotificationCenter.ON_PAYMENT_METHOD_DELETED, NotificationCenter.ON_PAYMENT_METHOD_UPDATED -> requestPaymentMethods()

            // The payload is cast without a check, so posting anything other than a
            // PaymentMethodModel with this id throws ClassCastException.
            NotificationCenter.PAYMENT_ACCOUNT_CLICKED_TO_EDIT -> {
                val activity = activity as AbstractActivity?
                activity ?: return
                val paymentMethodModel = obj as PaymentMethodModel
                (activity.applicationContext as ApplicationParkeon?)?.sendGAEvent(
                    getString(R.string.stats_category_general_modification),
                    getString(R.string.stats_action_request),
                    getString(R.string.stats_label_update_credit_card)
                )
                // SMOOTH_PAYMENT opens the billing account details inside the current screen
                // manager; every other type starts an activity through editLauncher. The
                // SMOOTH_PAYMENT and ePurse paths both require a non-null uid, because `!!` throws
                // otherwise.
                when (PaymentMethodType.findForPaymentMethod(paymentMethodModel)) {
                    PaymentMethodType.SMOOTH_PAYMENT -> {
                        val screenManager = screenManager ?: return
                        val args =
                            BillingAccountDetailsFragment.createArguments(paymentMethodModel.uid!!)
                        screenManager.goToFragment(
                            BillingAccountDetailsFragment::class.java.canonicalName,
                            args
                        )
                    }

                    else -> {
                        val intent = if (paymentMethodModel.isEPurse) {
                            EPurseActivity.getIntent(
                                activity,
                                false,
                                paymentMethodModel.uid!!,
                                null
                            )
                        } else {
                            CreditCardRegistrationActivity.getIntentForEdit(
                                activity,
                                paymentMethodModel,
                                true
                            )
                        }
                        editLauncher.launch(intent)
                    }
                }
            }
        }
    }

    /**
     * The clicked view is not used; the handler only delegates to onAddPaymentClick.
     */
    private fun onFloatingButtonClick(view: View) {
        onAddPaymentClick()
    }

    private fun onSwipeRefresh() {
        requestPaymentMethods()
    }

    /**
     * The checks run in order. A post-payment country always opens AddPaymentMethodFragment.
     * Otherwise a count of 2 or more opens the type list so the user can choose. A count of 0 or 1
     * starts card registration directly without a PSP id.
     */
    private fun onAddPaymentClick() {
        val pMethodCount = getPaymentMethodCount()

        when {
            isPostPaymentCountry -> {
                screenManager?.goToFragment(
                    AddPaymentMethodFragment::class.java.canonicalName,
                    null,
                    false
                )
            }

            pMethodCount > 1 -> {
                val args = BasePaymentTypeListFragment.createArguments(
                    mode,
                    paymentMethodInterfaces
                )
                screenManager?.goToFragment(
                    PaymentTypeListFragment::class.java.canonicalName,
                    args,
                    false
                )
            }

            else -> {
                initCardRegistration()
            }
        }
    }

    // Counts the payment methods that can still be added (missing token, Samsung Pay or Google Pay)
    private fun getPaymentMethodCount(): Int = paymentMethodInterfaces?.count {
        "missing_token".equals(
            it.status,
            true
        ) || PaymentMethodType.SAMSUNG_PAY.type.equals(
            it.type,
            true
        ) || PaymentMethodType.GOOGLE_PAY.type.equals(it.type, true)
    }
        ?: (repository.accountRepository.currentCustomer?.defaultPspReference?.size
            ?: 0)

    /**
     * The repository is updated first, so its cache is current even when the activity is about to
     * finish.
     */
    private fun onPaymentMethodsLoaded(paymentMethods: ArrayList<PaymentMethodModel>) {
        repository.accountRepository.setPaymentMethods(paymentMethods)
        if (shouldFinish) {
            val activity = activity
            // Skips setResult and finish when the activity is gone or already finishing, so a
            // second load cannot repeat them.
            if (activity != null && !activity.isFinishing) {
                activity.setResult(Activity.RESULT_OK, resultData)
                activity.finish()
            }
        } else {
            displayPaymentMethods(paymentMethods)
        }
    }

    /**
     * Rebuilds the whole list on every call; items and the adapter are cleared before anything is
     * added. It does nothing when the fragment is not attached.
     */
    private fun displayPaymentMethods(paymentMethods: List<PaymentMethodModel>?) {
        if (!isAdded) {
            return
        }

        swipeRefresh?.isRefreshing = true

        items.clear()
        adapter.clear()

        // A null or empty input leaves items empty, so the adapter is cleared and the empty
        // message is re-evaluated.
        if (!paymentMethods.isNullOrEmpty()) {

            val afterPayMethods = arrayListOf<PaymentViewData>()
            val bankCardsList = arrayListOf<PaymentViewData>()
            val businessCardsList = arrayListOf<PaymentViewData>()
            val ePursesList = arrayListOf<PaymentViewData>()
            val smoothList = arrayListOf<PaymentViewData>()

            // Methods are bucketed by cls. "bankCard" is split by account type, and types other
            // than PERSONAL or BUSINESS are dropped. "directDebit" joins the personal cards,
            // "pCard" goes to the smooth list, and every unrecognised cls lands with the ePurses.
            filterAvailablePaymentMethods(paymentMethods, paymentMethodInterfaces).forEach {
                when (it.cls) {
                    "afterPay" -> {
                        afterPayMethods += PaymentViewData(it)
                    }

                    "bankCard" -> {
                        when (PaymentAccountType.getTypeById(it.data.type)) {
                            PaymentAccountType.PERSONAL -> {
                                bankCardsList += PaymentViewData(it)
                            }
                            PaymentAccountType.BUSINESS -> {
                                businessCardsList += PaymentViewData(it)
                            }
                            else -> {
                            }
                        }
                    }

                    "directDebit" -> bankCardsList += PaymentViewData(it)

                    "pCard" -> smoothList += PaymentViewData(it)

                    else -> ePursesList += PaymentViewData(it)
                }
            }

            // Sort default method
            sortList(afterPayMethods)
            // Each group is sorted on its own, so defaults come first within their own section
            // only.
            sortList(bankCardsList)
            sortList(businessCardsList)
            sortList(ePursesList)
            sortList(smoothList)

            // Sections appear in a fixed order: invoice methods, then cards, then ePurses, then
            // PCards.
            addSectionHeader(afterPayMethods, R.string.payment_invoice_label)
            // In post-payment countries, personal cards are listed before business cards.
            if (isPostPaymentCountry) {
                // Only valid cards are listed, without section headers
                items.addAll(bankCardsList.filter { it.paymentMethodModel?.isValid == true })
                items.addAll(businessCardsList.filter { it.paymentMethodModel?.isValid == true })
            } else if (uiParams.isBankCardUsagePurposeEnabled) {
                // The merge happens after both lists were sorted, so a default business card stays
                // after every personal card under the single credit-card header.
                bankCardsList.addAll(businessCardsList)
                addSectionHeader(bankCardsList, R.string.account_payment_credit_card)
            } else {
                // Without the usage-purpose option, personal and business cards get separate
                // headers.
                addSectionHeader(bankCardsList, R.string.simple_wallet_personal_type_label)
                addSectionHeader(businessCardsList, R.string.simple_wallet_business_type_label)
            }

            addSectionHeader(ePursesList, R.string.ewallet_label)
            addSectionHeader(smoothList, R.string.payment_method_p_card_label)
        }


        // Hands the freshly built list to the adapter and then updates the empty message from it.
        adapter.setItems(items)
        updateEmptyMessageVisibility()
        // The refresh indicator is switched on and off within this same synchronous call.
        swipeRefresh?.isRefreshing = false
    }

    /**
     * With no interface list, every account is returned unchanged. Otherwise the result follows
     * the interface order and keeps only AVAILABLE entries with a non-blank uid that match an
     * account. Example: interfaces [A available, B missing_token, A available] with accounts [B,
     * A] give [A], because B is not available and the second A is a duplicate.
     */
    private fun filterAvailablePaymentMethods(
        paymentAccountsList: List<PaymentMethodModel>,
        paymentMethods: List<PaymentMethodInterface>?
    ): List<PaymentMethodModel> {
        // A null interface list means no filtering at all.
        paymentMethods ?: return paymentAccountsList

        val paymentMethodsList = arrayListOf<PaymentMethodModel>()
        paymentMethods.forEach { interfacePaymentMethod ->
            if (PaymentMethodStatus.getByStatusString(interfacePaymentMethod.status) == PaymentMethodStatus.AVAILABLE
                && interfacePaymentMethod.uid.isNullOrBlank().not()
                && containsUid(paymentMethodsList, interfacePaymentMethod.uid).not()
            ) {
                // An available interface uid with no matching account is skipped.
                val paymentAccount =
                    paymentAccountsList.find { interfacePaymentMethod.uid == it.uid }
                paymentAccount?.let {
                    paymentMethodsList += it
                }
            }
        }
        return paymentMethodsList
    }

    /**
     * Returns true when the list holds a method with this uid; a null list gives false.
     */
    private fun containsUid(cardList: List<PaymentMethodModel>?, uid: String?): Boolean =
        cardList?.find { it.uid == uid } != null

    /**
     * Does nothing when there is no current customer or login. Post-payment countries load
     * billing-account methods; others load the regular list. Success feeds onPaymentMethodsLoaded,
     * an error shows its message id, and any other result is ignored.
     */
    private fun requestPaymentMethods() {
        repository.accountRepository.currentCustomer?.login?.let { customerLogin ->
            lifecycleScope.launch {
                val result = BaseRepository.safeApiCall {
                    if (isPostPaymentCountry) Rest.getPaymentMethodsForBillingAccount(
                        customerLogin
                    ) else
                        Rest.getPaymentMethodsSuspend(customerLogin)
                }
                when (result) {
                    is HttpResult.Success -> onPaymentMethodsLoaded(result.data as ArrayList<PaymentMethodModel>)
                    is HttpResult.Error -> displayFailResponseErrorMessage(result.parkeonApiError.messageId)
                    else -> Unit
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Shows the removal message, then reloads the list.
     */
    private fun onPaymentMethodRemoved() {
        displayMessage(R.string.my_account_payment_removed_payment_message)
        requestPaymentMethods()
    }

    /**
     * Acts only in ADD_N_EDIT mode; other modes leave the view's visibility untouched. The message
     * stays hidden whenever PCards are enabled or at least one row, header rows included, exists.
     */
    private fun updateEmptyMessageVisibility() {
        if (mode == PaymentMethodInteractionMode.ADD_N_EDIT) {
            emptyMessageView?.visibility =
                if (uiParams.isPCardEnabled || items.isNotEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    /**
     * Shown after a card was added in ADD_N_EDIT mode; its single OK button only closes it.
     */
    private fun showAddCardDialog(context: Context) {
        val popup = Popup(context, uiParams)
        popup.setMessage(R.string.my_account_payment_credit_card_added_message)
        popup.setNegativeButton(R.string.general_ok)
        displayDialog(popup)
    }

    /**
     * Asks the user to confirm before deleting. An ePurse with a positive balance gets a message
     * built from a title, a blank line, the balance formatted in the purse currency and a closing
     * text. An ePurse with a null or zero balance gets a null message. Every other type gets the
     * generic confirmation text.
     */
    private fun confirmRemovePaymentMethod(paymentAccount: PaymentMethodModel) {
        val activity = activity ?: return
        var message: CharSequence? = null
        if (paymentAccount.cls == PaymentMethodType.EPURSE.toString()) {
            if (paymentAccount.data.balance != null && paymentAccount.data.balance > 0f) {
                val builder = SpannableStringBuilder()
                builder.append(
                    "" + ApplicationUtils.formatHtmlString(
                        "<b>" + getTranslatedString(
                            R.string.epurse_settings_delete_confirmation_popup_title
                        ) + "</b>"
                    ) + System.lineSeparator() + System.lineSeparator() + getTranslatedString(
                        R.string.epurse_settings_delete_confirmation_popup_balance_text
                    ) + ParkeonUtils.adaptCurrencyPositionToSymbol(
                        paymentAccount.data.balance.toString(),
                        Currency.getInstance(
                            paymentAccount.data.currency
                        )
                    ) + System.lineSeparator() + getTranslatedString(
                        R.string.epurse_settings_delete_confirmation_popup_message_text
                    )
                )
                message = builder.toString()
            }
        } else {
            message = getTranslatedString(R.string.my_account_payment_confirm_remove_payment_message)
        }
        Popup(
            activity,
            R.mipmap.ic_launcher,
            uiParams.error100,
            uiParams.inputHintTextColor,
            0,
            R.string.my_account_payment_confirm_remove_payment_title
        ).apply {
            setMessage(message)
            // Only the confirm button deletes; cancel just closes the popup.
            setPositiveButton(R.string.general_confirm) { dialog, _ ->
                dialog.dismiss()
                deletePaymentMethod(paymentAccount)
            }
            setNegativeButton(R.string.general_cancel)
            show()
        }
    }

    /**
     * Tracking runs before the customer check, so a delete tap is tracked even when no request is
     * sent. Success shows the removal message and reloads. An HTTP 422 answer shows the
     * linked-session warning; any other failure shows the generic response error.
     */
    private fun deletePaymentMethod(paymentMethodModel: PaymentMethodModel?) {
        val uid = paymentMethodModel?.uid ?: return
        trackCardDeleting()
        if (repository.accountRepository.currentCustomer == null) return
        // Send request to server
        processResponse<Void>({
            Rest.deletePaymentAccount(
                uid,
                true
            )
        },
            {
                displayMessage(R.string.my_account_payment_removed_payment_message)
                trackEvent(
                    getString(R.string.firebase_analytics_categpry_user),
                    getString(R.string.firebase_analytics_action_delete_payment),
                    null,
                    null
                )

                requestPaymentMethods()
            }
        ) { response ->
            if (response.code().toLong() == 422L) {
                showAlertDialog(
                    R.string.general_error_title,
                    R.string.my_account_payment_confirm_remove_linked_session_warning_message,
                    true,
                    { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                )
            } else {
                displayUnSuccessResponseErrorMessage(response)
            }
        }
    }

    /**
     * Sends the model's current isDefault value. The menu handler sets it to true just before
     * calling, so the patch marks this method as default, and success reloads the list.
     */
    private fun setDefaultPaymentMethod(paymentMethod: PaymentMethodModel?) {
        val paymentMethodUid = paymentMethod?.uid ?: return

        val request: suspend () -> Response<PaymentMethodModel> = {
            Rest.patchPaymentMethod(
                paymentMethodUid,
                arrayListOf(PatchReqModel.initSetPaymentMethodDefault(paymentMethod.isDefault))
            )
        }

        val success: (PaymentMethodModel?) -> Unit = {
            requestPaymentMethods()
        }

        processResponse(request, success)
    }

    /**
     * Does nothing in post-payment countries. In ADD_N_EDIT mode, only types that canShowDetails
     * accepts post the edit notification, which onNotification above handles. Every other mode
     * posts a pick notification instead.
     */
    private fun notifyPaymentMethodAction(paymentAccount: PaymentMethodModel) {
        if (isPostPaymentCountry) return
        if (mode == PaymentMethodInteractionMode.ADD_N_EDIT) {
            if (canShowDetails(paymentAccount)) {
                NotificationCenter.notify(NotificationCenter.PAYMENT_ACCOUNT_CLICKED_TO_EDIT, paymentAccount)
            }
        } else {
            NotificationCenter.notify(NotificationCenter.PAYMENT_ACCOUNT_CLICKED_TO_PICK, paymentAccount)
        }
    }

    // Puts default payment methods first
    private fun sortList(list: ArrayList<PaymentViewData>) {
        // false sorts before true, so defaults move to the front. The sort is stable, so other
        // rows keep their relative order.
        list.sortBy { it.paymentMethodModel?.isDefault != true }
    }

    /**
     * An empty group adds neither its header nor any row. A null id would add the rows without a
     * header.
     */
    private fun addSectionHeader(list: ArrayList<PaymentViewData>, headerId: Int?) {
        if (list.isNotEmpty()) {
            if (headerId != null) {
                items += PaymentViewData(headerText = getTranslatedString(headerId))
            }
            items.addAll(list)
        }
    }

    /**
     * Sends both an analytics event and a tracked event for adding a card; it does nothing once
     * the fragment is detached.
     */
    private fun trackCardAdding() {
        val context = context ?: return
        (context.applicationContext as ApplicationParkeon).sendGAEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_request),
            getString(R.string.stats_label_add_new_credit_card)
        )
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_add_payment),
            null,
            null
        )
    }

    /**
     * Sends the delete analytics event; it does nothing once the fragment is detached.
     */
    private fun trackCardDeleting() {
        val context = context ?: return
        (context.applicationContext as ApplicationParkeon).sendGAEvent(
            getString(R.string.stats_category_general_modification),
            getString(R.string.stats_action_perform),
            getString(R.string.stats_label_delete_credit_card)
        )
    }

    private fun trackScreenView() {
        // Both branches give the list size, and that size includes header rows.
        val metric = if (items.isEmpty()) 0 else items.size
        trackScreenWithMetric(getString(R.string.stats_screen_my_banking_data), 12, metric.toFloat())
    }

    /**
     * Lists the types that have a details or edit screen; only these get the details menu entry
     * and the edit notification.
     */
    private fun canShowDetails(paymentMethod: PaymentMethodModel): Boolean {
        return when (PaymentMethodType.findForPaymentMethod(paymentMethod)) {
            PaymentMethodType.SMOOTH_PAYMENT, PaymentMethodType.BANK_CARD, PaymentMethodType.EPURSE, PaymentMethodType.PCARD -> true
            else -> false
        }
    }

    /**
     * Header rows clear the click listener, so tapping a section title does nothing.
     */
    private inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        private val headerText: MTextView = itemView.findViewById(R.id.paymentHeaderText)

        init {
            itemView.setOnClickListener(null)
            headerText.applyTextColor(uiParams.black50)
        }

        /**
         * Header rows read only headerText from their item.
         */
        override fun updateUI(index: Int) {
            val paymentMethodModel = adapter.getItem(index) ?: return
            headerText.text = paymentMethodModel.headerText
        }
    }

    /**
     * Open so that the card and delivery holders can reuse its label, icon, default marker and
     * option menu. It is used directly for view type 2.
     */
    private open inner class PaymentMethodWalletViewHolder(itemView: View) : ViewHolder(itemView) {
        private val cardLabel: MTextView = itemView.findViewById(R.id.cardLabel)
        private val cardIcon: AppCompatImageView = itemView.findViewById(R.id.iconType)
        private val defaultIcon: AppCompatImageView = itemView.findViewById(R.id.iconDefault)
        private val optionMenu: AppCompatImageView = itemView.findViewById(R.id.optionMenu)

        init {
            initViews()
        }

        protected fun initViews() {
            // The position is read at tap time through adapterPosition, so a recycled row acts on
            // its current item.
            itemView.setOnClickListener { onItemClick(this@BasePaymentMethodsRecyclerFragment,this,it) }
            cardLabel.applyTextColor(uiParams.black100)
            defaultIcon.applyTintColorOnImageView(uiParams.primary100)
            optionMenu.applyTintColorOnImageView(uiParams.black100)
        }

        /**
         * Items without a payment model, such as headers, leave the row untouched.
         */
        override fun updateUI(index: Int) {
            val paymentMethodModel = adapter.getItem(index)?.paymentMethodModel ?: return
            setOptionMenu(paymentMethodModel)
            setCardLabel(paymentMethodModel)
            setCardIcon(paymentMethodModel)
            setDefaultIcon(paymentMethodModel)
        }

        private fun setCardIcon(paymentMethod: PaymentMethodModel) {
            val cardType = paymentMethod.data.cardType
            // We might have a missing status
            // In this case the cardType or cls parameter seem to be null or empty
            // Use the payment type as fallback in that case
            val cardLabel = if (cardType.isNullOrEmpty()) paymentMethod.cls else cardType
            // The label chosen above, cardType or the cls fallback, selects the icon drawable.
            val iconId = resourceHelper.getPaymentIconId(cardLabel)
            cardIcon.setImageResource(iconId)
        }

        private fun setDefaultIcon(paymentMethod: PaymentMethodModel) {
            // The default marker is visible only on the current default method.
            defaultIcon.visibility = if (paymentMethod.isDefault) View.VISIBLE else View.GONE
        }

        /**
         * ePurses use the recipient name and PCards use the masked PAN, each falling back to a
         * translated name. Direct debit always uses the translated type name, and other types use
         * the model label unless it is blank.
         */
        private fun setCardLabel(paymentMethod: PaymentMethodModel) {
            val paymentMethodType = PaymentMethodType.findForPaymentMethod(paymentMethod)
            // use translation if the label is not present
            cardLabel.text = when (paymentMethodType) {
                PaymentMethodType.EPURSE -> paymentMethod.data.recipientName
                    ?: getTranslatedString(R.string.epurse_dashboard_card_logo_name_label)
                // masked pan for p-card
                PaymentMethodType.PCARD -> paymentMethod.data.maskedPANNumber
                    ?: getTranslatedString(paymentMethodType.displayNameId)

                PaymentMethodType.DIRECT_DEBIT -> getTranslatedString(paymentMethodType.displayNameId)
                else -> paymentMethod.label.takeIf { it.isNullOrBlank().not() }
                    ?: getTranslatedString(paymentMethodType.displayNameId)

            }
        }

        /**
         * The option menu appears only in ADD_N_EDIT mode outside post-payment countries.
         * Otherwise it is hidden, even though a listener set by an earlier binding stays attached.
         */
        private fun setOptionMenu(paymentMethod: PaymentMethodModel) {
            if(mode == PaymentMethodInteractionMode.ADD_N_EDIT && !isPostPaymentCountry) {
                optionMenu.visibility = View.VISIBLE
                optionMenu.setOnClickListener {
                    showOptionMenu(this@BasePaymentMethodsRecyclerFragment,paymentMethod,this, it)
                }
            } else {
                optionMenu.visibility = View.GONE
            }
        }

        /**
         * Builds the menu for one method. Details shows only for types canShowDetails accepts,
         * Remove hides for ePurses that cannot be deleted, and Set default hides when the method
         * already is the default.
         */
        private fun showOptionMenu(fragment:BasePaymentMethodsRecyclerFragment,paymentAccount: PaymentMethodModel, holder: PaymentMethodWalletViewHolder, view: View) {
            val activity = fragment.activity ?: return
            PopupMenu(activity, view).apply {
                inflate(R.menu.card_menu)

                // Set specific menu item visibility configuration
                menu.findItem(R.id.menu_details)?.isVisible = fragment.canShowDetails(paymentAccount)
                menu.findItem(R.id.menu_remove)?.isVisible = holder.canRemovePaymentMethod(paymentAccount)
                menu.findItem(R.id.menu_default)?.isVisible = paymentAccount.isDefault.not()

                setOnMenuItemClickListener { menuItem ->
                    onOptionMenuItemClick(fragment,paymentAccount,menuItem)
                }
                show()
            }
        }

        /**
         * Returns true for the three handled entries. Set default changes the local model before
         * the request is sent; the reload that follows replaces it.
         */
        private fun onOptionMenuItemClick(fragment:BasePaymentMethodsRecyclerFragment,paymentAccount: PaymentMethodModel, menuItem: MenuItem): Boolean = when(menuItem.itemId) {
            R.id.menu_details -> {
                fragment.notifyPaymentMethodAction(paymentAccount)
                true
            }
            R.id.menu_default -> {
                paymentAccount.isDefault = true
                fragment.setDefaultPaymentMethod(paymentAccount)
                true
            }
            R.id.menu_remove -> {
                fragment.confirmRemovePaymentMethod(paymentAccount)
                true
            }
            else -> false
        }

        /**
         * An ePurse can be removed only when its data marks it deletable; every other type can
         * always be removed.
         */
        private fun canRemovePaymentMethod(paymentMethodModel: PaymentMethodModel) : Boolean =
            if(paymentMethodModel.isEPurse) {
                paymentMethodModel.isEPurse && paymentMethodModel.data.isDeletable
            } else {
                true
            }

        private fun onItemClick(fragment:BasePaymentMethodsRecyclerFragment,holder: PaymentMethodWalletViewHolder, view: View) {
            val paymentMethod = fragment.adapter.getItem(holder.adapterPosition)?.paymentMethodModel ?: return
            fragment.notifyPaymentMethodAction(paymentMethod)
        }
    }

    /**
     * Used for view type 1, bank cards and direct debit. It adds the masked number, expiry date
     * and holder to the wallet row.
     */
    private inner class PaymentMethodViewHolder(itemView: View) :
            PaymentMethodWalletViewHolder(itemView) {
        private val maskedPanView: MTextView = itemView.findViewById(R.id.maskedPan)
        private val expiryDateTitleView: MTextView = itemView.findViewById(R.id.expiryDateTitle)
        private val expiryDateView: MTextView = itemView.findViewById(R.id.expiryDate)
        private val cardHolderTitleView: MTextView = itemView.findViewById(R.id.cardHolderTitle)
        private val cardHolderNameView: MTextView = itemView.findViewById(R.id.cardHolderName)

        init {
            initViews()
            val blackFont100 = uiParams.black100
            maskedPanView.apply { applyTextColor(blackFont100) }
            expiryDateTitleView.apply {  applyTextColor(uiParams.black50) }
            expiryDateView.apply {  applyTextColor(blackFont100) }
            cardHolderTitleView.apply { applyTextColor(uiParams.black50) }
            cardHolderNameView.apply {  applyTextColor(blackFont100) }
        }

        /**
         * The expiry date shows only when the branding enables it and the model has a non-empty
         * date; the value view copies the title's visibility.
         */
        private fun setExpiryDate(paymentMethod: PaymentMethodModel) {
            val canManageDate = uiParams.isCardExpiryDateVisibilityEnabled
            val expiryDate = paymentMethod.data.expiryDate
            val hasExpiryDate = canManageDate && expiryDate.isNullOrEmpty().not()
            // Set expiry date visibility
            expiryDateTitleView.visibility = if (hasExpiryDate) View.VISIBLE else View.GONE
            expiryDateView.visibility = expiryDateTitleView.visibility

            if (hasExpiryDate) {
                val activity = activity ?: return
                expiryDateView.text = DateUtils.formatExpiryDate(expiryDate, activity)
            }
        }

        /**
         * The holder row hides when the name is null or empty. Direct debit titles it as the
         * account holder; every other type uses the cardholder label.
         */
        private fun setCardHolder(paymentMethod: PaymentMethodModel) {
            // Set card holder
            val cardHolder = paymentMethod.data.holder
            val hasCardHolder = cardHolder.isNullOrEmpty().not()

            cardHolderNameView.text = paymentMethod.data.holder
            cardHolderTitleView.visibility = if (hasCardHolder) View.VISIBLE else View.GONE
            cardHolderNameView.visibility = cardHolderTitleView.visibility
            cardHolderTitleView.text =
                when (PaymentMethodType.findForPaymentMethod(paymentMethod)) {
                    PaymentMethodType.DIRECT_DEBIT -> {
                        getTranslatedString(R.string.my_account_payment_account_holder_name_label_text)
                    }

                    else -> {
                        getTranslatedString(R.string.my_account_payment_cardholder_name_label_text)
                    }
                }
        }

        /**
         * Bank cards show the masked PAN and direct debits the masked IBAN, both passed to
         * getMaskedPan with true. ePurses show the recipient name, and any other type shows its
         * translated name.
         */
        private fun setMaskedPan(paymentMethod: PaymentMethodModel) {
            val paymentMethodType = PaymentMethodType.findForPaymentMethod(paymentMethod)
            maskedPanView.text = when (paymentMethodType) {
                PaymentMethodType.BANK_CARD -> {
                    val pan = paymentMethod.data.maskedPANNumber
                    DynamicViewUtils.getMaskedPan(pan, true)
                }

                PaymentMethodType.DIRECT_DEBIT -> {
                    val iban = paymentMethod.data.maskedIBANNumber
                    DynamicViewUtils.getMaskedPan(iban, true)
                }

                PaymentMethodType.EPURSE -> paymentMethod.data.recipientName
                    ?: getTranslatedString(paymentMethodType.displayNameId)

                else -> getTranslatedString(paymentMethodType.displayNameId)
            }
        }

        /**
         * The parent binding runs first for the label, icon, default marker and menu, then the
         * card-specific fields are filled.
         */
        override fun updateUI(index: Int) {
            super.updateUI(index)

            val paymentMethodModel = adapter.getItem(index)?.paymentMethodModel ?: return

            setMaskedPan(paymentMethodModel)
            setExpiryDate(paymentMethodModel)
            setCardHolder(paymentMethodModel)
        }
    }


    /**
     * Used for view type 3, SMOOTH_PAYMENT. iconView uses the same iconType id as the parent's
     * cardIcon, so both properties refer to one view.
     */
    private inner class DeliveryViewHolder(itemView: View) : PaymentMethodWalletViewHolder(itemView) {
        private val deliveryTypeView: MTextView = itemView.findViewById(R.id.deliveryType)
        private val iconView:ImageView = itemView.findViewById(R.id.iconType)

        @SuppressLint("SetTextI18n")
        override fun updateUI(index: Int) {
            super.updateUI(index)
            // Unlike the parent, this holds the whole row item, and the payment model is read from
            // it below.
            val paymentMethodModel = adapter.getItem(index) ?: return

            var isMethodSet = false
            // set delivery method icon and method
            iconView.applyTintColorOnImageView(uiParams.primaryIcon100)

            // The text is the delivery label followed by the method name, and it is set only when
            // the model has a delivery method that DeliveryMethod recognises.
            paymentMethodModel.paymentMethodModel?.data?.deliveryMethod?.let {
                DeliveryMethod.getDeliveryMethod(it)?.let { method ->
                    deliveryTypeView.text =
                        getTranslatedString(R.string.payment_afterpay_delivery_method_label) + getTranslatedString(
                            method.textId
                        )
                    isMethodSet = true
                }
            }

            // Rows without a recognised delivery method hide the delivery line completely.
            deliveryTypeView.visibility = if (isMethodSet) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }


    companion object
}
