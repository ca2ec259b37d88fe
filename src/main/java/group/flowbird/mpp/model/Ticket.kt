/*
 * Models a parking ticket as a mutable, serializable business object holding its timing, pricing,
 * status, vehicle and product details. Zone number and label read and write through an owned Area.
 * Equality, hashing and ordering all depend on pndNumber alone. baseUrl is normalized when
 * written, and on read it is replaced by the platform's data center URL when one is mapped.
 */
package group.flowbird.mpp.model

import group.flowbird.mpp.data.Caller
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import group.flowbird.mpp.utils.ParkeonUtils

import java.io.Serializable
import java.util.Currency
import java.util.Date

class Ticket : BusinessObject, Comparable<Ticket>, Serializable {

    /**
     * Created with the ticket and never reassigned, so zone updates always go to this instance.
     */
    val area: Area = Area()

    var theme: String? = null
    var tariff: String? = null
    var startDate: Date? = null
    var rawStartTime: String? = null
    var rawDuration: String? = null
    var duration: DateHolder? = null
    var remainingTime: DateHolder? = null
    var pndNumber: String? = null
    var pndUrl: String? = null
        /**
         * Only setPnDUrl can write this from outside.
         */
        private set
    var status: String? = null
    var statusLabel: String? = null
    var isAutoRenewal: Boolean = false
    var isExtendable: Boolean = false
    var isRenewable: Boolean = false

    var rawFreeDuration: String? = null
        set(rawFreeDuration) {
            // Null or empty input is stored as "PT0S", an ISO-8601 zero duration, so "" becomes
            // "PT0S"; before any assignment the field is null.
            field = rawFreeDuration.takeUnless { it.isNullOrEmpty() } ?: "PT0S"
        }

    var amount: String? = null
    var currency: Currency? = null
    var zoneId: String? = null
    var rawInitialParkingAmount: String? = null
    var endDate: Date? = null
    var rawEndTime: String? = null
    var isMoreThanOneDay: Boolean = false
    var isStoppable: Boolean = false
    var consumedTime: DateHolder? = null
    var isFpsActive: Boolean = false
    var startDateRow: String? = null
    var productClassName: String? = null
    var isVehicleEditable: Boolean = false
    var vehicle: NotIdentifiedVehicle? = null
    var isCarPlateUpdated: Boolean = false
    var platform: String? = null
    var baseUrl: String? = null
        get() {
            // A URL that is set gets replaced by the data center URL of the platform
            if (field != null) {
                // Once a URL is set, each read returns the platform's data center URL in its place;
                // if the platform has no entry, the stored URL is returned.
                return Caller.DATA_CENTER_URL_MAP[platform] ?: field
            }
            // A null URL stays null, and the platform map is not consulted.
            return field
        }
        set(baseUrl) {
            // Non-null input goes through extractAndEnforceBaseUrl; null clears the field.
            field = baseUrl?.let { ParkeonUtils.extractAndEnforceBaseUrl(it) }
        }

    var productType: ProductType? = null
        private set

    var productRealName: String? = null
    var productName: String? = null

    var zoneNumber: String
        get() = area.getZoneNumber()
        set(zoneNumber) = area.updateZoneNumber(zoneNumber)

    var zoneLabel: String
        get() = area.getLabel()
        set(zoneLabel) = area.updateLabel(zoneLabel)

    fun setPnDUrl(pnDUrl: String) {
        pndUrl = pnDUrl
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class, so a subclass instance never equals a Ticket.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        // Two tickets whose pndNumber is null count as equal.
        return if (other is Ticket) pndNumber == other.pndNumber else false

    }

    override fun hashCode(): Int {
        // Matches equals: a null pndNumber hashes to 0.
        return pndNumber?.hashCode() ?: 0
    }

    override fun compareTo(other: Ticket): Int {
        // A null pndNumber here always returns 1, so it sorts after the other ticket, even one
        // with a null pndNumber. A null on the other side is compared as "", so "A" against null
        // gives a positive result.
        return pndNumber?.compareTo(other.pndNumber.orEmpty()) ?: 1
    }

    companion object {
        private const val serialVersionUID = -3589968248805538299L
    }

}
