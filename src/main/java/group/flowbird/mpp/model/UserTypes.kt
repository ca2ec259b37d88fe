package group.flowbird.mpp.model

import group.flowbird.mpp.reimpl.webservices.BusinessObject

import java.io.Serializable

/**
 * User types together with FPS details
 */
class UserTypes : BusinessObject, Serializable {

    /**
     * The list of user types
     */
    var statusList: List<UserType> = ArrayList()

    /**
     * Indicator that FPS is active or not
     */
    var isFpsActive: Boolean = false

    /**
     * String representation of applicable start time
     */
    var startTime: String? = null

    /**
     * String representation of currency
     */
    var currency: String? = null

    /**
     * String representation of FPS amount
     */
    var fpsAmount: String? = null

    companion object {
        /**
         * Fixed so serialized instances stay readable as long as the field layout is compatible.
         */
        private const val serialVersionUID = -8746125639500039236L
    }
}
