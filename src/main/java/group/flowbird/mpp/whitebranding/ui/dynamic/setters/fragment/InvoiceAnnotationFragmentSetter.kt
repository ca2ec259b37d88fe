/*
 * Colors the invoice annotation screen: both annotation titles get black50 text, and the confirm
 * button gets a primary100 fill with primaryButton100 text.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.InvoiceAnnotationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class InvoiceAnnotationFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        binding as InvoiceAnnotationFragmentBinding
        binding.annotationTitle1.applyTextColor(uiParams.black50)
        binding.annotationTitle2.applyTextColor(uiParams.black50)

        binding.btnComfirm.apply {
            // This button is filled with primary100, whereas the invoice email and FAO setters
            // fill their btnComfirm with primaryColor.
            applyColorOnButton(uiParams.primary100)
            applyTextColor(uiParams.primaryButton100)
        }

    }
}
