/*
 * Credential variant carrying a user identifier plus a header name and value supplied by the
 * caller.
 */
package lordeno.response.auth

data class UserAuthSocialNetworks(
    val userIdentifier: String,
    val headerKey: String,
    val headerValue: String
): UserAuth()
