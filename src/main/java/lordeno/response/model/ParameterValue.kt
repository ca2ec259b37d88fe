/*
 * Sealed, so valueToString's when over its cases needs no else branch.
 */
package lordeno.response.model

sealed class ParameterValue
