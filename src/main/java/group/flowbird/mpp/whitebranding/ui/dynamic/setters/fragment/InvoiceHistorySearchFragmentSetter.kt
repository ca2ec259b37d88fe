/*
 * Applies the white-label theme from UiParams to the invoice history search screen: the search
 * button gets the main theme background and primaryButton100 text color, and the three filter
 * input fields are tinted with secondaryIcon100.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.FragmentInvoiceHistorySearchBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class InvoiceHistorySearchFragmentSetter: FragmentUiParamsBehaviour {

    /**
     * The binding is cast without a check, so a null or a different binding type throws instead of
     * being skipped.
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as FragmentInvoiceHistorySearchBinding).run {
            searchButton.applyMainThemeButtonBackground(uiParams)
            searchButton.applyTextColor(uiParams.primaryButton100)
            documentTypeInputField.setColor(uiParams.secondaryIcon100)
            issueDateInputField.setColor(uiParams.secondaryIcon100)
            statusInputField.setColor(uiParams.secondaryIcon100)
        }
    }
}
