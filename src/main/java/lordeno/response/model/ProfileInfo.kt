/*
 * Reads a profile answer once, at construction, keeping the profile and three of its parameter
 * values.
 */
package lordeno.response.model

/**
 * The customer's profile with the personal values read from its parameters; a missing profile is
 * an empty one, and a missing parameter gives null.
 */
class ProfileInfo(profileData: ProfileData) {

    /**
     * Falls back to an empty Product, so the lookups below read from it instead.
     */
    val profile: Product = profileData.profile ?: Product()

    val firstName: String? = profile.getParameterValue("firstName")

    val lastName: String? = profile.getParameterValue("lastName")

    val photoUrl: String? = profile.getParameterValue("photoUrl")
}
