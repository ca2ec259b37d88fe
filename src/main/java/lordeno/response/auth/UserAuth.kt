/*
 * Sealed base so a `when` over these credential variants can be exhaustive without an else branch.
 */
package lordeno.response.auth

sealed class UserAuth
