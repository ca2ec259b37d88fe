/*
 * Sealed, so a when over its subclasses, such as MppTokenExpired, needs no else branch.
 */
package lordeno.response.model.options

sealed class TokenExpiredType
