/*
 * Adds this screen's own colors on top of the base private registration styling. setParams lets
 * the base class run first. It then colors the scroll view background, the floating bottom button
 * and the two section titles.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

/**
 * The class is open, so a subclass can override setParams again and build on these colors.
 */
open class PrivateRegistrationFragmentSetter : BasePrivateRegistrationFragmentSetter() {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // This runs before the cast and calls below, so if the base colors any of the same views,
        // the values set here replace them.
        super.setParams(binding, uiParams)

        val privateRegistrationFragmentBinding = binding as PrivateRegistrationFragmentBinding

        // scroll view background color
        privateRegistrationFragmentBinding.registrationScrollView.setBackgroundColorForView(uiParams.mainBGColor)

        // floating bottom button
        with(privateRegistrationFragmentBinding.floatingBottomButton.root) {
            applyColorOnButton(uiParams.primaryColor)
            applyTextColor(uiParams.primaryButton100)
        }

        // registration form title and login credentials title
        with(privateRegistrationFragmentBinding) {
            registrationFormTitle.applyColor(uiParams.black50)
            loginCredentialsTitle.applyColor(uiParams.black50)
        }
    }
}
