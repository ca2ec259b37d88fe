/*
 * Wraps a download action with its activity and view as a Boolean callback; invoking it runs the
 * action and ignores the Boolean.
 */
package group.flowbird.mpp.fragments.confirmation

import android.view.View
import group.flowbird.mpp.activities.AbstractActivity

internal class DownloadLinkLambda(
    private val action: (AbstractActivity, View) -> Unit,
    private val activity: AbstractActivity,
    private val view: View
) : (Boolean) -> Unit {
    fun performDownloadAction(it: Boolean) {
        action(activity, view)
    }

    override fun invoke(p1: Boolean) {
        performDownloadAction(p1)
    }
}
