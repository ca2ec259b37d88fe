/*
 * Decides what extra card security a payment needs before it goes ahead: none, AVS, a 3-D Secure
 * check or a CVV update. The caller builds the checker from the selected payment method and the
 * order's accepted card types, then calls getSecurityRequirement. The companion functions match
 * the card type, read its security type and occurrence, and for first-payment rules look for a
 * saved 3DS transaction. They check the local model first, then reload the customer's payment
 * methods from the server.
 */
package group.flowbird.mpp.utils

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.PaymentSecurityRequirement
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest

import java.util.Locale

import javax.inject.Inject

/**
 * The repository is injected during construction, so it is ready before any member is called.
 */
class ThreeDSecureChecker(
    val userSelectedPaymentModel: PaymentMethodModel,
    val typesAccepted: List<CardPayment>
) {

    companion object {
        val TAG: String? = ThreeDSecureChecker::class.java.canonicalName

        private suspend fun isThreeDSecureRequired(
            acceptedOrderCardType: CardPayment,
            userSelectedPaymentMean: PaymentMethodModel,
            repository: FlowbirdRepository
        ): Boolean {

            // This match is case-sensitive. A type that resolveSecurityRequirement routes here
            // after lowercasing, such as "3DSECURE", returns false.
            if (acceptedOrderCardType.paymentSecurityType != "3Dsecure") {
                BkLog.i(
                    TAG, "No need to use 3Dsecure"
                )
                return false
            }

            when (acceptedOrderCardType.paymentSecurityOccurence) {
                "eachPayment" -> {
                    BkLog.i(
                        TAG, "Using a 3Dsecure for eachPayment"
                    )
                    return true
                }
                "firstPayment" -> {
                    // A token already on the local model settles it without a network call.
                    if(!userSelectedPaymentMean.data.dddSecureTransaction.isNullOrEmpty()){
                        BkLog.i(
                            TAG,
                            "No need to use 3Dsecure"
                        )
                        return false

                    }
                    BkLog.i(
                        TAG,
                        "Using a 3Dsecure for firstPayment"
                    )
                }
                else -> {
                    BkLog.i(
                        TAG,
                        "No need to use 3Dsecure"
                    )
                    return false

                }
            }

            // Reaching here means the occurrence was "firstPayment" with no local token. No login,
            // a failed call or no matching uid all count as no token, so 3DS is required.
            val threeDSTransactionEmpty =
                !fetchHasSavedToken(repository, userSelectedPaymentMean)
            BkLog.i(
                TAG,
                "Customer ${if (threeDSTransactionEmpty) "has NO " else "has"} 3DS token for ${
                    userSelectedPaymentMean.uid ?: "unsaved_payment_method"
                }. So ${if (threeDSTransactionEmpty) "Need" else "No need"} to use 3Dsecure"
            )
            return threeDSTransactionEmpty
        }

        // Reloads the customer's saved payment methods and checks whether this one already holds a 3DS token
        private suspend fun fetchHasSavedToken(
            repository: FlowbirdRepository,
            paymentMethod: PaymentMethodModel
        ): Boolean {
            val login = repository.accountRepository.getCurrentCustomer()?.login
                ?: return false

            // A successful reload also replaces the repository's cached payment methods, before
            // the token check.
            return when (val apiResults = BaseRepository.safeApiCall {
                Rest.getPaymentMethodsSuspend(login)
            }) {
                is HttpResult.Success -> {
                    (apiResults.data as? ArrayList<PaymentMethodModel>)?.let { payMethods ->
                        repository.accountRepository.setPaymentMethods(payMethods)
                        // A null uid searches for "", so an unsaved method matches nothing and
                        // reports no token.
                        hasSecureTransaction(payMethods, paymentMethod.uid ?: "")
                    } ?: false

                }
                is HttpResult.Error -> false
            }
        }

        /**
         * True only when a method with this uid exists and its dddSecureTransaction is non-empty.
         * If no method matches, the result is false.
         */
        private fun hasSecureTransaction(
            paymentMethods: List<PaymentMethodModel>,
            customerPaymentAccountUid: String
        ) = !paymentMethods.find { payment ->
            payment.uid == customerPaymentAccountUid
        }?.data?.dddSecureTransaction.isNullOrEmpty()

        /**
         * Picks the first order method whose status is missing_token and whose psp matches,
         * ignoring case. Then it finds that method's accepted card whose name matches the selected
         * card type. Either step can yield null.
         */
        fun getBasic3dSecCfg(
            selectedPaymentMethod: PaymentMethodModel,
            orderPaymentMethods: List<PaymentMethodInterface>
        ): CardPayment? =
            orderPaymentMethods.find {
                it.status.equals("missing_token", ignoreCase = true) &&
                        it.psp.equals(selectedPaymentMethod.data.psp, ignoreCase = true)
            }?.cardTypeAccepted?.find {
                it.cardName.equals(selectedPaymentMethod.data.cardType, ignoreCase = true)
            }

        /**
         * Returns null for a null list or when no method has status missing_token.
         */
        fun getBasicPaymentMethod(orderPaymentMethods: List<PaymentMethodInterface>?) =
            orderPaymentMethods?.find {
                it.status.equals("missing_token", ignoreCase = true)
            }

        /**
         * A null card type maps to NONE. For example, "3DSecure" with eachPayment on a method with
         * uid "a1" gives CVV_UPDATE. The same type on a method with no uid gives THREE_D_SECURE.
         */
        private suspend fun resolveSecurityRequirement(
            repository: FlowbirdRepository,
            acceptedOrderCardType: CardPayment?,
            userSelectedPaymentModel: PaymentMethodModel
        ) =
                when (acceptedOrderCardType?.paymentSecurityType?.lowercase(Locale.getDefault())) {
                    "3dsecure" -> if(isThreeDSecureRequired(
                            acceptedOrderCardType,
                            userSelectedPaymentModel,
                            repository)
                        && userSelectedPaymentModel.uid != null){
                        PaymentSecurityRequirement.CVV_UPDATE
                    } else {
                        PaymentSecurityRequirement.THREE_D_SECURE
                    }
                    "avs" -> PaymentSecurityRequirement.AVS
                    else -> PaymentSecurityRequirement.NONE
                }
    }

    @Inject
    lateinit var repository: FlowbirdRepository

    init {
        // If rootComponent is null, nothing is injected, and reading repository later throws
        // UninitializedPropertyAccessException.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    suspend fun getSecurityRequirement(): PaymentSecurityRequirement {

         // Only these two psp values are checked. Any other psp, including null, needs no extra
         // security.
         return when (userSelectedPaymentModel.data.psp) {
             "ogone", "simplepay" -> {
                 // The card name match here is case-sensitive, unlike getBasic3dSecCfg. When
                 // nothing matches, null is passed on and the result is NONE.
                 typesAccepted.find {
                     it.cardName == userSelectedPaymentModel.data.cardType
                 }.let {
                     resolveSecurityRequirement(repository, it, userSelectedPaymentModel )
                 }
            }
            else -> {
                BkLog.i(TAG, "No need to use 3Dsecure")
                PaymentSecurityRequirement.NONE
            }
        }
    }
}
