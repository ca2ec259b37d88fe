/*
 * Colours the business credentials registration form: the parent setter's styling runs first, then
 * the form's single button gets the main theme background and a button text colour.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.BusinessRegistrationCredentialsFormLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class BusinessRegistrationFragmentSetter : AbstractRegistrationFragmentSetter() {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        super.setParams(binding, uiParams)

        // The cast throws on a null or foreign binding.
        val bind = binding as BusinessRegistrationCredentialsFormLayoutBinding

        bind.button.apply {
            // This helper takes the whole UiParams rather than one colour, so it chooses the
            // background inside itself.
            applyMainThemeButtonBackground( uiParams)
            applyTextColor(uiParams.primaryButton100)
        }
    }
}
