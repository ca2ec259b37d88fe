package group.flowbird.mpp.rest

/**
 * A format string whose %s is filled with the encoded credentials.
 */
const val BASIC_AUTH_FORMAT: String = "Basic %s"
const val SIMPLE_PAY_URL: String = "http://payments.example/payment/cc3dsecure/redirect/%s/europe"
const val UNION_PAY_URL_LAST_CONTENT: String = "/tm/td.gov.hk/unionpay/"
