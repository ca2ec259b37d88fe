/*
 * Colours the message-sent screen from the branding values in UiParams. The title and body go
 * through CodeHelpers.applyTextBlackColor, and the secondary body line takes black50. The resend
 * and bottom links take the action text colour. Both buttons get a primaryColor fill with
 * primaryButton100 text.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import app.helpers.CodeHelpers

import group.flowbird.mpp.databinding.MessageSentFragmentLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextActionColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class MessageSentFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {

        // The unchecked cast throws when the binding is null or belongs to another layout, so this
        // setter must only be paired with MessageSentFragmentLayoutBinding.
        var layoutBinding = binding as MessageSentFragmentLayoutBinding
        CodeHelpers.applyTextBlackColor(
            layoutBinding.tvTitleMessageSent, "tvTitleMessageSent", uiParams, layoutBinding.tvTitleMessageSent
        )
        CodeHelpers.applyTextBlackColor(
            layoutBinding.tvBodyMessageSent, "tvBodyMessageSent", uiParams, layoutBinding.tvBodyMessageSent
        )
        layoutBinding.tvBodyMessageBelow.applyTextColor(uiParams.black50)
        layoutBinding.tvResendMessage.applyTextActionColor(uiParams)
        layoutBinding.tvBottomMessageSent.applyTextActionColor(uiParams)

        layoutBinding.btnOpenMailApp.applyColorOnButton(uiParams.primaryColor)
        layoutBinding.btnOpenMailApp.applyTextColor(uiParams.primaryButton100)
        layoutBinding.floatingBottomButton.root.applyColorOnButton(uiParams.primaryColor)
        layoutBinding.floatingBottomButton.root.applyTextColor(uiParams.primaryButton100)
    }
}
