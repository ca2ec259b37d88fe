/*
 * Applies theme colours to the forgot password screen. After the base status bar and container
 * step and the action bar setup, it colours the title text, tints the icon, styles the floating
 * bottom button and sets the login field's colour and hint colour.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams

class ForgotPasswordActivitySetter : ActivityWithActionBarUiParamsSetter(),
    ActivityUiParamsBehaviour {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        super.setParams(activity, uiParams)
        setUpActionBarParams(activity, uiParams)
        // The !! makes titleTextView required: a layout without it throws a NullPointerException
        // here, while every other view below is optional.
        activity.findViewById<TextView>(R.id.titleTextView)!!.apply {
            applyTextColor(this, uiParams.textBlackColor)
        }

        activity.findViewById<AppCompatImageView>(R.id.forgotPasswordIcon)?.apply {
            // The icon colour comes from getIconColorFromUiParams rather than straight from one
            // UiParams field.
            applyTintColorOnImageView(this, getIconColorFromUiParams(uiParams))
        }
        activity.findViewById<Button>(R.id.floating_bottom_button)?.apply {
            applyMainThemeButtonBackground(this, uiParams)
            // The button gets the main theme background and primaryButton100 text, the same
            // pairing that AcceptActivitySetter uses.
            applyTextColor(this, uiParams.primaryButton100)
        }
        // The login field is looked up twice, once for the theme colour and once for the hint
        // colour; each lookup skips its step when the view is absent.
        activity.findViewById<EditText>(R.id.loginEditText)?.let {
            applyColorOnEditText(it, uiParams.themeColor)
        }
        activity.findViewById<EditText>(R.id.loginEditText)?.setHintTextColor(uiParams.inputHintTextColor)
    }
}
