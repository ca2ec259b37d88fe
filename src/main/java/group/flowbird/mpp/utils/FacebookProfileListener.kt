/*
 * Callback reporting either a Facebook access token with profile fields, or failure.
 */
package group.flowbird.mpp.utils

interface FacebookProfileListener {
    fun onFacebookDataObtain(fbAccessToken: String, profileMap: Map<String, String>)
    fun onFacebookDataObtainFail()
}
