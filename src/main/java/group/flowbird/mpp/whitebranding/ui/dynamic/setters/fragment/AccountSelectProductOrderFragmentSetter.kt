/*
 * Sets only the product list background of the select product order screen, using the main
 * background colour.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AccountSelectProductOrderFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class AccountSelectProductOrderFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // A null or foreign binding makes this cast throw.
        with (binding as AccountSelectProductOrderFragmentBinding) {

            recyclerView.setBackgroundColor(uiParams.mainBGColor)

        }
    }
}
