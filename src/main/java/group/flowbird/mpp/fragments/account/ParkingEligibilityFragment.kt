/*
 * Shows the customer's parking-right quantity, lets them change it with plus and minus buttons in
 * an edit mode, and sends them on to the cart screen. Button clicks go to
 * ParkingEligibilityViewModel, and the views are redrawn from its LiveData: edit mode, which
 * direction of change is allowed, the temporary quantity and whether it changed. The bottom button
 * has two roles. Outside edit mode it requests the product order list and opens the cart once
 * cartData emits. In edit mode it asks for confirmation and then saves. It stays disabled unless
 * account setup is completed.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.databinding.ParkingEligibilityFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.viewModel.product_order.ParkingEligibilityViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ParkingEligibilityFragmentSetter
import kotlinx.coroutines.flow.onEach

@StabilityInferred(parameters = 0)
class ParkingEligibilityFragment(
    override val trackScreenNameResId: Int? = R.string.analytics_tag_my_account_parking_rights
) : ScreenTrackAbstractFragment(),
    OnBackFragmentPressedActivity.OnBackFragmentPressed {

    /**
     * The cast holds because initViewBinding inflates a ParkingEligibilityFragmentBinding;
     * changing that method's return type would make every call here throw.
     */
    private fun getEligibilityBinding(): ParkingEligibilityFragmentBinding =
        binding as ParkingEligibilityFragmentBinding

    private val eligibilityViewModel: ParkingEligibilityViewModel by viewModels { viewModelFactory }

    /**
     * Runs whenever cartData emits. It starts as a no-op, so an emission before the bottom button
     * is pressed does nothing. It is replaced on each press outside edit mode and is not cleared
     * after running, so later cartData emissions run the same action again.
     */
    private var cartUpdatedCallback: () -> Unit = {}
    /**
     * Read once in initViews and then combined into every later enabling of the bottom button, so
     * the button cannot be enabled for an incomplete account.
     */
    private var accountSetupCompleted = false

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ParkingEligibilityFragmentBinding.inflate(inflater, container, false)
    }

    override fun onBackFragmentPressed() {
        // A null edit-mode value counts as not editing. Back therefore first leaves edit mode and
        // only pops the back stack when already out of it.
        if (eligibilityViewModel.isEditMode.value == true) {
            eligibilityViewModel.setEditMode(false)
        } else {
            (activity as? OnBackFragmentPressedActivity)?.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onViewCreated.
        eligibilityViewModel.updateQuantityLocally()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no attached activity, none of the toolbar, views or observers are set up.
        activity?.let {
            if (it is AuthenticatedActivity) {
                it.setDefaultToolbar(
                    getEligibilityBinding().toolbar.root
                )
            }
            setHasOptionsMenu(true)
            ParkingEligibilityFragmentSetter().setParams(binding, uiParams)
            initViews()
            observeViewModel()
        }
    }

    private fun initViews() {
        getEligibilityBinding().floatingBottomButton.root.apply {
            text = getTranslatedString(R.string.buy_more_button_tittle)
            setOnClickListener {
                trackEvent(getString(R.string.analytics_tag_my_account_parking_rights_submit), null)
                // The navigation lambda is not run here; proceedWithCartUpdate stores it until
                // cartData emits, or drops it in edit mode.
                proceedWithCartUpdate {
                    NotificationCenter.notify(NotificationCenter.ON_CART_LIST_UPDATED)
                    screenManager?.goToFragment(
                        AccountProductOrderCartFragment::class.java.canonicalName,
                        null,
                        false
                    )
                }
            }
        }

        // A null anywhere in the customer, person or completion chain counts as not completed.
        accountSetupCompleted =
            flowbirdRepository.accountRepository.currentCustomer?.person?.accountCompletion?.isAccountSetupCompleted() == true

        getEligibilityBinding().floatingBottomButton.root.isEnabled =
            accountSetupCompleted

        getEligibilityBinding().accountNotCompletedBannerView.root.visibility =
            if (accountSetupCompleted) View.GONE else View.VISIBLE
        getEligibilityBinding().accountNotCompletedBannerView.invoiceBannerSettingsBody.text =
            getTranslatedString(R.string.my_account_empty_product_order_history_screen_account_incomplete_error_message)

        // The same button enters and leaves edit mode; the isEditMode observer swaps its label
        // between Edit and Cancel.
        getEligibilityBinding().btnEdit.setOnClickListener {
            eligibilityViewModel.switchEditMode()
        }

        getEligibilityBinding().btnMinus.setOnClickListener {
            eligibilityViewModel.decreaseQuantity()
        }
        getEligibilityBinding().btnPlus.setOnClickListener {
            eligibilityViewModel.increaseQuantity()
        }
    }

    private fun observeViewModel() {
        eligibilityViewModel.cartData.observe(viewLifecycleOwner) {
            cartUpdatedCallback.invoke()
        }

        eligibilityViewModel.isEditMode.observe(viewLifecycleOwner) { isEditing ->
            getEligibilityBinding().btnEdit.apply {
                applyTextColor(uiParams.textActionColor)
                text =
                    getTranslatedString(if (isEditing) R.string.general_cancel else R.string.general_edit)
            }
            getEligibilityBinding().grpEligibilityEdit.visibility =
                if (isEditing) View.VISIBLE else View.GONE

            getEligibilityBinding().floatingBottomButton.root.apply {
                text = getTranslatedString(
                    if (isEditing) R.string.general_save else
                        R.string.buy_more_button_tittle
                )
                // Entering edit mode disables Save until quantityChanged reports a change; leaving
                // it re-enables the button only when account setup is completed, matching the
                // state set in initViews.
                isEnabled = !isEditing && accountSetupCompleted
            }
        }

        // Error events are passed to the base class handler only while the view lifecycle is
        // active.
        eligibilityViewModel.callError.onEach { event ->
            super.onUnSuccessResponse(event)
        }.observeInLifecycle(viewLifecycleOwner)

        // Each case sets both buttons, so no state from an earlier case carries over. For example,
        // INCREASE_ONLY enables plus and dims minus to 0.5 alpha. The else branch covers null and
        // any other value by dimming and disabling both.
        eligibilityViewModel.editingAvailability.observe(viewLifecycleOwner) { availability ->
            when (availability) {
                ParkingEligibilityViewModel.EditingAvailability.INCREASE_ONLY -> {
                    getEligibilityBinding().btnMinus.apply {
                        isEnabled = false
                        alpha = 0.5f
                    }
                    getEligibilityBinding().btnPlus.apply {
                        isEnabled = true
                        alpha = 1f
                    }
                }

                ParkingEligibilityViewModel.EditingAvailability.DECREASE_ONLY -> {
                    getEligibilityBinding().btnPlus.apply {
                        isEnabled = false
                        alpha = 0.5f
                    }
                    getEligibilityBinding().btnMinus.apply {
                        isEnabled = true
                        alpha = 1f
                    }
                }

                ParkingEligibilityViewModel.EditingAvailability.BOTH -> {
                    getEligibilityBinding().btnMinus.apply {
                        isEnabled = true
                        alpha = 1f
                    }
                    getEligibilityBinding().btnPlus.apply {
                        isEnabled = true
                        alpha = 1f
                    }
                }

                else -> {
                    getEligibilityBinding().btnMinus.apply {
                        isEnabled = false
                        alpha = 0.5f
                    }
                    getEligibilityBinding().btnPlus.apply {
                        isEnabled = false
                        alpha = 0.5f
                    }
                }
            }
        }

        eligibilityViewModel.tmpQuantity.observe(viewLifecycleOwner) {
            getEligibilityBinding().tvNumberOfProduct.text = it.toString()
        }
        // Only acts in edit mode; outside it the isEditMode observer owns the button state. For
        // example, a true change with an incomplete account still leaves Save disabled.
        eligibilityViewModel.quantityChanged.observe(viewLifecycleOwner) {
            if (eligibilityViewModel.isEditMode.value == true) {
                getEligibilityBinding().floatingBottomButton.root.apply {
                    isEnabled = it && accountSetupCompleted
                }
            }
        }
    }

    private fun proceedWithCartUpdate(onCartUpdated: () -> Unit) {
        // Needed for the customer's language lookup; when detached the press is ignored.
        val activity = activity ?: return
        // In edit mode the button saves the new quantity, after a confirmation
        if (eligibilityViewModel.isEditMode.value == true) {
            showDecreaseWarning()
        } else {
            // Must be set before the request starts, so the cartData emission that answers it
            // finds the new action.
            cartUpdatedCallback = onCartUpdated
            // Falls back to an empty string when there is no current customer.
            val language = (flowbirdRepository.accountRepository.currentCustomer?.getLanguage(activity) ?: "")
            displayProgressDialog()
            eligibilityViewModel.getProductOrderList(language)
        }
    }

    private fun showDecreaseWarning() {
        // Nothing is shown when the fragment has no context, and the quantity stays unsaved.
        context?.let { context ->
            val popup = Popup(context, uiParams)

            popup.setTitle(popup.getTranslatedString(R.string.general_warning))
            popup.setMessage(popup.getTranslatedString(R.string.parking_eligibility_decrease_warning_message))
            popup.setPositiveButton(
                popup.getTranslatedString(R.string.general_confirm)
            ) { _, _ -> eligibilityViewModel.updateQuantityAsync() }
            popup.setNegativeButton(
                popup.getTranslatedString(R.string.general_cancel)
            ) { _, _ -> eligibilityViewModel.switchEditMode() }

            displayDialog(popup)
        }
    }
}
