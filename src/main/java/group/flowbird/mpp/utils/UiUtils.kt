/*
 * Provides small view helpers: a chooser of installed email apps, a rounded rectangle drawable,
 * and a password-field mode setup. openMailApp is the entry point for the chooser. It posts
 * showEmailChooser to a Handler, which then looks up the apps that answer "mailto:" and offers
 * their launch intents. setCustomPasswordMode links a PasswordTextInputLayout to a
 * WrongPasswordClickHandler bound to that same layout.
 */
package group.flowbird.mpp.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.LabeledIntent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import group.flowbird.mpp.R
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

object UiUtils {

    /**
     * Does nothing when activity is null. A failed launch is only logged, so callers get no signal
     * that nothing opened.
     */
    private fun showEmailChooser(activity: Activity?) {
        activity?.let {
            val emailIntent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))

            val packageManager = it.packageManager

            val resInfoList = packageManager.queryIntentActivities(emailIntent, 0)

            // Nothing opens when no app answers "mailto:". The first match becomes the chooser's
            // main target (the mailto intent itself if it has no launch intent) and the rest are
            // added as extra entries.
            if (resInfoList.size > 0) {
                // The chooser is given an empty title string.
                val chooser =
                    Intent.createChooser(packageManager.getLaunchIntentForPackage(resInfoList[0].activityInfo.packageName) ?: emailIntent,
                        "")

                val extraIntents = ArrayList<LabeledIntent>()
                // Starts at 1 because entry 0 is already the main target. Entries with a null
                // ResolveInfo or no launch intent are skipped, so the extras can be fewer than
                // resInfoList.size minus one.
                for (i in 1 until resInfoList.size) {
                    val info = resInfoList[i] ?: continue
                    val packageName = info.activityInfo.packageName
                    val intent = packageManager.getLaunchIntentForPackage(packageName) ?: continue

                    extraIntents.add(LabeledIntent(
                        intent,
                        packageName,
                        info.loadLabel(packageManager),
                        info.icon))
                }

                // The extra launch intents are shown alongside the main target in the same
                // chooser.
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toTypedArray<LabeledIntent>())

                try {
                    it.startActivity(chooser)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }

            }
        }

    }

    /**
     * The eight values are x/y pairs for the four corners, so radius 8f rounds every corner
     * equally. The stroke width is an int and the fill is a single solid color.
     */
    fun drawRectangle(borderColor: Int, backgroundColor: Int, radius: Float, strokeWidth: Int): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadii = floatArrayOf(radius, radius, radius, radius,
                radius, radius, radius, radius)
        shape.setStroke(strokeWidth, borderColor)
        shape.setColor(backgroundColor)

        return shape
    }

    fun openMailApp(activity: Activity?) {
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread. The chooser is built on a later pass of that loop, not
        // inside this call.
        Handler().post { showEmailChooser(activity) }
    }


    /**
     * Replaces the layout's current emptyFieldMode. The mode's handler is built with this layout,
     * so the popup uses the layout's context. onTextChangeAction is passed through unchanged and
     * may be null.
     */
    fun PasswordTextInputLayout.setCustomPasswordMode(
            uiParams: UiParams,
            onTextChangeAction: (()-> Unit)? = null
    ) {
        val emptyFieldToggleMode = PasswordTextInputLayout.EmptyFieldToggleMode(
                -1,
                R.drawable.ic_password_rules_info,
                uiParams.black50,
                WrongPasswordClickHandler(this, uiParams),
                onTextChangeAction
        )

        this.emptyFieldMode = emptyFieldToggleMode
    }
}
