/*
 * Wraps a uid in a Serializable data class, compared by value.
 */
package group.flowbird.mpp.model.pojo.payment

import java.io.Serializable

data class SimpleWallet(
    val uid: String
): Serializable
