/*
 * Colours the direct debit account screen: the container background, the header text and the
 * submit button.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.DirectDebitAccountFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextBlackColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class DirectDebitAccountFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Unlike most setters here, this casts to a nullable type, so a null binding skips all
        // styling instead of throwing. A non-null binding of another type still throws.
        val bind = binding as DirectDebitAccountFragmentBinding?

        bind?.apply {
            container.setBackgroundColorForView(uiParams.mainBGColor)

            // The header and the submit button are root views of included layouts.
            headerTextView.root.apply {
                applyTextBlackColor(uiParams)
            }

            btnSubmit.root.apply {
                // The submit button uses primaryColor with a primaryButton100 label.
                applyColorOnButton(uiParams.primaryColor)
                applyTextColor(uiParams.primaryButton100)
            }
        }
    }
}
