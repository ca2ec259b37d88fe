/*
 * Wraps a platform AlertDialog that is built once, at construction, and shows href. show and
 * dismiss only forward to that dialog.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.component

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garlato.navitia.sdk.engine.design.base.BaseDialog

/**
 * Asks before leaving the app for the ridesharing provider's offer page; confirming opens href.
 */
internal class RidesharingRedirectionDialog(context: Context, private val href: String) : BaseDialog(context) {

    /**
     * OK opens href with ACTION_VIEW. A blank href makes OK just close the dialog without starting
     * an activity.
     */
    private val alert: AlertDialog = AlertDialog.Builder(context)
        .setMessage(href)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            if (href.isNotBlank()) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(href)))
        }
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    override fun show() = alert.show()

    override fun dismiss() = alert.dismiss()
}
