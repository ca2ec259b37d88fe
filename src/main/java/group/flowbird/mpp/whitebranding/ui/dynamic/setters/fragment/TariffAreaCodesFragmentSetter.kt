/*
 * Tints the search icon of the tariff area codes layout with the secondary theme colour.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.ParkingTariffAreaCodesBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class TariffAreaCodesFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // This cast is unchecked, so a null binding or one for another layout throws here.
        val parkingTariffAreaBinding = binding as ParkingTariffAreaCodesBinding


        parkingTariffAreaBinding.searchIcon applyTintColorOnImageView uiParams.secondaryThemeColor
    }

}
