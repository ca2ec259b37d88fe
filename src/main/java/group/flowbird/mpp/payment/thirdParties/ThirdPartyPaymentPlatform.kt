/*
 * Contract for paying through an external app: an optional install check with a fallback message
 * or link, then pay, then parsing the returned Intent.
 */
package group.flowbird.mpp.payment.thirdParties

import android.content.Intent

interface ThirdPartyPaymentPlatform {

    val packageName: String?
    val messageIdIfAppNotInstalled: Int?
    val fallbackLinkIfAppNotInstalled: String?
    val checkIfAppInstalled: Boolean

    suspend fun pay(force: Boolean)
    suspend fun parseResult(resultCode: Int, data: Intent?)
}
