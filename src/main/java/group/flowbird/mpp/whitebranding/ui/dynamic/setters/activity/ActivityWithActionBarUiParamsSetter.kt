/*
 * Adds action bar styling on top of the background setter. setUpActionBarParams picks either a
 * two-colour gradient or a solid tint for the bar, then recolours the existing title text.
 * Subclasses call these protected helpers from their own setParams, and each helper does nothing
 * when the activity has no support action bar.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter

abstract class ActivityWithActionBarUiParamsSetter : ActivityWithBackgroundUiParamsSetter() {

    private fun setActionBarBackgroundColor(actionBar: ActionBar, color: Int) {
        actionBar.setBackgroundDrawable(ColorDrawable(color))
    }

    private fun setActionBarBackgroundDrawable(actionBar: ActionBar, drawable: Drawable) {
        actionBar.setBackgroundDrawable(drawable)
    }

    /**
     * Recolours by wrapping the current title in a span, so the title must already be set when
     * this runs; a null bar or a null title leaves everything unchanged.
     */
    private fun setActionBarTitleColor(actionBar: ActionBar?, color: Int) {
        if (actionBar != null) {
            if (actionBar.title != null) {
                val spannableString = SpannableString(actionBar.title)
                // The span covers the whole title, for example 0 to 7 for a seven-character title,
                // and is inclusive at both ends.
                spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                actionBar.title = spannableString
            }
        }
    }

    protected fun setColorForStatusBar(activity: AppCompatActivity, uiParams: UiParams) {
        setStatusBarColor(activity, uiParams.statusBarColor)
    }

    /**
     * Both display flags get the same value, so the logo and the home area are shown or hidden
     * together.
     */
    protected fun setDisplayLogoInActionBar(activity: AppCompatActivity, isShowLogo: Boolean) {
        val actionBar = activity.supportActionBar
        actionBar?.apply {
            setDisplayUseLogoEnabled(isShowLogo)
            setDisplayShowHomeEnabled(isShowLogo)
        }
    }

    protected fun setUpActionBarParams(activity: AppCompatActivity, uiParams: UiParams) {
        val actionBar = activity.supportActionBar
        actionBar?.apply {
            // When the gradient is enabled, the tint colour is ignored and the bar gets a drawable
            // built from the first and second gradient colours.
            if (uiParams.navBarGradientEnabled) {
                // The qualified this selects the outer setter's private helper while apply has the
                // ActionBar as its receiver.
                this@ActivityWithActionBarUiParamsSetter.setActionBarBackgroundDrawable(this,
                    UiParamsSetter.getLinearGradientDrawable(
                        uiParams.navBarGradientFirstColor,
                        uiParams.navBarGradientSecondColor)
                )
            } else {
                this@ActivityWithActionBarUiParamsSetter.setActionBarBackgroundColor(this, uiParams.navigationBarTintColor)
            }
            this@ActivityWithActionBarUiParamsSetter.setActionBarTitleColor(this, uiParams.navigationBarTextColor)
        }
    }
}
