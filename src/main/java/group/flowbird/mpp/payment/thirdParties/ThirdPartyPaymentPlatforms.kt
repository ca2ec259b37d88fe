/*
 * Describes a third-party payment platform: its app-install requirement, the matching message, its
 * package name, starting payment and handling activity results.
 */
package group.flowbird.mpp.payment.thirdParties

import android.content.Intent

import androidx.lifecycle.LifecycleOwner

interface ThirdPartyPaymentPlatforms {

    val checkIfAppInstalled: Boolean

    val messageIdIfAppNotInstalled: Int?

    val packageName :String

    fun parseResult(resultCode: Int, data: Intent?, lifecycleOwner: LifecycleOwner)

    fun pay(force: Boolean, lifecycleOwner: LifecycleOwner) :Unit

}
