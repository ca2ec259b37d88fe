/*
 * Builds a popup from an inflated layout with a message, one button and a link text. The popup's
 * color scheme comes from the passed UiParams. The init block inflates the layout, colors the
 * views and wires their clicks before the constructor returns, so the public setters can be called
 * at once. The button only closes the popup. The link closes it and then runs the listener given
 * through setOnLinkClickListener, if one was set. Texts given as string ids go through
 * getTranslatedString.
 */
package group.flowbird.mpp.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class PaymentGuidingDialog(context: Context, val uiParams: UiParams) : Popup(context, uiParams) {

    /**
     * Null until a listener is set, so a link tap then only dismisses.
     */
    private var onLinkClickListener: (() -> Unit)? = null

    private lateinit var tvDialogMessage: TextView
    private lateinit var dialogButton: Button
    private lateinit var linkTextView: TextView


    init {
        initViews()
    }


    @SuppressLint("InflateParams")
    private fun initViews() {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_payment_guilde, null, false)
        // The three lateinit fields are assigned only here, and every later use in this class
        // relies on it.
        dialogView?.let {
            tvDialogMessage = it.findViewById(R.id.tvDialogMessage)
            dialogButton = it.findViewById(R.id.dialogButton)
            linkTextView = it.findViewById(R.id.linkTextView)
        }

        applyTextColor(tvDialogMessage, uiParams.textBlackColor)

        applyColorOnButton(dialogButton, uiParams.primaryColor)
        applyTextColor(dialogButton, uiParams.primaryButton100)

        dialogButton.setOnClickListener {
            dismiss()
        }



        applyTextColor(linkTextView, uiParams.textActionColor)
        // Dismisses before the callback, so the callback runs with this popup already closing.
        linkTextView.setOnClickListener {
            dismiss()
            onLinkClickListener?.invoke()
        }


        // The whole inflated layout is handed to setCustomTitle as the popup's content.
        setCustomTitle(dialogView)
    }

    fun setDialogButton(@StringRes textId: Int) {
        dialogButton.text = getTranslatedString(textId)
    }

    fun setLinkText(@StringRes textId: Int) {
        linkTextView.text = getTranslatedString(textId)
    }


    fun setOnLinkClickListener(listener: () -> Unit) {
        onLinkClickListener = listener
    }

    fun setTextMessage(@StringRes messageId: Int) {
        tvDialogMessage.text = getTranslatedString(messageId)
    }

    /**
     * Shows the given text as is, with no translation lookup.
     */
    fun setTextMessage(message: String) {
        tvDialogMessage.text = message
    }


}
