/*
 * Shows a business customer's company profile and lets the user save changes to it: the phone
 * number and the billing and shipping address summaries. onViewCreated builds the modifier and its
 * validator from the view, fills the form from the repository's current customer, wires the
 * listeners and starts observing the view model. Save validates a clone of the repository
 * customer, then hands it to the modifier and to the view model, and handleUpdateResult writes a
 * successful response back into the repository. Phone and address edits happen in separate
 * fragments opened through screenManager. When this fragment is back on top, onBackStackChanged
 * refills the summaries from the repository.
 */
package group.flowbird.mpp.fragments.account

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.AccountCompanyFragmentBinding
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.modifyers.ExistBusinessCustomerModifier
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.getRegionCodeForCountryCode
import group.flowbird.mpp.utils.parsePhoneNumber
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFieldValidator
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountCompanyFragmentSetter
import java.util.Locale

class AccountCompanyFragment : HeaderAbstractFragment(),
    FragmentManager.OnBackStackChangedListener {

    /**
     * Built through the base class's viewModelFactory; its updatedCustomer stream feeds
     * handleUpdateResult.
     */
    private val viewModel: AccountInformationViewModel by viewModels { viewModelFactory }
    /**
     * Both lateinit fields are assigned in onViewCreated, and initViews and every save depend on
     * them, so they must not be touched earlier.
     */
    private lateinit var existBusinessCustomerModifier: ExistBusinessCustomerModifier
    private lateinit var businessCustomerFieldValidator: BusinessCustomerFieldValidator

    /**
     * The cast holds only because initViewBinding inflates an AccountCompanyFragmentBinding.
     */
    private val companyBinding get() = binding as AccountCompanyFragmentBinding

    override val trackScreenNameResId: Int
        get() = R.string.firebase_analytics_screen_company_profile_info_screen

    override val headerStringResId: Int
        get() = R.string.my_account_company_data_title

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AccountCompanyFragmentBinding {
        return AccountCompanyFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        setHasOptionsMenu(true)
        // The modifier and validator have to exist before initViews, which fills the organization
        // fields through the modifier.
        existBusinessCustomerModifier = ExistBusinessCustomerModifier(activity, view)
        businessCustomerFieldValidator = existBusinessCustomerModifier.initValidator()

        AccountCompanyFragmentSetter().setParams(binding, uiParams)
        if (activity is MainActivity) {
            activity.setDefaultToolbar(companyBinding.toolbar.root, false)
        }

        initViews()
        initViewModel()
        // Paired with the removal in onDestroyView, so refills from back stack changes only happen
        // while this view exists.
        activity.supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onDestroyView() {
        // Detached before the view is torn down, because onBackStackChanged writes into
        // companyBinding.
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        super.onDestroyView()
    }

    private fun scrollToBottom(binding: AccountCompanyFragmentBinding) {
        val sv = binding.scrollView
        sv.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * A missing legal entity or a null flag leaves the section visible; only an explicit false
     * hides it.
     */
    private fun updateShippingAddressVisibility(customer: CustomerModel?) {
        // Hidden (but keeping its space) when product order management is explicitly disabled
        companyBinding.addShippingAddressLayout.visibility =
            if (repository.accountRepository.legalEntity?.productOrderManagementActive == false) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
    }

    private fun submitCompanyForm(currentCustomer: CustomerModel?) {
        val binding = companyBinding
        // The analytics event is sent on every tap, even when validation then fails.
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_update_company_data),
            null,
            null
        )
        if (businessCustomerFieldValidator.validate()) {
            // With no current customer the form is still validated, but nothing is sent and no
            // progress dialog appears.
            currentCustomer?.let {
                if (!binding.addShippingAddressCheckbox.isChecked) {
                    // Unchecking the box drops the delivery address from the clone, so the saved
                    // organization has none.
                    currentCustomer.organization?.clearDeliverAddress()
                }
                // The dialog stays up until handleUpdateResult hides it, whether the response is a
                // success or an error.
                displayProgressDialog()
                existBusinessCustomerModifier.updateCustomerOrganization(currentCustomer)
                viewModel.updateFacebookCustomer(currentCustomer)
            }
        } else {
            // On invalid input nothing is sent, and focus moves to the first failing field.
            businessCustomerFieldValidator.requestFocusToFirstErrorField()
        }
    }

    private fun initViewModel() {
        // Tied to viewLifecycleOwner, so results that arrive after the view is destroyed are not
        // delivered to it.
        viewModel.updatedCustomer.observe(viewLifecycleOwner) { result ->
            handleUpdateResult(result)
        }
    }

    private fun initViews() {
        val currentCustomer = repository.accountRepository.currentCustomer
        currentCustomer?.let {
            existBusinessCustomerModifier.fillOrganizationFields(currentCustomer)
        }

        // Save submits a fresh clone taken on tap rather than the repository instance, so edits
        // reach the shared customer only when a successful response replaces it in
        // handleUpdateResult.
        val model = currentCustomer?.clone()
        with(companyBinding) {
            floatingBottomButton.root.text =
                getTranslatedString(R.string.general_save)
            floatingBottomButton.root.setOnClickListener {
                onSaveClicked(repository.accountRepository.currentCustomer?.clone(), it)
            }

            // Street, postal code and city inputs are hidden; the billing address is shown and
            // edited through the summary row instead.
            businessFieldsLayout.addressTextInputField.visibility = View.GONE
            businessFieldsLayout.postalCodeTextInputField.visibility = View.GONE
            businessFieldsLayout.cityTextInputField.visibility = View.GONE

            fillPhoneNumber(model)
            // Removing the key listener and focusability makes the field read-only, so tapping it
            // only opens the phone edit screen.
            phoneSelectionInputField.editText?.keyListener = null
            phoneSelectionInputField.editText?.isFocusableInTouchMode = false
            phoneSelectionInputField.editText?.isFocusable = false
            phoneSelectionInputField.editText?.setOnClickListener {
                openModifyPhoneNumber(it)
            }

            fillBillingAddress()
            fillShippingAddress()
            updateShippingAddressVisibility(model)
            billingAddressLayout.root.setOnClickListener { openBillingAddress(it) }
            shippingAddressLayout.root.setOnClickListener { openShippingAddress(it) }
            addShippingAddressCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                onShippingCheckedChanged(this, buttonView, isChecked)
            }
        }
    }

    /**
     * The title is always set. If the organization has no address, the method returns early and
     * the row text is left as it was. If the country or the street number is missing, the
     * placeholder is shown instead.
     */
    private fun fillBillingAddress() {
        val billingAddressLayout = companyBinding.billingAddressLayout
        billingAddressLayout.addressTitleTextView.text = getTranslatedString(
            R.string.my_account_company_information_billing_address_section_title_text
        )
        val address =
            repository.accountRepository.currentCustomer?.organization?.address ?: return
        if (address.addressCountry.isNullOrEmpty() ||
            address.streetNumber.isNullOrEmpty()
        ) {
            billingAddressLayout.addressItemTextView.text = getTranslatedString(
                R.string.my_account_my_personal_data_billing_address_placeholder_text
            )
            billingAddressLayout.addressItemSubTextView.visibility = View.GONE
            return
        }
        val fullAddress = formatStreetLine(address.streetName, address.streetNumber)
        if (fullAddress.isNotEmpty()) {
            billingAddressLayout.addressItemTextView.text = fullAddress
        }
        // When the street line is empty it is hidden rather than left showing stale text; for
        // example, a blank street name gives "" here.
        billingAddressLayout.addressItemTextView.isVisible = fullAddress.isNotEmpty()
        // For example, postal code "1000", locality "Town" and country "BE" give "1000 Town,
        // Belgium" in an English default locale.
        billingAddressLayout.addressItemSubTextView.text = formatPostalAddress(
            address.postalCode, address.addressLocality, address.addressCountry
        )
        billingAddressLayout.addressItemSubTextView.visibility = View.VISIBLE
    }

    private fun fillPhoneNumber(currentCustomer: CustomerModel?) {
        val binding = companyBinding
        // A phone number that does not parse leaves the field and its region untouched.
        val phone = parsePhoneNumber(currentCustomer?.person?.telephone)

        phone?.let { phoneNumber ->
            binding.phoneSelectionInputField.editText?.setText(phoneNumber.nationalNumber.toString())

            // If the country code maps to no region, the region falls back to
            // uiParams.defaultFavouriteCountry.
            val regionCode = if (getRegionCodeForCountryCode(
                    phoneNumber.countryCode
                ).isNotEmpty()
            ) {
                getRegionCodeForCountryCode(phoneNumber.countryCode)
            } else {
                uiParams.defaultFavouriteCountry
            }
            binding.phoneSelectionInputField.setRegionCode(regionCode)
        }
    }

    private fun openModifyPhoneNumber(view: View) {
        // With no screenManager the tap does nothing.
        screenManager?.goToFragment(
            ModifyPhoneNumberFragment::class.java.canonicalName,
            null,
            false
        )
    }

    private fun openBillingAddress(view: View) {
        screenManager?.goToFragment(
            AccountCompanyBillingAddressFragment::class.java.canonicalName,
            null,
            false
        )
    }

    private fun openShippingAddress(view: View) {
        screenManager?.goToFragment(
            AccountCompanyShippingAddressFragment::class.java.canonicalName,
            null,
            false
        )
    }

    private fun fillShippingAddress() {
        val shippingAddressLayout = companyBinding.shippingAddressLayout
        // The icon is set only while the fragment has a context.
        context?.let {
            val drawable: Drawable? = AppCompatResources.getDrawable(
                it, R.drawable.ic_shipping_cover
            )
            shippingAddressLayout.addressItemIcon.setImageDrawable(drawable)
        }

        shippingAddressLayout.addressTitleTextView.visibility = View.GONE
        val currentCustomer = repository.accountRepository.currentCustomer
        // With no delivery address, the block below is skipped and the row keeps its current
        // visibility and text.
        val deliverAddress = currentCustomer?.organization?.deliverAddress

        deliverAddress?.let {
            // Any non-null country, even an empty one, keeps the row visible; an empty country
            // then falls through to the placeholder branch.
            shippingAddressLayout.root.visibility =
                if (deliverAddress.addressCountry != null) View.VISIBLE else View.GONE

            if (!deliverAddress.addressCountry.isNullOrEmpty()) {
                val fullAddress = formatStreetLine(deliverAddress.streetName, deliverAddress.streetNumber)
                if (fullAddress.isNotEmpty()) {
                    shippingAddressLayout.addressItemTextView.text = fullAddress
                }
                shippingAddressLayout.addressItemTextView.isVisible = fullAddress.isNotEmpty()
                shippingAddressLayout.addressItemSubTextView.text = formatPostalAddress(
                    deliverAddress.postalCode,
                    deliverAddress.addressLocality,
                    deliverAddress.addressCountry
                )
                shippingAddressLayout.addressItemSubTextView.visibility = View.VISIBLE
            } else {
                shippingAddressLayout.addressItemTextView.text = getTranslatedString(
                    R.string.my_account_my_personal_data_billing_address_placeholder_text
                )
                shippingAddressLayout.addressItemSubTextView.visibility = View.GONE
            }
        }
    }

    /**
     * For example, ("Main", "5") gives "Main, 5"; a blank name or number gives "" so that callers
     * hide the line.
     */
    private fun formatStreetLine(streetName: String?, streetNumber: String?): String =
        if (streetName.isNullOrBlank() || streetNumber.isNullOrBlank()) ""
        else "$streetName, $streetNumber"

    private fun formatPostalAddress(
        postalCode: String?,
        addressLocality: String?,
        addressCountry: String?
    ): String {
        // The country code is shown as its display name in the default locale, for example "FR"
        // becomes "France" in English.
        val country = Locale("", addressCountry).displayCountry
        val hasPostal = !postalCode.isNullOrBlank()
        val hasLocality = !addressLocality.isNullOrBlank()
        // Blank parts are dropped along with their separators: postal code only gives "1000,
        // France", locality only gives "Town, France", and neither gives just "France".
        return when {
            hasPostal && hasLocality -> "$postalCode $addressLocality, $country"
            hasPostal -> "$postalCode, $country"
            hasLocality -> "$addressLocality, $country"
            else -> country
        }
    }

    private fun handleUpdateResult(result: HttpResult<*>) {
        hideProgressDialog()
        when (result) {
            is HttpResult.Success<*> -> {
                (result.data as CustomerModel?)?.let { updated ->
                    repository.accountRepository.currentCustomer = updated
                }
                (requireContext().applicationContext as ApplicationParkeon).sendGAEvent(
                    getString(R.string.stats_category_general_modification),
                    getString(R.string.stats_action_adjust),
                    getString(R.string.stats_label_update_company_information)
                )
                // The snackbar callback closes this screen by going back.
                IosStyleSnackBar.showSnackBar(
                    activity,
                    uiParams,
                    getTranslatedString(R.string.account_information_save_success)
                ) {
                    activity?.onBackPressed()
                }
            }
            is HttpResult.Error -> {
                // Errors are passed to the base class handler, and the repository customer is left
                // unchanged.
                onUserErrorResponse(result.parkeonApiError)
            }
        }
    }

    private fun onSaveClicked(model: CustomerModel?, view: View) {
        submitCompanyForm(model)
    }

    private fun onShippingCheckedChanged(
        binding: AccountCompanyFragmentBinding,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Checking the box only reveals the shipping row; the delivery address is removed only
        // when the form is saved.
        binding.shippingAddressLayout.root.visibility = if (isChecked) View.VISIBLE else View.GONE
        if (isChecked) {
            // Posting waits for the layout pass after the visibility change, so the scroll reaches
            // the newly shown row.
            binding.scrollView.post { scrollToBottom(binding) }
        }
    }

    override fun onBackStackChanged() {
        // True only when this fragment is the last one in the manager, for example after returning
        // from the phone or address screen.
        val isCurrentFragment = activity?.supportFragmentManager?.fragments?.last() == this
        if (isCurrentFragment && activity?.isFinishing != true && isAdded) {
            repository.accountRepository.currentCustomer?.let {
                // The repository customer is used here, so changes stored by the sub-screens show
                // up without reopening this screen.
                fillPhoneNumber(it)
                fillBillingAddress()
                fillShippingAddress()
                // The checkbox follows the row visibility that fillShippingAddress just set. A
                // change fires onShippingCheckedChanged, which scrolls to the bottom when it
                // becomes checked.
                companyBinding.addShippingAddressCheckbox.isChecked =
                    companyBinding.shippingAddressLayout.root.visibility == View.VISIBLE
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu removes every options item from this screen; setHasOptionsMenu(true)
        // in onViewCreated is what makes this callback run.
        menu.clear()
    }
}
