/*
 * Tells Batch whether an in-app message is ready and reports each shown message to onAction, based
 * on which fragment the caller last stored in currentFragmentClass; true means the parking map was
 * current.
 */
package group.flowbird.mpp.model

import com.batch.android.Batch
import com.batch.android.BatchInAppMessage
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import kotlin.reflect.KClass

class InAppAwareListener(private val onAction: (Boolean) -> Unit) : Batch.Messaging.LifecycleListener2 {

    /**
     * The caller must keep this updated. Null, the initial value, counts as a fragment other than
     * the parking map.
     */
    var currentFragmentClass: KClass<out AbstractFragment>? = null
    override fun onBatchInAppMessageReady(message: BatchInAppMessage): Boolean {
        return currentFragmentClass != ParkingMapFragment::class
    }

    override fun onBatchMessageShown(message: String?) {
        if (currentFragmentClass == ParkingMapFragment::class) {
            onAction(true)
        } else {
            onAction(false)
        }
    }

    override fun onBatchMessageClosed(message: String?) {
    }
}
