/*
 * Colours the parking-credit screen. The title and value pairs for amount granted, amount spent
 * and balance go through CodeHelpers.applyTextBlackColor. The banner takes warningColor for both
 * its text and its border. The cast throws for a null binding or any other binding type.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable

import androidx.viewbinding.ViewBinding

import app.helpers.CodeHelpers

import group.flowbird.mpp.databinding.ParkingCreditFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class ParkingCreditFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        var layoutBinding = binding as ParkingCreditFragmentBinding
        CodeHelpers.applyTextBlackColor(
            layoutBinding.tvAmountGrantedTitle, "tvAmountGrantedTitle", uiParams, layoutBinding.tvAmountGrantedTitle
        )
        CodeHelpers.applyTextBlackColor(
            layoutBinding.tvAmountGrantedValue, "tvAmountGrantedValue", uiParams, layoutBinding.tvAmountGrantedValue
        )
        CodeHelpers.applyTextBlackColor(
            layoutBinding.tvAmountSpentTitle, "tvAmountSpentTitle", uiParams, layoutBinding.tvAmountSpentTitle
        )
        CodeHelpers.applyTextBlackColor(
            layoutBinding.tvAmountSpentValue, "tvAmountSpentValue", uiParams, layoutBinding.tvAmountSpentValue
        )
        CodeHelpers.applyTextBlackColor(
            layoutBinding.tvBalance, "tvBalance", uiParams, layoutBinding.tvBalance
        )
        CodeHelpers.applyTextBlackColor(
            layoutBinding.tvBalanceValue, "tvBalanceValue", uiParams, layoutBinding.tvBalanceValue
        )
        // The banner background is cast to GradientDrawable, which throws if the layout gives it
        // any other drawable or none. setStroke then draws a 1-pixel border in warningColor,
        // matching the text colour.
        layoutBinding.parkingCreditBanner.apply {
            applyTextColor(uiParams.warningColor)
            (background as GradientDrawable).setStroke(1, uiParams.warningColor)
        }
    }
}
