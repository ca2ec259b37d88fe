/*
 * Colours the congratulation screen's get-started button with the theme button colour and a button
 * text colour.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CongratulationFragmentLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class CongratulationFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        val bind = binding as CongratulationFragmentLayoutBinding

        bind.btnGetStarted.apply {
            // The background uses buttonsThemeColor and the label uses primaryButton100.
            applyColorOnButton( uiParams.buttonsThemeColor )
            applyTextColor( uiParams.primaryButton100 )
        }
    }
}
