/*
 * Colours the on-street fine summary screen. warning100 is the accent for the titles, the purchase
 * button, the explanation icon, the amount background and the checkbox, and black shades are used
 * for the date texts.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.OnStreetFineSummaryFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class FinePaymentFragmentSetter: FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The cast throws on a null or foreign binding.
        val bind = binding as OnStreetFineSummaryFragmentBinding
        bind.apply {
            fpsAmountLayout.apply {
                tvFpsAmountTitle.applyTextColor( uiParams.warning100 )

                // The date label uses the lighter black50 and its value the full black100, so the
                // value stands out.
                fineDateTextView.applyTextColor( uiParams.black50 )

                fineDateValue.applyTextColor( uiParams.black100 )
            }

            minorizationForQuickPaymentLayout.apply {
                tvMinorizeTitle.applyTextColor( uiParams.warning100 )

                tvAlreadyPaidAmountTitle.applyTextColor( uiParams.warning100 )
            }

            purchaseLayout.apply {
                // The purchase button uses the warning colour instead of a theme button colour.
                btnPurchase.applyColorOnButton( uiParams.warning100 )
            }

            imgExplanation.applyTintColorOnImageView( uiParams.warning100 )

            // This tints llAmount's existing background drawable in place, so the layout must
            // define a background or this line fails on null.
            llAmount.background.applyTintColorOnDrawable( uiParams.warning100 )

            // The role of each of the three colours is set by the order applyColorOnCheckBox
            // expects.
            rulesAgreeCheckBox.applyColorOnCheckBox( uiParams.warning100, uiParams.black30, uiParams.black100 )

            // The acceptance text keeps the main text colour, not the warning accent.
            acceptTextView.applyTextColor( uiParams.mainTextColor )
        }
    }
}
