/*
 * A ViewPager whose touch paging can be switched off. While paging is disabled, both touch
 * interception and touch handling report every event unconsumed, so swipes never turn pages. Page
 * changes made from code do not go through these methods, so the flag does not affect them.
 */
package group.flowbird.transit.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPagerDisableEnable (context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Starts true, so the pager behaves like a plain ViewPager until it is disabled.
     */
    private var pagingEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            // Not intercepting leaves the touch stream with the child views.
            return false
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else {
            return false
        }
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }
}
