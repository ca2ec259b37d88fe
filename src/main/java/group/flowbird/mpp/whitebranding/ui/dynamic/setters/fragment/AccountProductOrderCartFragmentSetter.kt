/*
 * Colours the product order cart screen by casting the binding once, then setting its text, list
 * background, address icon tint and bottom button from UiParams.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AccountProductOrderCartFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class AccountProductOrderCartFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The non-null cast throws if the binding is null or belongs to another layout.
        with (binding as AccountProductOrderCartFragmentBinding) {

            removeTextView.setTextColor(uiParams.textActionColor)
            recyclerView.setBackgroundColor(uiParams.mainBGColor)
            addressLayout.addressItemIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
            // Unlike the notification setter, this button's fill is primaryColor passed through
            // applyColorOnButton rather than the theme background helper.
            floatingBottomButton.root.applyColorOnButton(uiParams.primaryColor)
            floatingBottomButton.root.applyTextColor(uiParams.primaryButton100)

        }
    }
}
