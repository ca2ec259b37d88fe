/*
 * Colors the company account screen: the header text, the floating bottom button's background and
 * label, and the icons of the billing and shipping address rows. setParams casts its binding to
 * AccountCompanyFragmentBinding without a check. It must be called only with that binding, because
 * null or any other type throws.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.AccountCompanyFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * This class is responsible for applying white branding (color) attributes to the UI components
 * of the company account screen.
 * */

class AccountCompanyFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as AccountCompanyFragmentBinding).apply {
            headerTextView.root.applyTextColor(uiParams)
            floatingBottomButton.root.apply {
                applyMainThemeButtonBackground(uiParams)
                applyTextColor(textColor = uiParams.primaryButton100)
            }
            // Both address rows use the same item layout, so each icon gets the same
            // primaryIcon100 tint.
            billingAddressLayout.addressItemIcon.applyTintColorOnImageView(tintColor = uiParams.primaryIcon100)
            shippingAddressLayout.addressItemIcon.applyTintColorOnImageView(tintColor = uiParams.primaryIcon100)
        }
    }
}
