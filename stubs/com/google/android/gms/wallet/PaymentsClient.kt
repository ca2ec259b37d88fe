// Stand-in for Google Pay's PaymentsClient (play-services-wallet), which no registry serves. Google
// Pay is not rebuilt: the client answers "not ready to pay" and fails every payment, unless a test's
// own call sets readyToPay or paymentData.
package com.google.android.gms.wallet

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PaymentsClient internal constructor(val options: Wallet.WalletOptions) {

    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(readyToPay)

    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        paymentData?.let { Tasks.forResult(it) }
            ?: Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")))

    /**
     * Both values are static, so one set in a test holds until something sets it back.
     */
    companion object {
        /** What isReadyToPay answers: false unless a test sets it. */
        @JvmStatic
        var readyToPay: Boolean = false

        /** What loadPaymentData hands back: none (the payment fails) unless a test sets it. */
        @JvmStatic
        var paymentData: PaymentData? = null
    }
}
