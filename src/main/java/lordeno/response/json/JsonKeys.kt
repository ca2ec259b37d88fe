/*
 * Names of the top-level response members holding payload and status.
 */
package lordeno.response.json

internal const val DATA_KEY = "data"

internal const val RESULT_KEY = "result"
