/*
 * Colours the add vehicle form: three checkboxes in the shared checkbox palette, the bottom button
 * and the category picker's start icon.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.content.res.ColorStateList
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AddVehicleFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class AddVehicleFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The is check makes a null or foreign binding a no-op rather than a cast failure, and it
        // smart-casts binding for the block.
        if (binding is AddVehicleFragmentBinding) {
            binding.apply {

                defaultCheckbox.applyColorOnCheckBox(uiParams.checkBoxCheckedColor, uiParams.checkBoxDefaultColor, uiParams.mainTextColor)
                saveCheckbox.applyColorOnCheckBox(uiParams.checkBoxCheckedColor, uiParams.checkBoxDefaultColor, uiParams.mainTextColor)
                floatingBottomButton.root.applyMainThemeButtonBackground(uiParams)
                floatingBottomButton.root.applyTextColor(uiParams.primaryButton100)
                externalTicketNotificationCheckBox.applyColorOnCheckBox(uiParams.checkBoxCheckedColor, uiParams.checkBoxDefaultColor, uiParams.mainTextColor)
                // ColorStateList.valueOf builds a list holding one colour for every state, so the
                // picker's start icon keeps primaryIcon100 whether it is focused, pressed or
                // disabled.
                vehicleCategoryPickerRoot.setStartIconTintList(ColorStateList.valueOf(uiParams.primaryIcon100))
            }
        }
    }
}
