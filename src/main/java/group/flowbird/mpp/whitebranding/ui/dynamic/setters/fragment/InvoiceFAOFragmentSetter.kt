/*
 * Gives the invoice FAO screen's confirm button a primaryColor fill and primaryButton100 text, the
 * same as the invoice email setter.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.InvoiceFaoFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class InvoiceFAOFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // A null binding, or one of any other type, fails this cast with an exception before any
        // color is applied.
        binding as InvoiceFaoFragmentBinding
        binding.btnComfirm.apply {
            applyColorOnButton(uiParams.primaryColor)
            applyTextColor(uiParams.primaryButton100)
        }

    }
}
