/*
 * Colors the product and services screen from UiParams. The binding is cast and the container gets
 * the main background. In one with block, the header, two divider roots and the product order and
 * rate plan items are then styled.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.ProductAndServicesFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class ProductAndServicesFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // This cast throws if it is handed null or any binding other than
        // ProductAndServicesFragmentBinding.
        val productAndServicesFragmentBinding = binding as ProductAndServicesFragmentBinding

        productAndServicesFragmentBinding.container.setBackgroundColorForView(uiParams.mainBGColor)

        with(productAndServicesFragmentBinding) {
            // header
            headerTextView.applyTextColor(uiParams)

            // divider
            divider1.root.setBackgroundColorForView(uiParams.black20)
            divider2.root.setBackgroundColorForView(uiParams.black20)

            // apply style onto items
            itemInfoProductOrder.applyColor(uiParams)
            itemInfoRatePlan.applyColor(uiParams)
        }
    }
}
