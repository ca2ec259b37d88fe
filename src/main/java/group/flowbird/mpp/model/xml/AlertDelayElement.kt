/*
 * Builds a span element whose class is the alert delay type and whose value is a duration string
 * built from the date holder. The value is computed once at construction. setTime changes only the
 * fields it is given on the shared DateHolder, then recomputes the stored content so that later
 * serialization shows the new time.
 */
package group.flowbird.mpp.model.xml

import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.AlertDelayType

data class AlertDelayElement(
    val dateHolder: DateHolder,
    val delayType: AlertDelayType
): XmlSpanElement(
    classProp = delayType.delayType,
    value = Companion.getXmlValue(dateHolder, delayType),
    ) {
    fun setTime(days: Int? = null, hours: Int? = null, minutes: Int? = null) {
        days?.let { this.dateHolder.day = it }
        hours?.let { this.dateHolder.hour = it }
        minutes?.let { this.dateHolder.minute = it }
        // The constructor value is not updated by the field writes above, so the content must be
        // rebuilt here.
        this.subElements = Companion.getXmlValue(this.dateHolder, this.delayType)
    }

    override fun toString(): String = super.toString()

    companion object {
        // Duration value: minutes for the hourly alert types, days and hours for the others
        fun getXmlValue(dateHolder: DateHolder, delayType: AlertDelayType): String {
            // Example: minute 30 with HOURLY_SMS gives PT30M, while day 1 and hour 2 with any
            // non-hourly type give P1DT2H.
            return when (delayType) {
                AlertDelayType.HOURLY_PUSH,
                AlertDelayType.HOURLY_EMAIL,
                AlertDelayType.HOURLY_SMS,
                AlertDelayType.RECURRENT_HOURLY_PUSH,
                AlertDelayType.RECURRENT_HOURLY_EMAIL,
                AlertDelayType.RECURRENT_HOURLY_SMS, -> "PT${dateHolder.minute}M"
                else -> "P${dateHolder.day}DT${dateHolder.hour}H"
            }
        }
    }
}
