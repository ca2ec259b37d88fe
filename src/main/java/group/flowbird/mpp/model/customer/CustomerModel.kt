package group.flowbird.mpp.model.customer

/**
 * If "/v1/" is absent, the whole string is filtered; "/v1/ab-12" gives "ab12".
 */
fun String.parseCustomerShortId(): String {
    return this.substringAfter("/v1/").filter { it.isLetterOrDigit() }
}
