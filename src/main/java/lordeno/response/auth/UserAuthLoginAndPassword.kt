/*
 * Credential variant keeping a user identifier, login and password as separate plain strings.
 */
package lordeno.response.auth

data class UserAuthLoginAndPassword(
    val userIdentifier: String,
    val login: String,
    val password: String
): UserAuth()
