package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground

/**
 * Setter for private registration fragment.
 * Runs the common registration setter, then applies phone input field and floating bottom button.
 */
open class BasePrivateRegistrationFragmentSetter : AbstractRegistrationFragmentSetter() {
    /**
     * Calls super, then applies:
     * - Phone input: theme color
     * - Floating bottom button: main theme button background
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The shared registration styling runs first, so anything below overrides it for the phone
        // field and bottom button.
        super.setParams(binding, uiParams)
        // Unchecked cast: a binding that is not PrivateRegistrationFragmentBinding throws, but
        // only after super has already applied its changes.
        val viewBinding = binding as PrivateRegistrationFragmentBinding
        // editText is nullable, so if the field has no inner EditText the color is silently
        // skipped.
        viewBinding.phoneSelectionInputField.editText?.applyColorOnEditText(uiParams.themeColor)
        applyMainThemeButtonBackground(viewBinding.floatingBottomButton.root, uiParams)
    }
}
