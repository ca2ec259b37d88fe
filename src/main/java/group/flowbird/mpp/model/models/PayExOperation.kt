/*
 * Serializable record of an operation's method, href, rel and content type, each nullable.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExOperation(
    val method: String?,
    val href: String?,
    val rel: String?,
    val contentType: String?
) : Serializable
