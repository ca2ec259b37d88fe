/*
 * Credential variant with a user identifier and one Base64-encoded string, which nothing here
 * decodes or checks.
 */
package lordeno.response.auth

data class UserAuthLoginAndPasswordBase64(
    val userIdentifier: String,
    val encodedBase64: String
): UserAuth()
