/*
 * Applies theme colours to the terms and privacy consent screen. The bottom button gets the
 * primary fill with primaryButton100 text. Each of the two consent rows gets the same checkbox
 * colours, the main text colour and action-coloured links.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.TermsConditionsAndPrivacypolicyLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class TermsConditionsAndPrivacyPolicyFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Shadows the parameter with a hard cast, which throws for a null or differently typed
        // binding.
        val binding = binding as TermsConditionsAndPrivacypolicyLayoutBinding

        binding.floatingBottomButton.root  applyColorOnButton uiParams.primaryColor
        binding.floatingBottomButton.root  applyTextColor  uiParams.primaryButton100

        binding.eulaLayout.eulaCheckbox.applyColorOnCheckBox(  uiParams.checkBoxCheckedColor,  uiParams.checkBoxDefaultColor , uiParams.mainTextColor )
        binding.eulaLayout.eulaTextView applyTextColor    uiParams.mainTextColor
        // Links inside the consent text take the action colour so they stand apart from the
        // surrounding main-coloured text.
        binding.eulaLayout.eulaTextView.setLinkTextColor(uiParams.textActionColor)
        binding.eulaLayout.dppCheckbox.applyColorOnCheckBox( uiParams.checkBoxCheckedColor ,  uiParams.checkBoxDefaultColor  , uiParams.mainTextColor)
        binding.eulaLayout.dppTextView  applyTextColor   uiParams.mainTextColor
        binding.eulaLayout.dppTextView.setLinkTextColor(uiParams.textActionColor)
    }

}
