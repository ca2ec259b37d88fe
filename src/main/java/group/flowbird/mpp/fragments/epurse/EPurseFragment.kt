/*
 * Shows the details of one e-purse account, switching one content container between a dashboard
 * view and a settings view. onCreate stores the account id from the arguments and builds the
 * settings helper. onViewCreated observes the view model: a non-null account id rebuilds the
 * dashboard helper, shows the dashboard and requests the payment method, and each payment-method
 * emission goes through bindPaymentMethod. bindPaymentMethod fills the card header, wires the
 * settings actions and registers the PDF download observer. A download runs in this order: menu
 * item, storage permission check, web authorization request, then the observer builds the
 * downloader.
 */
package group.flowbird.mpp.fragments.epurse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.TicketDetailsActivity
import group.flowbird.mpp.databinding.FragmentEpurseDetailsBinding
import group.flowbird.mpp.enumeration.OriginScreen
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.model.epurse.EPurseOperationModel
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.pdfDownload.EPurseOperationPDFDownloader
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import java.util.Currency

class EPurseFragment : BaseEPurseFragment() {

    /**
     * Which view the container holds now; null means none. onViewCreated resets it to null so the
     * new, empty container gets its content added even when the same screen was shown before.
     */
    private var currentScreen: DetailsScreenId? = null


    /**
     * Assigned in onCreate and used in showScreen and bindPaymentMethod.
     */
    private lateinit var settingsHelper: EPurseSettingsHelper

    private fun showScreen(value: DetailsScreenId?) {
        // Returns early so a repeated request, for example a second accUID emission while the
        // dashboard is shown, does not remove and re-add the same view.
        if (currentScreen == value) return

        currentScreen = value
        // The container holds at most one child. Removing all views detaches the previous helper
        // view, so it can be added again later without an IllegalStateException for a view that
        // already has a parent.
        requireEPurseBinding().content.let { container ->
            container.removeAllViews()
            when (value) {
                DetailsScreenId.DASHBOARD -> {
                    container.addView(getDashboardHelper().view)
                }

                DetailsScreenId.SETTINGS -> {
                    container.addView(settingsHelper.view)
                }

                // Null leaves the container empty.
                null -> Unit
            }
        }
    }




    /**
     * Visible only when the operation list has at least one entry and the dashboard is shown. The
     * invalidateOptionsMenu calls after a list change or a screen toggle make this run again
     * through onPrepareOptionsMenu.
     */
    private fun updateDownloadItemVisibility(menu: Menu) {
        menu.findItem(R.id.action_download)?.let {
            it.isVisible = viewModel.operationList.value.isNullOrEmpty().not() &&
                    currentScreen == DetailsScreenId.DASHBOARD
        }
    }

    /**
     * Does nothing when uid is null; the outcome is handled by the deleteEPurse observer in
     * onViewCreated.
     */
    private fun deletePaymentMethod(paymentMethod: PaymentMethodModel) {
        paymentMethod.uid?.let { viewModel.deleteEPurse(it) }
    }


    /**
     * Only requests the token; the webAuthorization observer registered in bindPaymentMethod does
     * the download. Does nothing while detached from a context.
     */
    private fun startDownload() {
        context?.let {
            viewModel.getWebAuthorization(it)
        }
    }

    enum class DetailsScreenId {
        DASHBOARD,
        SETTINGS
    }
    /**
     * Created lazily by getDashboardHelper and replaced on every non-null accUID emission.
     */
    private var dashboardHelper: EPurseDashboardHelper? = null


