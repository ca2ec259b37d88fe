/*
 * Builds the withdrawal explanation message for a confirmed order and fills its one placeholder.
 * The init block picks the string resource from the product type and the order's withdrawal
 * message key, then hands it to initMessageViews. The getMessage override formats the loaded text
 * with either a short date or the vehicle plate.
 */
package group.flowbird.mpp.views.infoMessages

import android.content.Context
import android.view.View

import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

const val SHPV_WITHDRAWAL_KEY = "parking.summary.offstreet_shpv.withdraval_message.text"
/**
 * A null context or rootScreenView throws at construction because of the !! on both.
 */
class WithdrawalInfoMessageDialog(context: Context?, rootScreenView: View?, uiParams: UiParams,
                                  private val orderConfirmationJson: OrderConfirmationJson)
    : AbstractNotShowAgainMessage(context!!, rootScreenView!!, uiParams, 0,
        "com.parkeon-mpp.androidapp.preferences_show_withdrawal_explanation_message") {

    init {
        // Long-term products are checked first, so they get the long-term text even when
        // withdrawalMessage equals SHPV_WITHDRAWAL_KEY.
        initMessageViews(
            if (orderConfirmationJson.productType == ProductType.LONG_TERM)
                R.string.parking_summary_ltt_withdraval_message_text
            else if (orderConfirmationJson.withdrawalMessage == SHPV_WITHDRAWAL_KEY)
                R.string.parking_summary_offstreet_shpv_withdraval_message_text
            else
                R.string.parking_summary_hourly_withdraval_message_text
        )
    }

    override fun getMessage(resId: Int): String? {
        // A null base text is returned as null, unformatted; otherwise it is formatted with one
        // argument, the short date when the key matches, else the plate.
        return super.getMessage(resId)?.run {
            format(
                *listOf(
                    if (orderConfirmationJson.withdrawalMessage == SHPV_WITHDRAWAL_KEY)
                        DateUtils.getShortNotEmptyDate(context, orderConfirmationJson.paidAndFreeDurationDateHolder)
                    else
                        orderConfirmationJson.vehiclePlate
                ).toTypedArray()
            )
        }
    }

}
