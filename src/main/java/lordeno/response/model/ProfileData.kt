/*
 * Wraps the data part of a profile answer and builds the profile Product from it.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * Data part of a customer profile response: the profile is a product whose parameters hold the
 * customer's values.
 */
class ProfileData(data: String? = null) : TicketingResponseData(data) {

    /**
     * A new Product on each access; null when there is no profile object.
     */
    val profile: Product?
        get() = getDataJsonObject(KEY_PROFILE)?.let { Product(it.toString()) }

    companion object {
        const val KEY_PROFILE = "profile"
    }
}
