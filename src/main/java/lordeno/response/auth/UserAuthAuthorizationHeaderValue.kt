/*
 * Credential variant pairing a user identifier with a prebuilt authorization header value string.
 */
package lordeno.response.auth

data class UserAuthAuthorizationHeaderValue(
    val userIdentifier: String,
    val authorizationHeaderValue: String
): UserAuth()
