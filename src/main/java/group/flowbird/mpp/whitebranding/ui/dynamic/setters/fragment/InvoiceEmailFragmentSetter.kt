/*
 * Styles the invoice email screen by filling its confirm button with primaryColor and setting its
 * label to primaryButton100.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.InvoiceEmailFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class InvoiceEmailFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Throws if binding is null or not an InvoiceEmailFragmentBinding; no other views on the
        // screen are touched.
        binding as InvoiceEmailFragmentBinding
        binding.btnComfirm.apply {
            applyColorOnButton(uiParams.primaryColor)
            applyTextColor(uiParams.primaryButton100)
        }

    }
}
