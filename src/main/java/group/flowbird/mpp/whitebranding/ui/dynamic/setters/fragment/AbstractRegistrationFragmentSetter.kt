/*
 * Colors the consent section shared by the private and business registration forms: the EULA, dpp,
 * email subscription, notification and resident preference checkboxes, plus their texts and links.
 * setParams finds the nested eulaLayout binding inside whichever of the two form bindings it
 * receives and passes it to one private helper that applies the UiParams colors. Any other binding
 * type, or null, reaches the helper as null, and nothing is changed.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.BusinessRegistrationCredentialsFormLayoutBinding
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * This class is responsible for applying white branding (color) attributes to the UI components
 * of the registration EULA layout.
 * */
abstract class AbstractRegistrationFragmentSetter : FragmentUiParamsBehaviour {
    /**
     * The safe-call apply block is skipped when binding is null, so nothing happens then. Every
     * checkbox gets the same checked, default and text colors. The EULA and dpp texts use
     * mainTextColor for body text and themeColor for their links, and the secondary description
     * and title texts use black50.
     */
    private fun applyEulaLayoutColors(binding: EulaLayoutBinding?, uiParams: UiParams) {
        binding?.apply {
            applyColorOnCheckBox(eulaCheckbox, uiParams.checkBoxCheckedColor, uiParams.checkBoxDefaultColor, uiParams.mainTextColor)
            eulaTextView.applyTextColor(textColor = uiParams.mainTextColor)
            eulaTextView.setLinkTextColor(uiParams.themeColor)
            applyColorOnCheckBox(dppCheckbox, uiParams.checkBoxCheckedColor, uiParams.checkBoxDefaultColor, uiParams.mainTextColor)
            dppTextView.applyTextColor(uiParams.mainTextColor)
            dppTextView.setLinkTextColor(uiParams.themeColor)
            applyColorOnCheckBox(emailSubscriptionCheckbox, uiParams.checkBoxCheckedColor, uiParams.checkBoxDefaultColor, uiParams.mainTextColor)
            applyColorOnCheckBox(turnOnNotificationCheckbox, uiParams.checkBoxCheckedColor, uiParams.checkBoxDefaultColor, uiParams.mainTextColor)
            applyColorOnCheckBox(residentPreferencesCheckbox, uiParams.checkBoxCheckedColor, uiParams.checkBoxDefaultColor, uiParams.mainTextColor)
            residentPreferencesTitle.applyTextColor(uiParams.mainTextColor)
            residentPreferencesDescription.applyTextColor(uiParams.black50)
            turnOnNotificationTitle2.applyTextColor(uiParams.black50)
        }
    }

    /**
     * Both registration bindings embed the same EULA layout, so one helper serves them both. The
     * when maps unknown types to null instead of casting, so an unexpected binding is ignored
     * rather than throwing.
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        applyEulaLayoutColors(
            binding = when (binding) {
                is PrivateRegistrationFragmentBinding -> {
                    binding.eulaLayout
                }

                is BusinessRegistrationCredentialsFormLayoutBinding -> {
                    binding.eulaLayout
                }

                else -> {
                    null
                }
            },

            uiParams = uiParams
        )
    }
}
