/*
 * Shows or hides the shared header TextView once the view is created, depending on whether a
 * subclass supplies a header string resource.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

abstract class HeaderAbstractFragment : ScreenTrackAbstractFragment() {
    /**
     * The null default hides the header. Subclasses override this with a string resource id to
     * show it.
     */
    @StringRes
    protected open val headerStringResId: Int? = null

    private fun updateHeaderText() {
        // Layouts without a headerTextView are left unchanged.
        view?.findViewById<TextView>(R.id.headerTextView)?.apply {
            headerStringResId?.let {
                // The text goes through getTranslatedString and is coloured with
                // uiParams.black100.
                text = getTranslatedString(it)
                applyTextColor(this, uiParams.black100)
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateHeaderText()
    }
}
