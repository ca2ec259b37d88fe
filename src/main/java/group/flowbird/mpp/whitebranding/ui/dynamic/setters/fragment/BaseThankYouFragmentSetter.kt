package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import app.helpers.CodeHelpers
import group.flowbird.mpp.databinding.ThankYouPrivateBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextActionColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * Setter for the thank you screen: title and message text colors,
 * access/payment hints, skip and add-card buttons with theme colors.
 */
class BaseThankYouFragmentSetter : FragmentUiParamsBehaviour {
    /**
     * Sets UI params on the thank you fragment: all text fields and both action buttons.
     *
     * @param binding ViewBinding to configure (ThankYouPrivateBinding)
     * @param uiParams The UI parameters to apply
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Unchecked cast: a null or different binding throws before anything is styled.
        val viewBinding = binding as ThankYouPrivateBinding
        // Each text is passed with its own name as a string key, and that string has to match the
        // view it names.
        CodeHelpers.applyTextBlackColor(
            viewBinding.thankYouTitle,
            "thankYouTitle",
            uiParams,
            viewBinding.thankYouTitle
        )
        CodeHelpers.applyTextBlackColor(
            viewBinding.thankYouMessage,
            "thankYouMessage",
            uiParams,
            viewBinding.thankYouMessage
        )
        CodeHelpers.applyTextBlackColor(
            viewBinding.tvYouHaveAccess1,
            "tvYouHaveAccess1",
            uiParams,
            viewBinding.tvYouHaveAccess1
        )
        CodeHelpers.applyTextBlackColor(
            viewBinding.tvYouHaveAccess2,
            "tvYouHaveAccess2",
            uiParams,
            viewBinding.tvYouHaveAccess2
        )
        CodeHelpers.applyTextBlackColor(
            viewBinding.tvPayYourParking,
            "tvPayYourParking",
            uiParams,
            viewBinding.tvPayYourParking
        )
        // The skip button only gets the action text color, while the add-card button below gets
        // the full themed button treatment.
        viewBinding.skipButton.applyTextActionColor(uiParams)
        viewBinding.addCardButton.apply {
            applyTextColor(uiParams.primaryButton100)
            // this refers to addCardButton inside apply, so the background is set on the button
            // itself.
            applyMainThemeButtonBackground(this, uiParams)
        }
    }
}
