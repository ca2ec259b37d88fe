/*
 * Shows the signed-in customer's account screen as a static list of entries, with a header holding
 * the customer's name and email and a toolbar logout action. On view creation the fragment sets up
 * the toolbar and header, starts a country lookup and asks the rate plan view model for the legal
 * entity. Each legal entity emission rebuilds the list with initList. The list depends on the
 * customer category, uiParams switches, the post-payment country checks and the legal entity's
 * product order management flags. The loaded country is later passed as a bundle argument to the
 * contact and more screens.
 */
package group.flowbird.mpp.fragments.account

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.databinding.AccountListFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.MoreStaticListFragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment
import group.flowbird.mpp.fragments.more.CallSupportStaticListFragment
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.ViewModeVehicleListFragment
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.viewModel.rateplan.RatePlanViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountListFragmentSetter
import kotlinx.coroutines.launch

/**
 * Also listens to back stack changes so the header is refreshed whenever this fragment is again
 * the top fragment.
 */
class AccountListFragment : BaseStaticListFragment(),
    FragmentManager.OnBackStackChangedListener {

    override val headerStringResId: Int = R.string.general_my_account

    /**
     * Stays null until loadCountry succeeds; a contact or more tap before then puts null into the
     * bundle.
     */
    private var country: Country? = null

    /**
     * Built with the shared viewModelFactory from the base fragment; only its legal entity stream
     * is used here.
     */
    private val ratePlanViewModel by viewModels<RatePlanViewModel> { viewModelFactory }

    /**
     * Rebuilt from scratch on every legal entity emission, so entry order here is the on-screen
     * order.
     */
    override fun initList(): ArrayList<StaticListItemModel> =
        ArrayList<StaticListItemModel>().apply {
            // With no attached activity or no current customer the list comes back empty.
            val activity = activity ?: return@apply
            val currentCustomer = repository.accountRepository.getCurrentCustomer()
            if (currentCustomer != null) {
                val customerCategory = currentCustomer.category

                if (customerCategory == CustomerCategory.BUSINESS) {
                    add(createCompanyItem())
                }
                if (uiParams.isVehicleVisibilityEnabled) {
                    add(createVehiclesItem(currentCustomer))
                }
                // Customers of any other category get no payment entry at all.
                if (customerCategory == CustomerCategory.PERSONAL || customerCategory == CustomerCategory.BUSINESS) {
                    // The customer's favourite country decides between the in-app payment section
                    // and launching the payment methods activity.
                    if (MigrationUtils.isPostPaymentCountry(context = activity, currentCustomer.favouriteCountryCode)) {
                        add(createPaymentSectionItem())
                    } else {
                        add(createPaymentMethodsItem())
                    }
                }
                // This check takes no customer country argument, unlike the payment check above.
                if (MigrationUtils.isPostPaymentCountry(activity)) {
                    val legalEntity = repository.accountRepository.legalEntity
                    // Business and personal customers only need the legal entity flag; others also need it on their person
                    val isPoMgtActive =
                        if (customerCategory == CustomerCategory.BUSINESS || customerCategory == CustomerCategory.PERSONAL) {
                            legalEntity?.productOrderManagementActive == true
                        } else {
                            // Example: a customer outside BUSINESS and PERSONAL, whose legal
                            // entity has the flag on but whose person has it off, gets false here
                            // and, failing the next else-if, no products or rate plan entry at
                            // all.
                            if (legalEntity == null) {
                                false
                            } else if (legalEntity.productOrderManagementActive == true) {
                                currentCustomer.person?.isProductOrderManagementActive == true
                            } else {
                                false
                            }
                        }

                    // BUSINESS or PERSONAL customers always get exactly one of the two entries
                    // here; other categories get products and services or nothing.
                    if (isPoMgtActive) {
                        add(createProductsAndServicesItem())
                    } else if (customerCategory == CustomerCategory.BUSINESS || customerCategory == CustomerCategory.PERSONAL) {
                        add(createRatePlanItem())
                    }
                }
                if (uiParams.isBookmarkEnabled) {
                    add(createBookmarksItem())
                }
                // Preferences, contact and more entries appear for every customer, whatever the
                // category.
                add(createPreferencesItem())
                if (uiParams.isExternalLinkEnabled) {
                    add(createPayTicketOnlineItem())
                }
                add(createContactUsItem())
                add(createMoreItem())
            }
        }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        AccountListFragmentBinding.inflate(inflater, container, false)

    // Refreshes the header when this fragment is back on top of the stack
    override fun onBackStackChanged() {
        // Identity check against the last fragment the manager holds, so the header is not touched
        // while another fragment is on top, or once the fragment is detached or the activity is
        // finishing.
        if (activity?.supportFragmentManager?.fragments?.lastOrNull() === this
            && activity?.isFinishing != true && isAdded
        )
            updateHeader()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items already in the menu, so the logout item is not added a second time when the
        // menu is rebuilt.
        menu.clear()
        inflater.inflate(R.menu.logout_menu, menu)
        menu.findItem(R.id.action_logout)?.run {
            isVisible = true
            // The icon is tinted with the branding nav bar colour, when the inflated item has an
            // icon.
            icon?.run { applyTintColorOnDrawable(this, uiParams.navBarActionColor) }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in onViewCreated so the activity's fragment manager no
        // longer calls back into this fragment.
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
    }

    /**
     * Returning true marks the logout tap as handled, even when logOutUser does nothing because
     * the host is not an AuthenticatedActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_logout) {
            logOutUser()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a MainActivity: a null activity skips all setup, and any other activity
        // type fails the cast.
        val activity = (activity as MainActivity?) ?: return

        activity.setDefaultToolbar(
            requireAccountBinding().toolbar.root
        )
        activity.supportActionBar?.elevation = 0f
        // Needed so onCreateOptionsMenu is called and the logout item appears.
        setHasOptionsMenu(true)

        recyclerView.isNestedScrollingEnabled = false

        // Applies the branding parameters to the inflated binding views.
        AccountListFragmentSetter().setParams(binding, uiParams)

        activity.supportFragmentManager.addOnBackStackChangedListener(this)

        requireAccountBinding().headerAccountContainer.run {
            root.setOnClickListener { onHeaderClicked(it) }
        }
        // Fills the header now, as the back stack listener only fires on later stack changes.
        updateHeader()
        loadCountry()
        // The legal entity tells whether products and services replace the rate plan entry.
        ratePlanViewModel.legalEntityLiveData.observe(viewLifecycleOwner) { adapter.setItems(initList()) }
        ratePlanViewModel.getLegalEntity()
    }

    /**
     * Does nothing when there is no current customer or the customer has no favourite country
     * code.
     */
    private fun loadCountry() {
        repository.accountRepository.getCurrentCustomer()?.run {
            favouriteCountryCode?.apply {
                // The coroutine is tied to the fragment's lifecycle scope, so it is cancelled with
                // the fragment.
                lifecycleScope.launch {
                    displayProgressDialog()
                    // this@apply is the favourite country code string, passed to the country
                    // request.
                    when (val response = BaseRepository.safeApiCall { Rest.getCountry(this@apply) }) {
                        is HttpResult.Success -> {
                            // A success carrying null data leaves any earlier country in place.
                            response.data?.let { this@AccountListFragment.country = it }
                        }
                        is HttpResult.Error -> {
                            onUnSuccessResponse(response.parkeonApiError)
                        }
                    }
                    // Runs after either result branch, so the progress dialog is hidden on both
                    // success and error.
                    hideProgressDialog()
                }
            }
        }
    }

    private fun onHeaderClicked(view: View) {
        repository.accountRepository.getCurrentCustomer()?.run {
            // A null customerCategory returns from onHeaderClicked itself, so no navigation
            // happens.
            customerCategory ?: return
            goToFragment(AccountInformationFragment::class.java.canonicalName)
        }
    }

    private fun createProductsAndServicesItem() = StaticListItemModel(
        iconId = R.drawable.ic_products_and_services,
        textId = R.string.my_account_products_and_services_section_title_text,
        action = { goToFragment(ProductsAndServicesFragment::class.java.canonicalName) },
        iconColorId = uiParams.primaryIcon100
    )

    /**
     * The customer is captured when the list is built; a later change to the edit rights shows
     * only after the list is rebuilt.
     */
    private fun createVehiclesItem(currentCustomer: CustomerModel) = StaticListItemModel(
        iconId = R.drawable.ic_vehicle_front,
        textId = R.string.my_account_vehicles_title,
        action = { goToFragment(vehicleFragmentClassName(currentCustomer)) },
        iconColorId = uiParams.primaryIcon100
    )

    /**
     * Only a person whose canEditVehicles is true gets the edit screen; a null person or a false
     * or null flag gets the view-only list.
     */
    private fun vehicleFragmentClassName(currentCustomer: CustomerModel) =
        if (currentCustomer.person?.canEditVehicles == true)
            EditVehicleListFragment::class.java.canonicalName
        else
            ViewModeVehicleListFragment::class.java.canonicalName

    private fun createCompanyItem() = StaticListItemModel(
        iconId = R.drawable.ic_company_name,
        textId = R.string.my_account_company_data_title,
        action = {
            goToFragment(AccountCompanyFragment::class.java.canonicalName)
        },
        iconColorId = uiParams.primaryIcon100
    )

    private fun createRatePlanItem() = StaticListItemModel(
        iconId = R.drawable.ic_rate_plan,
        textId = R.string.account_setup_stepper_rate_plan_step_text,
        action = {
            goToFragment(AccountRatePlanFragment::class.java.canonicalName)
        },
        iconColorId = uiParams.primaryIcon100
    )

    private fun createPaymentSectionItem() = StaticListItemModel(
        iconId = R.drawable.ic_fares_my_acc,
        textId = R.string.my_account_payment_title,
        action = {
            goToFragment(PaymentSectionFragment::class.java.canonicalName)
        },
        iconColorId = uiParams.primaryIcon100
    )

    /**
     * Unlike the other entries, this one starts a separate activity in add-and-edit mode and shows
     * the unsupported payments label; it does nothing if the fragment has no activity.
     */
    private fun createPaymentMethodsItem() = StaticListItemModel(
        iconId = R.drawable.ic_fares_my_acc,
        textId = R.string.my_account_payment_title,
        action = {
            activity?.let {
                it.startActivity(
                    PaymentMethodsActivity.getIntent(
                        it,
                        interactionMode = PaymentMethodInteractionMode.ADD_N_EDIT,
                        showUnsupportedPaymentsLabel = true
                    )
                )
            }
        },
        iconColorId = uiParams.primaryIcon100
    )

    private fun createBookmarksItem() = StaticListItemModel(
        iconId = R.drawable.ic_bookmarks_active,
        textId = R.string.bookmarks_screen_title,
        action = {
            goToFragment(BookmarkListFragment::class.java.canonicalName)
        },
        iconColorId = uiParams.primaryIcon100
    )

    private fun createPreferencesItem() = StaticListItemModel(
        iconId = R.drawable.ic_preference,
        textId = R.string.my_account_preferences_title_text,
        action = {
            goToFragment(PreferenceListFragment::class.java.canonicalName)
        },
        iconColorId = uiParams.primaryIcon100
    )

    /**
     * Opens the link stored in a string resource with a generic view intent; the item is created
     * with isVisible set to false.
     */
    private fun createPayTicketOnlineItem() = StaticListItemModel(
        iconId = R.drawable.ic_bank_card_34,
        textId = R.string.my_account_pay_ticket_online,
        action = {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            getString(R.string.my_account_pay_ticket_online_link)
                        )
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // Reached when no installed app can handle the view intent; the dialog only offers
                // dismissal.
                showAlertDialog(
                    messageId = R.string.no_installed_app_message,
                    positiveOnClick = { dialog, _ -> dialog.dismiss() }
                )
            }
        },
        iconColorId = uiParams.primaryIcon100,
        isVisible = false
    )

    /**
     * Records an analytics event before opening the support screen with the loaded country in the
     * bundle.
     */
    private fun createContactUsItem() = StaticListItemModel(
        iconId = R.drawable.ic_contact_us,
        textId = R.string.more_contact_us,
        action = {
            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_action_open_contact_us_info_page)
            )
            goToFragment(
                CallSupportStaticListFragment::class.java.canonicalName,
                bundleOf("com.parkeon-mpp.androidapp.country_label_bundle_key" to country)
            )
        },
        iconColorId = uiParams.primaryIcon100
    )

    /**
     * Uses the same bundle key as the contact entry, so both screens get the same country value.
     */
    private fun createMoreItem() = StaticListItemModel(
        iconId = R.drawable.ic_my_account_more,
        textId = R.string.general_more,
        action = {
            goToFragment(
                MoreStaticListFragment::class.java.canonicalName,
                bundleOf("com.parkeon-mpp.androidapp.country_label_bundle_key" to country)
            )
        },
        iconColorId = uiParams.primaryIcon100
    )

    /**
     * Records a manual logout event first, then calls the host's logOut.
     */
    private fun logOutUser() {
        val activity = activity
        // A host of any other activity type ignores the logout request.
        if (activity is AuthenticatedActivity) {
            analyticsInterface?.trackEvent(
                getString(R.string.firebase_analytics_categpry_app),
                getString(R.string.firebase_analytics_action_manual_logout)
            )
            activity.logOut()
        }
    }

    private fun updateHeader() {
        repository.accountRepository.getCurrentCustomer()?.run {
            // Example: firstName "Ana" with a null lastName gives "Ana " which is shown; both
            // names null give a single space, which is blank, so the name view is hidden.
            val fullName = "${this.firstName ?: ""} ${this.lastName ?: ""}"
            requireAccountBinding().headerAccountContainer.run {
                tvFullName.visibility =
                    if (fullName.isNotBlank()) View.VISIBLE else View.GONE
                tvFullName.text = fullName
                // The email is set whether or not the name is visible.
                tvEmail.text = email
            }
        }
    }

    /**
     * The cast holds because initViewBinding always inflates an AccountListFragmentBinding.
     */
    private fun requireAccountBinding() = binding as AccountListFragmentBinding
}
