package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.FragmentBillingAddressBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

/**
 * Setter for the billing address step fragment.
 * Applies container background, save button and address message banner colors.
 */
open class BillingAddressStepFragmentSetter : FragmentUiParamsBehaviour {
    /**
     * Sets UI params on the fragment: container, save button, address message.
     *
     * @param binding ViewBinding to configure (FragmentBillingAddressBinding)
     * @param uiParams The UI parameters to apply
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Unchecked cast: a null or different binding throws here.
        val viewBinding = binding as FragmentBillingAddressBinding
        // The container takes the main background color, so the banner and button below are drawn
        // against it.
        viewBinding.container.setBackgroundColorForView(uiParams.mainBGColor)
        viewBinding.btnSave.apply {
            applyColorOnButton(uiParams.primaryColor)
            applyTextColor(uiParams.primaryButton100)
        }
        // The background is cast to GradientDrawable without a check; any other drawable throws.
        // The 1 pixel border matches the warning text color.
        viewBinding.tvAddressMessage.apply {
            applyTextColor(uiParams.warningColor)
            (background as GradientDrawable).setStroke(1, uiParams.warningColor)
        }
    }
}
