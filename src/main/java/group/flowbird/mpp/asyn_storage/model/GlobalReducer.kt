/*
 * Gson target for the globalReducer JSON, holding only the optional currentUser.
 */
package group.flowbird.mpp.asyn_storage.model

data class GlobalReducer(val currentUser: YBUser?)
