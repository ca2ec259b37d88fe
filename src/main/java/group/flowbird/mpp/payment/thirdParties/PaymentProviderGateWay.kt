/*
 * Maps a payment gateway name to the logic that extracts its part of Samsung payment credentials
 * and Base64-encodes tokens. CYBERSOURCE is the only gateway declared.
 */
package group.flowbird.mpp.payment.thirdParties

import android.util.Base64

import com.google.gson.JsonParser

enum class PaymentProviderGateWay(private val providerName: String, val samsungSectionName: String, val samsungDataName: String) {

    CYBERSOURCE("cybersource", "3DS", "data") {
        override fun extractSamsungDataBlock(paymentCredentials: String): String? {
            // Parses the credentials JSON, reads the "3DS" object and returns its "data" string. A
            // missing section throws through the !! instead of returning null.
            return JsonParser().parse(paymentCredentials)?.asJsonObject?.takeIf{ !it.isJsonNull }?.getAsJsonObject(
                samsungSectionName)!!.getAsJsonPrimitive(samsungDataName).asString
        }

        override fun encodeBase64(token: String): String {
            // Flag 2 is Base64.NO_WRAP, so the encoded token contains no line breaks.
            return String(Base64.encode(token.toByteArray(Charsets.UTF_8), 2), Charsets.UTF_8)
        }

    };

    companion object {

        fun findPaymentProviderByName(name: String): PaymentProviderGateWay {
            // An unknown name throws a NullPointerException through the !!.
            return PaymentProviderGateWay.values().firstOrNull { it.providerName == name }!!
        }
    }

    abstract fun encodeBase64(token:String):String

    abstract fun extractSamsungDataBlock(paymentCredentials:String):String?

}
