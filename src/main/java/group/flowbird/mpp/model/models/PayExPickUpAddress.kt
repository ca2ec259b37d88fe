package group.flowbird.mpp.model.models

import java.io.Serializable

/**
 * <p>
 * Address to be used when shipping tags of the PickUpTagOperation
 * </p>
 *
 */
data class PayExPickUpAddress(
    //Name of person where all the mail magic will be delivered to
    val name: String?,

    val streetAddress: String?,

    val coAddress: String?,

    val city: String?,

    val zipCode: String?,

    val countryCode: String?

) : Serializable
