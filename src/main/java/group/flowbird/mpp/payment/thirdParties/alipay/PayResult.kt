/*
 * Keeps only the "result" entry of the map. A null map or a missing key leaves result null.
 */
package group.flowbird.mpp.payment.thirdParties.alipay

/**
 * The outcome map the AliPay SDK hands back after a payment; [result] is the signed result string
 * the server verifies.
 */
class PayResult(rawResult: Map<String, String>?) {
    val result: String? = rawResult?.get("result")
}
