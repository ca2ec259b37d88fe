/*
 * Colours the business customer registration form: the parent setter's styling runs first, then
 * the binding is cast to this form's layout and its continue button is coloured.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.BusinessRegistrationCustomerFormLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class BusinessCustomerFromRegistrationFragmentSetter: AbstractRegistrationFragmentSetter(){
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        super.setParams(binding, uiParams)

        // The cast throws if a null or different binding is passed, so callers must hand in this
        // form's binding.
        val bind = binding as BusinessRegistrationCustomerFormLayoutBinding

        bind.continueRegistrationButton.apply {
            // The button background uses primaryColor and its label uses primaryButton100.
            applyColorOnButton(uiParams.primaryColor)
            applyTextColor(uiParams.primaryButton100)
        }
    }
}
