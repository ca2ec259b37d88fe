/*
 * Immutable, serializable data for one fine: identifiers, place, dates and amounts kept as
 * strings, the vehicle and offered payment methods.
 */
package group.flowbird.mpp.model.pojo.fine

import group.flowbird.mpp.model.customer.PaymentMethod
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import java.io.Serializable

/**
 * Serialization also writes vehicle and each paymentMethods element, so their types must be
 * Serializable; reducedDateTime may be null, and parkFacility may be omitted, defaulting to null.
 */
data class FineResponse (
    val fineLegalId: String,
    val fineId: String,
    val city: String,
    val timezone: String,
    val timestamp: String,
    val statementStreetAddress: String,
    val statementDateTime: String,
    val validityDateTime: String,
    val reducedDateTime: String?,
    val fineAmount: String,
    val fineDiscountAmount: String,
    val fineAlreadyPaidAmount: String,
    val totalAmount: String,
    val currency: String,
    val vehicle: OrderVehicle,
    val paymentMethods: ArrayList<PaymentMethod>,
    val suggestTokenization: Boolean,
    val parkFacility: String? = null
) : Serializable
