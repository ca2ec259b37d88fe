/*
 * Recolours the order-volume screen from the theme's UiParams. The title and value labels get the
 * black text colour, and both quantity buttons get the action tint. The add-to-cart button is
 * outlined and tinted with the accent colour. The checkout button is filled with the primary
 * colour, while its icon and label use primaryButton100. All of the styling runs inside one
 * nullable-cast block, so a null binding or one for another layout changes nothing.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.SelectOrderVolumeFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class SelectOrderVolumeFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The as? cast turns a null or foreign binding into null, and the let block then skips all
        // styling instead of throwing.
        val selectOrderVolumeFragmentBinding = binding as? SelectOrderVolumeFragmentBinding
        selectOrderVolumeFragmentBinding?.let {

            val primaryButton100 =  uiParams.primaryButton100
            val primaryColor = uiParams.primaryColor

            it.tvNumberOfProductTitle applyTextColor uiParams.textBlackColor
            it.tvNumberOfProduct applyTextColor uiParams.textBlackColor
            it.tvTotalPriceTitle applyTextColor uiParams.textBlackColor
            it.tvTotalPrice applyTextColor uiParams.textBlackColor
            it.tvVatTitle applyTextColor uiParams.textBlackColor

           val fabMinusAction = it.fabMinusAction
            // The minus button leaves this setter disabled and at half opacity, unlike the plus
            // button, which is only tinted.
            fabMinusAction.alpha = 0.5f
            fabMinusAction.isEnabled = false
            fabMinusAction applyTintColorOnImageView uiParams.textActionColor


             it.fabAddAction applyTintColorOnImageView  uiParams.textActionColor

            (AppCompatResources.getDrawable(it.addToCardButton.context, R.drawable.ic_global_cart_36)
                ?.applyTintColorOnDrawable(uiParams.accent100)
                ?.let { drawable -> it.addToCardButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null) })
            ((it.addToCardButton.background as? GradientDrawable)?.setStroke(1,uiParams.accent100))
            ((it.addToCardButton applyTextColor uiParams.accent100))

            (AppCompatResources.getDrawable(it.checkOutButton.context, R.drawable.ic_bank_card_34)
                ?.applyTintColorOnDrawable(primaryButton100)  ?.let {drawable ->
                 it.checkOutButton.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                ) })


            // The background takes primaryColor while the icon above and the text below use
            // primaryButton100, so the two values act as the button's fill and foreground pair.
            it.checkOutButton  applyColorOnButton primaryColor

            ((it.checkOutButton  applyTextColor primaryButton100))


        }

    }
}
