/*
 * Colors the rate plan screen from UiParams. After casting the binding, it styles the item header
 * title, the promo code block including its error message, and the continue button.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.FragmentRatePlanBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class RatePlanFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        val ratePlanFragmentBinding = binding as FragmentRatePlanBinding

        with(ratePlanFragmentBinding) {
            ratePlanItemHeaderView.titleTextView.applyTextColor(uiParams)

            with(promoCodeLayout) {
                ratePlanRegistrationFeeTitle.applyTextColor(uiParams)
                ratePlanRegistrationFeeTextView.applyTextColor(uiParams)
                // The promo code input takes an explicit textBlackColor instead of the overload
                // that picks a color from UiParams.
                ratePlanPromoCodeEditText.applyTextColor(uiParams.textBlackColor)

                // The next line needs the error label's background to be a GradientDrawable, or
                // that cast throws. It then draws a 1 pixel border in errorColor to match the
                // text.
                invalidPromoCode.applyTextColor(uiParams.errorColor)
                (invalidPromoCode.background as GradientDrawable).setStroke(1, uiParams.errorColor)
            }


            continueButton.root.applyColorOnButton(uiParams.primaryColor)
            continueButton.root.applyTextColor(uiParams.primaryButton100)
        }
    }
}
