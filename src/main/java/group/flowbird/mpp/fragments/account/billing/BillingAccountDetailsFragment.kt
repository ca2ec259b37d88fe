/*
 * Shows the invoice delivery methods of one billing account as a radio list and saves the chosen
 * one. onCreate asks the view model for the account's current method, and the
 * paymentMethodLiveData result fills the adapter and sets savedMethod, then selectedMethod.
 * Tapping a row changes selectedMethod, which redraws the rows and enables the save button only
 * while the selection differs from savedMethod. Save calls updatePaymentMethod; the
 * paymentMethodUpdated flow then either commits the selection as saved and broadcasts it, or puts
 * the selection back. A link under the list opens the fixed HARDCODED_URL in a web view.
 */
package group.flowbird.mpp.fragments.account.billing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.FragmentBillingAccountDetailsBinding
import group.flowbird.mpp.databinding.ItemBillingDetailsBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnRadioButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.flow.collect
import java.util.Currency

class BillingAccountDetailsFragment :
    AbstractRecyclerViewFragment<Any>() {

    companion object {
        private const val ARG_BILLING_ACCOUNT_UID = "BillingAccountDetailsFragment.uid"
        /**
         * Opened by the invoice portal link in bindInvoicePortalLink, whatever the account uid is.
         */
        const val HARDCODED_URL = "https://www.myafterpay.com/sv-se?returnUrl=http%3A%2F%2Fwww.myafterpay.com%2Fsv-se%2Foverview"

        /**
         * Callers must build the fragment's arguments with this, because getUid reads the same key
         * and requires it to be present.
         */
        fun createArguments(uid: String) = bundleOf(ARG_BILLING_ACCOUNT_UID to uid)
    }

    /**
     * Read lazily on first use; requireNotNull throws IllegalArgumentException if the fragment was
     * created without the uid argument.
     */
    private val uidLazy = lazy { requireNotNull(requireArguments().getString(ARG_BILLING_ACCOUNT_UID)) }

    /**
     * Scoped to this fragment and built through the base class's viewModelFactory.
     */
    private val viewModelLazy = viewModels<BillingAccountDetailsViewModel> { viewModelFactory }

    @get:StringRes
    override val headerStringResId get() = R.string.my_account_payment_section_invoice_settings_item_text

    /**
     * The method last known to be stored on the server. It is set by the load result and after a
     * successful save, and it is the value a failed save returns to.
     */
    private var savedMethod: String? = null
    /**
     * The setter acts only on a real change. It redraws every row, because each row's radio state
     * is derived from this field, and then enables save when the selection differs from
     * savedMethod. Assigning the current value does nothing, so the button state is not recomputed
     * in that case.
     */
    private var selectedMethod: String? = null
        set(value) {
            if (value != field) {
                field = value
                adapter.notifyDataSetChanged()

                // Set enable status for floating button
                getFragmentBinding().floatingBottomButton.root.isEnabled = savedMethod != selectedMethod
            }
        }

    /**
     * The subtitle is formed by filling amount into the translated string's format placeholder.
     * The !! throws if the drawable resource cannot be loaded.
     */
    private fun createBillingAccountUi(method: String, amount: String, @StringRes titleId: Int, @StringRes subTitleId: Int, @DrawableRes drawableId: Int): BillingAccountUi {
        return BillingAccountUi(
            method = method,
            title = getTranslatedString(titleId),
            subTitle = String.format(getTranslatedString(subTitleId), amount),
            drawable = AppCompatResources.getDrawable(requireContext(), drawableId)!!
        )
    }

    /**
     * Inner so that it can read the fragment's adapter and selectedMethod when binding.
     */
    private inner class BillingAccountViewHolder constructor(
        private val itemBinding: ItemBillingDetailsBinding
    ) : ViewHolder(itemBinding.root) {

        /**
         * Colours are applied once, when the holder is created, rather than on every bind.
         */
        init {
            getUiParams().apply {
                itemBinding.billingTypeIcon.applyTintColorOnImageView(primaryIcon100)
                itemBinding.billingTypeTitle.applyTextColor(black100)
                itemBinding.billingTypeLabel.applyTextColor(black50)
                itemBinding.radioSelector.applyColorOnRadioButton(
                    checkedColor = primary100,
                    uncheckedColor = secondaryIcon100,
                    textColor = black100
                )
            }
        }

        /**
         * Only BillingAccountUi items are drawn; an item of any other type leaves the recycled
         * view as it was.
         */
        override fun updateUI(position: Int) {
            when (val item = adapter.getItem(position)) {
                is BillingAccountUi -> {
                    itemBinding.billingTypeIcon.setImageDrawable(item.drawable)
                    itemBinding.billingTypeTitle.text = item.title
                    itemBinding.billingTypeLabel.text = item.subTitle

                    // The checked state always comes from selectedMethod rather than from the
                    // radio button's own clicks. For example, rows for "paper" and "email" with
                    // selectedMethod "email" check only the second row.
                    itemBinding.radioSelector.isChecked = item.method == selectedMethod
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return BillingAccountViewHolder(ItemBillingDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * There is one view type, so every row is built by BillingAccountViewHolder.
     */
    override fun getItemViewType(position: Int) = 0

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentBillingAccountDetailsBinding.inflate(inflater, container, false)
    }

    /**
     * This cast holds because initViewBinding always returns this binding type.
     */
    private fun getFragmentBinding() = binding as FragmentBillingAccountDetailsBinding

    private fun getUid() = uidLazy.value

    private fun getBillingViewModel() = viewModelLazy.value

    /**
     * The left inset is the base class's padding for rows with an icon, so dividers start after
     * the icon.
     */
    override fun getItemDecoration(context: Context) = RecyclerItemDecoration(
        leftDecoration = getItemDecorationPaddingWithIcon(),
        bottomDecoration = resources.getDimension(R.dimen.divider_height),
        dividerColor = getUiParams().black20
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load is started in onCreate, so it runs once per fragment instance and not on each
        // view recreation. The LiveData observed in onViewCreated hands its latest value to a new
        // view.
        getBillingViewModel().getPaymentMethod(getUid())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item put into the menu by earlier inflaters, so this screen shows no
        // options menu.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(getFragmentBinding()) {
            getUiParams().apply {
                chooseLabel.applyTextColor(black50)
                floatingBottomButton.root.run {
                    text = getTranslatedString(R.string.general_save)
                    applyColorOnButton(primary100)
                    // Does nothing while no method is selected. The result arrives later through
                    // paymentMethodUpdated, not in this listener.
                    setOnClickListener {
                        selectedMethod?.let {
                            getBillingViewModel().updatePaymentMethod(getUid(), it)
                        }
                    }
                }

                // Collection is tied to the view lifecycle, so it pauses below STARTED and stops
                // when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    getBillingViewModel().paymentMethodUpdated.collect { result ->
                        when (result) {
                            is HttpResult.Success -> {
                                // Once saved, disabled save button again
                                floatingBottomButton.root.isEnabled = false

                                // Show notification
                                IosStyleSnackBar.showSnackBar(requireActivity(), R.id.snackbarContainer, getUiParams(), getTranslatedString(R.string.billing_account_changes_saved_message))

                                // Notify that the payment method was saved
                                NotificationCenter.notify(NotificationCenter.ON_PAYMENT_METHOD_UPDATED, null)

                                // Hold saved method
                                savedMethod = selectedMethod
                            }
                            is HttpResult.Error -> {
                                // Reset selection back
                                selectedMethod = savedMethod

                                // The selection is reset before the error is shown, so the list
                                // and the save button already reflect the stored method.
                                onUnSuccessResponse(result.parkeonApiError)
                            }
                        }
                    }
                }

                bindInvoicePortalLink(this@with)
            }
        }

        // On success the stored method must be known before selectedMethod is set, so that the
        // setter computes the button state against the new savedMethod.
        getBillingViewModel().paymentMethodLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success -> {
                    // Save selected method as saved one.
                    savedMethod = result.data?.data?.deliveryMethod

                    // Unknown delivery methods are skipped
                    adapter.setItems(
                        result.data?.data?.deliveryList?.mapNotNull { deliveryMethod ->
                            val currency = Currency.getInstance(deliveryMethod.currency)
                            // Currency.getInstance above throws for a null code or one that is not
                            // an ISO 4217 code. The fee is passed on as its toString form.
                            val freeOrAmountLabel = ParkeonUtils.getFreeOrAmountLabel(activity, deliveryMethod.fee.toString(), currency)
                            // Each known method maps to its own title, fee subtitle and icon. The
                            // row keeps the enum's method string, which is the value that is
                            // compared with selectedMethod and sent on save.
                            when (DeliveryMethod.getDeliveryMethod(deliveryMethod.method)) {
                                DeliveryMethod.DELIVERY_METHOD_PAPER -> createBillingAccountUi(
                                    method = DeliveryMethod.DELIVERY_METHOD_PAPER.method,
                                    amount = freeOrAmountLabel,
                                    titleId = DeliveryMethod.DELIVERY_METHOD_PAPER.textId,
                                    subTitleId = R.string.my_account_payment_section_invoice_settings_postal_fee,
                                    drawableId = R.drawable.ic_post_delivery_method
                                )

                                DeliveryMethod.DELIVERY_METHOD_EMAIL -> createBillingAccountUi(
                                    method = DeliveryMethod.DELIVERY_METHOD_EMAIL.method,
                                    amount = freeOrAmountLabel,
                                    titleId = DeliveryMethod.DELIVERY_METHOD_EMAIL.textId,
                                    subTitleId = R.string.my_account_payment_section_invoice_settings_email_fee,
                                    drawableId = R.drawable.ic_email_delivery_method
                                )

                                DeliveryMethod.DELIVERY_METHOD_SMS -> createBillingAccountUi(
                                    method = DeliveryMethod.DELIVERY_METHOD_SMS.method,
                                    amount = freeOrAmountLabel,
                                    titleId = DeliveryMethod.DELIVERY_METHOD_SMS.textId,
                                    subTitleId = R.string.my_account_payment_section_invoice_settings_sms_fee,
                                    drawableId = R.drawable.ic_sms_delivery_method
                                )

                                // A null here makes mapNotNull leave that entry out of the list.
                                null -> null
                            }
                        }
                    )

                    // Then set selected method here
                    selectedMethod = savedMethod
                }
                is HttpResult.Error -> {
                    // The list keeps whatever items it already had.
                    onUnSuccessResponse(result.parkeonApiError)
                }
            }
        }
    }

    /**
     * Maps the tapped index to its item's method. Items of any other type are ignored, and tapping
     * the row that is already selected changes nothing because of the setter.
     */
    override val onClickAction: ((Int) -> Unit)? = { idx: Int ->
        with(adapter) {
            (getItem(idx) as? BillingAccountUi)?.method?.let {
                selectedMethod = it
            }
        }
    }

    /**
     * The label text is the console text, a space, then the spannable portal label, inserted at
     * index 0 so that the portal part keeps its spans.
     */
    private fun bindInvoicePortalLink(binding: FragmentBillingAccountDetailsBinding) {
        with(binding) {
            linkToInvoicePortal.run {
                // Set direct styling
                setText(
                    ParkeonUtils.getSpannableString(getTranslatedString(R.string.my_account_payment_section_invoice_settings_portal_label))
                        .insert(0, "${getTranslatedString(R.string.my_account_payment_section_invoice_settings_console_text)} "),
                    TextView.BufferType.SPANNABLE
                )

                // Opens the web view inside the app with the fixed URL rather than handing it to
                // an external browser.
                setOnClickListener {
                    startActivity(
                        SimpleWebViewActivity.getIntent(
                            requireContext(),
                            HARDCODED_URL
                        )
                    )
                }

                // Set UI params
                applyTextColor(getUiParams().black50)
                // The link colour is set separately from the plain text colour, so that the portal
                // part stands out in the action colour.
                setLinkTextColor(getUiParams().textActionColor)
            }
        }
    }
}
