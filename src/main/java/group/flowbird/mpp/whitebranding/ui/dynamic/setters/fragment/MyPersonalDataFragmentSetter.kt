/*
 * Styles the personal-data screen. The header goes through CodeHelpers.applyTextBlackColor. The
 * included bottom button gets the main theme background and primaryButton100 text. The icons of
 * the billing and shipping address rows are tinted primaryIcon100. The cast throws for a null
 * binding or any other binding type.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import app.helpers.CodeHelpers

import group.flowbird.mpp.databinding.MyPersonalDataFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class MyPersonalDataFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {

        val layoutBinding = binding as MyPersonalDataFragmentBinding

        CodeHelpers.applyTextBlackColor(
            layoutBinding.headerTextView,
            "headerTextView",
            uiParams,
            layoutBinding.headerTextView
        )

        layoutBinding.button.root.apply {
            applyMainThemeButtonBackground(uiParams)
            applyTextColor(uiParams.primaryButton100)
        }

        // Both address rows are the same included layout, so each exposes its own addressItemIcon
        // and each needs its own tint call.
        layoutBinding.billingAddressLayout.addressItemIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
        layoutBinding.shippingAddressLayout.addressItemIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
    }
}
