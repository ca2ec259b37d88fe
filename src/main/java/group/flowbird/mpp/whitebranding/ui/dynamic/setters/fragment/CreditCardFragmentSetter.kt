/*
 * Colours the card registration screen. It tints the title's drawables, lays a half-transparent
 * dark cover over the payment form, and gives the terms banner black text on a white fill with a
 * black border.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CardRegistrationBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextBlackColor

class CreditCardFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        val bind = binding as CardRegistrationBinding
        bind.apply {
            cardRegistrationTitle.apply {
                // This uses primaryIcon100 directly rather than getIconColorFromUiParams.
                applyColorTintOnTextViewDrawables(uiParams.primaryIcon100)
            }

            paymentFormCoverLayout.apply {
                setBackgroundColor(uiParams.mainBlackColor)
                // 128 out of 255 is about 50% opacity. It is set after setBackgroundColor because
                // that call supplies the background drawable whose alpha is changed here.
                background.alpha = 128
            }

            termsBannerTextView.apply {
                applyTextBlackColor(uiParams)
                (background as GradientDrawable).apply {
                    setColor(uiParams.white100)
                    // GradientDrawable takes the stroke width in pixels, so this is a 2px border.
                    setStroke(2, uiParams.black100)
                }
            }

            titleTextView.apply {
                applyTextBlackColor(uiParams)
            }
        }
    }
}
