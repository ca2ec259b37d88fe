package group.flowbird.mpp.widget

import android.content.Context

/**
 * Listener notified by the widget data manager
 */
interface WidgetDataManagerListener {
    /**
     * function triggered once the data is updated in the widget data manager
     *
     * @param context the [Context]
     * @param throwable an eventual error that can be passed
     */
    fun onDataUpdated(context: Context?, throwable: Throwable?)
}
