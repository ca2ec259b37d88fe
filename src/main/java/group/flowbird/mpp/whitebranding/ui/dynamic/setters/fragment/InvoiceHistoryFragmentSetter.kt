/*
 * Colors the invoice history screen. The banner's settings container takes the main background
 * color, the body's text and border use the warning color, and the recycler view is made
 * transparent.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.InvoiceHistoryFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class InvoiceHistoryFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        binding as InvoiceHistoryFragmentBinding
        binding.invoiceHistoryBannerView.apply {
            invoiceBannerSettingsContainer.setBackgroundColor(uiParams.mainBGColor)
            invoiceBannerSettingsBody.apply {
                applyTextColor(uiParams.warningColor)
                // Assumes the body's background is a GradientDrawable; any other background throws
                // ClassCastException. The stroke drawn below is 1 pixel wide.
                val gradientDrawable = this.background as GradientDrawable
                gradientDrawable.setStroke(1, uiParams.warningColor)
            }
        }
        // Transparent, so whatever lies behind the list shows through.
        binding.recyclerView.setBackgroundColor(Color.TRANSPARENT)
    }
}
