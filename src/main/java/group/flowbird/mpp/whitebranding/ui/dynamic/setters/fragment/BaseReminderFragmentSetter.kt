package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.BaseReminderFragmentBinding
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * Setter for the parking reminder fragment: action confirmation/reminder texts,
 * additional fee and no-access texts, and detail fields with action channel style.
 */
class BaseReminderFragmentSetter : FragmentUiParamsBehaviour {
    /**
     * Styles a detail field (reminder hourly/long-term, recurrent) and its action TextView with the given UI params.
     *
     * @param detailField The detail field to style
     * @param uiParams The UI parameters to apply
     */
    private fun styleDetailField(detailField: DetailField, uiParams: UiParams) {
        detailField.setBackgroundColor(Color.TRANSPARENT)
        detailField.setTextColor(uiParams.black50)
        // getDimension returns pixels, so the unit has to be COMPLEX_UNIT_PX or the size would be
        // scaled twice.
        detailField.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailField.resources.getDimension(R.dimen.middleTextSmall))
        // The action layout is included before actionView is read, so the tint reaches the newly
        // inflated view.
        detailField.setActionInclude(R.layout.action_channel_reminder)
        (detailField.actionView as? TextView)?.applyTextColor(uiParams.textActionColor)
    }

    /**
     * Sets UI params on the reminder fragment: texts, bordered notices, and detail fields including action channel.
     *
     * @param binding ViewBinding to configure (BaseReminderFragmentBinding)
     * @param uiParams The UI parameters to apply
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // A safe cast, so a null or mismatched binding returns without touching any view.
        val viewBinding = (binding as? BaseReminderFragmentBinding) ?: return
        viewBinding.tvParkingActionConfirmation.applyTextColor(uiParams.black50)
        viewBinding.tvParkingActionReminder.applyTextColor(uiParams.black50)
        // The background is cast without a check to GradientDrawable; any other drawable type
        // throws a ClassCastException. The stroke is 1 pixel wide.
        viewBinding.tvAdditionalFee.apply {
            applyTextColor(uiParams.warningColor)
            (background as GradientDrawable).setStroke(1, uiParams.warningColor)
        }
        // The same rule applies here: the notice's background has to be a GradientDrawable, and
        // its border color follows the text color.
        viewBinding.tvNoAccessGranted.apply {
            applyTextColor(uiParams.error100)
            (background as GradientDrawable).setStroke(1, uiParams.error100)
        }
        // All three detail fields get identical styling, including the reminder action layout.
        styleDetailField(viewBinding.reminderHourlyField, uiParams)
        styleDetailField(viewBinding.reminderLongTermField, uiParams)
        styleDetailField(viewBinding.recurrentHourlyField, uiParams)
    }
}
