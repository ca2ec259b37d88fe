/*
 * Shows two opt-in checkboxes for offers, one by email (checkBoxLatestNews) and one by push
 * (checkBoxLatestPromo), and lets the customer save changes to them. The boxes are first filled
 * from the account repository's current customer, then refilled from the customer the view model
 * fetches. Every box change compares both boxes with the repository customer's stored flags, and
 * the save button is enabled only while they differ. Saving sends a patch through the view model.
 * A successful patch disables the button and goes back; a request error goes to the base class's
 * unsuccessful-response handler.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.MarketingCommunicationFragmentBinding
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PatchedCustomerResponse
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.MarketingCommunicationFragmentSetter

/**
 * Fragment hosting communication preferences for customers.
 */
class MarketingCommunicationFragment : HeaderAbstractFragment(), CompoundButton.OnCheckedChangeListener {

    @StringRes
    private val headerTitleResId: Int = R.string.my_account_preferences_marketing_communication_item_text
    /**
     * Scoped to this fragment and built with the factory supplied by the base class.
     */
    private val viewModel: AccountNotificationViewModel by viewModels { viewModelFactory }

    override val headerStringResId: Int get() = headerTitleResId

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return MarketingCommunicationFragmentBinding.inflate(inflater, container, false)
    }

    private fun initViews() {
        val fragmentBinding = getTypedBinding()

        // The button starts disabled; only onCheckedChanged turns it on.
        fragmentBinding.button.root.apply {
            isEnabled = false
            text = getTranslatedString(R.string.general_save)
            setOnClickListener { onSaveClicked(fragmentBinding, it) }
        }

        // Listeners are attached before the boxes are filled, so filling them fires
        // onCheckedChanged. The filled values equal the stored ones, so the button stays disabled.
        fragmentBinding.checkBoxLatestPromo.setOnCheckedChangeListener(this)
        fragmentBinding.checkBoxLatestNews.setOnCheckedChangeListener(this)

        // With no current customer or no mpp data, the boxes keep their layout defaults.
        repository.accountRepository.currentCustomer?.let { customer ->
            customer.mpp?.let { reminder ->
                fragmentBinding.checkBoxLatestNews.isChecked =
                    reminder.isAcceptOffersEmail
                fragmentBinding.checkBoxLatestPromo.isChecked =
                    reminder.isAcceptOffersPush
            }
        }

        // The email box is only hidden, so its checked state is still read and sent on save.
        fragmentBinding.checkBoxLatestNews.visibility = if (!uiParams.isOptInSubscriptionEnabled)
            View.GONE else View.VISIBLE
    }

    private fun getTypedBinding(): MarketingCommunicationFragmentBinding {
        return binding as MarketingCommunicationFragmentBinding
    }

    private fun observeViewModel() {
        viewModel.latestCustomer.observe(viewLifecycleOwner) { customer ->
            bindLatestCustomer(customer)
        }

        viewModel.patchCustomer.observe(viewLifecycleOwner) { response ->
            onPatchSucceeded(response)
        }

        viewModel.requestError.observe(viewLifecycleOwner) { error ->
            error?.let { onRequestError(it) }
        }
    }

    /**
     * Setting isChecked here fires onCheckedChanged, which compares against the repository's mpp
     * values, not this fetched customer. If the two differ, the save button becomes enabled.
     */
    private fun bindLatestCustomer(customer: CustomerModel) {
        val fragmentBinding = getTypedBinding()
        fragmentBinding.checkBoxLatestNews.isChecked = customer.isAcceptOffersEmail
        fragmentBinding.checkBoxLatestPromo.isChecked = customer.isAcceptOffersPush
    }

    /**
     * Disables the button before leaving the screen through the activity's back handling.
     */
    private fun onPatchSucceeded(response: PatchedCustomerResponse) {
        getTypedBinding().button.root.isEnabled = false
        activity?.onBackPressed()
    }

    private fun onRequestError(error: ParkeonApiError) {
        onUnSuccessResponse(error)
    }

    /**
     * Reads the box states at click time, not the values they had when the screen opened.
     */
    private fun onSaveClicked(
        fragmentBinding: MarketingCommunicationFragmentBinding,
        view: View
    ) {
        val acceptOffersByMail = fragmentBinding.checkBoxLatestNews.isChecked
        val acceptOffersByPush = fragmentBinding.checkBoxLatestPromo.isChecked
        savePreferences(acceptOffersByMail, acceptOffersByPush)
    }

    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        repository.accountRepository.currentCustomer?.let { customer ->
            customer.mpp?.let { reminder ->
                val fragmentBinding = getTypedBinding()
                // For example, with stored email true and push false, unchecking the news box
                // gives false != true, so the button is enabled. Checking it again makes both
                // comparisons equal, so the button is disabled again.
                val hasChanges = (fragmentBinding.checkBoxLatestNews.isChecked !=
                        reminder.isAcceptOffersEmail) ||
                        (fragmentBinding.checkBoxLatestPromo.isChecked != reminder.isAcceptOffersPush)
                fragmentBinding.button.root.isEnabled = hasChanges
            }
        }
    }

    private fun savePreferences(
        acceptOffersByMail: Boolean,
        acceptOffersByPush: Boolean
    ) {
        // Uses the view model's customer rather than the repository's; if it is null, the click
        // does nothing. The category is copied unchanged, and the three trailing change fields are
        // sent as null.
        viewModel.currentCustomer?.let { customer ->
            val accountNotificationData = AccountNotificationData(
                acceptOffersByMail,
                acceptOffersByPush,
                customer.defaultUserTypeCategory,
                null,
                null,
                null
            )
            viewModel.patchCustomerReminders(customer, accountNotificationData)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.let {
            it.setDefaultToolbar(getTypedBinding().toolbar.root)
        }

        // Branding is applied before initViews sets the button text and the initial checkbox
        // states.
        MarketingCommunicationFragmentSetter().setParams(binding, uiParams)

        initViews()

        observeViewModel()
        // Fetching starts after the observers are registered, so the result reaches
        // bindLatestCustomer.
        viewModel.fetchCustomer()
    }

}
