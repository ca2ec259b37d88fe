/*
 * Extends the shared registration styling with colours for the travel card activation screen,
 * covering the card number field's prefix and the bottom button.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.content.res.ColorStateList
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.TravelCardActiveFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class TravelCardActiveFragmentSetter : AbstractRegistrationFragmentSetter() {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Runs the base registration styling first, before the cast below, so the common views are
        // coloured before the screen-specific ones.
        super.setParams(binding, uiParams)

        val binding = binding as TravelCardActiveFragmentBinding
        // valueOf builds a list with one colour for every state, so the prefix keeps
        // textBlackColor whether the field is focused, disabled or neither.
        val prefixTextColor: ColorStateList = ColorStateList.valueOf(uiParams.textBlackColor)

        binding.travelCardNumberTextInputField.setPrefixTextColor(prefixTextColor)

        //Apply main theme background to the button
        binding.floatingBottomButton.root applyMainThemeButtonBackground uiParams

        binding.floatingBottomButton.root  applyTextColor  uiParams.primaryButton100

    }

}
