/*
 * The user's token, account type and username, as read from globalReducer.
 */
package group.flowbird.mpp.asyn_storage.model

data class YBUser(val token: String, val accountType :String, val username :String)
