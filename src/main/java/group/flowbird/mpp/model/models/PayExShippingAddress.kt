/*
 * Carries a recipient's name, contact and postal fields as one immutable, Java-serializable value
 * in which every field may be null.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExShippingAddress(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val msisdn: String?,

    val streetAddress: String?,
    val coAddress: String?,
    val city: String?,
    val zipCode: String?,
    val countryCode: String?,
) : Serializable
