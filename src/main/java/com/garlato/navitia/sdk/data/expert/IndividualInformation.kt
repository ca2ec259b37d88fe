/*
 * Serializable individual data with alias, image, optional gender and rating; defaults let missing
 * keys decode.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IndividualInformation(
    val alias: String = "",
    val image: String = "",
    val gender: Gender? = null,
    val rating: IndividualRating? = null,
) {
    @Serializable
    enum class Gender(val value: String) {
        /**
         * The serial names are the lowercase wire strings, matching each constant's value.
         */
        @SerialName("female")
        FEMALE("female"),

        @SerialName("male")
        MALE("male"),
    }
}
