/*
 * Holds an account's phone number and mail address, either of which may be null.
 */
package group.flowbird.mpp.model.pojo.backup

data class AccountInfoData(
    val phone: String?,
    val mail: String?
)
