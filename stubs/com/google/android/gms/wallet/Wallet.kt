// Stand-in for Google Pay's entry point (com.google.android.gms.wallet.Wallet, play-services-wallet),
// which no registry serves. Google Pay is not rebuilt: see PaymentsClient.
package com.google.android.gms.wallet

import android.app.Activity

object Wallet {
    /**
     * The activity is ignored here; the library's client makes use of it.
     */
    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions): PaymentsClient = PaymentsClient(options)

    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION

            fun setEnvironment(environment: Int): Builder = apply { this.environment = environment }

            fun build(): WalletOptions = WalletOptions(environment)
        }
    }
}

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
}
