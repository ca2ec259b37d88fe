/*
 * Colors the header of the account list screen: its background and the user icon, full name, email
 * and arrow that sit on it. setParams casts its binding to AccountListFragmentBinding without a
 * check, so a null or different binding throws.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.AccountListFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

/**
 * This class is responsible for applying white branding (color) attributes to the UI components
 * of the account list header.
 * */

class AccountListFragmentSetter: FragmentUiParamsBehaviour {
    
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {

        (binding as AccountListFragmentBinding).headerAccountContainer.apply {
            // When the gradient is enabled, the header gets a new left-to-right GradientDrawable
            // running from navBarGradientFirstColor to navBarGradientSecondColor, with a
            // cornerRadius of 0 for square corners. Otherwise it gets the flat
            // accountScreenTintColor. Each call replaces whatever background the header had
            // before.
            if (uiParams.navBarGradientEnabled) {
                root.background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(uiParams.navBarGradientFirstColor, uiParams.navBarGradientSecondColor)
                ).apply { cornerRadius = 0F }
            } else {
                root.setBackgroundColorForView(color = uiParams.accountScreenTintColor)
            }
            // All four foreground elements use accountScreenTextColor whichever background branch
            // ran, so that one color has to read well on both the gradient and the flat tint.
            icUser.applyTintColorOnImageView(tintColor = uiParams.accountScreenTextColor)
            tvFullName.applyTextColor(textColor = uiParams.accountScreenTextColor)
            tvEmail.applyTextColor(textColor = uiParams.accountScreenTextColor)
            icArrowRight.applyTintColorOnImageView(tintColor = uiParams.accountScreenTextColor)
        }
    }
}
