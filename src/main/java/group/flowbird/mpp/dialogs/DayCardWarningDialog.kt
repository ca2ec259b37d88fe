/*
 * Builds a warning popup from a custom layout: init inflates it, fills in message and
 * secondMessage, and installs the whole layout as the popup's custom title.
 */
package group.flowbird.mpp.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import group.flowbird.mpp.R
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class DayCardWarningDialog(
    context: Context,
    val uiParams: UiParams,
    message: String,
    private val secondMessage: String
) : Popup(context, uiParams) {
    init {
        populateViews(message)
    }

    private fun populateViews(message: String) {
        val inflater = LayoutInflater.from(context)
        val customLayout: View = inflater.inflate(R.layout.daycard_warning_dialog, null)

        // Safe calls mean a layout without one of these ids leaves that part unset; the title and
        // first message use the black text colour, the second message the warning colour.
        customLayout.findViewById<TextView>(R.id.tvDialogTile)?.applyTextColor(uiParams.textBlackColor)
        customLayout.findViewById<TextView>(R.id.tvDialogMessage)?.apply {
            applyTextColor(uiParams.textBlackColor)
            text = message
        }
        customLayout.findViewById<TextView>(R.id.tvDialogSecondMessage)?.apply {
            applyTextColor(uiParams.warningColor)
            text = secondMessage
        }

        setCustomTitle(customLayout)
    }
}
