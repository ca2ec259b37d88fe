/*
 * Displays the billing account's parking credit as three values, granted, spent and remaining,
 * each formatted in the account's currency. All of the work happens in onViewCreated, after the
 * toolbar and branding setup. If the billing data or the parking credit is missing, the method
 * returns early and the three value views keep whatever the layout gives them.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.ParkingCreditFragmentBinding
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ParkingCreditFragmentSetter

class ParkingCreditFragment : HeaderAbstractFragment() {

    @StringRes
    private val headerTitleResId: Int = R.string.my_account_payment_section_parking_credit_item_text

    override val headerStringResId: Int get() = headerTitleResId

    private fun getTypedBinding(): ParkingCreditFragmentBinding {
        return binding as ParkingCreditFragmentBinding
    }

    /**
     * Returns "" for a null or empty amount, and also when there is no formatter. For example, a
     * null formatter with "12.50" yields "" because of the safe call and orEmpty.
     */
    private fun formatAmountOrEmpty(
        formatter: CurrencyAmountFormatter?,
        rawAmount: String?
    ): String {
        if (rawAmount.isNullOrEmpty()) {
            return ""
        }

        return formatter?.getFormattedAmount(rawAmount).orEmpty()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return ParkingCreditFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.let {
            it.setDefaultToolbar(getTypedBinding().toolbar.root)
        }

        ParkingCreditFragmentSetter().setParams(binding, uiParams)

        val billingAccount = repository.accountRepository.billingAccount
        // With no billing account or no data, nothing is written to the value views.
        val billingData = billingAccount?.data ?: return
        // The formatter is null when the billing data has no currency; otherwise one instance is
        // shared by the three values.
        val currencyAmountFormatter = billingData.currency?.let {
            CurrencyAmountFormatter(it, false)
        }
        // Returning here also leaves all three value views unset.
        val parkingCredit = billingData.parkingCredit ?: return

        val fragmentBinding = getTypedBinding()
        fragmentBinding.tvAmountGrantedValue.text = formatAmountOrEmpty(
                currencyAmountFormatter,
                rawAmount = parkingCredit.issuedAmount
        )
        fragmentBinding.tvAmountSpentValue.text = formatAmountOrEmpty(
                currencyAmountFormatter,
                rawAmount = parkingCredit.consumedAmount
            )
        fragmentBinding.tvBalanceValue.text = formatAmountOrEmpty(
                currencyAmountFormatter,
                rawAmount = parkingCredit.remainingAmount
            )
    }

}
