package group.flowbird.mpp.model

import group.flowbird.mpp.reimpl.webservices.BusinessObject

import java.io.Serializable
import java.util.Currency

class ProductList : BusinessObject, Serializable {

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
        // This reports an error only when the flag is set and the product list holds at least one
        // item; a null or empty list hides the flag.
        return mError && productList?.isNotEmpty() == true
    }

    fun setError(error: Boolean) {
        mError = error
    }
}
