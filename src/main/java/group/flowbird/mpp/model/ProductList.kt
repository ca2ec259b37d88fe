/*
 * Serializable business object carrying the products for an order, with their currency, start
 * time, time zone, order class and flags for FPS, pay-by-advance, ticket queuing and codes
 * service. An error flag is kept apart from these fields.
 */
package group.flowbird.mpp.model

import group.flowbird.mpp.reimpl.webservices.BusinessObject

import java.io.Serializable
import java.util.Currency

class ProductList : BusinessObject, Serializable {

    /**
     * Starts false and changes only through setError; nothing else in the class reads it.
     */
    private var mError = false

    var currency: Currency? = null
    var orderClass: String? = null
    var productList: List<Product>? = null
    var startTime: String? = null
    var timeZone: String? = null
    var isFpsActive: Boolean = false
    var isEndTimeExpertMode: Boolean = false
    var fpsAmount = 0
    var hourlyAvailable = false
    var isTicketQueuingApplied = false
    var isPayByAdvanceMaxTimeExceeded = false

    var isCodesServiceActive: Boolean = false

    var payByAdvanceActive = false

    var payByAdvanceMaxTime: String? = null

    fun isError(): Boolean {
        // This reports an error whenever the flag is set, whatever the product list holds.
        return mError
    }

    fun setError(error: Boolean) {
        mError = error
    }
}
