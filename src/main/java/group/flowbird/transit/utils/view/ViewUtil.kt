package group.flowbird.transit.utils.view

import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyLinkTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.features.ClickableUrlMovementMethod
import group.flowbird.transit.customview.features.OnUrlClickHandler

/**
 * Hyperlink compatibility.
 *
 * The method aims responsible for enabling the tap on the hyperlink in the text and displaying the tapped text color.
 * Used by views to style and react to hyper link on text element.
 *
 * @param uiParams ui settings parameters.
 * @param data spanned text. Default value is null.
 * @param onUrlClickHandler handle external link click.
 */
fun TextView.applyLinkFeatures(uiParams: UiParams, data: Spanned? = null, onUrlClickHandler: OnUrlClickHandler?) {
    // Set before the text so taps on links go to the handler; a null handler is passed through as
    // is.
    movementMethod = ClickableUrlMovementMethod(onUrlClickHandler)
    applyTextColor(this, uiParams.black100)
    applyLinkTextColor(this, uiParams.accent100)
    // A null data leaves the current text untouched, so only the colours and click handling
    // change.
    data?.let { text = it }
}

fun View.setEnableView(enableView: Boolean) {
    // Disabled views are dimmed to 60% opacity as well as being made non-interactive.
    alpha = if (enableView) 1f else 0.6f
    isEnabled = enableView
}

fun TextView.setMovement() {
    ellipsize = TextUtils.TruncateAt.MARQUEE
    // The marquee only scrolls while the view is selected; a limit of -1 repeats it forever.
    isSelected = true
    marqueeRepeatLimit = -1
}

fun View.setVisibleView(visibleView: Boolean) {
    // Hidden views use GONE, so they take no layout space.
    visibility = if (visibleView) View.VISIBLE else View.GONE
}
