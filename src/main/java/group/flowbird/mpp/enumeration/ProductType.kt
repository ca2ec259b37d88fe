/*
 * Parking product kinds keyed by a string constant, which toString returns.
 */
package group.flowbird.mpp.enumeration

enum class ProductType(val type: String) {
    LONG_TERM("longTerm"),
    HOURLY("hourly"),
    MINIPARK("minipark"),
    VARIOFLEX("varioflex"),
    METER("meter"),
    START_STOP("startStop"),
    FINE("fine"),
    ARRIVE("arrive"),
    PARKBEE("parkbee");

    override fun toString() = type

    companion object {
        @JvmStatic
        fun getTypeByConstant(type: String?) = values().firstOrNull { it.type == type } ?: HOURLY
    }
}
