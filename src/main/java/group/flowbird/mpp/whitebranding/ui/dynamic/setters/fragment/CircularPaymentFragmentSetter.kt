/*
 * Colours the circular calculator screen. The two item icons get the icon colour, and the bottom
 * button gets buttonsThemeColor over a fixed white backing strip.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.Color
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CircularCalculatorBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams

class CircularPaymentFragmentSetter : FragmentUiParamsBehaviour{

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The cast throws on a null or foreign binding.
        val bind = binding as CircularCalculatorBinding
        bind.apply {
            // The icon colour is computed again for the next icon rather than stored, so both
            // icons get the same value.
            incPayByAdvance.itemIcon.applyTintColorOnImageView(getIconColorFromUiParams(uiParams))

            incPreciseTime.itemIcon.applyTintColorOnImageView(getIconColorFromUiParams(uiParams))

            // This button uses buttonsThemeColor, not primaryColor as some registration buttons
            // do.
            buttonWithBackground.button.applyColorOnButton(uiParams.buttonsThemeColor )

            // Hard-coded white, not taken from uiParams, so this strip stays white whatever the
            // brand colours are.
            buttonWithBackground.buttonBackground.setBackgroundColor(Color.WHITE)
        }
    }
}
