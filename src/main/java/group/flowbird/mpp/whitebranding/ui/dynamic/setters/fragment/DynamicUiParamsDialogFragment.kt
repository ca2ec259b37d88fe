/*
 * Base dialog fragment that recolours the standard dialog buttons with the theme colour each time
 * the dialog resumes. It also exposes the analytics tracker only when analytics are enabled.
 * onAttach creates the presenter and onCreate injects the tracker, so neither GAManager nor the
 * button colouring may run before both steps.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.DialogFragment
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.analytics.GATrackManager
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import javax.inject.Inject

abstract class DynamicUiParamsDialogFragment : DialogFragment() {

    /**
     * This field is filled in onCreate through the root component. If rootComponent is null,
     * injection is skipped and reading the field throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gaTrackManager: GATrackManager

    lateinit var uiParamsPresenter: UiParamsPresenter

    /**
     * This yields null when isAppAnalyticsEnabled is false, so calls made through GAManager?. send
     * nothing.
     */
    protected val GAManager : GATrackManager?
    get() = if (uiParamsPresenter.uiParams.isAppAnalyticsEnabled) gaTrackManager else null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new presenter is created on every attach.
        uiParamsPresenter = UiParamsPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject dependencies
        ApplicationParkeon.rootComponent?.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // dialog is null when the fragment has no dialog, and colouring is then skipped. By
        // onResume the dialog is built, so its buttons can be found.
        dialog?.apply {
            applyButtonTextColors(this)
        }
    }

    /**
     * button1, button2 and button3 are the standard positive, negative and neutral dialog button
     * ids. findViewById returns null for absent buttons, which are then skipped. All three buttons
     * get themeColor.
     */
    private fun applyButtonTextColors(dialog: Dialog) {
        // set text color for buttons
        dialog.findViewById<Button>(android.R.id.button1)?.apply {
            applyTextColorOnButton( uiParamsPresenter.uiParams.themeColor )
        }

        dialog.findViewById<Button>(android.R.id.button3)?.apply {
            applyTextColorOnButton( uiParamsPresenter.uiParams.themeColor )
        }

        dialog.findViewById<Button>(android.R.id.button2)?.apply {
            applyTextColorOnButton( uiParamsPresenter.uiParams.themeColor )
        }
    }
}
