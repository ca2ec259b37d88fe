/*
 * Applies UiParams colors to the parking eligibility fragment: header text, the floating bottom
 * button, the account-not-completed warning banner, the edit button, and the minus/plus floating
 * action buttons. As in the other setters, setParams casts the binding unchecked, so a null or a
 * different binding type throws.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable

import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ParkingEligibilityFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class ParkingEligibilityFragmentSetter: FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as ParkingEligibilityFragmentBinding).run {
            headerTextView.applyTextColor(uiParams.primaryHeader100)
            floatingBottomButton.root.run {
                applyMainThemeButtonBackground(uiParams)
                applyTextColor(uiParams.primaryButton100)
            }
            accountNotCompletedBannerView.run {
                // The container gets a white fill, and the banner body inside it is drawn in the
                // warning color.
                invoiceBannerSettingsContainer.setBackgroundColor(uiParams.white100)
                invoiceBannerSettingsBody.run {
                    applyTextColor(uiParams.warning100)
                    (background as GradientDrawable).apply {
                        setStroke(
                            resources.getDimensionPixelSize(R.dimen.bold_stroke_width),
                            uiParams.warning100
                        )
                    }
                }
            }

            btnEdit.applyTextColor(uiParams.accent100)

            // An alpha of 76 out of 255 is about 30% opacity, so 0xFF1E88E5 becomes 0x4C1E88E5.
            val color76Alpha = ColorUtils.setAlphaComponent(uiParams.accent100, 76)
            // Both buttons get the translucent accent as the first color and the opaque accent as
            // the second.
            btnMinus.applyColorOnFloatingActionButton(color76Alpha, uiParams.accent100)
            btnPlus.applyColorOnFloatingActionButton(color76Alpha, uiParams.accent100)
        }

    }
}
