/*
 * Base setter that handles window-level colours. Its setParams sets the status bar colour, then
 * the background of the container view if it exists. The public helpers let subclasses colour the
 * status bar, draw a drawable behind it, or switch its icons to the light-bar style.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

abstract class ActivityWithBackgroundUiParamsSetter : ActivityUiParamsBehaviour {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        setStatusBarColor(activity, uiParams.statusBarColor)
        activity.findViewById<View>(R.id.container)?.let {
            setBackgroundColorForView(it, uiParams.mainBGColor)
        }
    }

    fun setStatusBarColor(activity: AppCompatActivity, color: Int) {
        activity.window.statusBarColor = color
    }

    fun setStatusBarDrawableColor(activity: AppCompatActivity, background: Drawable) {
        // This flag makes the window draw the system bar backgrounds, so the window background
        // drawable set below shows behind the status bar.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setStatusBarColor(activity, android.R.color.transparent)
        activity.window.setBackgroundDrawable(background)
    }

    /**
     * Acts only on API 23 and later and only for a non-null view; the assignment replaces that
     * view's whole set of system UI flags with the light status bar flag alone.
     */
    fun setStatusBarIconsGreyColor(container: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            container?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

}
