/*
 * Payee and order references that are Serializable, with payeeId and payeeReference required and
 * the rest nullable.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExPayeeInfo(
    val payeeId: String,
    val payeeReference: String,
    val payeeName: String?,
    val productCategory: String?,
    val orderReference: String?,
    val subsite: String?
) : Serializable
