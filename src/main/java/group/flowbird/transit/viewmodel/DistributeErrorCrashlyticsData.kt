/*
 * Holds one failure's context, including its throwable and basket, as an immutable value.
 */
package group.flowbird.transit.viewmodel

import lordeno.response.model.Basket

data class DistributeErrorCrashlyticsData(
    val userId: String,
    val timeStamp: String,
    val productName: String,
    val throwable: Throwable,
    val basket: Basket
)
