package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.graphics.drawable.Drawable
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Adds TabLayout colour helpers to the action bar setter. setUpTabLayout gives the tab strip the
 * navigation bar tint and gives its text the navigation bar text colour.
 */
abstract class ActivityWithTabLayoutUiParamsSetter : ActivityWithActionBarUiParamsSetter() {
    protected fun setBackgroundColorForTabLayout(tabLayout: TabLayout, color: Int) {
        tabLayout.setBackgroundColor(color)
    }

    protected fun setBackgroundForTabLayout(tabLayout: TabLayout, drawable: Drawable) {
        tabLayout.background = drawable
    }

    protected fun setTabTextColors(tabLayout: TabLayout, colorUnselected: Int, colorSelected: Int) {
        tabLayout.setTabTextColors(colorUnselected, colorSelected)
    }

    protected fun setUpTabLayout(tabLayout: TabLayout, uiParams: UiParams){
        setBackgroundColorForTabLayout(tabLayout, uiParams.navigationBarTintColor)
        // Selected and unselected tabs get the same text colour, so only other tab styling can
        // tell them apart.
        setTabTextColors(tabLayout, uiParams.navigationBarTextColor, uiParams.navigationBarTextColor)
    }
}
