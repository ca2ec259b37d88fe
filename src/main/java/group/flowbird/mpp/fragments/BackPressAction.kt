/*
 * Callback that forwards each invocation to the activity's back-press handling.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.activities.MainActivity

internal class BackPressAction(private val activity: MainActivity) : () -> Unit {
    public override fun invoke() {
        activity.onBackPressed()
    }
}
