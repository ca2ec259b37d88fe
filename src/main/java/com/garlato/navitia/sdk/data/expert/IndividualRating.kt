package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to -1, so a JSON object missing any key still decodes; -1 then means "not
 * provided", since a real count or a bound on the rating scale would not be negative.
 */
@Serializable
data class IndividualRating (
        /**
         * Individual value of the equipment (If the available ratings for this equipment are: 3, 3, 2, 5 and 4. The value return is 3.4.)
         */
        @SerialName("value")
        val value: Float = -1.0f,

        /**
         * Individual vote count of the equipment (If the available ratings for this equipment are: 3, 3, 2, 5 and 4. The count return is 5.)
         */
        @SerialName("count")
        val count: Int = -1,

        /**
         * Individual rating lower bound of the equipment
         */
        @SerialName("scale_min")
        val scaleMin: Float = -1.0f,

        /**
         * Individual rating upper bound of the equipment
         */
        @SerialName("scale_max")
        val scaleMax: Float = -1.0f
)
