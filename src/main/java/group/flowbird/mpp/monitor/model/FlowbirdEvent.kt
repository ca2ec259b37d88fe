/*
 * Holds one monitored event and renders it as a dated log line for FlowbirdMonitor.
 */
package group.flowbird.mpp.monitor.model

import com.google.gson.annotations.Expose
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("CanBeParameter")
data class FlowbirdEvent(
    val type: FlowbirdEventType,
    val eventClass: String? = "",
    val timestamp: Long,
    val value: String? = null
) {

    @Transient
    @Expose
    private val dateFormatter = SimpleDateFormat(LOG_DATE_FORMAT, Locale("en"))

    /**
     * Takes the simple class name of instance as eventClass and the current time in epoch
     * milliseconds as timestamp.
     */
    constructor(instance: Any, type: FlowbirdEventType, value: String? = null) : this(
        type,
        instance.javaClass.simpleName,
        Date().time,
        value
    )

    override fun toString() =
        "${dateFormatter.format(Date(timestamp))}:  $type,  $eventClass,  ${value ?: ""}"

    companion object {
        const val LOG_DATE_FORMAT = "yyyy.MM.dd HH:mm:ss"
    }

}
