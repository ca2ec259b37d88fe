/*
 * Shows the signed-in customer's account screen: email, phone, password, and optional
 * social-network, personal-data and delete-account rows. Each row's wording, visibility and click
 * handler depend on the customer category and on uiParams flags. onActivityCreated sets the
 * toolbar, applies branding, runs initViews, then registers this fragment as a back-stack
 * listener, and onDestroy removes it again. On each back-stack change that leaves this fragment
 * last in the activity's fragment list, the customer is re-read from the account repository and
 * the contact rows are rebound, so changes made on the email or phone screens appear here.
 * Deleting the account goes through a confirmation popup, then an asynchronous Rest call that logs
 * out on success.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.databinding.AccountInformationFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyAutoPasswordFragment
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyUserPasswordFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.views.InformationItemView
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.PersonalInformationFragmentSetter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountInformationFragment :
    ScreenTrackAbstractFragment(),
    FragmentManager.OnBackStackChangedListener {

    override val trackScreenNameResId: Int
        get() = R.string.firebase_analytics_screen_user_profile_info_screen

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return AccountInformationFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Assumes initViewBinding has already supplied an AccountInformationFragmentBinding; the cast
     * fails for any other binding.
     */
    private fun requireAccountBinding(): AccountInformationFragmentBinding {
        return binding as AccountInformationFragmentBinding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as? AuthenticatedActivity)?.setDefaultToolbar(requireAccountBinding().toolbar.root)

        // Needed so onCreateOptionsMenu below is called, where the menu is cleared.
        setHasOptionsMenu(true)

        // Branding parameters go onto the binding before initViews reads the uiParams flags and
        // wires listeners on the same views.
        PersonalInformationFragmentSetter().setParams(binding, uiParams)
        initViews()

        // Paired with the removal in onDestroy; without it, rows would keep showing stale email
        // and phone after returning from the edit screens.
        activity?.supportFragmentManager?.addOnBackStackChangedListener(this)
    }

    private fun initViews() {
        val binding = requireAccountBinding()
        // May be null: header texts then keep their layout defaults and contact rows stay unbound,
        // but category is null, so the else branch below still makes email and phone clickable.
        val currentCustomer = repository.accountRepository.getCurrentCustomer()
        currentCustomer?.let {
            // Only BUSINESS gets the fleet-manager wording; every other category, EMPLOYEE and
            // MEMBER included, gets the standard account wording.
            if (it.category == CustomerCategory.BUSINESS) {
                binding.headerTextView.text = getTranslatedString(R.string.my_account_fleet_manager_information_title_text)
                binding.tvUserDetail.text = getTranslatedString(R.string.my_account_fleet_manager_details_subsection_title_text)
                binding.itemInfoPersonal.text = getTranslatedString(R.string.fleet_management_member_form_personal_data_title_text)
            } else {
                binding.headerTextView.text = getTranslatedString(R.string.my_account_informations_title)
                binding.tvUserDetail.text = getTranslatedString(R.string.my_account_user_details_subsection_title_text)
                binding.itemInfoPersonal.text = getTranslatedString(R.string.my_account_personal_data_title)
            }
            bindContactInfo(it)
        }

        val category = currentCustomer?.category
        // EMPLOYEE accounts get no email or phone click handlers, so those rows cannot open the
        // edit screens, although the phone row stays enabled.
        when (category) {
            CustomerCategory.EMPLOYEE -> {
                // No action for employee accounts.
            }
            else -> {
                // Only a MEMBER with canEditEmail explicitly false is blocked; a null flag or null
                // person falls through the elvis to true, and other categories always allow it.
                val allowEmailEdit = when (category) {
                    CustomerCategory.MEMBER -> currentCustomer?.person?.canEditEmail
                    else -> true
                } ?: true

                if (allowEmailEdit) {
                    binding.itemInfoEmail.setOnClickListener { onEmailClicked(it) }
                }

                // With phone updates turned off in uiParams, the phone row is disabled and its
                // right icon hidden, whatever the category.
                if (!uiParams.isAccountPhoneNumberUpdate) {
                    binding.itemInfoPhone.isEnabled = false
                    binding.itemInfoPhone.icRight.visibility = View.GONE
                } else {
                    val allowPhoneEdit = when (category) {
                        // Comparing with != false treats a null flag or null person as allowed,
                        // matching the email rule above.
                        CustomerCategory.MEMBER -> currentCustomer?.person?.canEditTelephone != false
                        else -> true
                    }
                    if (allowPhoneEdit) {
                        binding.itemInfoPhone.setOnClickListener { onPhoneClicked(it) }
                    }
                }
            }
        }

        // The password row is clickable for every category, employees included.
        binding.itemInfoPassword.setOnClickListener { onPasswordClicked(it) }

        if (uiParams.isSocialNetworksEnabled) {
            val passwordStatus = currentCustomer?.person?.passwordStatus
            // Example: social networks enabled, status "auto" gives hidden; status "user" for a
            // non-employee gives shown. A null customer gives a null status, so the section is
            // hidden.
            if (passwordStatus != null && passwordStatus != "auto" && category != CustomerCategory.EMPLOYEE) {
                setSocialSectionVisibility(View.VISIBLE)
                binding.itemInfoSocialNetwork.setOnClickListener { onSocialNetworkClicked(it) }
            } else {
                setSocialSectionVisibility(View.GONE)
            }
        } else {
            setSocialSectionVisibility(View.GONE)
        }

        if (uiParams.isPersonalInfoVisibilityEnabled && category != CustomerCategory.EMPLOYEE) {
            // currentCustomer is captured here; if it is null, the click reaches goToPersonalData,
            // which does nothing.
            binding.itemInfoPersonal.setOnClickListener { onPersonalDataClicked(currentCustomer, it) }
            binding.userDetailContainer.visibility = View.VISIBLE
        } else {
            binding.userDetailContainer.visibility = View.GONE
        }

        if (uiParams.isDeleteAccountEnabled) {
            binding.deleteAccount.visibility = View.VISIBLE
            binding.deleteAccount.setOnClickListener { onDeleteAccountClicked(it) }
        } else {
            binding.deleteAccount.visibility = View.GONE
        }
    }

    /**
     * Fires for any back-stack change in the activity, so the checks confirm this fragment is the
     * last in the list, the activity is not finishing and the fragment is attached before the
     * binding is touched.
     */
    override fun onBackStackChanged() {
        val topFragment = activity?.supportFragmentManager?.fragments?.last()
        if (topFragment === this && !(activity?.isFinishing == true) && isAdded) {
            val updatedCustomer = repository.accountRepository.getCurrentCustomer()
            bindContactInfo(updatedCustomer)
        }
    }

    /**
     * Returns early without an activity; a null customer leaves the rows as they were. Status
     * icons are applied only for post-payment countries and for categories other than EMPLOYEE and
     * MEMBER, read here from customerCategory.
     */
    private fun bindContactInfo(customer: CustomerModel?) {
        val activity = activity ?: return
        customer?.let {
            val binding = requireAccountBinding()
            binding.itemInfoEmail.text = it.email
            binding.itemInfoPhone.text = it.phone
            if (MigrationUtils.isPostPaymentCountry(activity, it.favouriteCountryCode) && it.customerCategory != CustomerCategory.EMPLOYEE && it.customerCategory != CustomerCategory.MEMBER) {
                // The stored login type decides the email icon: it is applied only when the type
                // matches the EMAIL or PHONE value, while the phone icon is applied in every case
                // that reaches this branch.
                val loginType = activity.getParkeonSharedPreference().getString(
                    "login_type",
                    null
                )
                if (loginType == LoginActivity.LogInType.EMAIL.type || loginType == LoginActivity.LogInType.PHONE.type) {
                    applyContactStatusIcon(binding.itemInfoEmail, it.person.emailStatus, R.drawable.ic_email)
                }
                applyContactStatusIcon(binding.itemInfoPhone, it.person.telephoneStatus, R.drawable.ic_phone)
            }
        }
    }

    /**
     * Only the exact string "verified" gets the given icon tinted primaryIcon100. Any other
     * status, null included, gets the warning icon tinted error100. A null item view is skipped.
     */
    private fun applyContactStatusIcon(
        itemInfo: InformationItemView?,
        status: String?,
        verifiedIcon: Int
    ) {
        if (status == "verified") {
            itemInfo?.setLeftImageResource(verifiedIcon)
            itemInfo?.applyColorForLeftImage(uiParams.primaryIcon100)
        } else {
            itemInfo?.setLeftImageResource(R.drawable.ic_warning)
            itemInfo?.applyColorForLeftImage(uiParams.error100)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu, so this screen shows no option entries.
        menu.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
    }

    private fun onEmailClicked(view: View) {
        screenManager?.goToFragment(ModifyEmailFragment::class.java.canonicalName, null, false)
    }

    private fun onPhoneClicked(view: View) {
        screenManager?.goToFragment(ModifyPhoneNumberFragment::class.java.canonicalName, null, false)
    }

    private fun onPasswordClicked(view: View) {
        // The status is read when the row is clicked, not when the screen is built: "auto" opens
        // the auto-password screen; any other value, or a missing customer, opens the
        // user-password screen.
        val fragmentName = if (repository.accountRepository.getCurrentCustomer()?.person?.passwordStatus == "auto") {
            ModifyAutoPasswordFragment::class.java.canonicalName
        } else {
            ModifyUserPasswordFragment::class.java.canonicalName
        }

        // canonicalName is nullable, so navigation happens only when a name is available.
        if (fragmentName != null) {
            screenManager?.goToFragment(fragmentName, null, false)
        }
    }

    private fun onSocialNetworkClicked(view: View) {
        screenManager?.goToFragment(SocialNetworks::class.java.canonicalName)
    }

    private fun onPersonalDataClicked(model: CustomerModel?, view: View) {
        goToPersonalData(model)
    }

    private fun onDeleteAccountClicked(view: View) {
        showDeleteAccountConfirmation()
    }

    private fun showDeleteAccountConfirmation() {
        val context = activity ?: return
        Popup(context, uiParams, R.string.my_account_confirm_account_deletion_title_label).apply {
            setMessage(R.string.my_account_confirm_account_deletion_warning_title_label)
            // The positive button leads through confirmDeleteAccount to deleteAccount; no handler
            // is attached to the negative button here.
            setPositiveButton(R.string.general_delete_button) { dialog, which ->
                confirmDeleteAccount(dialog, which)
            }
            setNegativeButton(R.string.general_cancel)
        }.show()
    }

    private fun confirmDeleteAccount(dialog: android.content.DialogInterface, which: Int) {
        deleteAccount()
    }

    private fun deleteAccount() {
        // An AbstractActivity is required for the progress dialog; the delete request is sent only
        // when a current customer exists, using its login.
        val abstractActivity = activity as? AbstractActivity ?: return
        abstractActivity.displayProgressDialog()
        repository.accountRepository.getCurrentCustomer()?.let { customer ->
            Rest.deleteAccount(customer.login).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    // On success, the manual-logout analytics event is tracked before logOut, and
                    // only when the activity is an AuthenticatedActivity.
                    if (response.isSuccessful) {
                        (abstractActivity as? AuthenticatedActivity)?.let { authenticatedActivity ->
                            authenticatedActivity.trackEvent(
                                getString(R.string.firebase_analytics_categpry_app),
                                getString(R.string.firebase_analytics_action_manual_logout)
                            )
                            authenticatedActivity.logOut()
                        }
                    }
                    // Reached on both successful and error responses; an error status only hides
                    // the dialog.
                    abstractActivity.hideProgressDialog()
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // On a network failure, the dialog is hidden and no message is shown.
                    abstractActivity.hideProgressDialog()
                }
            })
        }
    }

    private fun setSocialSectionVisibility(visibility: Int) {
        val binding = requireAccountBinding()
        binding.itemInfoSocialNetwork.visibility = visibility
        // The password row's divider is shown or hidden together with the social-network row.
        binding.itemInfoPassword.setDividerVisibility(visibility)
    }

    private fun goToPersonalData(customer: CustomerModel?) {
        // Navigates only when a customer is present; the customer itself is not passed to the next
        // screen, since the arguments are null.
        customer?.let {
            MyPersonalDataFragment::class.java.canonicalName?.let {
                screenManager?.goToFragment(it, null, false)
            }
        }
    }
}
