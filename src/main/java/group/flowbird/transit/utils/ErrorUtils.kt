/*
 * Joins distribute errors into one text with a line per error product, and treats HTTP status
 * codes 408, 503 and 406 as network issues.
 */
package group.flowbird.transit.utils

import lordeno.response.model.DistributeError

fun List<DistributeError>.getDistributeErrorMessage(): String {
    var distributeErrorMessage = ""
    for (distributeError in this) {
        for (erProduct in distributeError.errorProducts) {
            // A product whose error is null adds the text "null" after the colon.
            distributeErrorMessage += "${erProduct.label} : ${erProduct.error?.message}\n"
        }
    }
    return distributeErrorMessage
}

/**
 * HTTP status codes (408, 503, 406) that are treated as a network issue
 */
fun Int.isNetworkIssue(): Boolean =
    this == 408 || this == 503 || this == 406
