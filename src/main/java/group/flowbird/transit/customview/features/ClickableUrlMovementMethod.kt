/*
 * Link handling for TextViews. When the finger lifts, the touch is mapped to a character offset;
 * if a URLSpan lies there, its URL goes to the handler and the event is consumed. Every other
 * event goes to LinkMovementMethod.
 */
package group.flowbird.transit.customview.features

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Sends the taps on the links of a text to the handler; without a handler the links open as usual.
 */
class ClickableUrlMovementMethod(
    private val onUrlClickHandler: OnUrlClickHandler?
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val handler = onUrlClickHandler
        if (handler != null && event.action == MotionEvent.ACTION_UP) {
            val layout = widget.layout
            if (layout != null) {
                // Converts view coordinates into layout coordinates: a tap at x=120 with 16 px of
                // left padding and no scroll lands at 104.
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                // Only the first URL span at that offset is used.
                val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                if (span != null) {
                    // Clears the link highlight that the base class set when the finger went down.
                    Selection.removeSelection(buffer)
                    handler.onUrlClick(span.url)
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
