/*
 * Holds parking extension information in the shared six-field parking layout and, unlike its
 * sibling, lets startTime be overwritten after construction.
 */
package lordeno.response.model.datablock.options

class MppParkingOrderExtensionInformation(jsonData: String? = null) : MppParkingOrderInformation(jsonData) {
    /**
     * A null argument is ignored, which leaves the stored startTime unchanged.
     */
    internal fun setStartTime(startTime: String?) = startTime?.let { setString("startTime", it) }
    constructor(
        startTime: String? = null,
        endTime: String? = null,
        duration: String? = null,
        formattedPrice: String? = null,
        price: String? = null,
        currency: String? = null
    ):this(mppParkingSpecificParamsData(startTime, endTime, duration, formattedPrice, price, currency))
}
