/*
 * Shows the result screen after a parking action or fine payment, then closes its host activity
 * with a result. onViewCreated takes the shared confirmation data from ConfirmActionObject and the
 * ticket mode from the arguments. It then fills the detail rows, colours, note area, download
 * link, note-category toggles and support button, and keeps the note area in sync with the
 * repository's note stream. Pressing OK or back runs finishActivity, which logs analytics, clears
 * the current order, may initialise the favourite vehicle, and then calls finishWithResult.
 * finishWithResult stores the finish action and returns the payment method to the caller. Both
 * lateinit fields are set in onViewCreated, so the other methods must not run before it.
 */
package group.flowbird.mpp.fragments.confirmation

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.batch.android.Batch

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.activities.confirm_initializers.ConfirmActionObject
import group.flowbird.mpp.activities.confirm_initializers.StopConfirmationInit
import group.flowbird.mpp.data.FineIdFormatter
import group.flowbird.mpp.databinding.FragmentConfirmationBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Open confirmation screen that also handles the activity's back press. The state that every
 * binder reads is set up in onViewCreated; if that method returns early, confirmationData and
 * ticketMode stay uninitialised.
 */
open class ConfirmationFragment : AbstractFragment(),
    OnBackFragmentPressedActivity.OnBackFragmentPressed {

    /**
     * Same instance as ConfirmActionObject.confirmationData. Writes here to bannerText and
     * noteText change that shared object rather than a local copy.
     */
    private lateinit var confirmationData: ConfirmationActivity.ConfirmationDataClass
    /**
     * Casts the binding built by initViewBinding. The cast throws if the base class holds a
     * binding of another type.
     */
    val confirmationBinding: FragmentConfirmationBinding
        get() = binding as FragmentConfirmationBinding
    /**
     * Read from the "ticket_mode_extra" argument written by getArgs. finishActivity and
     * getTrackScreenNameResId throw UninitializedPropertyAccessException if they run before it is
     * set.
     */
    private lateinit var ticketMode: TicketMode
    /**
     * Subscription to the current transaction note. It is disposed in onDestroyView so that later
     * emissions do not touch a destroyed binding.
     */
    protected var noteDisposable: Disposable? = null

    /**
     * Label views that initUIColors paints with the label colour. The list includes noteButton and
     * paidAmountLabel, so any new label view must be added here to get that colour.
     */
    protected fun getLabels(binding: FragmentConfirmationBinding): List<TextView> =
        listOf(
            binding.labelLttType,
            binding.labelRenewal,
            binding.labelConf,
            binding.labelFpsNumber,
            binding.labelZone,
            binding.labelSpace,
            binding.labelVehicle,
            binding.labelStart,
            binding.labelEnd,
            binding.labelDuration,
            binding.labelRate,
            binding.labelRedeemCode,
            binding.noteButton,
            binding.paidAmountLabel
        )

    /**
     * Value views that initUIColors paints with the value colour. The list includes priceVal and
     * maskedPanNumber, which bindPaymentDetails fills.
     */
    protected fun getValues(binding: FragmentConfirmationBinding): List<TextView> =
        listOf(
            binding.valRenewal,
            binding.confVal,
            binding.fpsNumberVal,
            binding.zoneVal,
            binding.spaceVal,
            binding.startVal,
            binding.endVal,
            binding.durationVal,
            binding.rateVal,
            binding.vehicleVal,
            binding.redeemCodeVal,
            binding.priceVal,
            binding.maskedPanNumber,
            binding.paidAmountValue
        )

    /**
     * Inflates without attaching to the container, because the fragment framework attaches the
     * returned root view itself.
     */
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = FragmentConfirmationBinding.inflate(inflater, container, false)

    /**
     * Handle operation when the back button has been pressed
     */
    override fun onBackFragmentPressed() {
        // The OK button and the back key both end up here, so either way the same analytics and
        // activity result are produced.
        finishActivity()
    }

    override fun onDestroyView() {
        // Disposed before super so that no note emission reaches setupNoteInput after the view is
        // gone.
        noteDisposable?.dispose()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Needed because onViewCreated can return before setting confirmationData, when no
        // activity is attached.
        if (::confirmationData.isInitialized) {
            confirmationData.bannerText?.let {
                IosStyleSnackBar.showSnackBar(
                    activity,
                    R.id.snackbarContainer,
                    uiParams,
                    it
                )
                // Cleared after showing, so the banner appears once rather than on every resume.
                confirmationData.bannerText = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns only when no activity is attached. An attached activity of another type makes
        // the cast throw.
        val activity = this.activity as AbstractActivity? ?: return

        // The non-null assertion throws unless confirmationData was stored on ConfirmActionObject
        // before this fragment was shown.
        confirmationData = ConfirmActionObject.confirmationData!!

        // The key must match the one used in getArgs. A missing value makes this cast throw.
        ticketMode =
            requireArguments().getSerializable("ticket_mode_extra") as TicketMode

        // Must follow the ticketMode assignment, because the screen name is chosen from the ticket
        // mode.
        trackScreenWithProperties(activity)
        confirmationData.trackScreenStringId?.let {
            activity.trackScreen(activity, getTranslatedString(it))
        }

        // Details are bound first, and initUIColors then recolours the labels, values and icons
        // that the binders made visible.
        bindConfirmationDetails(activity)
        initUIColors()
        setupNoteInput(activity)
        bindDownloadLink(view)
        setupNoteCategoryToggles(activity)
        setupSupportButton(activity)
        // A custom title from the data replaces the layout's default OK text.
        confirmationData.finishButtonCustomTitle?.let { confirmationBinding.okButton.text = it }

        confirmationBinding.okButton.setOnClickListener {
            onBackFragmentPressed()
        }
        // Each emitted note replaces noteText and re-runs setupNoteInput, which switches between
        // the note field and the add-note button. Results are delivered on the main thread, so the
        // view updates run on the UI thread.
        noteDisposable = repository.accountRepository.currentTransactionNote
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe {
                confirmationData.noteText = it
                setupNoteInput(activity)
            }

        activity.showRateUsInApp(true)
        // savedInstanceState is null only on the first creation. This keeps the popup and the
        // payment-method patch from repeating after the fragment is recreated, for example on
        // rotation.
        if (savedInstanceState == null) {
            confirmationData.smoothMessage?.let {
                Popup(requireContext(), uiParams).apply {
                    setMessage(it)
                    setPositiveButton(R.string.general_ok) { di, _ -> di.dismiss() }
                    displayDialog(this)
                }
            }
            // Runs in lifecycleScope, so the patch is cancelled if the fragment's lifecycle ends
            // first.
            confirmationData.afterPayUidForUpdate?.let {
                lifecycleScope.launch {
                    safePatchPaymentMethod(it)
                }
            }
        }
    }

    /**
     * Logs the mode-specific screen name. It sets the country and city user properties only when
     * both are known. A missing string resource is swallowed, so tracking never stops the screen
     * from being built.
     */
    private fun trackScreenWithProperties(activity: AbstractActivity) {
        try {
            val screenName = activity.getString(getTrackScreenNameResId())
            activity.trackScreen(screenName)

            val country = confirmationData.country
            val city = confirmationData.city
            if (country != null && city != null) {
                activity.setAnalyticsUserProperty(
                    activity.getString(R.string.firebase_analytics_user_property_parking_country),
                    country
                )
                activity.setAnalyticsUserProperty(
                    activity.getString(R.string.firebase_analytics_user_property_parking_city),
                    city
                )
            }
        } catch (e: Resources.NotFoundException) {
            // a missing resource is ignored
        }
    }

    /**
     * Employees get no payment section. For any product other than FINE that has a payment kind,
     * the masked-pan text shows the card number for BANK_CARD and PCARD, and the translated method
     * name for every other type. If priceVal is gone after that, for example for a FINE or when no
     * payment kind is set, a non-null price goes to the paid-amount row instead.
     */
    private fun bindPaymentDetails(context: AbstractActivity) {
        // no payment details for employees
        if (context.repository.accountRepository.currentCustomer?.customerCategory == CustomerCategory.EMPLOYEE) {
            return
        }
        with(confirmationBinding) {
            if (confirmationData.productType != ProductType.FINE) {
                confirmationData.paymentKind?.let { paymentKind ->
                    val paymentMethodType = PaymentMethodType.findByPSP(paymentKind)
                    val pspText = when (paymentMethodType) {
                        PaymentMethodType.BANK_CARD,
                        PaymentMethodType.PCARD -> confirmationData.customCardMaskedNumber
                        else -> {
                            // The stop flow is recognised by comparing the stored model class name
                            // with StopConfirmationInit's name. Only Swish or PayEx Swish payments
                            // made while stopping show the warning.
                            if (confirmationData.modelClassName == StopConfirmationInit::class.java.name) {
                                when (paymentMethodType) {
                                    PaymentMethodType.SWISH,
                                    PaymentMethodType.PAYEX_SWISH -> showSwishStopWarning()
                                    else -> {}
                                }
                            }
                            context.getTranslatedString(paymentMethodType.displayNameId)
                        }
                    }
                    val priceString = confirmationData.price

                    maskedPanNumber.isVisible = true
                    maskedPanNumber.text = pspText
                    // The price view is hidden when there is no price, which later lets the
                    // paid-amount fallback below take over.
                    priceVal.isVisible = priceString != null
                    priceVal.text = priceString
                    cardIcon.isVisible = true
                    // The PSP icon uses the data's accent colour when one is given, otherwise the
                    // theme's primary icon colour.
                    cardIcon.setImageDrawable(
                        resourceHelper.getPspIcon(
                            paymentKind,
                            themeColor = confirmationData.differentAccentColor
                                ?: uiParams.primaryIcon100,
                            disabledColor = uiParams.inputHintTextColor
                        )
                    )
                }
            }

            if (priceVal.isGone) {
                confirmationData.price?.let { price ->
                    bindDetailRow(
                        paidAmountIcon,
                        paidAmountLabel,
                        paidAmountValue,
                        price
                    )
                }
            }
        }
    }

    /**
     * Shows or hides the icon, label and value together. A null, empty or whitespace-only value
     * such as "  " hides all three and sets that value as the text; any other value shows all
     * three.
     */
    private fun bindDetailRow(
        icon: AppCompatImageView,
        label: View,
        valueView: TextView,
        value: CharSequence?
    ) {
        val hasValue = !value.isNullOrBlank()
        icon.isVisible = hasValue
        label.isVisible = hasValue
        valueView.isVisible = hasValue
        valueView.text = value
    }

    /**
     * Reuses the shared warning layout with its title hidden. SRC_IN tints the layout background
     * so that it takes the warning colour while keeping its shape and alpha.
     */
    private fun showSwishStopWarning() {
        with(confirmationBinding.swishStopWarningLayout) {
            PRDBWaringTitleTextView.isVisible = false
            PRDBWaringMessageTextView.applyTextColor(uiParams.warning100)
            PRDBWaringMessageTextView.text = getTranslatedString(R.string.payment_swish_stop_ticket_warning_message)
            root.background = root.background.applyTintColorOnDrawable(uiParams.warning100, PorterDuff.Mode.SRC_IN)
            root.isVisible = true
        }
    }

    /**
     * Opens the [EditNoteToTransactionFragment] to edit the note linked to the ticket/parking
     *
     * @param activity the activity used to open the fragment
     */
    private fun openNoteEditor(activity: AbstractActivity) {
        // Does nothing when there is no ticket id. Otherwise it passes the id and the current note
        // text, so the editor starts from the note shown here.
        confirmationData.ticketId?.let {
            val fragmentTag = EditNoteToTransactionFragment::class.java.canonicalName
            val arguments = EditNoteToTransactionFragment.createArguments(
                it,
                confirmationData.noteText
            )
            activity.goToFragment(fragmentTag, arguments, false)
        }
    }

    /**
     * Needs both a ticket id and the current customer's login, which serves as the bookmark key.
     * The add-to-bookmark button was made unclickable before this call, and nothing here makes it
     * clickable again.
     */
    private fun addToBookmarks(activity: AuthenticatedActivity) {
        val transactionId = confirmationData.ticketId ?: return

        activity.repository.accountRepository.currentCustomer?.let { account ->
            account.login?.let {
                lifecycleScope.launch {
                    addBookmark(
                        activity = activity,
                        bookmarkKey = it,
                        ticketId = transactionId,
                        fragment = this@ConfirmationFragment
                    )
                }
            }
        }
    }

    /**
     * Accent and value colours from the confirmation data take priority over the theme colours.
     * Labels always use black50.
     */
    private fun initUIColors() {
        // either use colors specific to confirmation data, or general ones from uiParams
        val primaryIconColor = confirmationData.differentAccentColor ?: uiParams.primaryIcon100
        val primaryLabelColor = uiParams.black50
        val primaryValueColor = confirmationData.differentValuesColor ?: uiParams.black100

        with(confirmationBinding) {
            // The LTT and renewal icons always use the warning colour, whatever accent the data
            // sets.
            listOf(
                iconLttType,
                iconRenewal,
            ).forEach { it.applyTintColorOnImageView(uiParams.warning100) }
            listOf(
                confIcon,
                zoneIcon,
                spaceIcon,
                fpsNumberIcon,
                vehicleIcon,
                startIcon,
                endIcon,
                durationIcon,
                rateIcon,
                redeemCodeIcon,
                paidAmountIcon,
            ).forEach { it.applyTintColorOnImageView(primaryIconColor) }
            getLabels(this).forEach { it.applyTextColor(primaryLabelColor) }
            getValues(this).forEach { it.applyTextColor(primaryValueColor) }
            listOf(
                noteButton,
            ).forEach { it.applyColorTintOnTextViewDrawables(primaryLabelColor) }

            // The FPS warning is painted with the error colour even while it is hidden, so
            // bindConfirmationDetails only has to change its visibility.
            fpsWarningTextView.root.setTextColor(uiParams.error100)
            addToBookmarkLabel.applyColorTintOnTextViewDrawables(uiParams.primaryButton100)
            addToBookmarkLabel.applyTextColor(uiParams.primaryButton100)
            addToBookmarkButton.applyColorOnButton(uiParams.primary100)

            title.setTextColor(uiParams.black100)
            secondaryTitle.setTextColor(uiParams.black100)
        }
    }

    /**
     * Builds one analytics event per ticket mode, with location parameters and the ticket type for
     * new sessions. It then clears the current order and ends the activity through
     * finishWithResult.
     */
    protected fun finishActivity() {
        val confirmActivity = activity as ConfirmationActivity? ?: return

        // The when is exhaustive over TicketMode, so adding a mode makes this fail to compile
        // until the mode is mapped.
        val stringResId = when (ticketMode) {
            TicketMode.CREATE -> R.string.firebase_analytics_action_parking_session_purchased
            TicketMode.EXTEND,
            TicketMode.OFFSTREET_EXTEND -> R.string.firebase_analytics_action_parking_session_extended
            TicketMode.STOP -> R.string.firebase_analytics_action_parking_session_stopped
            TicketMode.PLATE_UPDATE -> R.string.firebase_analytics_action_parking_session_updated
        }
        val params = Bundle()
        params.putString(
            getString(R.string.firebase_analytics_user_property_parking_country),
            confirmationData.country
        )
        params.putString(
            getString(R.string.firebase_analytics_user_property_parking_city),
            confirmationData.city
        )
        params.putString(
            getString(R.string.firebase_analytics_user_property_parking_location),
            confirmationData.posLabel
        )
        if (ticketMode === TicketMode.CREATE) {
            params.putString(
                getString(R.string.firebase_analytics_user_property_parking_type),
                confirmationData.modelClassName
            )
        }

        // Duration is sent in whole minutes. The paid-and-free holder is preferred, then the
        // duration holder, then 0; for example 5400 seconds gives 90. The amount is divided by
        // 100, so 1250 is sent as 12.5.
        if (ticketMode !== TicketMode.PLATE_UPDATE) {
            params.putInt(
                getString(R.string.firebase_analytics_user_property_parking_duration),
                ((confirmationData.paidAndFreeDateHolder?.durationInSeconds
                    ?: confirmationData.durationDateHolder?.durationInSeconds
                    ?: (0L)) / 60L).toInt()
            )
            confirmationData.amount?.let {
                params.putDouble(
                    getString(R.string.firebase_analytics_user_property_parking_total_amount),
                    (it / 100.0)
                )
            }
        }
        confirmActivity.trackEvent(
            getString(stringResId),
            params
        )
        Batch.User.trackEvent(getString(R.string.stats_batch_confirmation_popup_close))

        // Clears the order before leaving so that later screens do not reuse this confirmed order.
        repository.accountRepository.currentOrder = null
        // For new non-fine sessions, finishing waits for initFavorite. invokeOnCompletion runs
        // once the job ends, whether it succeeded or failed. The return keeps finishWithResult
        // from running twice.
        if (ticketMode === TicketMode.CREATE && confirmationData.productType != ProductType.FINE) {
            GlobalScope.launch {
                flowbirdDBRepository.vehicleDao.initFavorite()
            }.invokeOnCompletion {
                finishWithResult()
            }
            return
        }
        finishWithResult()
    }

    /**
     * Stores the action to run after the activity closes, then returns RESULT_OK with the payment
     * method chosen for the caller. The action is stored on ConfirmActionObject and is not run
     * here.
     */
    private fun finishWithResult() {
        val confirmationActivity = activity as ConfirmationActivity? ?: return

        // When the data has no finish action, the default depends on the mode. Extensions announce
        // the extended ticket and select the sessions tab; every other mode asks for the initial
        // app state.
        ConfirmActionObject.finishAction = confirmationData.finishAction ?: {
            if (TicketMode.EXTEND == ticketMode
                || TicketMode.OFFSTREET_EXTEND == ticketMode
            ) {
                NotificationCenter.notify(
                    NotificationCenter.ON_TICKET_EXTENDED,
                    null
                )

                NotificationCenter.notify(
                    NotificationCenter.ON_SELECT_BOTTOM_NAV,
                    NoTitleActivity.BottomNavData(R.id.sessions)
                )
            } else {
                Intent(confirmationActivity, MainActivity::class.java)
                NotificationCenter.notify(
                    NotificationCenter.APPLY_INITIAL_STATE,
                    null
                )
            }
        }

        // The payment method is dropped, leaving null, if it is smooth payment, if the order is a
        // billing account, or if it has a uid that the order already lists or the order lists no
        // methods. For example, uid "a" against order uids ["b"] is returned, while against ["a"]
        // it becomes null. A method without a uid is returned unless one of the first two cases
        // applies.
        val selectedPaymentMethod =
            arguments?.getParcelable<PaymentMethodModel?>("confirmation_payment_method")?.let {
                val order =
                    arguments?.getParcelable<ConfirmationModel?>("confirmation_model")
                val orderJson = order as? OrderConfirmationJson

                val isBillingAccount = orderJson?.isBillingAccount ?: false
                val orderPaymentMethods = order?.paymentMethods

                if (PaymentMethodType.findForPaymentMethod(it) == PaymentMethodType.SMOOTH_PAYMENT
                    || isBillingAccount || it.uid != null
                    && (orderPaymentMethods == null || orderPaymentMethods.any { pm ->
                        pm.uid == it.uid
                    })
                ) {
                    null
                } else {
                    it
                }
            }

        // The extra is always put in the result, even when the value is null.
        confirmationActivity.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("confirmation_payment_method", selectedPaymentMethod)
        })

        confirmationActivity.finish()
    }

    /**
     * With both a label and a link, the text is the label, a space, then the link. The underline
     * and colour spans run from the label's length to the end, so for a three-character label they
     * start at index 3 and also cover the space. Without both values, the translated no-PDF
     * message is fully coloured instead. The view is always shown, but it is clickable only when
     * the data has a download action.
     */
    private fun bindDownloadLink(view: View) {
        val actionColor = confirmationData.differentAccentColor ?: uiParams.warning100
        val spannableText =
            if (confirmationData.downloadLink.isNotNullOrEmpty()
                && confirmationData.downloadLinkLabel.isNotNullOrEmpty()
            ) {
                SpannableString("${confirmationData.downloadLinkLabel} ${confirmationData.downloadLink}").apply {
                    setSpan(
                        UnderlineSpan(),
                        confirmationData.downloadLinkLabel!!.length,
                        length,
                        0
                    )
                    setSpan(
                        ForegroundColorSpan(actionColor),
                        confirmationData.downloadLinkLabel!!.length,
                        length,
                        0
                    )
                }
            } else {
                SpannableString(getTranslatedString(R.string.fps_payment_no_pdf_available_message)).apply {
                    setSpan(ForegroundColorSpan(actionColor), 0, length, 0)
                }
            }

        confirmationBinding.downloadLink.apply {
            text = spannableText
            isVisible = true
            confirmationData.downloadLinkAction?.let { action ->
                setOnClickListener {
                    // The activity is looked up at click time, and the click does nothing if the
                    // fragment is no longer attached.
                    val currentActivity = activity as AbstractActivity? ?: return@setOnClickListener
                    runDownloadManagerWithStoragePermissionCheck {
                        action.invoke(currentActivity, view)
                    }
                }
            }
        }
    }

    /**
     * The toggles show only when the category feature is on and the data has a note category. They
     * act as a pair: clicking the already selected one does nothing. Switching selects it, clears
     * the other and saves the new category. The initial selection is SERVICE only for that
     * category; every other value selects PRIVATE.
     */
    private fun setupNoteCategoryToggles(activity: AbstractActivity) {
        with(confirmationBinding) {
            // show toggles only if enabled and a note category is set
            val isEnabled = uiParams.isCategoryForAddNoteEnabled &&
                    confirmationData.noteCategory != null

            val itemClickListener = View.OnClickListener {
                // Without a ticket id the click is ignored and the selection stays as it was.
                val transactionId = confirmationData.ticketId ?: return@OnClickListener

                if (it == privateNoteCategoryButton) {
                    if (!privateNoteCategoryButton.isSelected) {
                        privateNoteCategoryButton.isSelected = true
                        serviceNoteCategoryButton.isSelected = false
                        saveNoteCategory(activity, transactionId, NoteCategory.PRIVATE.type)
                    }
                } else if (it == serviceNoteCategoryButton) {
                    if (!serviceNoteCategoryButton.isSelected) {
                        privateNoteCategoryButton.isSelected = false
                        serviceNoteCategoryButton.isSelected = true
                        saveNoteCategory(activity, transactionId, NoteCategory.SERVICE.type)
                    }
                }
            }

            arrayOf(
                privateNoteCategoryButton,
                serviceNoteCategoryButton,
            ).forEach {
                it.isVisible = isEnabled
                it.setOnClickListener(itemClickListener)
            }

            if (confirmationData.noteCategory === NoteCategory.SERVICE) {
                serviceNoteCategoryButton.isSelected = true
            } else {
                privateNoteCategoryButton.isSelected = true
            }
        }
    }

    /**
     * Shows a progress dialog for the request and hides it in finally, even on failure. Errors are
     * swallowed, and the toggle already switched in the UI is not reverted.
     */
    private fun saveNoteCategory(
        activity: AbstractActivity,
        transactionId: String,
        categoryType: String
    ) {
        lifecycleScope.launch {
            try {
                activity.displayProgressDialog()
                Rest.putNoteCategory(transactionId, Note(categoryType))
            } catch (ignored: Exception) {
                // no additional feedback on failure
            } finally {
                activity.hideProgressDialog()
            }
        }
    }

    /**
     * Runs at creation and again on each note emission, and each run replaces the previous click
     * listeners. When notes are enabled, an existing note shows the filled field and otherwise
     * shows the add-note button; when notes are disabled, both are hidden.
     */
    private fun setupNoteInput(activity: AbstractActivity) {
        with (confirmationBinding) {
            noteButton.setOnClickListener {
                openNoteEditor(activity)
            }

            noteLayoutClick.setOnClickListener {
                openNoteEditor(activity)
            }

            val isEnabled = confirmationData.isAddingNoteEnabled && uiParams.isTransactionNotesEnabled

            val hasNote = !confirmationData.noteText.isNullOrBlank()

            noteInputLayout.isVisible = isEnabled && hasNote
            noteButton.isVisible = isEnabled && !hasNote

            // Focus is cleared after setting the text so the refreshed note field does not take
            // input focus.
            noteInputLayout.editText?.setText(confirmationData.noteText)
            noteInputLayout.clearFocus()
        }
    }

    /**
     * The button shows only for a non-empty support number. The listener is set only in that case,
     * which is why the non-null assertion on phone holds inside it.
     */
    private fun setupSupportButton(activity: AbstractActivity) {
        with(confirmationBinding.supportButton) {
            val phone = confirmationData.supportNumber
            isVisible = !phone.isNullOrEmpty()
            if (isVisible) {
                val buttonColor = uiParams.secondaryIcon100
                applyTextColor(buttonColor)
                applyColorTintOnTextViewDrawables(buttonColor)
                setOnClickListener {
                    ParkeonUtils.openPhone(activity, phone!!)
                }
            }
        }
    }

    /**
     * EXTEND and OFFSTREET_EXTEND share the extension screen name.
     */
    private fun getTrackScreenNameResId(): Int =
        when (ticketMode) {
        TicketMode.CREATE -> R.string.firebase_analytics_screen_user_profile_parking_confirmation_screen
        TicketMode.EXTEND -> R.string.firebase_analytics_screen_user_profile_extension_confirmation_screen
        TicketMode.STOP -> R.string.firebase_analytics_screen_user_profile_stop_confirmation_screen
        TicketMode.PLATE_UPDATE -> R.string.firebase_analytics_screen_user_profile_update_confirmation_screen
        TicketMode.OFFSTREET_EXTEND -> R.string.firebase_analytics_screen_user_profile_extension_confirmation_screen
    }

    /**
     * Returns from the with block only when no activity is attached; an activity that is not an
     * AuthenticatedActivity makes the cast throw. Detail rows are bound only for non-null values,
     * and null values leave those views as the layout defines them. Payment details come next,
     * then the bookmark button and the FPS warning.
     */
    private fun bindConfirmationDetails(context: AbstractActivity) {
        with(confirmationBinding) {
            val confirmationActivity =
                activity as AuthenticatedActivity? ?: return@with

            // A custom icon from the data is used as-is. Only the default check mark is tinted
            // with the payment confirmation colour.
            confirmationData.iconResId?.let {
                checkmark.setImageDrawable(AppCompatResources.getDrawable(context, it))
            } ?: run {
                checkmark.setImageDrawable(
                    AppCompatResources.getDrawable(context, R.drawable.ic_check_circle_mark)
                )
                checkmark.setColorFilter(
                    uiParams.paymentConfirmationColor,
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            okButton.applyColorOnButton(
                confirmationData.differentFinishButtonColor ?: uiParams.paymentConfirmationColor
            )

            confirmationData.confirmationTitleString?.let {
                title.text = it
            }
            confirmationData.confirmationSecondaryTitleString?.let {
                secondaryTitle.isVisible = true
                secondaryTitle.text = it
            }

            // ARRIVE products label the number as a reservation pass; all other products label it
            // as a ticket number.
            when (confirmationData.productType) {
                ProductType.ARRIVE -> {
                    labelConf.text =
                        context.getTranslatedString(R.string.reservation_pass_number_label)
                }

                else -> {
                    labelConf.text =
                        context.getTranslatedString(R.string.parking_popup_confirmation_ticket_number)
                }
            }

            confirmationData.vehicleCategory?.let {
                vehicleIcon.setImageDrawable(AppCompatResources.getDrawable(context, it.iconId))
            }
            // Always bound, so a fine id that formats to null or blank hides the FPS row.
            bindDetailRow(
                fpsNumberIcon,
                labelFpsNumber,
                fpsNumberVal,
                FineIdFormatter.applyFineIdFormat(confirmationData.fpsNumber)
            )

            // Shown only for a non-blank type and never hidden here, so the layout's default
            // visibility applies otherwise.
            confirmationData.lttType?.takeIf { it.isNotBlank() }?.let {
                iconLttType.isVisible = true
                labelLttType.isVisible = true
                labelLttType.text = it
            }

            // The renewal row appears only for LONG_TERM products with a known flag: true shows
            // enabled and false shows disabled.
            confirmationData.isAutoRenewal?.let {
                if (confirmationData.productType == ProductType.LONG_TERM) {
                    val autoRenewalTextId = if (it) {
                        R.string.general_enabled
                    } else {
                        R.string.general_disabled
                    }
                    bindDetailRow(iconRenewal, labelRenewal, valRenewal, context.getTranslatedString(autoRenewalTextId))
                }
            }

            confirmationData.ticketDisplayId?.let {
                bindDetailRow(confIcon, labelConf, confVal, it)
            }

            confirmationData.zoneNumber?.let {
                bindDetailRow(zoneIcon, labelZone, zoneVal, it)
            }
            confirmationData.space?.let {
                bindDetailRow(spaceIcon, labelSpace, spaceVal, it)
            }
            confirmationData.vehiclePlate?.let {
                bindDetailRow(vehicleIcon, labelVehicle, vehicleVal, it)
            }
            confirmationData.startTime?.let {
                bindDetailRow(startIcon, labelStart, startVal, it)
            }
            confirmationData.endTime?.let {
                bindDetailRow(endIcon, labelEnd, endVal, it)
            }
            confirmationData.duration?.let {
                bindDetailRow(durationIcon, labelDuration, durationVal, it)
            }
            // The rate row also depends on the tariff visibility flag in the UI parameters.
            if (uiParams.isTarriffVisibility) {
                confirmationData.rate?.let {
                    bindDetailRow(rateIcon, labelRate, rateVal, it)
                }
            }
            confirmationData.redeemCode?.let {
                bindDetailRow(redeemCodeIcon, labelRedeemCode, redeemCodeVal, it)
            }

            bindPaymentDetails(context)

            // The button is made unclickable at once, so repeated taps cannot add the bookmark
            // twice while the request runs.
            addToBookmarkButton.setOnClickListener {
                addToBookmarkButton.isClickable = false
                addToBookmarks(confirmationActivity)
            }
            // Shown only when bookmarks are enabled, the ticket is not already bookmarked, the
            // data does not hide the button, and the product is HOURLY, LONG_TERM or START_STOP. A
            // null isBookmarked counts as not bookmarked.
            addToBookmarkButton.isVisible = confirmationData.productType.let {
                uiParams.isBookmarkEnabled &&
                        (confirmationData.isBookmarked == true).not() &&
                        confirmationData.hideBookmarkButton.not() && (it == ProductType.HOURLY
                            || it == ProductType.LONG_TERM
                            || it == ProductType.START_STOP)
            }

            // Shown only when FPS is enabled and active for this ticket; it is never hidden here.
            if (uiParams.isFPSEnabled
                && confirmationData.isFpsActive) {
                fpsWarningTextView.root.isVisible = true
            }
        }
    }

    companion object {
        /**
         * Builds the arguments this fragment reads back. The ticket mode defaults to CREATE and is
         * read in onViewCreated; the payment method and confirmation model are read in
         * finishWithResult under the same keys.
         */
        fun getArgs(
            ticketMode: TicketMode = TicketMode.CREATE,
            paymentMethod: PaymentMethodModel?,
            orderConfirmationModel: ConfirmationModel
        ): Bundle = bundleOf(
            "ticket_mode_extra" to ticketMode,
            "confirmation_payment_method" to paymentMethod,
            "confirmation_model" to orderConfirmationModel
        )
    }
}
