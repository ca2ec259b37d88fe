/*
 * Models a payment transaction response as nested immutable data classes and classifies result
 * codes by prefix patterns. isTransactionValid chooses one of the companion's regexes depending on
 * whether card data is present. The card model derives a formatted expiry and a masked PAN from
 * its own fields plus a brand string supplied by the caller.
 */
package group.flowbird.mpp.model.pojo.payment.simplePay

import group.flowbird.mpp.enumeration.SimplePayCardType

data class SimplePayTransaction(
        val result: SimplePayResultModel,
        val buildNumber: String? = null,
        val timestamp: String,
        val ndc: String,
        val id: String,
        val paymentBrand: String?,
        val card: SimplePayCardModel?,
        val customer: SipmlePayCustomerModel?,
        val billing: SimplePayBillingModel?,
        val customParameters: SimplePayCustomParametersModel?,
        val risk: SimplePayRiskModel?) {

    /**
     * The code is passed in rather than read from result. A null code gives false. Without a card,
     * only a REGEX_PENDING match counts; with a card, only a REGEX_SUCCESS match counts. For
     * example, "000.200.100" passes when card is null but fails when a card is present.
     */
    fun isTransactionValid(code: String?): Boolean {
        if (code == null)
            return false
        return when (card) {
            null -> REGEX_PENDING.containsMatchIn(code)
            else -> REGEX_SUCCESS.containsMatchIn((code))
        }
    }

    data class SimplePayResultModel(
            val code: String?,
            val description: String?)

    data class SimplePayCardModel(
            val bin: String,
            val last4Digits: String,
            val holder: String,
            val expiryMonth: String,
            val expiryYear: String) {

        /**
         * Built once per card instance on first access; its toString joins month and year with a
         * hyphen.
         */
        val expiry: CardExpiryModel by lazy {
            CardExpiryModel(expiryMonth, expiryYear)
        }

        /**
         * AMEX gets 11 X's and every other type 12, so last4 "1234" yields 15 characters for AMEX
         * and 16 otherwise.
         */
        private fun getFullXMaskedPan(last4digits: String, cardType: SimplePayCardType?): String =
                when (cardType) {
                    SimplePayCardType.AMEX -> {
                        "XXXXXXXXXXX$last4digits"
                    }
                    else -> {
                        "XXXXXXXXXXXX$last4digits"
                    }
                }

        /**
         * Any resolved type other than AMEX, including null, takes the 12-X branch.
         */
        fun maskedPAN(paymentBrand: String?): String {
            return getFullXMaskedPan(last4Digits, SimplePayCardType.valueOfCode(paymentBrand))
        }
    }

    data class CardExpiryModel(
            val expiryMonth: String,
            val expiryYear: String) {
        override fun toString(): String {
            return "$expiryMonth-$expiryYear"
        }
    }

    data class SipmlePayCustomerModel(
            val givenName: String?,
            val surname: String?,
            val email: String?,
            val ip: String?)

    data class SimplePayBillingModel(
            val street1: String?,
            val city: String?,
            val postcode: String?,
            val country: String?)

    data class SimplePayCustomParametersModel(
            val SHOPPER_EndToEndIdentity: String?)

    data class SimplePayRiskModel(
            val score: Float)

    companion object {
        /**
         * Each pattern is compiled on first access and shared by all instances. The leading ^
         * makes containsMatchIn a prefix test.
         */
        val REGEX_SUCCESS: Regex by lazy {
            """^(000\.000\.|000\.100\.1|000\.[36])""".toRegex()
        }

        // "Success, please review" result codes
        val REGEX_SUCCESS_REVIEW: Regex by lazy {
            """^(000\.400\.0[^3]|000\.400\.100)""".toRegex()
        }

        val REGEX_PENDING: Regex by lazy {
            """^(000\.200)""".toRegex()
        }

        val REGEX_PENDING_LONG: Regex by lazy {
            """^(800\.400\.5|100\.400\.500)""".toRegex()
        }

        val REGEX_3D_SEC_REJECT: Regex by lazy {
            """^(000\.400\.[1][0-9][1-9]|000\.400\.2)""".toRegex()
        }

        val REGEX_CONNECTION_ERROR: Regex by lazy {
            """^(900\.[1234]00|000\.400\.030)""".toRegex()
        }

        val REGEX_SYSTEM_ERROR: Regex by lazy {
            """^(800\.[56]|999\.|600\.1|800\.800\.8)""".toRegex()
        }

        val REGEX_SYNC_ERROR: Regex by lazy {
            """^(100\.39[765])""".toRegex()
        }
    }
}
