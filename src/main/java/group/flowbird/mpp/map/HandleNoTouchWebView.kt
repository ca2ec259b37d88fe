/*
 * Returning false from onTouchEvent declines every touch, so the events go to the parent views
 * instead of scrolling or clicking the page.
 */
package group.flowbird.mpp.map

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * A web view that only shows the POS details: it handles no touch, so a drag on it moves the
 * bottom sheet or the dialog that holds it.
 */
class HandleNoTouchWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /**
     * The lint warning asks for performClick handling, which a view that never takes a touch does
     * not need.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = false
}
