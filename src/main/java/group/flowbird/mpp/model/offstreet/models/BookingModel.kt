/*
 * Holds one off-street booking as an immutable value: only orderId and passNo are required, and
 * every other field defaults to null, or false for pedestrianNavigationActive. Dates, amounts and
 * card data stay strings, except eventStartTime (Date) and posLocation (LatLng).
 */
package group.flowbird.mpp.model.offstreet.models

import com.google.android.libraries.maps.model.LatLng
import group.flowbird.mpp.model.customer.Car
import java.util.Date

/**
 * Generated equals and copy cover all 21 properties, so a copy with a different
 * pedestrianNavigationActive compares unequal.
 */
data class BookingModel(
    val orderId: String,
    val parkingName: String? = null,
    val parkingAddress: String? = null,
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val photoLink: String? = null,
    val qrCodeLink: String? = null,
    val purchaseDate: String? = null,
    val cardType: String? = null,
    val cardMaskedPan: String? = null,
    val vehiclePlate: String? = null,
    val vehicleLabel: String? = null,
    val vehicleCategory: Car.VehicleCategory? = null,
    val totalAmount: String? = null,
    val currency: String? = null,
    val eventName: String? = null,
    val eventLocationName: String? = null,
    val eventStartTime: Date? = null,
    val passNo: String,
    val posLocation: LatLng? = null,
    val pedestrianNavigationActive: Boolean = false
)
