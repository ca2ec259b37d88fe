/*
 * Lists the payment entries of the account section. initList builds them once from the cached
 * current customer: payment methods and invoice history for every customer, plus invoice settings
 * for business customers. When the view is created, the fragment observes the view model and asks
 * it for the billing account. Each non-null billing account is stored on the account repository,
 * and a parking-credit entry is appended when one is present. The payment-methods entry reads the
 * stored billing account at click time to choose its destination, so where it leads depends on
 * whether that fetch has finished. Account errors are passed to the base user-error handling.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceSettingsFragment
import group.flowbird.mpp.fragments.directDebit.AfterInvoiceFragment
import group.flowbird.mpp.fragments.directDebit.BaseFleetPaymentFragment
import group.flowbird.mpp.fragments.directDebit.DirectDebitValidationFragment
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.account.PaymentSectionViewModel

class PaymentSectionFragment: BaseStaticListFragment() {

    /**
     * The view model is scoped to this fragment and built by the base class's viewModelFactory.
     */
    private val accountViewModel by viewModels<PaymentSectionViewModel> { viewModelFactory }

    override val headerStringResId get() = R.string.my_account_payment_section_title_text

    override fun initList(): java.util.ArrayList<StaticListItemModel> {
        val list = arrayListOf<StaticListItemModel>()
        val customer = repository.accountRepository.currentCustomer
        // With no current customer the list starts empty. A parking-credit entry can still be
        // appended later by onBillingAccountChanged.
        if (customer != null) {
            val type = customer.category
            list.add(createPaymentMethodsItem())
            list.add(createInvoiceHistoryItem())
            // Personal and any other non-business category get only the first two entries.
            if (type == CustomerCategory.BUSINESS) {
                list.add(createInvoiceSettingsItem())
            }
        }
        return list
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super removes any items it inflated, so this screen shows no menu items.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is required for onCreateOptionsMenu above to be called.
        setHasOptionsMenu(true)

        // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and registered again when it is recreated.
        observeAccountViewModel()
        accountViewModel.getBillingAccount()
    }

    private fun createPaymentMethodsItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_fares_my_acc,
            R.string.my_account_payment_title,
            {
                // If the fragment has no activity, the click does nothing.
                activity?.let { activity ->
                    val billingAccount = repository.accountRepository.billingAccount
                    // After-invoice takes priority over the direct-debit validation exemption, and
                    // each flag counts only when it is exactly true. A billing account that has
                    // not been fetched yet (null) falls through to the payment methods activity in
                    // ADD_N_EDIT mode.
                    if(billingAccount?.data?.afterInvoiceActive == true) {
                        goToFragment(
                            AfterInvoiceFragment::class.java.canonicalName,
                            BaseFleetPaymentFragment.createArguments(BaseFleetPaymentFragment.ScreenType.PaymentDetail)
                        )
                    }
                    else if (billingAccount?.data?.directDebitValidationExemptActive == true){
                        goToFragment(
                            DirectDebitValidationFragment::class.java.canonicalName,
                            BaseFleetPaymentFragment.createArguments(BaseFleetPaymentFragment.ScreenType.PaymentDetail)
                        )
                    }
                    else{
                        activity.startActivity(
                            PaymentMethodsActivity.getIntent(
                                activity,
                                mode = PaymentMethodInteractionMode.ADD_N_EDIT
                            )
                        )
                    }
                }
            },
            uiParams.primaryIcon100
        )
    }

    private fun createInvoiceHistoryItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_fares_my_acc,
            R.string.my_account_payment_section_invoice_history_item_text,
            {
                goToFragment(InvoiceHistoryFragment::class.java.canonicalName)
            },
            uiParams.primaryIcon100
        )
    }

    private fun createInvoiceSettingsItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_payment_invoice_settings,
            R.string.my_account_payment_section_invoice_settings_item_text,
            {
                goToFragment(InvoiceSettingsFragment::class.java.canonicalName)
            },
            uiParams.primaryIcon100
        )
    }

    /**
     * This entry is only created from onBillingAccountChanged, never from initList.
     */
    private fun createParkingCreditItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_bank_card_34,
            R.string.my_account_payment_section_parking_credit_item_text,
            {
                goToFragment(ParkingCreditFragment::class.java.canonicalName)
            },
            uiParams.primaryIcon100
        )
    }

    private fun observeAccountViewModel() {
        accountViewModel.billingAccountLiveData.observe(viewLifecycleOwner) {
            onBillingAccountChanged(it)
        }
        accountViewModel.errorMessageAccount.observe(viewLifecycleOwner) {
            onAccountErrorChanged(it)
        }
    }

    /**
     * Null emissions are ignored, so the repository keeps the previously stored billing account.
     */
    private fun onBillingAccountChanged(billingAccount: BillingAccount?) {
        if (billingAccount != null) {
            // The payment-methods click handler reads this stored value to pick its destination.
            repository.accountRepository.billingAccount = billingAccount
            if (billingAccount.data?.parkingCredit != null) {
                // Appended only while the list lacks it. Repeated emissions with parking credit
                // leave the existing item in place.
                if (adapter.items.none { (it as? StaticListItemModel)?.textId == R.string.my_account_payment_section_parking_credit_item_text }) {
                    adapter.addItem(createParkingCreditItem())
                }
            }
        }
    }

    /**
     * Errors are forwarded unchanged to the base class's user-error handling.
     */
    private fun onAccountErrorChanged(error: ParkeonApiError) {
        super.onUserErrorResponse(error)
    }
}
