/*
 * Builds a platform AlertDialog once, when the CustomDialog is constructed, from the values the
 * Builder holds at build() time; show and dismiss forward to it.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.app.AlertDialog
import android.content.Context
import com.garlato.navitia.sdk.engine.design.base.BaseDialog

/**
 * A message dialog with one primary button; the builder sets the texts and the button action.
 */
class CustomDialog private constructor(context: Context, private val builder: Builder) : BaseDialog(context) {

    /**
     * The listener reads builder.primary when the button is clicked, not when the dialog is built;
     * a null primaryText falls back to the system OK label.
     */
    private val alert: AlertDialog = AlertDialog.Builder(context)
        .setTitle(builder.title)
        .setMessage(builder.message)
        .setPositiveButton(builder.primaryText ?: context.getString(android.R.string.ok)) { _, _ -> builder.primary() }
        .create()

    override fun show() = alert.show()

    override fun dismiss() = alert.dismiss()

    class Builder(private val context: Context) {
        internal var title: CharSequence? = null
        internal var message: CharSequence? = null
        internal var primaryText: CharSequence? = null
        // Defaults to a no-op, so without primaryAction the button only closes the dialog.
        internal var primary: () -> Unit = {}

        fun title(title: CharSequence) = apply { this.title = title }

        fun message(message: CharSequence) = apply { this.message = message }

        // A later call replaces both the text and the action, and passing no text restores the
        // default label.
        fun primaryAction(text: CharSequence? = null, action: () -> Unit) = apply {
            primaryText = text
            primary = action
        }

        fun build() = CustomDialog(context, this)
    }
}
