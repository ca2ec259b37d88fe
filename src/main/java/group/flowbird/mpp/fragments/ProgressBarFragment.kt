/*
 * Base fragment that sends progress-dialog requests to its host activity when the host is a
 * ScreenManager. It subscribes to ProgressBarJobUtils and NotificationCenter from onCreate until
 * onDestroy. displayProgress and hideProgress both go through onProgressBarStateChanged, which
 * postpones the dialog call until the lifecycle is at least STARTED.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils

abstract class ProgressBarFragment<out ScrMngT : ScreenManager> : ViewBindingFragment(), ProgressBarJobUtils.Observer, NotificationCenter.Observer {
    var screenManager: @UnsafeVariance ScrMngT? = null
        private set

    fun displayProgress(isShadowed: Boolean, message: String? = null) =
            onProgressBarStateChanged(true, isShadowed, message)


    fun hideProgress() =
            onProgressBarStateChanged(false, message = null)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ScreenManager)
            // This cast is unchecked; the host is only tested against ScreenManager, not against
            // ScrMngT.
            screenManager = context as ScrMngT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ProgressBarJobUtils.subscribe(this)
        NotificationCenter.addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Hides any dialog still open so it does not outlive the fragment.
        screenManager?.hideProgressDialog()

        ProgressBarJobUtils.unsubscribe(this)
        NotificationCenter.removeObserver(this)
    }

    override fun onProgressBarStateChanged(isVisible: Boolean, isShadowed: Boolean, message: String?) {
        // If the fragment is stopped, the block waits and applies the latest request on return;
        // without a ScreenManager nothing happens.
        lifecycleScope.launchWhenStarted {
            if (isVisible)
                screenManager?.displayProgressDialog(isShadowed, message)
            else
                screenManager?.hideProgressDialog()
        }
    }

    /**
     * Empty default; subclasses override it to react to notifications.
     */
    override fun onNotification(id: Int, obj: Any?) {}
}
