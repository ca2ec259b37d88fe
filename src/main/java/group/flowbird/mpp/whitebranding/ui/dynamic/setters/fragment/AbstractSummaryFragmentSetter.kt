/*
 * Applies branding colors to the billing summary screen: the SMS reminder and auto-renewal
 * checkboxes, the drawables of the four billing summary title rows, and the start time, reminder
 * delay and legal information texts. setParams acts only on a BillingBinding and ignores any other
 * binding or null without error. applyColorOnDrawableRes is a separate helper that keeps no state.
 * It loads a drawable resource and hands it back tinted.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams

/**
 * This class is responsible for applying white branding (color) attributes to the UI components
 * of the billing summary screen.
 * */

class AbstractSummaryFragmentSetter: FragmentUiParamsBehaviour {
    /**
     * Returns null when context is null or when AppCompatResources cannot resolve resId. Otherwise
     * it returns the result of applyTintColorOnDrawable on the loaded drawable, so callers must
     * handle a null result.
     */
    fun applyColorOnDrawableRes(context: Context?, @DrawableRes resId: Int, @ColorInt color: Int): Drawable? =
        context?.let {
            AppCompatResources.getDrawable(it, resId)?.applyTintColorOnDrawable(color)
        }

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Any other binding, including null, falls into the empty else branch, so calling this for
        // another screen is a no-op.
        when (binding) {
            is BillingBinding -> {
                binding.apply {
                    // CheckBox
                    applyColorOnCheckBox(
                        smsReminderCheckBox,
                        uiParams.checkBoxCheckedColor,
                        uiParams.checkBoxDefaultColor,
                        uiParams.mainTextColor
                    )

                    // The tint goes onto the compound drawables of each title text view. All four
                    // rows ask getIconColorFromUiParams for the same icon color, so the row icons
                    // stay uniform.
                    billingSummary.apply {
                            applyColorTintOnTextViewDrawables(
                                billingFromTitleTextView,
                                drawableTintColor = uiParams.getIconColorFromUiParams()
                            )

                            applyColorTintOnTextViewDrawables(
                                billingToTitleTextView,
                                drawableTintColor = uiParams.getIconColorFromUiParams()
                            )

                            applyColorTintOnTextViewDrawables(
                                paidDurationTitleTextView,
                                drawableTintColor = uiParams.getIconColorFromUiParams()
                            )

                            applyColorTintOnTextViewDrawables(
                                billingFaresTitleTextView,
                                drawableTintColor = uiParams.getIconColorFromUiParams()
                            )
                        }

                    // The start time, reminder delay value and legal text each take a different
                    // UiParams role: themeColor, textActionColor and warningColor.
                    startTimeTextView.applyTextColor(textColor = uiParams.themeColor)

                    // Reminder Text View
                    reminderDelayValueTextView.applyTextColor(textColor = uiParams.textActionColor)

                    // Legal information text
                    legalInformationTextView.applyTextColor(textColor = uiParams.warningColor)

                    // Auto-renewal uses the same three checkbox colors as the SMS reminder, so
                    // both checkboxes on the screen match.
                    applyColorOnCheckBox(
                        autoRenewalCheckbox,
                        uiParams.checkBoxCheckedColor,
                        uiParams.checkBoxDefaultColor,
                        uiParams.mainTextColor
                    )
                }
            }
            else -> {}
        }
    }
}
