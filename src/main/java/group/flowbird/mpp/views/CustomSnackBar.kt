/*
 * Shows a snackbar pinned to the top of the screen, with a custom title and message layout added
 * into the Snackbar's own view. Every public overload ends in the six-argument showSnackBar, which
 * finds the anchor view, builds an empty-text Snackbar, fills it, colors the text and shows it.
 * The object fields titleView and messageView hold the most recently inflated views, so
 * applyTextColors must run after populateSnackBar. The view stays invisible until onShown, then is
 * hidden again after 2000 ms, when the optional callback runs.
 */
package group.flowbird.mpp.views

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

object CustomSnackBar {

  private const val TIME_TO_WAIT_MILLIS = 2000L

  /**
   * Replaced on every populateSnackBar call, so these always refer to the latest snackbar only.
   */
  private var titleView: TextView? = null
  private var messageView: TextView? = null

  private fun disableDefaultAnimation(
    snackBar: Snackbar,
    snackBarView: View,
    onSnackBarFinished: (() -> Unit)?,
  ) {
    // Kept invisible while the snackbar animates in, and revealed only in onShown.
    snackBarView.visibility = View.INVISIBLE

    snackBar.addCallback(
      object : Snackbar.Callback() {
        override fun onShown(sb: Snackbar?) {
          super.onShown(sb)
          snackBarView.visibility = View.VISIBLE
          // After 2000 ms, counted from onShown, this hides the view and runs the callback, apart
          // from the Snackbar's own dismissal.
          Handler().postDelayed(
            {
              snackBarView.visibility = View.INVISIBLE
              onSnackBarFinished?.invoke()
            },
            TIME_TO_WAIT_MILLIS)
        }
      })
  }

  @SuppressLint("InflateParams")
  private fun populateSnackBar(
    activity: Activity,
    snackBar: Snackbar,
    title: String,
    message: String,
    onSnackBarFinished: (() -> Unit)?
  ) {
    val snackBarView = snackBar.view as ViewGroup
    activity.resources
    snackBarView.setTopGravity()

    val inflater = LayoutInflater.from(activity)

    val snackBarLayout = inflater.inflate(R.layout.snack_bar_layout, null)
    titleView = snackBarLayout.findViewById(R.id.tvTitleSnackBar)
    messageView = snackBarLayout.findViewById(R.id.tvMessageSnackBar)

    titleView?.text = title
    // A blank message, such as the "" from the title-only overload, sets the message view to GONE
    // so it takes no space.
    if (message.isNotBlank()) {
      messageView?.visibility = View.VISIBLE
      messageView?.text = message
    } else {
      messageView?.visibility = View.GONE
    }

    snackBarView.addView(snackBarLayout)

    disableDefaultAnimation(snackBar, snackBarView, onSnackBarFinished)
  }

  private fun View.setTopGravity() {
    // The cast requires FrameLayout params, and any other params type throws ClassCastException.
    val snackBarViewParams = this.layoutParams as FrameLayout.LayoutParams
    snackBarViewParams.gravity = Gravity.TOP
    this.layoutParams = snackBarViewParams
  }

  private fun applyTextColors(uiParams: UiParams) {
    titleView?.applyTextColor(uiParams.white100)
    messageView?.applyTextColor(uiParams.white100)
  }

  fun showSnackBar(
    activity: Activity?,
    uiParams: UiParams,
    message: String,
    onSnackBarFinished: (() -> Unit)? = null
  ) {
    activity?.let {
      // Anchors on R.id.content_frame when no view id is given.
      showSnackBar(it, R.id.content_frame, uiParams, message, onSnackBarFinished)
    }
  }

  fun showSnackBarRes(
    activity: Activity?,
    resId: Int,
    uiParams: UiParams,
    message: String,
    onSnackBarFinished: (() -> Unit)? = null
  ) {
    activity?.let {
      showSnackBar(it, resId, uiParams, message, onSnackBarFinished)
    }
  }

  fun showSnackBar(
    activity: Activity?,
    resId: Int,
    uiParams: UiParams,
    title: String,
    onSnackBarFinished: (() -> Unit)? = null
  ) {
    showSnackBar(activity, resId, uiParams, title, "", onSnackBarFinished)
  }

  fun showSnackBar(
    activity: Activity?,
    resId: Int,
    uiParams: UiParams,
    title: String,
    message: String,
    onSnackBarFinished: (() -> Unit)? = null
  ) {
    // Does nothing for a null or finishing activity, or when resId matches no view.
    if (activity != null && !activity.isFinishing) {
      val anchorView = activity.findViewById<View>(resId)
      anchorView?.let {
        // Empty text because the inflated layout supplies the content, and the duration is 2000
        // ms.
        val snackBar = Snackbar.make(it, "", TIME_TO_WAIT_MILLIS.toInt())
        populateSnackBar(activity, snackBar, title, message, onSnackBarFinished)
        // Must follow populateSnackBar, which sets the views this colors.
        applyTextColors(uiParams)
        snackBar.show()
      }
    }
  }
}
