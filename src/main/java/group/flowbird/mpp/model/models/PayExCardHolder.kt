/*
 * Holds a card holder's names, email, phone numbers and shipping address; every field is nullable
 * and has no default.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExCardHolder(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val msisdn: String?,
    val homePhoneNumber: String?,
    val workPhoneNumber: String?,
    val shippingAddress: PayExShippingAddress?,
) : Serializable
