/*
 * Keeps one progress dialog per activity, created lazily. The dialog is shown or hidden on direct
 * calls and on ProgressBarJobUtils notifications. The activity subscribes to those notifications
 * in onCreate and unsubscribes in onDestroy.
 */
package group.flowbird.mpp.activities

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.fragment.app.Fragment

import group.flowbird.mpp.databinding.DotLoadingViewBinding
import group.flowbird.mpp.dialogs.DotProgressDialog
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity

/**
 * Shows the modal loading dialog: on request and while jobs registered with ProgressBarJobUtils
 * are running.
 */
abstract class ProgressBarActivity : DynamicUIActivity(), ScreenManager, ProgressBarJobUtils.Observer {

    /**
     * Created at the first display and then reused, so its content, cancelability and background
     * are set only once.
     */
    protected var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProgressBarJobUtils.subscribe(this)
    }

    override fun onDestroy() {
        ProgressBarJobUtils.unsubscribe(this)
        super.onDestroy()
    }

    override fun onProgressBarStateChanged(isVisible: Boolean, isShadowed: Boolean, message: String?) {
        // The change is posted to the UI thread, where the dialog may be touched; when already on
        // that thread it runs at once.
        runOnUiThread {
            if (isVisible) displayProgressDialog(isShadowed, message) else hideProgressDialog()
        }
    }

    override fun displayProgressDialog(isShadowed: Boolean, specificMessage: String?) {
        // Showing a dialog for a finishing or destroyed activity would fail, so the request is
        // dropped.
        if (isFinishing || isDestroyed) return
        val dialog = progressDialog ?: DotProgressDialog(this).apply {
            setContentView(DotLoadingViewBinding.inflate(layoutInflater).root)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }.also { progressDialog = it }
        // A shadowed dialog dims what is behind it; otherwise the screen stays as it is.
        if (isShadowed) {
            dialog.window?.setDimAmount(0.5f)
        } else {
            dialog.window?.setDimAmount(0f)
        }
        dialog.setTitle(specificMessage)
        // Repeated calls only update the dim and the title of the dialog already shown.
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * The fragments currently added to this activity, the top one last.
     */
    fun getCurrentFragmentsInStack(): List<Fragment> = supportFragmentManager.fragments

    override fun hideProgressDialog() {
        // Does nothing before the first display or when the dialog is already hidden; the dialog
        // is kept for reuse.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }
}
