/*
 * Holds main parking order information in the shared six-field parking layout, readable through
 * the inherited getters.
 */
package lordeno.response.model.datablock.options

class MppParkingMainOrderInformation(jsonData: String? = null) : MppParkingOrderInformation(jsonData) {
    /**
     * Packs the six values into JSON through mppParkingSpecificParamsData and hands the result to
     * the primary constructor.
     */
    constructor(
        startTime: String? = null,
        endTime: String? = null,
        duration: String? = null,
        formattedPrice: String? = null,
        price: String? = null,
        currency: String? = null
    ):this(mppParkingSpecificParamsData(startTime, endTime, duration, formattedPrice, price, currency))
}
