/*
 * Builds a popup that asks the user to choose a private or a business account. Each choice is a
 * button that closes the popup and then calls the matching listener set through the two setters.
 * The layout is inflated and wired in init, so the setters may be called any time before a tap.
 * Each button and the message are looked up as nullable. A view missing from the layout is
 * skipped, not styled or wired.
 */
package group.flowbird.mpp.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class RegistrationTypeDialog(context: Context, val uiParams: UiParams) : Popup(context, uiParams) {

    private var onBusinessClickListener: (() -> Unit)? = null
    private var onPrivateClickListener: (() -> Unit)? = null

    init {
        initViews()
    }

    private fun initViews() {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.registration_type_dialog, null)

        val messageView: TextView? = dialogView.findViewById(R.id.tvDialogMessage)
        // Colors the message only when the layout has that view.
        messageView?.let { applyTextColor(it, uiParams.textBlackColor) }

        // The private choice uses the primary button colors.
        val privateAccountButton: Button? = dialogView.findViewById(R.id.privateAccountButton)
        privateAccountButton?.let {
            applyColorOnButton(it, uiParams.primaryColor)
            applyTextColor(it, uiParams.primaryButton100)
            it.setOnClickListener {
                dismiss()
                // Dismisses first, then calls the listener. With no listener set, the tap only
                // closes the popup.
                onPrivateClickListener?.invoke()
            }
        }

        // The business choice uses the secondary theme colors, which sets it apart from the
        // private button.
        val businessAccountButton: Button? = dialogView.findViewById(R.id.businessAccountButton)
        businessAccountButton?.let {
            applyColorOnButton(it, uiParams.secondaryThemeColor)
            applyTextColor(it, uiParams.textSecondaryButtonColor)
            it.setOnClickListener {
                dismiss()
                onBusinessClickListener?.invoke()
            }
        }

        // The inflated layout is passed to setCustomTitle as the popup's content.
        setCustomTitle(dialogView)
    }

    fun setOnBusinessClickListener(listener: () -> Unit) {
        onBusinessClickListener = listener
    }

    fun setOnPrivateClickListener(listener: () -> Unit) {
        onPrivateClickListener = listener
    }

}
