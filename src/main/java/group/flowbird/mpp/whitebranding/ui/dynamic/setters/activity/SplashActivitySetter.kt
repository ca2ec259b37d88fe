/*
 * Styles the splash screen: action bar, status bar, the select country text, and the splash
 * button.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton

class SplashActivitySetter : ActivityWithActionBarUiParamsSetter() {
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        setUpActionBarParams(activity, uiParams)
        setStatusBarColor(activity, uiParams.statusBarColor)
        activity.findViewById<TextView>(R.id.splash_screen_select_country_text)?.setTextColor(uiParams.splashScreenMainTextColor)
        // The button uses buttonsAdditionalColor for its colour and tabTextColor for its text;
        // when the view is absent, both calls are skipped.
        activity.findViewById<Button>(R.id.splash_button)?.apply {
            applyColorOnButton(this, uiParams.buttonsAdditionalColor)
            applyTextColorOnButton(this, uiParams.tabTextColor)
        }
    }
}
