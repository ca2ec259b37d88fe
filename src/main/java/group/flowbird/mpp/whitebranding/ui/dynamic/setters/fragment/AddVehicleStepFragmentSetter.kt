/*
 * Colours the add vehicle step screen, which nests a header, an add vehicle form and an existing
 * vehicle item. Each nested binding is reached through apply and coloured from UiParams.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.Color
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.FragmentAddVehicleStepBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextBlackColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class AddVehicleStepFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The cast throws if the binding is null or of another layout.
        with(binding as FragmentAddVehicleStepBinding) {
            gasHeaderLayout.apply {
                headerText.applyTextBlackColor(uiParams)
                headerMessageTextView.applyTextBlackColor(uiParams)
            }
            addVehicleContainer.apply {
                // The form's root is made transparent rather than given a palette colour, so
                // whatever lies behind it shows through.
                root.setBackgroundColor(Color.TRANSPARENT)
                floatingBottomButton.root.apply {
                    applyColorOnButton(uiParams.primaryColor)
                    applyTextColor(uiParams.primaryButton100)
                }
            }
            itemVehicleContainer.apply {
                ivVehicleCar.applyTintColorOnImageView(uiParams.primaryIcon100)
                // The check mark uses successColor, while the car icon beside it keeps the primary
                // icon tint.
                ivVehicleCheck.applyTintColorOnImageView(uiParams.successColor)
                tvVehiclePlate.applyTextBlackColor(uiParams)
                tvVehicleLabel.applyTextBlackColor(uiParams)
                btVehicleContinue.apply {
                    applyColorOnButton(uiParams.primaryColor)
                    applyTextColor(uiParams.primaryButton100)
                }
                infoLabelTitle.applyTextColor(uiParams.warningColor)
                infoLabelBody.applyTextColor(uiParams.warningColor)
                // All three info label parts take warningColor, and the safe call skips the tint
                // when the container has no background drawable.
                infoLabelContainer.background?.applyTintColorOnDrawable(uiParams.warningColor)

            }
        }
    }
}
