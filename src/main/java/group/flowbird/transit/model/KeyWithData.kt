/*
 * Pairs a required data string with a key that may be null.
 */
package group.flowbird.transit.model

data class KeyWithData(val key: String?, val data: String)
