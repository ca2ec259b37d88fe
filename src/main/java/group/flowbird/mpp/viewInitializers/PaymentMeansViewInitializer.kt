/*
 * Stateless helpers for payment means: formatting a masked card number for display and looking up
 * a payment method by uid.
 */
package group.flowbird.mpp.viewInitializers

import android.text.TextUtils
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.models.PaymentMethodModel

object PaymentMeansViewInitializer {
    /**
     * A null or empty maskedPan is returned as it is. When P-card is enabled and either paymentCls
     * or paymentCardType matches CardType.PCARD.type ignoring case, every non-digit is stripped,
     * so "**** 1234" becomes "1234". Otherwise the text is unchanged.
     */
    fun getFormattedMaskedPan(maskedPan:String?,paymentCls:String?,paymentCardType:String?, isPCardEnabled:Boolean): String? {
        return if (TextUtils.isEmpty(maskedPan)) {
            maskedPan
        } else {
            val pcardCls: String = CardType.PCARD.type
            if (isPCardEnabled && (pcardCls.equals(paymentCls, ignoreCase = true) || pcardCls.equals(
                    paymentCardType,
                    ignoreCase = true
                ))
            ) {
                maskedPan?.replace("\\D+".toRegex(), "")
            } else maskedPan
        }
    }

    /**
     * Finds the payment method with the given uid.
     */
    fun getPaymentMethod(uid: String?, paymentMethods: MutableList<PaymentMethodModel>?): PaymentMethodModel? {
        // The first match wins. A null list or no match returns null, and a null uid matches an
        // item whose uid is null.
        var paymentMethod: PaymentMethodModel? = null
        if (paymentMethods != null) {
            for (item in paymentMethods) {
                if (item.uid == uid) {
                    paymentMethod = item
                    break
                }
            }
        }
        return paymentMethod
    }

}