    /**
     * Runs for each emission of updatedEPurseData or ePursePaymentMethod, and each run reassigns
     * the listeners and helper actions, replacing those of the previous bind. Returns early when
     * no activity is attached.
     */
    private fun bindPaymentMethod(paymentMethod: PaymentMethodModel) {
        val activity = activity?.let { it as EPurseActivity } ?: return

        requireEPurseBinding().also {
            it.tvWallet.text = UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.parkdetroit").cfgTag
            it.tvVendorTitle.text = getTranslatedString(R.string.epurse_settings_merchant_of_record_label)
            it.tvVendorValue.text = paymentMethod.data.recipientName
            it.tvBalanceTitle.text = getTranslatedString(R.string.epurse_dashboard_card_logo_balance_label)
            // A Currency is passed only for a non-empty code; Currency.getInstance throws
            // IllegalArgumentException for a code it does not know.
            it.tvBalanceValue.text = ParkeonUtils.adaptCurrencyPositionToSymbol(
                amount = paymentMethod.data.balance?.toString(),
                currency = if (!paymentMethod.data.currency.isNullOrEmpty()) {
                    Currency.getInstance(paymentMethod.data.currency)
                } else {
                    null
                }
            )

            // The settings icon and the card tap are enabled when at least one of the two flags is
            // true.
            val autoRechargeable = paymentMethod.data.isAutoRechargeable ||
                    paymentMethod.data.isDeletable

            it.ivSettings.background.applyTintColorOnDrawable(
                uiParams.secondary100
            )
            it.ivSettings.visibility = if(autoRechargeable) View.VISIBLE else View.GONE

            if (autoRechargeable ) {
                // The tap toggles the screen: DASHBOARD goes to SETTINGS, and SETTINGS or null
                // goes to DASHBOARD. The menu is invalidated so the download item hides while
                // settings are shown.
                it.cardBackground.setOnClickListener { _ ->
                    showScreen(when (currentScreen) {
                        DetailsScreenId.DASHBOARD -> DetailsScreenId.SETTINGS
                        else -> DetailsScreenId.DASHBOARD
                    })
                    activity.invalidateOptionsMenu()
                }
            } else {

                // Clears any toggle listener left from an earlier bind in which either flag was
                // true.
                it.cardBackground.setOnClickListener(null)
            }



            // EPurse Settings Screen

            settingsHelper.updateIsEnabledLabel(paymentMethod.data.autoRecharge?.isActive == true)

            val autoRechargeAction: (View) -> Unit = { _ ->
                screenManager?.goToFragment(EPurseAutoTopUpFragment::class.java.canonicalName)
            }

            // Set only when the account is auto-rechargeable; otherwise the helper receives null.
            settingsHelper.autoRechargeSettingsAction =
                if (paymentMethod.data.isAutoRechargeable) {
                    autoRechargeAction
                } else {
                    null
                }

            // A null balance counts as 0. With balance 0.0 the account is deleted at once; with
            // 5.0 the popup shows the balance text, the formatted amount, a line break and the
            // message text.
            val deleteAction: (View) -> Unit = { _ ->
                if ((paymentMethod.data.balance ?: 0f) > 0f) { // Show confirm pop-up if some balance

                    val balanceAndMoreInfo = SpannableStringBuilder()
                    balanceAndMoreInfo.append(
                        getTranslatedString(R.string.epurse_settings_delete_confirmation_popup_balance_text)
                    )
                    balanceAndMoreInfo.append(
                        ParkeonUtils.adaptCurrencyPositionToSymbol(
                            amount = paymentMethod.data.balance.toString(),
                            currency = if (!paymentMethod.data.currency.isNullOrEmpty()) {
                                Currency.getInstance(paymentMethod.data.currency)
                            } else {
                                null
                            }
                        )
                    )
                    balanceAndMoreInfo.appendLine()
                    balanceAndMoreInfo.append(
                        getTranslatedString(R.string.epurse_settings_delete_confirmation_popup_message_text)
                    )

                    val deleteBalanceConfirmationPopup = Popup(
                        context = activity,
                        uiParams = uiParams,
                        titleTextResId = R.string.epurse_settings_delete_confirmation_popup_title
                    ).also { popup ->
                        popup.setMessage(balanceAndMoreInfo)
                        // Confirm deletes and then dismisses; the negative button only dismisses.
                        popup.setPositiveButton(
                            popup.getTranslatedString(R.string.general_confirm)
                        ) { dialog, _ ->
                            deletePaymentMethod(paymentMethod)
                            dialog.dismiss()
                        }
                        popup.setNegativeButton(
                            popup.getTranslatedString(R.string.epurse_topup_form_confirmation_popup_cancel_button_label)
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }
                    displayDialog(deleteBalanceConfirmationPopup)
                } else {
                    deletePaymentMethod(paymentMethod)
                }
            }

            // Set only when the account is deletable; otherwise the helper receives null.
            settingsHelper.deleteAction =
                if (paymentMethod.data.isDeletable) {
                    deleteAction
                } else {
                    null
                }


            // Dashboard Screen
            loadOperations(accUID = viewModel.accUID.value)

            // Called on every bind; earlier observers for the view lifecycle are removed first,
            // so each token emission runs the download once.
            viewModel.webAuthorization.removeObservers(viewLifecycleOwner)
            // Each token emission builds a downloader for the uid captured in this bind. The
            // operation-type filter is read when the token arrives, and the "type" parameter is
            // left out when the filter is UNDEFINED.
            viewModel.webAuthorization.observe(viewLifecycleOwner)
            {
                val downloader = EPurseOperationPDFDownloader(
                    context = activity,
                    uiParams = uiParams,
                    customer = repository.accountRepository.currentCustomer!!,
                    webAuthToken = it.token,
                    params = hashMapOf("uid" to paymentMethod.uid!!).also { params ->
                        getDashboardHelper().operationType.takeIf { type ->  type != EPurseOperationType.UNDEFINED}?.let { type ->
                            params["type"] = type.toString()
                        }
                    }
                )
                downloader.downloadPDF()
            }
        }
    }

    /**
     * Casts the base class binding to the type that initViewBinding inflates.
     */
    private fun requireEPurseBinding(): FragmentEpurseDetailsBinding {
        return binding as FragmentEpurseDetailsBinding
    }

    /**
     * Creates the helper on first use from the current accUID. The non-null assertion throws a
     * NullPointerException if no account id is set yet.
     */
    private fun getDashboardHelper(): EPurseDashboardHelper {
        return dashboardHelper ?: createDashboardHelper(viewModel.accUID.value!!).also {
            dashboardHelper = it
        }
    }

    /**
     * Skips the request silently when there is no account id, and passes the dashboard's current
     * filter.
     */
    private fun loadOperations(accUID:String?){
        if (accUID != null) {
            viewModel.getOperationList(accUID, getDashboardHelper().operationType)
        }
    }


    /**
     * The refresh action shows the spinner and then reloads for the accUID captured here, not the
     * view model's current value. Tapping an operation opens ticket details only when the
     * operation has an order id.
     */
    private fun createDashboardHelper(accUID: String): EPurseDashboardHelper {
        val activity = activity as EPurseActivity

        return EPurseDashboardHelper(
            context = activity,
            topUpAction = { _: View ->
                screenManager?.goToFragment(EPurseTopUpFragment::class.java.canonicalName)
            },
            refreshAction = { refreshLayout: SwipeRefreshLayout ->
                refreshLayout.isRefreshing = true
                loadOperations(accUID = accUID)
            },
            operationItemClickAction = { item: EPurseOperationModel ->
                item.data?.order?.id?.let { ticketId ->
                    this@EPurseFragment.activity?.startActivity(
                        Intent(this@EPurseFragment.activity, TicketDetailsActivity::class.java).putExtras(
                            TicketDetailsFragment.createArguments(ticketId, OriginScreen.EWALLET_DASHBOARD)
                        )
                    )

                }
            }
        )
    }

    /**
     * The binding is not attached to the parent; the fragment framework adds the returned view
     * itself.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEpurseDetailsBinding {
        return FragmentEpurseDetailsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The nullable cast lets a detached fragment return here instead of throwing.
        val activity = activity as EPurseActivity? ?: return

        // The argument is applied only on first creation; on recreation the view model's accUID is
        // left as it is.
        if (savedInstanceState == null) {
            arguments?.getString("payment_account")?.let { accUID ->
                viewModel.setAccUID(accUID)
            }
        }

        settingsHelper = EPurseSettingsHelper(
            context = activity,
            topUpAction = { _: View ->
                screenManager?.goToFragment(EPurseTopUpFragment::class.java.canonicalName)
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items added by the activity or other fragments, so the menu holds
        // only the entries from the download resource.
        menu.clear()
        inflater.inflate(R.menu.download, menu)
    }

    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)

        val activity = activity?.let { it as EPurseActivity } ?: return

        when (id) {
            // Operation type filter changed on the dashboard
            NotificationCenter.SELECTED_OPERATION_TYPE -> {

                // The payload must be an EPurseOperationType, otherwise the cast throws
                // ClassCastException. The list is then reloaded with the new filter.
                getDashboardHelper().operationType = payload as EPurseOperationType
                loadOperations(viewModel.accUID.value)
            }
        }
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumes the click; the download starts only through the action passed to the
            // permission check.
            R.id.action_download -> true.also {
                runDownloadManagerWithStoragePermissionCheck(
                    action = { startDownload() }
                )
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        updateDownloadItemVisibility(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The new view's container is empty, so showScreen must not short-circuit on a value left
        // from the previous view.
        currentScreen = null

        val activity = activity?.let { it as EPurseActivity } ?: return

        requireEPurseBinding().also {
            activity.setDefaultToolbar(it.toolbar.root)

            it.tvBalanceTitle.applyTextColor(uiParams.black20)
            it.tvVendorTitle.applyTextColor(uiParams.black20)
        }

        viewModel.apply {

            // Both sources bind through the same method, so whichever emits last determines what
            // is shown.
            updatedEPurseData.observe(viewLifecycleOwner) { paymentMethodModel ->
                bindPaymentMethod(paymentMethodModel)
            }
            ePursePaymentMethod.observe(viewLifecycleOwner) { paymentMethodModel ->
                bindPaymentMethod(paymentMethodModel)
            }
            // Each non-null id replaces the dashboard helper, shows the dashboard and requests the
            // payment method for that id.
            accUID.observe(viewLifecycleOwner) { accUID ->
                accUID?.let {
                    dashboardHelper = createDashboardHelper(accUID)
                    showScreen(DetailsScreenId.DASHBOARD)

                    viewModel.getInitialEPursePaymentMethod(accUID)
                }
            }

            // After a successful delete, the activity returns RESULT_OK with the
            // paymentMethodDeleted extra and finishes.
            deleteEPurse.observe(viewLifecycleOwner) {hasBeenDeleted ->
                if (hasBeenDeleted) {
                    activity.setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("paymentMethodDeleted", true)
                    })
                    activity.finish()
                }
            }

            // The menu is invalidated so the download item follows whether the new list is empty.
            operationList.observe(viewLifecycleOwner){operationList->
                activity.invalidateOptionsMenu()
                getDashboardHelper().updateList(operationList)
            }
            // Initial load with the current id; a null id is skipped inside loadOperations.
            loadOperations(accUID = viewModel.accUID.value)
        }
    }
}
